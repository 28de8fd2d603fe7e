/*
 * Shows one channel's products in a two-column TV grid, loaded six at a time from a shop category
 * API through Volley, with three sort buttons (sales, price, date) above it. The first page comes
 * from an application-wide per-channel cache or from the network. praseData replaces the list for
 * page 1 and appends every later page, and onItemSelected asks for the next page once the
 * selection reaches the last row of the pages loaded so far. A MainUpView frame follows the
 * selected item, moved by the grid listeners, the Handler and the adapter's complite callback.
 * mytiselcet, setFoucsThreeBT and onKeyDown steer focus between the grid and the sort buttons.
 */
package com.rentaRio.cibn_otttv.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.rentaRio.cibn_otttv.CibnMainActivity;
import com.rentaRio.cibn_otttv.CibnPicDetailActivity;
import com.rentaRio.cibn_otttv.ProdectTvActivity;
import com.rentaRio.cibn_otttv.R;
import com.rentaRio.cibn_otttv.adapter.HomeProductAdapter;
import com.rentaRio.cibn_otttv.application.MyApplication;
import com.rentaRio.cibn_otttv.base.ReflashCallBack;
import com.rentaRio.cibn_otttv.domain.HomeCategoreOne;
import com.rentaRio.cibn_otttv.domain.HomeCategoreTwo;
import com.rentaRio.cibn_otttv.domain.PageInfo;
import com.rentaRio.cibn_otttv.domain.ProductPartOne;
import com.rentaRio.cibn_otttv.global.GlobalFlag;
import com.rentaRio.cibn_otttv.utils.GridViewItemOrderUtil;
import com.open.androidtvwidget.bridge.EffectNoDrawBridge;
import com.open.androidtvwidget.view.GridViewTV;
import com.open.androidtvwidget.view.MainUpView;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment itself listens for clicks and focus on the three sort buttons, and is passed to the
 * adapter as the ReflashCallBack that gets complite.
 */
public class CibnModelOneFragment extends Fragment implements OnFocusChangeListener,OnClickListener, ReflashCallBack {
	private static final String TAG = "CibnModelOneFragment";
	private MainUpView mainUpView1;
	private GridViewTV fragment_cate_gv;
	private Button cibn_fragment_sale_bt;
	private Button cibn_fragment_price_bt;
	private Button cibn_fragment_display_bt;
	private RequestQueue mVolleyQueue;
	private int totlePager = 1;
	/**
	 * Each flag picks ascending or descending for its button. onClick reads the flag and then
	 * flips it, and updateUI reads it on focus.
	 */
	private boolean saleflag = true;
	private boolean priceflag = false;
	private boolean displayflag = true;
	/**
	 * Sent as orderType in every request. idcurrSelect and setArrowShow compare against the exact
	 * strings salesDesc/salesAsc, priceDesc/priceAsc and dateDesc/dateAsc.
	 */
	private String curSelct = "salesDesc";
	private HomeProductAdapter mAdapter;
	private TextView cibn_cate_pager;
	// 首次数据加载完成前为true
	private boolean tempFlag = true;
	private int curPosition = 0;
	private List<ProductPartOne> productList;
	private View mOldView;
	// 我的位置
	private int myPostion = 0;
	/**
	 * Grid position held when the grid last lost focus. Zero makes regaining focus select the
	 * first item; any other value is restored through message 2.
	 */
	private int outPosition = 0;
	/**
	 * curgetpage is the last page asked for or reported back by the server. A response replaces
	 * the list only while curgetpage equals pergetpage; otherwise it is appended.
	 */
	private int curgetpage = 1;
	private int pergetpage = 1;
	private int totlegetpage = 1;
	private PageInfo pageInfo = new PageInfo();
	/**
	 * True only while the grid holds focus. It gates frame moves in onItemSelected and the UP/DOWN
	 * handling in onKeyDown.
	 */
	private boolean gridflag = false;
	/**
	 * While true, onItemSelected and setScallView leave the frame alone; message 1 clears it.
	 */
	private boolean mMessage = false;
	private View firstview;
	private HomeCategoreTwo homecategore;
	/**
	 * Message 2 restores the remembered grid position and queues message 4, which swaps the frame
	 * drawable back 500 ms later. Message 3 realigns the frame after the adapter refreshes.
	 */
	private Handler handler = new Handler() {
		public void dispatchMessage(Message msg) {
			if (msg.what == 1) {
				fragment_cate_gv.setSelection(1);
				mMessage = false;
			} else if (msg.what == 2) {
				Log.d("myPostion", myPostion + "aaaa");
				synchronized (handler) {
					fragment_cate_gv.setSelection(outPosition);
					handler.sendEmptyMessageDelayed(4, 500);
				}
			}else if (msg.what==3) {
				// With two columns, the left column holds even positions and the right column odd
				// ones. Position 7, for example, is odd, so the frame goes to child 5; position 6
				// would use child 4.
				if (myPostion > 2) {
					mOldView = null;
					View itemView;
					if (myPostion % 2 == 0) {
						itemView = fragment_cate_gv.getChildAt(4);
					} else {
						itemView = fragment_cate_gv.getChildAt(5);
					}
					mainUpView1.setFocusView(itemView, mOldView, GlobalFlag.SCALE);
					mOldView = itemView;
				}
			}else if (msg.what==4) {
				mainUpView1.setUpRectResource(R.drawable.test_rectangle);
			}
			super.dispatchMessage(msg);
		}
	};
	/**
	 * Makes setCatoData write the cache only on its first call.
	 */
	private boolean mcacheflag =true;
	private boolean nativageFlagone = false;
	public CibnModelOneFragment() {
		super();
	};

	private String channel_id;
	/**
	 * Stores the channel id used for the cache key and for every request. The no-argument
	 * constructor leaves it null.
	 */
	@SuppressLint("ValidFragment")
	public CibnModelOneFragment(String channel_id) {
		super();
		this.channel_id = channel_id;
	}
	private void sendMessage() {
		// postAtFrontOfQueue runs this ahead of any messages already queued, so selection snaps to
		// item 0 before other pending work.
		handler.postAtFrontOfQueue(new Runnable() {
			@Override
			public void run() {
				fragment_cate_gv.setSelection(0);
			}
		});
	}
	private  void sendOneMessage(){
		Message message = Message.obtain();
		// Message 2 with no delay, so setSelection(outPosition) runs after the focus callback
		// returns rather than inside it.
		message.what=2;
		handler.sendMessageDelayed(message,0);

	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_modle_collect_updata,
				container, false);
		mainUpView1 = (MainUpView) view.findViewById(R.id.mainUpView1);
		fragment_cate_gv = (GridViewTV) view
				.findViewById(R.id.fragment_cate_gv);
		cibn_cate_pager = (TextView) view.findViewById(R.id.cibn_cate_pager);
		cibn_fragment_sale_bt = (Button) view
				.findViewById(R.id.cibn_fragment_sale_bt);
		cibn_fragment_price_bt = (Button) view
				.findViewById(R.id.cibn_fragment_price_bt);
		cibn_fragment_display_bt = (Button) view
				.findViewById(R.id.cibn_fragment_display_bt);
	return view;
	}
	@Override
	public void onResume() {
		super.onResume();
		   MobclickAgent.onPageStart("CibnModelOneFragment"); //统计页面
		    MobclickAgent.onResume(getActivity());          //统计时长
	}
	@Override
	public void onPause() {
		super.onPause();
		   MobclickAgent.onPageEnd("CibnModelOneFragment");
	        MobclickAgent.onPause(getActivity());
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		//禁止默认的页面统计方式  
		  MobclickAgent.openActivityDurationTrack(false);
		// Order matters: initLayout creates productList and the adapter, and initData immediately
		// calls productList.clear().
		initLayout();
		initData();
	}

	private void initData() {
		mVolleyQueue = Volley.newRequestQueue(getActivity());
		productList.clear();
		// A cached entry holds only the first page of the current order, so later pages still come
		// from the network through onItemSelected.
		if (getmCacheData(channel_id)!=null) {

			setCatoData(getmCacheData(channel_id));
		}else {

			getData(str2Url(channel_id, curSelct, String.valueOf(curgetpage)), "1");
		}
	}

	/** 初始化布局 */
	private void initLayout() {
		mainUpView1.setEffectBridge(new EffectNoDrawBridge());
		EffectNoDrawBridge bridge = (EffectNoDrawBridge) mainUpView1.getEffectBridge();
		bridge.setTranDurAnimTime(200);//设置过渡动画时间
		mainUpView1.setUpRectResource(R.drawable.test_rectangle);
		// The frame padding is the negated sum of the sm_10 and sm_1 dimensions, with 1 to 3 more
		// pixels taken off individual sides.
		int margwidth = (int)(getActivity().getResources().getDimension(R.dimen.sm_10));
		int strokeWidth =(int) getActivity().getResources().getDimension(R.dimen.sm_1);
		int padding  = margwidth +strokeWidth;
		padding=-padding;
		//设置描边跟焦点的padding
		mainUpView1.setDrawUpRectPadding(new Rect(padding-1,padding - 2,padding-3,padding-3 ));
		// The sort buttons start unfocusable and become focusable once the grid loses focus.
		setFocusdisable();
		fragment_cate_gv.setOnFocusChangeListener(new OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					gridflag=true;
					// 得到焦点 如果outPosition为0 则选中第0项，否则回到离开时的位置
					if (outPosition == 0) {
						mainUpView1.setUpRectResource(R.drawable.test_rectangle);
						mOldView = null;
						View itemView = fragment_cate_gv
								.getChildAt(fragment_cate_gv
										.getSelectedItemPosition());
						mainUpView1.setFocusView(itemView, mOldView,
								GlobalFlag.SCALE);
						mOldView = itemView;
						// The frame was just placed on the current child; the posted
						// setSelection(0) then makes item 0 the grid's selection.
						sendMessage();
					} else {
						//handler立刻
						sendOneMessage();
					}
					// Only the sort button matching mytiselcet stays focusable, so moving up out
					// of the grid can land only on the active sort button.
					setFoucsThreeBT(false);
					setArrowShow(true);
				} else {
					// Leaving the grid, the frame switches to the other drawable and shrinks to
					// scale 1.0 on child 0, and then all three buttons become focusable.
					mainUpView1.setUpRectResource(R.drawable.test_rectangle_one);
					gridflag = false;
					if (fragment_cate_gv.getChildCount() != 0) {
						fragment_cate_gv.getChildAt(0).bringToFront();
						mainUpView1.setFocusView(
								fragment_cate_gv.getChildAt(0), mOldView, 1.0f);
						mOldView = fragment_cate_gv.getChildAt(0);
					}
					setLikaiPositon(v);
					setFoucsThreeBT(true);
					// Read after setLikaiPositon, so the position saved is the one selected before
					// the selection was cleared.
					outPosition = myPostion;
				}
			}
		});
		fragment_cate_gv.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				myPostion = position;
				Log.d("myPostion", myPostion+"");
				// Finds which six-item page holds the position. Position 7, for example, matches i
				// = 1 because 6 <= 7 < 12, so the pager shows "2/total". A position beyond
				// totlegetpage*6 leaves totle at 1.
				int totle = 1;
				for (int i = 0; i < totlegetpage; i++) {
					if (i*6 <= position
						&&(i+1)*6 > position) {
						totle = i + 1;
					}
				}
				cibn_cate_pager.setText(totle + "/"
						+ +totlegetpage);
				// Only page 1 is recomputed from the position. Since position/6 + 1 is 1 for
				// positions 0 to 5, this changes nothing until more pages exist.
				if (curgetpage==1) {
					curgetpage = myPostion/6+1;
				}
				// 需要在这里做判断，判断是否需要加载更多
				if (curgetpage * 6 - 2 < position + 1   &&
						curgetpage+1 <= totlegetpage)
				{
					curgetpage++;
					getData(
							str2Url(channel_id, curSelct,
									String.valueOf(curgetpage)), "1");
					Log.d("加载", curgetpage + "---" + totle);
				}
				firstview = view;
				if(gridflag && !mMessage){
					if (view!=null){
						// When the new view is already the recorded old view, passing null keeps
						// setFocusView from treating it as both old and new.
						if (view==mOldView){
							mOldView=null;
						}
						view.bringToFront();
						mainUpView1.setFocusView(view, mOldView,GlobalFlag.SCALE);
					}
					mOldView = view;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		
		fragment_cate_gv.setOnKeyListener(new OnKeyListener() {
			
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
						// Left on the first column gives focus to the activity's buttons and
						// consumes the key. Right on the last column is consumed so focus stays in
						// the grid.
						if(GridViewItemOrderUtil.isAnyLineFirst(productList.size(),2,myPostion)){
							((CibnMainActivity)getActivity()).setButtonFocus();
							return true;
						}
					}else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
						if(GridViewItemOrderUtil.isAnyLineLast(productList.size(),2,myPostion)){
							return true;
						}
					}
				}
				return false;
			}
		});
		
		fragment_cate_gv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				setMoclickA(getActivity(), productList.get(position).getName());
				// Any value other than the exact string "true" (including null) opens the video
				// activity. "true" opens the picture detail activity; both get the product id.
				if (!"true".equals(productList.get(position).getIsImgtext())) {
					String urlString = null;
					ProductPartOne productPartOne = productList.get(position);
					urlString = productPartOne.getVideoUrl();
					Intent intent = new Intent(getActivity(),
							ProdectTvActivity.class);
					intent.putExtra("id", productPartOne.getId());
					startActivity(intent);
				} else {
					ProductPartOne productPartOne = productList.get(position);
					Intent intent = new Intent(getActivity(),
							CibnPicDetailActivity.class);
					intent.putExtra("id", productPartOne.getId());
					startActivity(intent);
				}
			}
		});
		
		cibn_fragment_sale_bt.setOnClickListener(this);
		cibn_fragment_price_bt.setOnClickListener(this);
		cibn_fragment_display_bt.setOnClickListener(this);
		cibn_fragment_display_bt.setOnFocusChangeListener(this);
		cibn_fragment_price_bt.setOnFocusChangeListener(this);
		cibn_fragment_sale_bt.setOnFocusChangeListener(this);
		// The adapter is built around this list, and setCatoData and praseData later replace both
		// the list and the adapter.
		productList = new ArrayList<ProductPartOne>();
		productList.clear();
		mAdapter = new HomeProductAdapter(getActivity(),
				productList,pageInfo);
		fragment_cate_gv.setAdapter(mAdapter);
	}

	public void setCurPaixun() {
		setFoucsThreeBT(true);
	}

	// 通过反射调用 setSelectionInt(-1) 清除选中位置
	public void setLikaiPositon(View v) {
		// Every GridView method declared with that name is invoked on v with -1. Any exception,
		// including v not being a GridView, is only printed.
		try {
			Class<?> cls = Class.forName("android.widget.GridView");
			Method[] methods = cls.getDeclaredMethods();
			for (int i = 0; i < methods.length; i++) {
				if ("setSelectionInt".equals(methods[i].getName())) {
					methods[i].setAccessible(true);
					methods[i].invoke(v, -1);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setFocusdisable() {
		cibn_fragment_sale_bt.setFocusable(false);
		cibn_fragment_price_bt.setFocusable(false);
		cibn_fragment_display_bt.setFocusable(false);
	}


	/**
	 * 友盟统计点击事件
	 * 
	 * */

	private void setMoclickA(Context mContext, String namecibn) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("name", namecibn);
		MobclickAgent.onEvent(mContext, "product", map);
	}

	private void setFoucsThreeBT(boolean btflag) {
		// true makes all three buttons focusable. false leaves only the one named by mytiselcet (3
		// sale, 2 price, 1 display); any other value changes nothing.
		if (btflag) {
			cibn_fragment_sale_bt.setFocusable(true);
			cibn_fragment_price_bt.setFocusable(true);
			cibn_fragment_display_bt.setFocusable(true);
		} else {
			if (mytiselcet == 3) {
				cibn_fragment_sale_bt.setFocusable(true);
				cibn_fragment_price_bt.setFocusable(false);
				cibn_fragment_display_bt.setFocusable(false);
			} else if (mytiselcet == 2) {
				cibn_fragment_sale_bt.setFocusable(false);
				cibn_fragment_price_bt.setFocusable(true);
				cibn_fragment_display_bt.setFocusable(false);
			} else if (mytiselcet == 1) {
				cibn_fragment_sale_bt.setFocusable(false);
				cibn_fragment_price_bt.setFocusable(false);
				cibn_fragment_display_bt.setFocusable(true);
			}
		}
	}

	private void setScallView(View view) {
		// Same frame move as in onItemSelected, without the old-view check and without gridflag.
		if (!mMessage) {
			if (view != null) {
				view.bringToFront();
				mainUpView1.setFocusView(view, mOldView, GlobalFlag.SCALE);
			}
			mOldView = view;
		}
	}

	private String str2Url(String number, String ascOrDsc ,String mCurgetpage) {
		// The page size of 6 must match the 6 used for the paging math in onItemSelected.
		String urlString = "http://shop-api.example"
				+ "/shop/api/tv/categoryInfo.jhtml?id="
				+ number
				+ "&pageNumber="
				+ mCurgetpage
				+"&pageSize="
				+6
				+ "&orderType=" + ascOrDsc;

		return urlString;
	}

	private void getData(String urlString, final String modle) {
		// Volley delivers onResponse on the main thread, so praseData may touch views directly. A
		// failed request does nothing, leaving the list and pager unchanged.
		Uri.Builder uriBuilder = Uri.parse(urlString).buildUpon();
		StringRequest stringRequest = new StringRequest(Request.Method.GET,
				uriBuilder.toString(), new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				praseData(modle, response);
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
			}
		});
		mVolleyQueue.add(stringRequest);
	}
	/**
	 * 缓存的方法 
	 * 
	 *  */
	
	private void setCacheData(String channel,HomeCategoreTwo homecate) {
		MyApplication myapp = MyApplication.getAppContext();
		if (myapp != null) {
			// Overwrites any entry for the same channel, so the map holds one page per channel.
			myapp.mcachemap.put(channel,homecate);
		}
	}
	public HomeCategoreTwo getmCacheData(String channel) {
		MyApplication myapp = MyApplication.getAppContext();
		// Returns null when the channel has no entry; initData takes that as the cue to fetch.
		HomeCategoreTwo homeCategoreTwo = myapp.mcachemap.get(channel);
		return homeCategoreTwo;
	}
	
	private void setCatoData(HomeCategoreTwo homecategore){
		if (mcacheflag) {
			mcacheflag=false;
			setCacheData(channel_id, homecategore);
		}
		// later pages are appended only once a page has been taken into the field
		this.homecategore = homecategore;
		pageInfo = homecategore.getData().getPageInfo();
		if (homecategore.getData().getProducts() != null) {
			productList.clear();
			mAdapter = new HomeProductAdapter(getActivity(),
					productList, pageInfo);
			fragment_cate_gv.setAdapter(mAdapter);
			// After this the pager reads "1/total", and tempFlag falls, letting button focus
			// trigger sort changes.
			curgetpage = Integer.valueOf(pageInfo.getPageNumber());// 当前页数
			totlegetpage = Integer.valueOf(pageInfo.getTotalPage());// 总页数
			// a copy: later pages are appended to productList, and the cached page stays one page
			productList = new ArrayList<ProductPartOne>(homecategore.getData().getProducts());
			mAdapter.refresh1(productList, pageInfo, -1,this);
			cibn_cate_pager.setText("1" + "/" + totlegetpage);
			if (tempFlag) {
				tempFlag = false;
			}
		}
	}
	
	private void praseData(final String modle, String response) {
		// Only mode "1" is handled, and every getData call shown passes "1".
		if ("2".equals(modle)) {

		} else if ("1".equals(modle)) {
			if (response != null) {
				// Replace path: a first-page response is parsed, cached and swapped in with a
				// fresh adapter, and the pager is reset to "1/total".
				if (curgetpage == pergetpage) {

					homecategore = JSON.parseObject(response,
							HomeCategoreTwo.class);
					if (homecategore != null) {
						if (curgetpage==1) {							
							setCacheData(channel_id, homecategore);
						}
						pageInfo = homecategore.getData().getPageInfo();
						if (homecategore.getData().getProducts() != null) {
							productList.clear();
							mAdapter = new HomeProductAdapter(getActivity(),
									productList, pageInfo);
							fragment_cate_gv.setAdapter(mAdapter);
							curgetpage = Integer
									.valueOf(pageInfo.getPageNumber());// 当前页数
							totlegetpage = Integer.valueOf(pageInfo.getTotalPage());// 总页数
							// a copy, so the pages appended later stay out of the cached first page
							productList = new ArrayList<ProductPartOne>(homecategore.getData().getProducts());
							mAdapter.refresh1(productList, pageInfo, -1,this);
							cibn_cate_pager.setText("1" + "/" + totlegetpage);
							if (tempFlag) {
								tempFlag = false;
							}
						}
					}
				} else {
					// Append path: it needs an earlier page in homecategore, adds this page's
					// products to the list, and refreshes the existing adapter with this as
					// callback.
					if (curgetpage >= pergetpage) {
						if (homecategore != null) {
							homecategore = JSON.parseObject(response,
									HomeCategoreTwo.class);
							pageInfo = homecategore.getData().getPageInfo();
							curgetpage = Integer
									.valueOf(pageInfo.getPageNumber());// 当前页数
							HomeCategoreOne homecateg = homecategore.getData();
							productList.addAll(homecateg.getProducts());
							fragment_cate_gv.setFocusable(true);
							mAdapter.refresh(productList, homecateg.getPageInfo(),this);
						}
					}
				}
			}
		}
	}
	
	/**
	 * 按钮onlick事件
	 * 
	 * @param view
	 */

	@Override
	public void onClick(View view) {
		// Each case applies the current flag and then flips it, so clicks alternate. Price, for
		// example, starts false: the first click sends priceDesc with the cate_price_down
		// background, and the next click sends priceAsc.
		switch (view.getId()) {
		case R.id.cibn_fragment_sale_bt:
			gotoGetData(cibn_fragment_sale_bt, saleflag, "salesAsc", "salesDesc",
					R.drawable.cate_sale_more, R.drawable.cate_sale_up);
			saleflag = !saleflag;
			break;
		case R.id.cibn_fragment_price_bt:
			gotoGetData(cibn_fragment_price_bt, priceflag, "priceAsc", "priceDesc",
					R.drawable.cate_price_down, R.drawable.cate_price_up);
			priceflag = !priceflag;
			break;
		case R.id.cibn_fragment_display_bt:
			gotoGetData(cibn_fragment_display_bt, displayflag, "dateAsc", "dateDesc",
					R.drawable.cate_display_time_down, R.drawable.cate_display_up);
			displayflag = !displayflag;
			break;
		}
	}

	// 切换排序方式、更新按钮背景并重新请求第一页
	private void gotoGetData(View view, boolean flag, String one, String two,
			int oneview, int twoview) {
		// getPaixu returns the first string for a true flag, while setTopBack picks the second
		// drawable for it. For sales, true gives salesAsc with cate_sale_up.
		curSelct = getPaixu(flag, one, two);
		setTopBack(view, flag, oneview, twoview);
		// Page 1 of the new order replaces the list (praseData appends unless curgetpage is 1).
		curgetpage = 1;
		getData(str2Url(channel_id, curSelct), "1");
	}

	private String str2Url(String number, String ascOrDsc) {
		String urlString = str2Url(number, ascOrDsc, "1");
		return urlString;
	}

	/**
	 * 排序方式
	 * 
	 * @param flag
	 * @param oneCurSel
	 * @param twoCurSel
	 * @return
	 */

	private String getPaixu(boolean flag, String oneCurSel, String twoCurSel) {
		return flag ? oneCurSel : twoCurSel;
	}

	/**
	 * 设置顶部排序的样式
	 * 
	 * @param textView
	 * @param flag
	 * @param oneBack
	 * @param twoBack
	 */

	private void setTopBack(View textView, boolean flag, int oneBack,
			int twoBack) {
		// true selects twoBack, false oneBack.
		textView.setBackgroundResource(flag ? twoBack : oneBack);
	}

	/**
	 * desc 显示排序的上下标
	 * 
	 * @param flag
	 */
	public void setArrowShow(boolean flag) {
		// Only while the grid is focused: the button for curSelct gets its arrow variant of the
		// normal drawable. false resets all three to plain.
		if (flag) {
			if (fragment_cate_gv.isFocused()) {
				if ("priceDesc".equals(curSelct)) {
					cibn_fragment_price_bt
							.setBackgroundResource(R.drawable.cate_price_nomnal_down);
				} else if ("priceAsc".equals(curSelct)) {
					cibn_fragment_price_bt
							.setBackgroundResource(R.drawable.cate_price_nomnal_up);
				} else if ("salesDesc".equals(curSelct)) {
					cibn_fragment_sale_bt
							.setBackgroundResource(R.drawable.cate_sale_nomnal_down);
				} else if ("salesAsc".equals(curSelct)) {
					cibn_fragment_sale_bt
							.setBackgroundResource(R.drawable.cate_sale_nomnal_up);
				} else if ("dateDesc".equals(curSelct)) {
					cibn_fragment_display_bt
							.setBackgroundResource(R.drawable.cate_display_nomnal_down);
				} else if ("dateAsc".equals(curSelct)) {
					cibn_fragment_display_bt
							.setBackgroundResource(R.drawable.cate_display_nomnal_up);
				}
			}
		} else {
			cibn_fragment_display_bt
					.setBackgroundResource(R.drawable.cate_display_nomnal);
			cibn_fragment_price_bt
					.setBackgroundResource(R.drawable.cate_price_nomnal);
			cibn_fragment_sale_bt
					.setBackgroundResource(R.drawable.cate_sale_nomnal);
		}
	}

	/**
	 * 焦点改变事件
	 * 
	 * @param v
	 * @param hasFocus
	 */

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// mytiselcet is recorded on both gaining and losing focus, so it names the last sort
		// button touched.
		switch (v.getId()) {
		case R.id.cibn_fragment_sale_bt:
			mytiselcet = 3;
			// Before the first data arrives, focus changes only record mytiselcet and never start
			// a request.
			if (!tempFlag) {
				if (hasFocus) {
					updateUI(3);
				}else {
					nativageFlagone =false;
				}
			}
			break;
		case R.id.cibn_fragment_price_bt:
			mytiselcet = 2;
			if (!tempFlag) {

				if (hasFocus) {
					updateUI(2);
				}
			}
			break;
		case R.id.cibn_fragment_display_bt:
			mytiselcet = 1;
			if (!tempFlag) {

				if (hasFocus) {
					updateUI(1);
				}
			}
			break;
		}
	}

	private void idcurrSelect(String order) {
		// Refetches page 1 only when the order actually changes. Refocusing the active button
		// therefore sends no request.
		if (!order.equals(curSelct)) {
			curSelct = order;
			curgetpage = 1;
			getData(str2Url(channel_id,
					curSelct), "1");
		}
	}

	private void updateUI(int stute) {
		// pergetpage is always 1; idcurrSelect resets curgetpage to it, so that page 1 of a new
		// order replaces the list rather than being appended.
		pergetpage=1;
		// Here a true flag means descending. After a click flips the flag, this choice matches the
		// order that click sent. For example, a sales click with saleflag true sends salesAsc and
		// sets it false; refocusing then picks salesAsc and does not refetch.
		switch (stute) {
		case 1:
			if (displayflag) {
				cibn_fragment_display_bt
						.setBackgroundResource(R.drawable.cate_display_time_down);
				idcurrSelect("dateDesc");
			} else {
				cibn_fragment_display_bt
						.setBackgroundResource(R.drawable.cate_display_up);
				idcurrSelect("dateAsc");
			}
			cibn_fragment_price_bt
					.setBackgroundResource(R.drawable.cate_price_nomnal);
			cibn_fragment_sale_bt
					.setBackgroundResource(R.drawable.cate_sale_nomnal);
			break;

		case 2:
			if (priceflag) {
				cibn_fragment_price_bt
						.setBackgroundResource(R.drawable.cate_price_down);
				idcurrSelect("priceDesc");
			} else {
				cibn_fragment_price_bt
						.setBackgroundResource(R.drawable.cate_price_up);
				idcurrSelect("priceAsc");
			}
			cibn_fragment_display_bt
					.setBackgroundResource(R.drawable.cate_display_nomnal);
			cibn_fragment_sale_bt
					.setBackgroundResource(R.drawable.cate_sale_nomnal);
			break;
		case 3:
			if (saleflag) {
				cibn_fragment_sale_bt
						.setBackgroundResource(R.drawable.cate_sale_more);
				idcurrSelect("salesDesc");
			} else {
				cibn_fragment_sale_bt
						.setBackgroundResource(R.drawable.cate_sale_up);
				idcurrSelect("salesAsc");
			}
			cibn_fragment_display_bt
					.setBackgroundResource(R.drawable.cate_display_nomnal);
			cibn_fragment_price_bt
					.setBackgroundResource(R.drawable.cate_price_nomnal);
			break;
		}
	}

	// 负责子fragment在收到上键和下键的时候的按钮判断
	private int mytiselcet = 3;

	/**
	 * 上键时从列表移到当前排序按钮，下键时从排序按钮移回列表
	 */

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// UP from the grid moves focus to the button named by mytiselcet. DOWN from any sort
		// button returns focus to the grid.
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			if (gridflag) {
				if (mytiselcet == 3) {
					cibn_fragment_sale_bt.requestFocus();
				} else if (mytiselcet == 2) {
					cibn_fragment_price_bt.requestFocus();
				} else if (mytiselcet == 1) {
					cibn_fragment_display_bt.requestFocus();
				}
			}
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			if (!gridflag) {
				if (cibn_fragment_sale_bt.isFocused()
						|| cibn_fragment_price_bt.isFocused()
						|| cibn_fragment_display_bt.isFocused()) {
					fragment_cate_gv.requestFocus();
				}
			}
			break;
		}

		// Returns true for every key code, including ones it ignores.
		return true;

	}

	@Override
	public void complite() {
		// Posted rather than run directly, so message 3 realigns the frame after the adapter's
		// refresh has returned.
		handler.sendEmptyMessageDelayed(3, 0);
	}

}
