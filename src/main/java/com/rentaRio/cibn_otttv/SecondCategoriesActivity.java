/*
 * Hosts one screen chosen by the "type" and "id" intent extras, and shows a single fragment in the
 * second_categories_fl container. The search, category and favourites types show their fragment at
 * once. Topic and column types first fetch a recommend entry over Volley and pick a fragment from
 * its theme. Product category, product and picture-text types fetch the same entry and then either
 * show a category fragment or open a detail activity and finish. Every fragment swap goes through
 * gotoFragment, which records the newest fragment in currentFragment so that onKeyDown can pass
 * keys to the search fragment.
 */
package com.rentaRio.cibn_otttv;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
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
import com.rentaRio.cibn_otttv.network.GsonRequest;
import com.rentaRio.cibn_otttv.sgfragmentgetnet.GetTopicsURL;
import com.rentaRio.cibn_otttv.utils.Constant;
import com.rentaRio.cibn_otttv.utils.Logger;
import com.rentaRio.cibn_otttv.utils.Utils;

public class SecondCategoriesActivity extends BaseActivity {
	
	/**
	 * Log tag used by the error listener.
	 */
	protected static final String TAG = "SecondCategoriesActivity";
	
	/**
	 * Values the "type" extra is compared against in loadViewLayout and in both success listeners
	 * to choose the screen.
	 */
	private final String MODELSEARCH = "search";
	private final String MODELFIRSTPRODUCTCATEGORY = "firstproductcategory";
	private final String MODELSOUCANG = "soucang";
	private final String MODELTOPICS = "topics";
	private final String MODELCOLUMN = "column";
	private final String MODELPRODUCTCATEGORY = "productcategory";
	private final String MODELPRODUCT = "product";
	private final String MODELPICTEXTPRODUCT = "pictext";
	private final String MODELAPPLICATION = "application";
	
	/**
	 * Copied from the launching intent in onCreate before loadViewLayout runs, because every later
	 * branch reads them.
	 */
	private String wheretype;
	private String whereid;
	/**
	 * Holds the most recent fragment created by gotoFragment, which onKeyDown uses to decide
	 * whether to forward key events.
	 */
	private Fragment currentFragment;
	private FrameLayout second_categories_fl;
	/**
	 * Stays null when the type needs no network call (search, category, favourites), which is why
	 * onDestroy checks it before stopping.
	 */
	public RequestQueue mQueue;
	MyApplication mApp = null;
	String channel = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before loadViewLayout so the second_categories_fl container
		// exists when a fragment is committed into it.
		setContentView(R.layout.activity_second_categories);
		Intent  in = getIntent();
		wheretype = in.getStringExtra("type");
		whereid = in.getStringExtra("id");
		mApp = (MyApplication)getApplication();
		channel = mApp.getChannelName();
		loadViewLayout();
	}

	/**
	 * BaseActivity hooks left empty here, since the visible content comes entirely from the
	 * fragment placed in the container.
	 */
	@Override
	protected void initView() {

	}

	@Override
	protected void findViewById() {

	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void loadViewLayout() {
		// Only one branch runs per launch, and a type matching none of these constants leaves the
		// container empty.
		if(wheretype.equals(MODELSEARCH)){//搜索界面
			gotoSecondFragment(ModelSearchFragment.class);
		}else if(wheretype.equals(MODELFIRSTPRODUCTCATEGORY)){//分类的fragment
			gotoSecondFragment(CategoriesFragment.class);
		}else if(wheretype.equals(MODELSOUCANG)){//收藏
			gotoSecondFragment(CollectionFragment.class);
		}else if(wheretype.equals(MODELTOPICS)){//专题的fragment
			// Topics and columns share one fetch; they are told apart later inside
			// createMyReqSuccessListener.
			decideWhichTopicurl();//决定是那种类型Fragment
		}else if(wheretype.equals(MODELCOLUMN)){//专栏的fragment
			decideWhichTopicurl();//决定是那种类型Fragment
		}else if(wheretype.equals(MODELPRODUCTCATEGORY)){//单品分类的fragment
			// These three types share getInfoId, and the success listener branches on wheretype to
			// decide what to open.
			getInfoId();
		}else if(wheretype.equals(MODELPRODUCT)){
			getInfoId();
		}else if(wheretype.equals(MODELAPPLICATION)){
		}else if(wheretype.equals(MODELPICTEXTPRODUCT)){//图文混排
			getInfoId();
		}
	}
	
	private void getInfoId() {
		// The request queue is kept in mQueue and stopped in onDestroy; the product and topic
		// paths share the same URL and differ only in the success listener.
		mQueue = Volley.newRequestQueue(this, new HurlStack());
		// The URL is RECOMMENDURL followed by the id and a channel parameter; for id "42" it ends
		// in "42&channel=" plus Constant.CHANNEL_CODE.
		GsonRequest<GetTopicsURL> mGetTopicsURL = new GsonRequest<GetTopicsURL>(Request.Method.GET, Constant.RECOMMENDURL+whereid+"&channel="+Constant.CHANNEL_CODE, GetTopicsURL.class, createMyReqSuccessListener0(), createMyReqErrorListener()) {
		};
		mQueue.add(mGetTopicsURL);
	}
	
	private Response.Listener<GetTopicsURL> createMyReqSuccessListener0() {
		return new Response.Listener<GetTopicsURL>() { 
			public void onResponse(GetTopicsURL response) {
				if (response != null) {
					// Only the code "000" is acted on; any other code, or a null response, leaves
					// the screen unchanged without a message.
					if("000".equals(response.getCode())){
						if (response.getData().getRecommendInfo() != null) {
							// ----产品
							if(wheretype.equals(MODELPRODUCTCATEGORY)){//分类的子分类
								Bundle bundle = new Bundle();
								bundle.putString("id", response.getData().getRecommendInfo().getId());//把列表的id传过去
								gotoSecondFragment(CategoriesFragment.class, bundle);//进入二级分类
							}else if(wheretype.equals(MODELPRODUCT)){//单品详情
								Intent  in = new Intent(SecondCategoriesActivity.this, ProdectTvActivity.class);
								in.putExtra("id", response.getData().getRecommendInfo().getId());
								startActivity(in);
								// The activity finishes after starting the detail screen, so Back
								// from that screen goes past this one instead of landing on an
								// empty container.
								SecondCategoriesActivity.this.finish();
							}else if(wheretype.equals(MODELPICTEXTPRODUCT)){//图文混排界面
								Intent  in = new Intent(SecondCategoriesActivity.this, CibnPicDetailActivity.class);
								in.putExtra("id", response.getData().getRecommendInfo().getId());
								startActivity(in);
								SecondCategoriesActivity.this.finish();
							}
						} else {
							Utils.showToast(context, "未找到商品详情数据", R.drawable.toast_err);
						}
					}
				}
			}
		};
	}
	
	private void decideWhichTopicurl() {

		mQueue = Volley.newRequestQueue(this, new HurlStack());
		GsonRequest<GetTopicsURL> mGetTopicsURL = new GsonRequest<GetTopicsURL>(Request.Method.GET, Constant.RECOMMENDURL+whereid+"&channel="+Constant.CHANNEL_CODE, GetTopicsURL.class, createMyReqSuccessListener(), createMyReqErrorListener()) {
		};
		
		mQueue.add(mGetTopicsURL);
	}

	private Response.Listener<GetTopicsURL> createMyReqSuccessListener() {
		return new Response.Listener<GetTopicsURL>() {
			@Override
			public void onResponse(GetTopicsURL response) {
				System.out.println("111type是:"+response);
				if (response != null) {
					if("000".equals(response.getCode())){
						// Without recommendInfo there is no topic or column to open, as on the
						// product path.
						if (response.getData().getRecommendInfo() == null) {
							Utils.showToast(context, "未找到商品详情数据", R.drawable.toast_err);
							return;
						}
						// Chooses the fragment from the theme. "default", "theme2" and a null
						// theme all lead to ModleTwoFragment; any other unrecognised theme opens
						// nothing.
						if (response.getData().getRecommendInfo().getTheme() != null) {
							if(response.getData().getRecommendInfo().getTheme().equals("default")){
								Bundle bundle = new Bundle();
								bundle.putString("id", response.getData().getRecommendInfo().getId());//把列表的id传过去
								bundle.putString("type", wheretype);//把类型传过去
								gotoSecondFragment(ModleTwoFragment.class, bundle);//进入二级分类
							}else if(response.getData().getRecommendInfo().getTheme().equals("theme1")){
								Bundle bundle = new Bundle();
								bundle.putString("type", wheretype);//把类型传过去
								bundle.putString("id", response.getData().getRecommendInfo().getId());//把列表的id传过去
								// Only theme1 depends on the type: columns get ModleOneFragment
								// and topics get TopicModleOneFragment. This listener is reached
								// only for those two types.
								if(wheretype.equals(MODELCOLUMN)){
									gotoSecondFragment(ModleOneFragment.class, bundle);//进入二级分类
								}else if(wheretype.equals(MODELTOPICS)){
									gotoSecondFragment(TopicModleOneFragment.class, bundle);//进入专题theme1
								}
							}else if(response.getData().getRecommendInfo().getTheme().equals("theme2")){
								Bundle bundle = new Bundle();
								bundle.putString("id", response.getData().getRecommendInfo().getId());//把列表的id传过去
								bundle.putString("type", wheretype);//把类型传过去
								gotoSecondFragment(ModleTwoFragment.class, bundle);//进入二级分类
							}else if(response.getData().getRecommendInfo().getTheme().equals("theme3")){
								Bundle bundle = new Bundle();
								bundle.putString("id", response.getData().getRecommendInfo().getId());//把列表的id传过去
								bundle.putString("type", wheretype);//把类型传过去
								gotoSecondFragment(ModleThreeFragment.class, bundle);//进入二级分类
							}else if(response.getData().getRecommendInfo().getTheme().equals("theme4")){
								Bundle bundle = new Bundle();
								bundle.putString("id", response.getData().getRecommendInfo().getId());//把列表的id传过去
								bundle.putString("type", wheretype);//把类型传过去
								gotoSecondFragment(ModelFourFragment.class, bundle);//进入二级分类
							}
						} else {
							//没有是默认的
							Bundle bundle = new Bundle();
							bundle.putString("id", response.getData().getRecommendInfo().getId());//把列表的id传过去
							bundle.putString("type", wheretype);//把类型传过去
							gotoSecondFragment(ModleTwoFragment.class, bundle);//进入二级分类
						}
						
					}
				}
			}

		};
	}
	
	private Response.ErrorListener createMyReqErrorListener() {
		return new Response.ErrorListener() {
			
			@Override
			public void onErrorResponse(VolleyError error) {
				System.out.println("222type是:");
				// Only timeouts and authentication failures are logged; other error types pass
				// silently, and the screen stays as it was.
				if (error instanceof TimeoutError) {
					Logger.e(TAG, "请求超时");
				} else if (error instanceof AuthFailureError) {
					Logger.e(TAG, "AuthFailureError=" + error.toString());
				}
			}
		};
	}
	
	/**
	 * 跳转到二级界面
	 * @param cls
	 * */
	public void gotoSecondFragment(Class<? extends Fragment> cls) {
		// Passes false for addToBackStack, so each call replaces the fragment shown before it and
		// Back leaves the activity instead of restoring that fragment.
		gotoFragment(cls, R.id.second_categories_fl, false);
	}
	
	/**
	 * 跳转到二级界面
	 * @param cls
	 * @param bundle
	 * */
	public void gotoSecondFragment(Class<? extends Fragment> cls, Bundle bundle) {
		gotoFragment(cls, R.id.second_categories_fl, false, bundle);
	}
	
	/**
	 * 跳转到二级界面--带参数
	 * @param cls 
	 * @param fragmentContainerId
	 * @param addToBackStack 
	 * @param bundle
	 */ 
	protected void gotoFragment(Class<? extends Fragment> cls, int fragmentContainerId, boolean addToBackStack, Bundle bundle) {
		Fragment targetFragment = null;
		try
		{
			// Class.newInstance needs a public no-argument constructor; if it fails, the checked
			// exception is rethrown as a RuntimeException.
			targetFragment = cls.newInstance();
			// currentFragment tracks the last fragment created here so onKeyDown can forward keys to
			// it; it is set before the transaction commits.
			currentFragment = targetFragment;
		}
		catch(Exception e)
		{
			throw new RuntimeException(e);
		}
	
		gotoFragment(targetFragment, fragmentContainerId, addToBackStack, bundle);
	}
	
	
	/**
	 * 跳转到二级界面
	 * @param cls 
	 * @param fragmentContainerId
	 * @param addToBackStack 
	 */
	protected void gotoFragment(Class<? extends Fragment> cls, int fragmentContainerId, boolean addToBackStack) {
		// A null bundle makes the overload below skip setArguments, so the fragment starts with no
		// arguments.
		gotoFragment(cls, fragmentContainerId, addToBackStack, null);
	}


	/**
	 * 跳转到二级界面--带参数
	 * @param targetFragment 
	 * @param fragmentContainerId
	 * @param addToBackStack 
	 * @param bundle
	 */ 
	protected void gotoFragment(Fragment targetFragment, int fragmentContainerId, boolean addToBackStack, Bundle bundle) {
		//通过FragmentManager获得fragment事务管理器
		FragmentManager fragmentManager = getSupportFragmentManager();
		// Each call starts its own transaction, so a fragment passed in must not already be added
		// elsewhere.
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		//传递参数
		if(bundle != null)
			targetFragment.setArguments(bundle);
		
		// replace removes any fragment already in the container before adding the target, so only
		// one fragment is ever shown there.
		fragmentTransaction.replace(fragmentContainerId, targetFragment);
		
		if(addToBackStack)
			fragmentTransaction.addToBackStack(null);
		
		// A response may arrive after the activity has saved its state (sent to the background);
		// commit() would throw then.
		fragmentTransaction.commitAllowingStateLoss();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mQueue != null) {
			// Stopping the queue halts its dispatcher threads so that a pending request is not
			// delivered to a destroyed activity.
			mQueue.stop();
		}
	}
	
	@Override  
    public boolean onKeyDown(int keyCode, KeyEvent event) {  
    	//判断Fragment中是否有输入文字框需要处理事件
    	if(currentFragment instanceof ModelSearchFragment)
    	{
    		// Keys go first to the search fragment, whose input field may need them; it returns
    		// true when it consumed the key, and otherwise the activity's default handling runs.
    		ModelSearchFragment searchFragment = (ModelSearchFragment)currentFragment;
    		if(searchFragment.onKeyDown(keyCode, event))
    			return true;
    		else
    			return super.onKeyDown(keyCode, event);
    		
    	}else
    		return super.onKeyDown(keyCode, event);
        
    }  
}
