/*
 * Builds the home screen of a TV shopping app: a vertical guide list on one side and a vertical
 * pager of menu fragments, both filled from a home-menu request and kept in step through one
 * index, newposition. Focus, selection and page changes post numbered messages to homeHandler, and
 * onMessage redraws the arrows and guide highlights, starts or stops live playback on the
 * live-channel page, and moves the pager. The same handler ticks a one-second clock and shows
 * download progress for the update offered by a separate version check. Broadcast receivers keep
 * the network icon and the background wallpaper current.
 */
package com.rentaRio.cibn_otttv;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.braletor.ott.ui.andr.cibnplay.p2p.ForceTV;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.rentaRio.cibn_otttv.adapter.GuideAdapter;
import com.rentaRio.cibn_otttv.adapter.VerticalPagerAdapter;
import com.rentaRio.cibn_otttv.application.MyApplication;
import com.rentaRio.cibn_otttv.domain.GuideInfo;
import com.rentaRio.cibn_otttv.fragment.CooperationBusinessFragment1;
import com.rentaRio.cibn_otttv.fragment.InternationalShoppingFragment1;
import com.rentaRio.cibn_otttv.fragment.ShoppingGuideFragment1;
import com.rentaRio.cibn_otttv.fragment.TVShoppingFragment2;
import com.rentaRio.cibn_otttv.getnet.HomeURL;
import com.rentaRio.cibn_otttv.getnet.HomeURL_data_childMenus_menu;
import com.rentaRio.cibn_otttv.network.GsonRequest;
import com.rentaRio.cibn_otttv.network.ImageCache;
import com.rentaRio.cibn_otttv.sgfragmentgetnet.UpdateURL;
import com.rentaRio.cibn_otttv.utils.Constant;
import com.rentaRio.cibn_otttv.utils.Logger;
import com.rentaRio.cibn_otttv.utils.LruCacheUtils;
import com.rentaRio.cibn_otttv.utils.MyCrashHandler;
import com.rentaRio.cibn_otttv.utils.Utils;
import com.rentaRio.cibn_otttv.view.HomeDialog;
import com.rentaRio.cibn_otttv.view.VerticalViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends BaseActivity {
	private final String TAG = "HomeActivity";
	public static String homeFrom;
	public static String homeParams;
	/**
	 * 是否在运行
	 */
	private boolean isRunning = false;
	protected static Boolean ISTV;
	/**
	 * 供应商
	 */
	protected String technology = "";
	/**
	 * Client used for live playback; it is recreated and initialised before each play and stopped
	 * when leaving the live page, on restart and on destroy.
	 */
	public ForceTV tv = null;
	private ImageView iv_net_state;
	MyApplication mApp = null;
	String channel = "";
	public MyCrashHandler crashHandler;
	public RequestQueue mQueue;
	/**
	 * Menu type taken from the "id" intent extra; the response loop turns it into
	 * whichpagechoosenum, the page shown first.
	 */
	private String whichpagechoose;
	/**
	 * 导航栏类型
	 */
	private static int titile_position = 0;
	/**
	 * Static and shared with guideAdapter; findViewById replaces it with a new empty list, and the
	 * home response appends one entry per menu.
	 */
	private static ArrayList<GuideInfo> guideinfolist;
	private VerticalViewPager vpager;
	private VerticalPagerAdapter adapter;
	private List<Fragment> fragments;
	private ShoppingGuideFragment1 sgf;
	private TVShoppingFragment2 tsf;
	private InternationalShoppingFragment1 isf;
	private CooperationBusinessFragment1 cbf;
	private ImageView up_arrow;
	private ImageView down_arrow;
	private GuideAdapter guideAdapter;

	/**
	 * Index shared by the pager and the guide list; page changes and guide selections both write
	 * it, and messages 1500, 2000, 5000 and 6000 read it.
	 */
	public int newposition = 0;
	public int newpositionlistview = 0;
	private ListView guide_ListView;
	private boolean guide_ListViewfocus;
	private GuideInfo guideInfo;
	/**
	 * False right after the guide list gains or loses focus (message 5000), so the next item
	 * selection only snaps the list back to newposition instead of changing page.
	 */
	private boolean canrun = false;

	/**
	 * Default background image, used unless the home response carries its own image.
	 */
	private String bgimgurlString = "http://img.example/2015/10/16/67909417-d949-4c01-96a9-c7c806ad4391.jpg";
	private ImageView bgimg;
	private Handler bgHandler = new Handler();
	private int whichpagechoosenum = 0;
	/**
	 * Pager index of the live-channel fragment, compared with newposition to decide whether
	 * playback should run.
	 */
	private int tvposition;
	/**
	 * Index of the last guide entry (entry count minus one), used for the arrows and as the loop
	 * bound when redrawing guide items.
	 */
	private int guide_listviewchildcount;
	/**
	 * Posted one second after the home response so the background loads after the pager is set up;
	 * does nothing when the URL is null or empty.
	 */
	Runnable bgThread = new Runnable() {

		@Override
		public void run() {
			if (bgimgurlString != null && !"".equals(bgimgurlString)) {
				imageCache.ImageCacheWay(bgimgurlString, bgimg);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		// The crash handler is set up before any other work so failures later in onCreate are
		// handled by it.
		crashHandler = MyCrashHandler.getInstanceMyCrashHandler();
		crashHandler.init(this);
		// 获取全局变量
		mApp = (MyApplication) getApplication();
		channel = mApp.getChannelName();
		technology = mApp.getTechnology();

		mCacheUtils = LruCacheUtils.getInstance();

		// 获取home传过来的位置参数
		Intent intent = getIntent();
		// Only a non-null "id" extra replaces whichpagechoose; otherwise it stays null and page 0
		// is shown.
		if (intent != null) {
			if (intent.getStringExtra("id") != null) {
				whichpagechoose = intent.getStringExtra("id");
			}
		}
		initView();
	}

	/**
	 * 实现保存activity的状态
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * 恢复activity的状态
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		Logger.d("HomeActivity", "onRestoreInstanceState...");
		titile_position = savedInstanceState.getInt("titile_position");
	}

	@Override
	protected void onRestart() { // 停止后准备重新被启动时被回调
		System.out.println("回来了restart");
		// Set so later code sees this start as a return from the background.
		firsttime = true;
		if (mApp == null) {
			mApp = (MyApplication) getApplication();
			channel = mApp.getChannelName();
		}
		// Coming back from full-screen playback: show the small progress bar, make a new playback
		// client and restore the last channel from the application object; any exception is
		// swallowed.
		if (tsf != null && tsf.isbackfromfull) {
			try {
				tsf.processBarSmall.setVisibility(View.VISIBLE);

				tsf.isbackfromfull = false;

				tv = new ForceTV();
				tv.initForceClient();

				tsf.channel_ListView.setSelection(mApp.getLastchannel());
			} catch (Exception e) {
			}
		} else {
			// Any other return stops playback; the catch also covers tv being null.
			try {
				tv.stop();
			} catch (Exception e) {
			}
		}
		super.onRestart();
	}

	@Override
	protected void onStart() {
		super.onStart();
		Logger.i(TAG, "HomeActivity....onStart");
	}

	@Override
	protected void onStop() {
		super.onStop();

		// Stops the queue held in mQueue, which is the one created last by updateurl.
		if (mQueue != null) {
			mQueue.stop();
		}
		Logger.i(TAG, "HomeActivity....onStop");
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed(); // 返回
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both receivers were registered in initView; unregistering them here pairs with that.
		unregisterReceiver(receiver);
		unregisterReceiver(mWallReceiver);
		if (mQueue != null) {
			// Cancels pending requests whose tag is this activity, so no response handler touches
			// views after destroy.
			mQueue.cancelAll(this);
		}

		if (tv != null) {
			tv.stop();
		}
		// ends the one-second clock loop
		homeHandler.removeCallbacksAndMessages(null);

		Logger.v(TAG, "HomeActivity....onDestroy");
	}


	/**
	 * 按下返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back shows the exit dialog and consumes the key; every other key goes to the default
		// handling.
		switch (keyCode) {

		case KeyEvent.KEYCODE_BACK:
			showExitDialog("TV商城", HomeActivity.this);
			Logger.v(TAG, "Activity isRunning");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 获取x坐标
	 */
	private float fromXDelta;

	private boolean firsttime = false;

	private String liveUrl;
	private Boolean isHasFouse;
	private AnimationSet mAnimationSet;
	private TranslateAnimation mTranslateAnimation;

	/**
	 * Views are bound first because setListener, the receivers and the response handlers all use
	 * them; the clock starts here and the two network requests go out last.
	 */
	@Override
	protected void initView() {
		findViewById();
		tv = new ForceTV();
		tv.initForceClient();
		setListener();
		registerNetworkReceiver();
		registerWallpaperReceiver();
		// Starts the clock loop; each REFLESH_TIME message schedules the next one.
		homeHandler.sendEmptyMessageDelayed(WindowMessageID.REFLESH_TIME, 1000);

		gethomeurl();
		updateurl();
	}

	private void updateurl() {
		// Makes a new request queue and assigns it to mQueue, replacing the one made by
		// gethomeurl.
		mQueue = Volley.newRequestQueue(this, new HurlStack());
		mQueue.add(new GsonRequest<UpdateURL>(Request.Method.GET,
				Constant.MYUPDATE_URL + "&channel=" + channel, UpdateURL.class,
				createMyReqSuccessListener1(), createMyReqErrorListener()) {
		});
	}

	private Response.Listener<UpdateURL> createMyReqSuccessListener1() {
		return new Response.Listener<UpdateURL>() {
			@Override
			public void onResponse(UpdateURL response) {
				if (response != null) {
					if ("000".equals(response.getCode())) {
						if (response.getData().getApk() != null) {
							// Offers an update only when the server's apk id is greater than the
							// installed versionCode; as getVersionCode yields 0 on failure, any
							// positive id then triggers the dialog.
							if (response.getData().getApk().getId() > getVersionCode()) {
								showUpdateDialog(response.getData().getApk().getRemark(), response.getData().getApk().getUrl());
							}

						}
					}
				}
			}
		};
	}

	/**
	 * 应用程序更新
	 * 
	 * @param remark
	 * @param updateurl
	 */
	private void showUpdateDialog(String remark, final String updateurl) {
		// A null or empty remark gives an empty message rather than the text "null".
		HomeDialog.Builder builder = new HomeDialog.Builder(this);
		builder.setTitle("版本升级");
		String msg = "";
		if (remark != null && !remark.equals("")) {
			msg = remark;
		}
		Logger.d(TAG, "msg=" + msg);
		builder.setMessage(msg);
		builder.setPositiveButton("等不及了，立即更新",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Utils.showToast(HomeActivity.this,
								R.string.version_updata_downlond,
								R.drawable.toast_smile);
						// homeHandler is handed to the download so it can post progress back;
						// messages 1001 and 1002 update tv_update_msg.
						Utils.startDownloadApk(HomeActivity.this, updateurl,
								homeHandler);
						dialog.dismiss();
					}
				});
		builder.setNeutralButton("稍后提醒", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	/**
	 * Reads the installed package's versionCode; any lookup failure leaves the result at 0.
	 */
	public int getVersionCode() {
		int versionCode = 0;
		PackageInfo pInfo;
		try {
			pInfo = getPackageManager().getPackageInfo(
					getApplicationInfo().packageName, 0);
			versionCode = pInfo.versionCode;
		} catch (Exception e) {

		}
		return versionCode;
	}

	/**
	 * 请求首页一级菜单
	 */
	private void gethomeurl() {
		// Requests the home menu with Constant.CHANNEL_CODE, unlike updateurl, which uses the
		// channel name from the application.
		mQueue = Volley.newRequestQueue(this, new HurlStack());
		mQueue.add(new GsonRequest<HomeURL>(Request.Method.GET,
				Constant.Home_URL + "&channel=" + Constant.CHANNEL_CODE,
				HomeURL.class, createMyReqSuccessListener(),
				createMyReqErrorListener()) {
		});
	}

	private Response.Listener<HomeURL> createMyReqSuccessListener() {
		return new Response.Listener<HomeURL>() {
			@Override
			public void onResponse(HomeURL response) {
				try {
					if (response != null) {

						// Only code "000" builds the screen; for any other code, or if anything
						// below throws, the progress bar stays visible and the pages are never
						// set.
						if ("000".equals(response.getCode())) {
							HomeURL_data_childMenus_menu mHomeURL_data_childMenus_menu = new HomeURL_data_childMenus_menu();

							fragments = new ArrayList<Fragment>();

							// The count comes as a string and is parsed on every pass; a value
							// that is not a number throws and is caught below, leaving the screen
							// unbuilt.
							for (int i = 0; i < Integer.parseInt(response
									.getData().getChildMenus().getCount()); i++) {
								// each fragment gets its own arguments with its own number
								Bundle args = new Bundle();
								mHomeURL_data_childMenus_menu = response
										.getData().getChildMenus().getMenu()
										.get(i);

								// When several menus match, the last match wins.
								if (whichpagechoose != null
										&& whichpagechoose
												.equals(mHomeURL_data_childMenus_menu
														.getType())) {
									whichpagechoosenum = i;
								}

								guideInfo = new GuideInfo();
								guideInfo
										.setGuideName(mHomeURL_data_childMenus_menu
												.getName());
								guideInfo
										.setGuidefocusimg(mHomeURL_data_childMenus_menu
												.getOuterimg());
								guideInfo
										.setGuideunfocusimg(mHomeURL_data_childMenus_menu
												.getInnerimg());
								guideinfolist.add(guideInfo);

								// Each menu type picks its fragment: home gives the shopping
								// guide, direct_dial the live-channel page, on_demand and imgtext
								// the same class with mode 0 or 1, application the cooperation
								// page; the "num" argument is the menu index.
								if (mHomeURL_data_childMenus_menu.getType()
										.equals("home")) {
									sgf = new ShoppingGuideFragment1(
											mHomeURL_data_childMenus_menu
													.getId());

									args.putInt("num", i);
									sgf.setArguments(args);

									fragments.add(sgf);

								} else if (mHomeURL_data_childMenus_menu
										.getType().equals("direct_dial")) {
									tsf = new TVShoppingFragment2(
											mHomeURL_data_childMenus_menu
													.getId(), channel);
									// Records where the live page sits so messages 2000 and 3000
									// can tell when it is shown.
									tvposition = i;
									args.putInt("num", i);
									tsf.setArguments(args);
									fragments.add(tsf);

								} else if (mHomeURL_data_childMenus_menu
										.getType().equals("on_demand")) {
									isf = new InternationalShoppingFragment1(
											mHomeURL_data_childMenus_menu
													.getId(), 0);
									args.putInt("num", i);
									isf.setArguments(args);
									fragments.add(isf);

								} else if (mHomeURL_data_childMenus_menu
										.getType().equals("application")) {
									cbf = new CooperationBusinessFragment1(
											mHomeURL_data_childMenus_menu
													.getId(), channel);
									args.putInt("num", i);
									cbf.setArguments(args);
									fragments.add(cbf);
								} else if (mHomeURL_data_childMenus_menu
										.getType().equals("imgtext")) {
									isf = new InternationalShoppingFragment1(
											mHomeURL_data_childMenus_menu
													.getId(), 1);
									args.putInt("num", i);
									isf.setArguments(args);
									fragments.add(isf);
								}
							}
							guideAdapter.notifyDataSetChanged();
							// With four menus the adapter holds four entries and this becomes 3;
							// the 1500 case then shows only the up arrow at index 3 and only the
							// down arrow at 0.
							guide_listviewchildcount = guideAdapter.getCount()-1;
							System.out.println("中"+guide_listviewchildcount);

							adapter = new VerticalPagerAdapter(
									getSupportFragmentManager(), fragments);
							vpager.setAdapter(adapter);
							adapter.notifyDataSetChanged();

							// A home image in the response replaces the default background before
							// bgThread runs.
							if (response.getData().getHomeInfo() != null) {
								bgimgurlString = response.getData()
										.getHomeInfo().getInnerimg();
							}

							bgHandler.postDelayed(bgThread, 1000);

							// The focus listener is set only after the list has entries; each
							// change posts message 5000, first removing a pending one so only the
							// latest state is handled.
							guide_ListView
									.setOnFocusChangeListener(new View.OnFocusChangeListener() {
										@SuppressLint("NewApi")
										@Override
										public void onFocusChange(View v,
												boolean hasFocus) {

											try {
												guide_ListViewfocus = hasFocus;
												homeHandler.removeMessages(5000);
												homeHandler
														.sendEmptyMessage(5000);
											} catch (Exception e) {
											}

										}

									});
							// whichpagechoosenum is 0 unless a menu type matched the intent's
							// "id".
							vpager.setCurrentItem(whichpagechoosenum);
							rl_ProgressBar.setVisibility(View.GONE);
							rl_bg.setVisibility(View.VISIBLE);
							down_arrow.setVisibility(View.VISIBLE);
							// Image and the four margins are stored in the application object for
							// other screens to read.
							mApp.setImage(response.getImage());
							mApp.setDistancetop(response.getDistancetop());
							mApp.setDistancedown(response.getDistancedown());
							mApp.setDistanceleft(response.getDistanceleft());
							mApp.setDistanceright(response.getDistanceright());
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		};
	}

	/**
	 * Shared by both requests; only timeouts and auth failures are logged, other errors pass
	 * silently and the screen keeps its progress bar.
	 */
	private Response.ErrorListener createMyReqErrorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (error instanceof TimeoutError) {
					Logger.e(TAG, "请求超时");
				} else if (error instanceof AuthFailureError) {
					Logger.e(TAG, "AuthFailureError=" + error.toString());
				}
			}
		};
	}

	/**
	 * Listens for the app's own wallpaper-change broadcast; mWallReceiver is unregistered in
	 * onDestroy.
	 */
	private void registerWallpaperReceiver() {
		IntentFilter mFilter = new IntentFilter();
		mFilter.addAction("com.shenma.changewallpaper");
		registerReceiver(mWallReceiver, mFilter);
	}

	private BroadcastReceiver mWallReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			String fileName = intent.getStringExtra("wallpaperFileName");
			// The chosen file name is saved before the background changes, so setListener can
			// apply it again on the next launch.
			if (fileName != null) {
				sp.edit().putString("wallpaperFileName", fileName).commit();
				changeBackImage(fileName);
				Utils.showToast(context, R.string.updata_bg,
						R.drawable.toast_smile);
			}
		}
	};

	private ImageView iv_titile;
	private TextView tv_main_date;
	private RelativeLayout rl_ProgressBar;
	private RelativeLayout rl_bg;
	private ImageCache imageCache;
	private boolean getfocus;
	private TextView tv_time;
	private TextView time_colon;
	private TextView tv_update_msg;

	@Override
	protected void loadViewLayout() {

	}

	@Override
	protected void findViewById() {
		// The image cache is made here because bgThread uses it once the home response arrives.
		imageCache = new ImageCache(this);
		up_arrow = (ImageView) findViewById(R.id.up_arrow);
		down_arrow = (ImageView) findViewById(R.id.down_arrow);
		rl_bg = (RelativeLayout) findViewById(R.id.rl_bg);
		rl_ProgressBar = (RelativeLayout) findViewById(R.id.rl_progressBar);
		fl_main = (FrameLayout) findViewById(R.id.fl_main);
		bgimg = (ImageView) findViewById(R.id.bgimg);
		tv_time = (TextView) findViewById(R.id.tv_main_time);
		time_colon=(TextView) findViewById(R.id.time_colon);
		iv_net_state = (ImageView) findViewById(R.id.iv_net_state);
		vpager = (VerticalViewPager) findViewById(R.id.pager);

		// A fresh list per call, shared with the adapter, so entries from the response appear in
		// the guide.
		guideinfolist = new ArrayList<GuideInfo>();
		guide_ListView = (ListView) findViewById(R.id.guide_listview);
		guideAdapter = new GuideAdapter(this, guideinfolist);
		guide_ListView.setAdapter(guideAdapter);
		tv_main_date = (TextView) findViewById(R.id.tv_main_date);
		tv_update_msg = (TextView) findViewById(R.id.tv_update_msg);

	}

	@Override
	protected void setListener() {
		// Applies a wallpaper saved by mWallReceiver before any listener is attached.
		String fileName = sp.getString("wallpaperFileName", null);
		if (fileName != null && !"".equals(fileName)) {
			changeBackImage(fileName);
		}

		vpager.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {

			}

		});
		// A page change stores the new index and posts 1500, which updates arrows and guide
		// highlights and then checks playback.
		vpager.setOnPageChangeListener(new VerticalViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int newpos) {

				try {
					newposition = newpos;
					homeHandler.removeMessages(1500);
					homeHandler.sendEmptyMessage(1500);

				} catch (Exception e) {
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}

		});

		// Guide selection drives the pager through message 6000, the reverse of the page-change
		// path.
		guide_ListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				try {
					// The first selection after a focus change only resets the list to newposition
					// and re-arms canrun; later selections move the page.
					if (!canrun) {
						guide_ListView.setSelection(newposition);
						canrun = true;
					} else if (canrun) {
						newposition = position;
						homeHandler.removeMessages(6000);
						homeHandler.sendEmptyMessage(6000);
					}
				} catch (Exception e) {
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});
	}

	/**
	 * Puts the translation into the set and gives the whole set a 250 ms duration.
	 */
	private void initAnimation(AnimationSet animationSet,
			TranslateAnimation translateAnimation) {
		animationSet.addAnimation(translateAnimation);
		animationSet.setFillBefore(true);// FillBefore为true的话就会在动画开始前将动画的初始状态应用到View上
		animationSet.setFillAfter(true);// FillAfter为true的话就会在动画结束后将动画的最终状态应用到View上
		animationSet.setDuration(250);
	}

	/**
	 * Runs on the main thread through homeHandler; the numeric cases are codes posted within this
	 * activity, and the WindowMessageID values must stay distinct from them.
	 */
	private void onMessage(Message msg) {
		if (msg != null) {
			switch (msg.what) {
			case WindowMessageID.ERROR:
				Toast.makeText(getApplicationContext(), "服务器内部异常", Toast.LENGTH_LONG)
						.show();
				break;
			// Updates time and date, toggles the colon's visibility so it blinks once a second,
			// then schedules the next tick.
			case WindowMessageID.REFLESH_TIME:

				tv_time.setText(Utils.getStringTime(" "));
				tv_main_date.setText(Utils.getStringData());
				if (time_colon.getVisibility()==View.VISIBLE) {
					time_colon.setVisibility(View.GONE);
				}else{
					time_colon.setVisibility(View.VISIBLE);
				}
				homeHandler.sendEmptyMessageDelayed(
						WindowMessageID.REFLESH_TIME, 1000);

				break;
			case WindowMessageID.DOWNLOAD_ERROR:

				Toast.makeText(getApplicationContext(), "下载失败",
						Toast.LENGTH_LONG).show();
				break;
			// Stores the total download size sent as a Float; it must arrive before the 1002
			// progress messages.
			case 1001:
				countSize = (Float) msg.obj;

				break;
			// Progress is currentSize / countSize * 100 cut to an int: 50 of 200 shows 25%; the
			// text hides once current reaches the total.
			case 1002:
				currentSize = (Float) msg.obj;
				tv_update_msg.setText("正在下载更新 "
						+ (int) (currentSize / countSize * 100) + "%");
				if (currentSize >= countSize) {

					tv_update_msg.setVisibility(View.GONE);
				}
				break;
			// Redraws the arrows for newposition, swaps focus and unfocus images on the guide
			// items, then posts 2000 to check playback.
			case 1500:
				try {
					// The last-index test comes first, so with a single entry (last index 0) only
					// the up arrow shows.
					if (newposition == guide_listviewchildcount) {
						up_arrow.setVisibility(View.VISIBLE);
						down_arrow.setVisibility(View.INVISIBLE);
					} else if (newposition == 0) {

						down_arrow.setVisibility(View.VISIBLE);
						up_arrow.setVisibility(View.INVISIBLE);
					} else {
						down_arrow.setVisibility(View.VISIBLE);
						up_arrow.setVisibility(View.VISIBLE);
					}
					// getChildAt indexes the list's attached child views; null children are
					// skipped.
					for (int i = 0; i < guide_listviewchildcount + 1; i++) {
						if (i == newposition) {
							if (guide_ListView.getChildAt(i) != null) {
								guide_ListView.getChildAt(i)
										.findViewById(R.id.iv_focus)
										.setVisibility(View.VISIBLE);
								guide_ListView.getChildAt(i)
										.findViewById(R.id.iv_unfocus)
										.setVisibility(View.INVISIBLE);
							}

						} else {
							if (guide_ListView.getChildAt(i) != null) {
								guide_ListView.getChildAt(i)
										.findViewById(R.id.iv_focus)
										.setVisibility(View.INVISIBLE);
								guide_ListView.getChildAt(i)
										.findViewById(R.id.iv_unfocus)
										.setVisibility(View.VISIBLE);
							}
						}
					}

					// Removing a pending 2000 first means quick page changes leave one playback
					// check.
					homeHandler.removeMessages(2000);
					homeHandler.sendEmptyMessage(2000);
				} catch (Exception e) {
				}

				break;
			// Posting to a new Handler runs the check on a later pass of the main message queue
			// instead of inside this message.
			case 2000:
				new Handler().post(new Runnable() {

					@Override
					public void run() {
						try {
							// On the live page the selected channel row's tag text is used as the
							// live URL, and message 3000 starts it.
							if (newposition == tvposition) {
								View selectedView = tsf.channel_ListView
										.getSelectedView();
								if (selectedView != null) {
									TextView channelText = (TextView) selectedView
											.findViewById(R.id.channel_item_text);

									if (channelText != null) {

										tsf.thisliveUrl = channelText.getTag()
												.toString();
										if (tsf.thisliveUrl != null) {
											homeHandler
													.removeMessages(3000);
											homeHandler
													.sendEmptyMessage(3000);
										}
									}
								}

							} else {
								// Leaving the live page while playing clears canPlay, drops any
								// pending start and posts 4000 to stop playback.
								if (tsf.vv != null && tv != null
										&& tsf.canPlay) {
									tsf.canPlay = false;
									homeHandler
											.removeMessages(3000);
									homeHandler
											.removeMessages(4000);
									homeHandler
											.sendEmptyMessage(4000);

								}
							}
						} catch (Exception e) {
						}
					}
				});

				break;
			// Makes a fresh playback client before each start and marks the live page as playable.
			case 3000:

				try {
					tv = new ForceTV();
					tv.initForceClient();

					tsf.canPlay = true;
					if (tsf.thisliveUrl != null) {
						tsf.startPlay(tsf.thisliveUrl);// 播放liveUrl
					}

				} catch (Exception e) {
				}

				break;
			// Stops the video view and the playback client; exceptions are ignored.
			case 4000:

				try {
					tsf.vv.stopPlayback();
					tv.stop();
				} catch (Exception e) {
				}

				break;
			// Handles the guide list's focus change: updates the shopping-guide fragment's focus
			// flag and overlay, and shows the focus line on the current guide item or hides it on
			// all.
			case 5000:

				try {
					sgf.focusimgFrameLayout.setVisibility(View.INVISIBLE);
					sgf.islistviewfocus = true;
					if (guide_ListViewfocus) {
						sgf.islistviewfocus = true;
						sgf.focusimgFrameLayout.setVisibility(View.INVISIBLE);
					} else if (!guide_ListViewfocus) {
						sgf.islistviewfocus = false;
					}
					// Cleared so the next item selection only resets the list position (see
					// onItemSelected).
					canrun = false;
					if (guide_ListViewfocus) {
						tsf.changebg();
						getfocus = true;
						View cview = guide_ListView.getChildAt(newposition);
						if (cview != null) {
							ImageView currimageView = (ImageView) cview
									.findViewById(R.id.iv_focusline);
							currimageView.setVisibility(View.VISIBLE);
						}

					} else {
						getfocus = false;
						for (int j = 0; j < guide_listviewchildcount+1; j++) {
							if (guide_ListView.getChildAt(j) != null) {
								guide_ListView.getChildAt(j)
										.findViewById(R.id.iv_focusline)
										.setVisibility(View.INVISIBLE);
							}

						}
					}
				} catch (Exception e) {
				}

				break;
			// Moves the highlight and, when the list has focus, the focus line to newposition,
			// then shows that page; the two steps catch exceptions apart, so a failed redraw still
			// changes the page.
			case 6000:
				try {
					for (int i = 0; i < guide_listviewchildcount + 1; i++) {
						if (i == newposition) {
							if (guide_ListView.getChildAt(i) != null) {
								guide_ListView.getChildAt(i)
										.findViewById(R.id.iv_focus)
										.setVisibility(View.VISIBLE);
								guide_ListView.getChildAt(i)
										.findViewById(R.id.iv_unfocus)
										.setVisibility(View.INVISIBLE);
								// getfocus is set by message 5000 and says whether the list holds
								// focus.
								if (getfocus) {
									guide_ListView.getChildAt(i)
											.findViewById(R.id.iv_focusline)
											.setVisibility(View.VISIBLE);
								} else {
									guide_ListView.getChildAt(i)
											.findViewById(R.id.iv_focusline)
											.setVisibility(View.INVISIBLE);
								}
							}
						} else {
							if (guide_ListView.getChildAt(i) != null) {
								guide_ListView.getChildAt(i)
										.findViewById(R.id.iv_focus)
										.setVisibility(View.INVISIBLE);
								guide_ListView.getChildAt(i)
										.findViewById(R.id.iv_unfocus)
										.setVisibility(View.VISIBLE);
								guide_ListView.getChildAt(i)
										.findViewById(R.id.iv_focusline)
										.setVisibility(View.INVISIBLE);
							}

						}
					}
				} catch (Exception e) {

				}

				// Moving the pager also fires onPageSelected, which posts 1500 and then 2000.
				try {
					vpager.setCurrentItem(newposition);
				} catch (Exception e) {

				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Every message goes to onMessage; the handler lives on the main thread, so onMessage may
	 * touch views.
	 */
	@SuppressLint("HandlerLeak")
	private Handler homeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			onMessage(msg);
		}
	};

	// 用来监听当前的网络状态

	private void registerNetworkReceiver() {
		// 注册出来监听的网络状态
		IntentFilter filter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(receiver, filter);
	}

	/**
	 * Picks the network icon; the checks run in order and later matches overwrite earlier ones, so
	 * with Wi-Fi and Ethernet both connected the Ethernet icon shows.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(
					ConnectivityManager.CONNECTIVITY_ACTION)) {
				ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
				/**
				 * 当前活动网络
				 */
				NetworkInfo mobNetInfo = connectMgr
						.getActiveNetworkInfo();
				/**
				 * 无线网络
				 */
				NetworkInfo wifiNetInfo = connectMgr
						.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				/**
				 * 以太网
				 */
				NetworkInfo ethNetInfo = connectMgr
						.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
				if (null == mobNetInfo || !mobNetInfo.isConnected()) {
					iv_net_state.setImageResource(R.drawable.wifi_n);
				}

				if (null != wifiNetInfo && wifiNetInfo.isConnected()) {
					iv_net_state.setImageResource(R.drawable.wifi);
				}
				if (null != ethNetInfo && ethNetInfo.isConnected()) {
					iv_net_state.setImageResource(R.drawable.enh);
				}
			}
		}
	};

	private LruCacheUtils mCacheUtils;
	public List<PackageInfo> packLst;
	private float countSize;
	private float currentSize;
	public FrameLayout fl_main;

	/**
	 * 用本地文件更换背景图片
	 * 
	 * @param fileName
	 */
	private void changeBackImage(String fileName) {
		// Looks up the bitmap in the memory cache keyed by its absolute path under the files
		// directory, decoding and caching it only on a miss.
		if (fileName != null && context.getFilesDir().exists()) {
			Bitmap bmp = mCacheUtils.getBitmapFromMemCache(context
					.getFilesDir().getAbsolutePath()
					+ "/"
					+ fileName);
			if (bmp == null) {
				try {
					bmp = BitmapFactory.decodeFile(context.getFilesDir()
							.getAbsolutePath() + "/" + fileName);
					mCacheUtils.addBitmapToMemoryCache(context.getFilesDir()
							.getAbsolutePath() + "/" + fileName, bmp);
				} catch (OutOfMemoryError e) {
					mCacheUtils.clearAllImageCache();
					bmp = BitmapFactory.decodeFile(context.getFilesDir()
							.getAbsolutePath() + "/" + fileName);
					mCacheUtils.addBitmapToMemoryCache(context.getFilesDir()
							.getAbsolutePath() + "/" + fileName, bmp);
				}
			}
			// The bitmap is set on rl_bg, not on bgimg, which holds the downloaded background.
			rl_bg.setBackgroundDrawable(new BitmapDrawable(getResources(), bmp));
			Logger.d("ShopTV", "正常显示" + context.getFilesDir().getAbsolutePath()
					+ "/" + fileName);
		}
	}

	/**
	 * Codes for the clock, error and download messages handled by onMessage.
	 */
	private class WindowMessageID {
		public static final int ERROR = 4;
		public static final int REFLESH_TIME = 5;
		private static final int DOWNLOAD_SUCCESS = 18;
		private static final int DOWNLOAD_ERROR = 16;
		private static final int GET_INFO_SUCCESS = 19;
	}

	@Override
	protected void onPause() {

		super.onPause();
		// 友盟访问页面
		MobclickAgent.onPause(this);
		Logger.i(TAG, "HomeActivity....onPause");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 如果不调用此方法，则不会记录页面的停留时间
		MobclickAgent.onResume(this);
		// Set to true on resume; nothing in this activity sets it back.
		isRunning = true;
		Logger.i(TAG, "HomeActivity....onResume");
	}

	/**
	 * 读取清单中的友盟渠道名称
	 */
	private String getChannelName() {
		// Reads the channel from the manifest meta-data; returns an empty string when the lookup
		// or the key fails.
		String channelID = "";
		try {
			ApplicationInfo info = getPackageManager().getApplicationInfo(
					this.getPackageName(), PackageManager.GET_META_DATA);
			channelID = info.metaData.getString("UMENG_CHANNEL");
		} catch (Exception e) {
			Logger.d("ShopTV", "获取渠道名称异常!");
		}
		return channelID;
	}
}
