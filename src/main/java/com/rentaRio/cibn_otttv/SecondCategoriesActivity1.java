/*
 * Routes an incoming "type" and "id" pair to a screen: it either swaps a fragment into the
 * second_categories_fl container or starts another activity and finishes itself. Search,
 * first-level category and favourites route at once, while topics, column, product and product
 * category first fetch a recommend record and let the response listener pick the destination.
 * Full-screen live fetches the home menu, then a channel list per "direct_dial" entry, and opens
 * the player at the index of the channel whose id equals the incoming id. All requests share one
 * lazily built Volley queue that onDestroy stops. A null response or any code other than "000" is
 * dropped without output.
 */
package com.rentaRio.cibn_otttv;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.rentaRio.cibn_otttv.application.MyApplication;
import com.rentaRio.cibn_otttv.fragment.CategoriesFragment;
import com.rentaRio.cibn_otttv.fragment.CollectionFragment;
import com.rentaRio.cibn_otttv.fragment.ModelFourFragment;
import com.rentaRio.cibn_otttv.fragment.ModelSearchFragment;
import com.rentaRio.cibn_otttv.fragment.ModleOneFragment;
import com.rentaRio.cibn_otttv.fragment.ModleThreeFragment;
import com.rentaRio.cibn_otttv.fragment.ModleTwoFragment;
import com.rentaRio.cibn_otttv.fragment.TopicModleOneFragment;
import com.rentaRio.cibn_otttv.getnet.HomeURL;
import com.rentaRio.cibn_otttv.getnet.HomeURL_data_childMenus_menu;
import com.rentaRio.cibn_otttv.network.GsonRequest;
import com.rentaRio.cibn_otttv.sgfragmentgetnet.GetTopicsURL;
import com.rentaRio.cibn_otttv.sgfragmentgetnet.TVFragmentURL;
import com.rentaRio.cibn_otttv.sgfragmentgetnet.TVFragmentURL_data_commons_liveChannelList;
import com.rentaRio.cibn_otttv.utils.Constant;
import com.rentaRio.cibn_otttv.utils.Logger;
import com.rentaRio.cibn_otttv.utils.Utils;

public class SecondCategoriesActivity1 extends BaseActivity {
	/**
	 * Log tag used by the shared error listener.
	 */
	protected static final String TAG = "SecondCategoriesActivity1";
	/**
	 * Read from the "type" extra in onCreate; loadViewLayout and the response listeners compare it
	 * against the MODEL constants, the listeners using its value at the moment the response
	 * arrives.
	 */
	private String wheretype;
	/**
	 * Read from the "id" extra; appended to recommend URLs, handed to HomeActivity, or matched
	 * against live channel ids.
	 */
	private String whereid;

	/**
	 * Comparisons use case-sensitive equals, so a type matching none of these values leaves the
	 * container empty.
	 */
	private final String MODELSEARCH = "search";// 搜索
	private final String MODELFIRSTPRODUCTCATEGORY = "firstproductcategory";// 一级分类
	private final String MODELSOUCANG = "soucang";// 收藏
	private final String MODELLIVE = "live";// 直播
	private final String MODELTOPICS = "topics";// 专题
	private final String MODELCOLUMN = "column";// 栏目
	private final String MODELPRODUCTCATEGORY = "productcategory";// 二级分类
	private final String MODELPRODUCT = "product";// 商品详情
	private final String MODELAPPLICATION = "application";// 应用详情
	private final String MODELHOMEPAGE = "homepage";// 首页
	private final String MODELFULLSCREEN = "fullscreen";// 全屏直播
	private FrameLayout second_categories_fl;
	/**
	 * Created by whichever request method runs first and reused by the later ones.
	 */
	public RequestQueue mQueue;

	MyApplication mApp = null;
	/**
	 * Appended to live channel list URLs; stays empty until onCreate reads it from the
	 * application.
	 */
	String channel = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_second_categories);

		mApp = (MyApplication) getApplication();
		channel = mApp.getChannelName();

		// Both extras are required: with no extras bundle, or no "type" key, the calls here or in
		// loadViewLayout fail with a NullPointerException.
		Bundle bundle = this.getIntent().getExtras();
		wheretype = bundle.getString("type");
		whereid = bundle.getString("id");

		// Routing runs once, right after the layout holding the fragment container is set.
		loadViewLayout();

	}

	/**
	 * Looks up another installed package by name and routes based on its versionCode: 108 or lower
	 * forces the homepage route with id "home", and 109 or above routes with the current type. If
	 * the package is absent, getPackageInfo throws, the exception is swallowed, nothing is routed
	 * and 0 is returned.
	 */
	public int getVersionCode() {
		int localVersion = 0;
		try {
			PackageInfo packageInfo = this.getPackageManager()
					.getPackageInfo("cn.braletor.ott", 0);
			localVersion = packageInfo.versionCode;
			System.out.println("cibn的版本号：" + localVersion);

			if (localVersion <= 108) {
				wheretype = MODELHOMEPAGE;
				whereid = "home";
				loadViewLayout();
			} else {
				loadViewLayout();
			}

		} catch (Exception e) {
		}
		return localVersion;
	}

	@Override
	protected void initView() {

	}

	/**
	 * Product category and product share the getInfoId request; topics and column share
	 * decideWhichTopicurl.
	 */
	@Override
	protected void loadViewLayout() {
		if (wheretype.equals(MODELSEARCH)) {// 搜索
			gotoSecondFragment(ModelSearchFragment.class);
		} else if (wheretype.equals(MODELFIRSTPRODUCTCATEGORY)) {// 一级分类
			gotoSecondFragment(CategoriesFragment.class);
		} else if (wheretype.equals(MODELSOUCANG)) {// 收藏
			gotoSecondFragment(CollectionFragment.class);
		} else if (wheretype.equals(MODELTOPICS)) {// 专题
			decideWhichTopicurl();

		} else if (wheretype.equals(MODELCOLUMN)) {// 栏目
			decideWhichTopicurl(); // 和专题的模板是通用 请求参数一样

		} else if (wheretype.equals(MODELPRODUCTCATEGORY)) {// 根据无线分类二级分类id找分类详情
			getInfoId();

		} else if (wheretype.equals(MODELPRODUCT)) {// 商品详情
			getInfoId();
		} else if (wheretype.equals(MODELAPPLICATION)) {// 应用详情
		} else if (wheretype.equals(MODELHOMEPAGE)) {// 首页
			decideWhichhomepage();
		} else if (wheretype.equals(MODELFULLSCREEN)) {// 全屏直播

			decideWhichfullscreen();

		}
	}

	/**
	 * 选择跳转首页
	 */
	private void decideWhichhomepage() {
		// The activity finishes after starting HomeActivity, so going back skips this empty
		// screen.
		Intent mIntent = new Intent(this, HomeActivity.class);
		mIntent.putExtra("id", whereid);
		startActivity(mIntent);
		finish();

	}

	/**
	 * Written by the home menu listener before each channel-list request and read again when the
	 * liveurl extra is built.
	 */
	private String parentCategoryId;

	/**
	 * 选择跳转全屏直播
	 */
	private void decideWhichfullscreen() {
		// The first request builds the queue; later ones reuse it, and onDestroy stops it.
		if (mQueue == null) {
			mQueue = Volley.newRequestQueue(this, new HurlStack());
		}
		// The empty anonymous body leaves a plain GsonRequest parsing into HomeURL; this URL takes
		// Constant.CHANNEL_CODE, while channel list URLs take the application's channel.
		GsonRequest<HomeURL> mHomeURL = new GsonRequest<HomeURL>(
				Method.GET, Constant.Home_URL
				+ "&channel=" + Constant.CHANNEL_CODE, HomeURL.class,
				createMyReqSuccessListener_id(), createMyReqErrorListener()) {
		};

		mQueue.add(mHomeURL);
	}

	private Response.Listener<HomeURL> createMyReqSuccessListener_id() {
		return new Response.Listener<HomeURL>() {
			@Override
			public void onResponse(HomeURL response) {
				// 验证数据是否异常
				if (response == null
						|| !"000".equals(response.getCode())) {
					return;
				}

				// Only the response and its code are checked, so data, childMenus and menu must
				// all be present.
				for (int i = 0; i < response.getData().getChildMenus()
						.getMenu().size(); i++) {

					// Each menu entry of type "direct_dial" starts its own channel-list request
					// using that entry's id. With several such entries, parentCategoryId ends up
					// holding the last one written.
					if (response.getData().getChildMenus().getMenu().get(i)
							.getType().equals("direct_dial")) {
						parentCategoryId = response.getData().getChildMenus().getMenu()
								.get(i).getId();
						// With no "direct_dial" entry, no channel request is sent and nothing is
						// shown.
						getChannelurl("http://tvshop.example/shop/api/getLiveChannelList.jhtml?parentCatgId="
								+ parentCategoryId + "&channel=" + channel);
					}
				}

			}
		};
	}

	/**
	 * 请求直播频道列表，跳转全屏播放
	 **/
	private void getChannelurl(String liveUrl) {
		// Same lazy queue creation as the other request methods, so call order does not matter.
		if (mQueue == null) {
			mQueue = Volley.newRequestQueue(this, new HurlStack());
		}
		GsonRequest<TVFragmentURL> mTVFragmentURL = new GsonRequest<TVFragmentURL>(
				Method.GET, liveUrl, TVFragmentURL.class,
				createMyReqSuccessListenertvfull(), createMyReqErrorListener()) {

		};

		mQueue.add(mTVFragmentURL);
	}

	/**
	 * Scans the first count channels, with count parsed from a string, for an id equal to whereid.
	 * count must parse as an integer and not exceed the list size. A match at position 2 sends
	 * selsect=2 along with the list URL, so the player can refetch the list and start there.
	 * Without a match, this activity stays open and shows nothing.
	 */
	private Response.Listener<TVFragmentURL> createMyReqSuccessListenertvfull() {
		return new Response.Listener<TVFragmentURL>() {
			@Override
			public void onResponse(TVFragmentURL response) {
				// 验证数据是否异常
				if (response == null
						|| !"000".equals(response.getCode())) {
					return;
				}
				for (int i = 0; i < Integer.valueOf(response.getData()
						.getCommons().getCount()); i++) {

					if (response
							.getData()
							.getCommons()
							.getLiveChannelList()
							.get(i)
							.getId()
							.equals(whereid)) {
						Intent mIntent = new Intent(
								SecondCategoriesActivity1.this,
								FullScreenActivity.class);
						String liveurl = "http://tvshop.example/shop/api/getLiveChannelList.jhtml?parentCatgId="
								+ parentCategoryId + "&channel=" + channel;
						mIntent.putExtra("liveurl", liveurl);
						// The key is spelled "selsect" as written; the reader must use the same
						// string.
						mIntent.putExtra("selsect", i);

						System.out.println("播放");
						startActivity(mIntent);

						finish();

						// Stops at the first match, so among duplicate ids the lowest index wins.
						break;
					}

				}

			}

		};
	}

	/**
	 * 获取二级分类信息
	 */
	private void getInfoId() {
		// Requests the same recommend URL as decideWhichTopicurl but with listener0, which
		// branches on product versus product category.
		if (mQueue == null) {
			mQueue = Volley.newRequestQueue(this, new HurlStack());
		}
		GsonRequest<GetTopicsURL> mGetTopicsURL = new GsonRequest<GetTopicsURL>(
				Method.GET,
				"http://tvshop.example/shop/api/tv/openRecommend.jhtml?id="
						+ whereid, GetTopicsURL.class,
				createMyReqSuccessListener0(), createMyReqErrorListener()) {
		};

		mQueue.add(mGetTopicsURL);

	}

	/**
	 * For product category, shows CategoriesFragment with the returned id. For product, opens the
	 * picture detail when isImgtext is the string "true", and the TV product detail for any other
	 * value, null included. A null recommendInfo shows an error toast.
	 */
	private Response.Listener<GetTopicsURL> createMyReqSuccessListener0() {
		return new Response.Listener<GetTopicsURL>() {
			@Override
			public void onResponse(GetTopicsURL response) {

				// 验证数据是否异常
				if (response == null
						|| !"000".equals(response.getCode())) {
					return;
				}
				if (response.getData().getRecommendInfo() != null) {
					if (wheretype.equals(MODELPRODUCTCATEGORY)) {// 根据无线分类二级分类id找分类详情
						Bundle mBundle = new Bundle();
						mBundle.putString("id", response.getData()
								.getRecommendInfo().getId());
						gotoSecondFragment(CategoriesFragment.class, mBundle);
					} else if (wheretype.equals(MODELPRODUCT)) {// 商品详情
						// 判断该商品详情是视屏还是图文
						if ("true".equals(response.getData().getRecommendInfo()
								.getIsImgtext())) {
							Intent mIntent = new Intent(
									SecondCategoriesActivity1.this,
									CibnPicDetailActivity.class);
							// 判断是图文详情 Intent跳转

							mIntent.putExtra("id", response.getData()
									.getRecommendInfo().getId());
							startActivity(mIntent);
							finish();
						} else {
							Intent mIntent = new Intent(
									SecondCategoriesActivity1.this,
									ProdectTvActivity.class);

							// 判断是视屏详情 Intent跳转

							mIntent.putExtra("id", response.getData()
									.getRecommendInfo().getId());
							startActivity(mIntent);
							finish();
						}
					}
				} else {
					Utils.showToast(context, "未找到商品详情数据", R.drawable.toast_err);
				}
			}
		};
	}

	/**
	 * 获取专题地址
	 */
	private void decideWhichTopicurl() {
		// Serves both topics and column, since they share one request format.
		if (mQueue == null) {
			mQueue = Volley.newRequestQueue(this, new HurlStack());
		}
		GsonRequest<GetTopicsURL> mGetTopicsURL = new GsonRequest<GetTopicsURL>(
				Method.GET,
				"http://tvshop.example/shop/api/tv/openRecommend.jhtml?id="
						+ whereid, GetTopicsURL.class,
				createMyReqSuccessListener(), createMyReqErrorListener()) {
		};

		mQueue.add(mGetTopicsURL);
	}

	/**
	 * Theme "default" with type "imgtext" or "video" opens a topic detail activity and finishes;
	 * any other type shows ModleTwoFragment, and the type must be non-null. theme1 through theme4
	 * map to the One to Four layouts, and a null theme falls back to ModleTwoFragment. An unknown
	 * theme string shows nothing.
	 */
	private Response.Listener<GetTopicsURL> createMyReqSuccessListener() {
		return new Response.Listener<GetTopicsURL>() {
			@Override
			public void onResponse(GetTopicsURL response) {
				System.out.println("111type是:" + response);
				// 验证数据是否异常
				if (response == null
						|| !"000".equals(response.getCode())) {
					return;
				}
				// A null recommendInfo is ignored here without the toast listener0 shows.
				if (response.getData().getRecommendInfo() != null) {

					if (response.getData().getRecommendInfo().getTheme() != null) {

						if (response.getData().getRecommendInfo().getTheme()
								.equals("default")) {

							if (response.getData().getRecommendInfo().getType()
									.equals("imgtext")) {
								Intent mIntent = new Intent(
										SecondCategoriesActivity1.this,
										TopicCibnPicDetailActivity.class);

								// 判断是图文详情 Intent跳转

								mIntent.putExtra("id", response.getData()
										.getRecommendInfo().getId());
								startActivity(mIntent);
								finish();
							} else if (response.getData().getRecommendInfo()
									.getType().equals("video")) {
								Intent mIntent = new Intent(
										SecondCategoriesActivity1.this,
										TopicProdectTvActivity.class);

								// 判断是视频详情 Intent跳转

								mIntent.putExtra("id", response.getData()
										.getRecommendInfo().getId());
								startActivity(mIntent);
								finish();

							} else {
								Bundle mBundle = new Bundle();
								mBundle.putString("id", response.getData()
										.getRecommendInfo().getId());
								mBundle.putString("type", wheretype);
								gotoSecondFragment(ModleTwoFragment.class,
										mBundle);

							}

						} else if (response.getData().getRecommendInfo()
								.getTheme().equals("theme1")) {
							// 跳转模块一
							Bundle mBundle = new Bundle();
							mBundle.putString("type", wheretype);
							mBundle.putString("id", response.getData()
									.getRecommendInfo().getId());
							// Only the column and topics routes send this request, so these
							// branches pick between their two theme1 layouts.
							if (wheretype.equals(MODELCOLUMN)) {
								gotoSecondFragment(ModleOneFragment.class,
										mBundle);
							} else if (wheretype.equals(MODELTOPICS)) {
								gotoSecondFragment(
										TopicModleOneFragment.class, mBundle);
							}

						} else if (response.getData().getRecommendInfo()
								.getTheme().equals("theme2")) {
							// 跳转模块二
							Bundle mBundle = new Bundle();
							mBundle.putString("id", response.getData()
									.getRecommendInfo().getId());
							mBundle.putString("type", wheretype);
							gotoSecondFragment(ModleTwoFragment.class, mBundle);
						} else if (response.getData().getRecommendInfo()
								.getTheme().equals("theme3")) {
							// 跳转模块三
							Bundle mBundle = new Bundle();
							mBundle.putString("id", response.getData()
									.getRecommendInfo().getId());
							mBundle.putString("type", wheretype);
							gotoSecondFragment(ModleThreeFragment.class,
									mBundle);
						} else if (response.getData().getRecommendInfo()
								.getTheme().equals("theme4")) {
							// 跳转模块四
							Bundle mBundle = new Bundle();
							mBundle.putString("id", response.getData()
									.getRecommendInfo().getId());
							mBundle.putString("type", wheretype);
							gotoSecondFragment(ModelFourFragment.class, mBundle);
						}
					} else {
						// 没有主题时默认跳转模块二
						Bundle mBundle = new Bundle();
						mBundle.putString("id", response.getData()
								.getRecommendInfo().getId());
						mBundle.putString("type", wheretype);
						gotoSecondFragment(ModleTwoFragment.class, mBundle);

					}
				}

			}
		};
	}

	/**
	 * Shared by all four requests. It logs timeouts and auth failures; other errors only print the
	 * fixed line, and the container stays empty.
	 */
	private Response.ErrorListener createMyReqErrorListener() {
		return new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				System.out.println("222type是:");

				if (error instanceof TimeoutError) {
					Logger.e(TAG, "请求超时");
				} else if (error instanceof AuthFailureError) {
					Logger.e(TAG, "AuthFailureError=" + error.toString());
				}
			}
		};
	}

	@Override
	protected void findViewById() {

	}

	@Override
	protected void setListener() {

	}

	/**
	 * 跳转二级分类详情
	 */
	public void gotoSecondFragment(Class<? extends Fragment> fragmentClass) {
		// Never adds to the back stack, so a later call replaces the shown fragment instead of
		// stacking it.
		gotoFragment(fragmentClass, R.id.second_categories_fl, false);
	}

	public void gotoSecondFragment(Class<? extends Fragment> fragmentClass,
			Bundle mBundle) {
		gotoFragment(fragmentClass, R.id.second_categories_fl, false, mBundle);
	}

	/**
	 * 跳转二级详情fragment
	 */
	protected void gotoFragment(
			Class<? extends Fragment> fragmentClass,
			int fragmentContainerId, boolean addToBackStack, Bundle mBundle) {
		// newInstance needs an accessible no-arg constructor; any failure is rethrown unchecked.
		Fragment fragment = null;
		try {
			fragment = fragmentClass.newInstance();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		gotoFragment(fragment, fragmentContainerId, addToBackStack, mBundle);
	}

	protected void gotoFragment(
			Class<? extends Fragment> fragmentClass,
			int fragmentContainerId, boolean addToBackStack) {
		// A null bundle leaves the fragment's arguments unset.
		gotoFragment(fragmentClass, fragmentContainerId, addToBackStack, null);
	}

	protected void gotoFragment(Fragment fragment, int fragmentContainerId,
			boolean addToBackStack, Bundle mBundle) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager
				.beginTransaction();
		// Arguments are set before commit; fragments from the class overloads are fresh, so none
		// is attached yet.
		if (mBundle != null) {
			fragment.setArguments(mBundle);
		}
		// replace removes whatever fragment currently sits in the container.
		fragmentTransaction.replace(fragmentContainerId, fragment);
		if (addToBackStack) {
			fragmentTransaction.addToBackStack(null);
		}
		// A response may arrive after the activity has saved its state (sent to the background);
		// commit() would throw then.
		fragmentTransaction.commitAllowingStateLoss();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The queue exists only if some request was ever made.
		if (mQueue != null) {
			mQueue.stop();
		}
	}

}
