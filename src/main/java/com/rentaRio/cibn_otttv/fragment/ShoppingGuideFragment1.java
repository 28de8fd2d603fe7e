/*
 * Shows one shopping-guide tab by fetching a category page for fragmentID and drawing its display
 * items as clickable images. On first view creation it inflates the layout and sends one Volley
 * request; a response with code "000" is turned into a display list, drawn into the layout, and
 * its images get click handlers. The first three images open SecondCategoriesActivity with fixed
 * type and id pairs, and images from index 3 on use type and id from the response's recommend
 * list. onResume and onPause report page start, page end and session time to the analytics agent.
 */
package com.rentaRio.cibn_otttv.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.rentaRio.cibn_otttv.R;
import com.rentaRio.cibn_otttv.SecondCategoriesActivity;
import com.rentaRio.cibn_otttv.base.BaseHomeFragment;
import com.rentaRio.cibn_otttv.businessbean.RelayoutBean;
import com.rentaRio.cibn_otttv.model.DisplayBean;
import com.rentaRio.cibn_otttv.model.RecommonBean;
import com.rentaRio.cibn_otttv.network.GsonRequest;
import com.rentaRio.cibn_otttv.sgfragmentgetnet.SGFragmentURL;
import com.rentaRio.cibn_otttv.sgfragmentgetnet.SGFragmentURL_data_recommends;
import com.rentaRio.cibn_otttv.utils.Constant;
import com.rentaRio.cibn_otttv.utils.LayoutUtils;
import com.rentaRio.cibn_otttv.utils.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ShoppingGuideFragment1 extends BaseHomeFragment {
	/**
	 * Used both as the log tag and as the page name in onPageStart and onPageEnd, so those two
	 * calls always pair up.
	 */
	private final String TAG = "ShoppingGuideFragment1";
	/**
	 * Cached root view, so rotating back to this fragment reuses the drawn layout instead of
	 * requesting again.
	 */
	private View mContainer;
	// 分类id，请求前会被拼成查询参数
	private String fragmentID;

	private RelativeLayout rlayout, rlayoutbg;
	private List<RecommonBean> recommonlist;

	public RequestQueue mQueue;
	private List<DisplayBean> displaylist;

	private SGFragmentURL_data_recommends mSGFragmentURL_data_recommends;

	private String typeString;

	private String idString;

	public ShoppingGuideFragment1() {
	}

	/**
	 * Holds the raw category id until getsgfurl rewrites it into a full query string.
	 */
	public ShoppingGuideFragment1(String fragmentID) {
		this.fragmentID = fragmentID;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (mContainer == null) {
			// Turns off automatic activity duration tracking, since this fragment reports its own
			// page time in onResume and onPause.
			MobclickAgent.openActivityDurationTrack(false);
			mContainer = inflater.inflate(R.layout.fragment_shoppinguide1, container,
					false);
			// Empty placeholder until a successful response replaces it.
			mSGFragmentURL_data_recommends=new SGFragmentURL_data_recommends();
			getsgfurl();
		} else {
			((ViewGroup) mContainer.getParent()).removeView(mContainer);
		}
		// On later calls the cached view is first detached from its old parent so the new
		// container can add it; no request is sent then.
		return mContainer;
	}

	// 请求分类页面数据
	private void getsgfurl() {
		// For example, an id of "12" becomes "parentCatgId=12&pageNumber=1&pageSize=500", which is
		// appended to the base URL.
		fragmentID = ("parentCatgId=" + fragmentID + "&pageNumber=1&pageSize=500");
		mQueue = Volley.newRequestQueue(getActivity(), new HurlStack());
		GsonRequest<SGFragmentURL> mSGFragmentURL = new GsonRequest<SGFragmentURL>(
				Request.Method.GET, Constant.FragmentURL + fragmentID,
				SGFragmentURL.class, createMyReqSuccessListener(),
				createMyReqErrorListener()) {
		};
		// Volley runs the request off the main thread and delivers one of the two listeners on the
		// main thread.
		mQueue.add(mSGFragmentURL);
	}

	private Response.Listener<SGFragmentURL> createMyReqSuccessListener() {
		return new Response.Listener<SGFragmentURL>() {
			@Override
			public void onResponse(SGFragmentURL response) {
				// Any exception here, for example getView() returning null after the fragment is
				// detached, is caught and dropped, leaving the screen as drawn so far.
				try {
					// Only code "000" counts as success; any other code leaves the layout empty.
					if (response != null
							&& ("000".equals(response.getCode()))) {
						framelayout = (FrameLayout) getView().findViewById(
								R.id.framelayout);
						focusimgFrameLayout = (FrameLayout) getView()
								.findViewById(R.id.focusimgFrameLayout);
						RelativeLayout rlayout = (RelativeLayout) getView()
								.findViewById(R.id.rlayout);
						RelayoutBean relayoubean = new RelayoutBean(
								getActivity());
						displaylist = relayoubean.getRelayoutArrays3(response);
						// Clears previously drawn children so a redraw does not stack images.
						rlayout.removeAllViews();
						LayoutUtils layout = new LayoutUtils(getActivity());
						rlayout = layout.DrawLayout(displaylist, rlayout);
						// The order of this list decides the handlers: indexes 0 to 2 get fixed
						// targets, 3 onward map to recommend entries.
						imglst = layout.getImageList(rlayout);
						initLinstener();
						// Puts focus on the first image so key navigation starts there.
						imglst.get(0).requestFocus();
						imglst.get(0).setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Intent intent=new Intent(getActivity(),SecondCategoriesActivity.class);
								intent.putExtra("type", "firstproductcategory");
								intent.putExtra("id", "000");
								startActivity(intent);
							}
						});
						imglst.get(1).setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Intent intent=new Intent(getActivity(),SecondCategoriesActivity.class);
								intent.putExtra("type", "soucang");
								intent.putExtra("id", "001");
								startActivity(intent);
							}
						});
						imglst.get(2).setOnClickListener(new OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Intent intent=new Intent(getActivity(),SecondCategoriesActivity.class);
								intent.putExtra("type", "search");
								intent.putExtra("id", "002");
								startActivity(intent);
							}
						});
						// Must be assigned before inistListener, which iterates this list.
						mSGFragmentURL_data_recommends=response.getData().getRecommends();
						inistListener();
					}
				} catch (Exception e) {
				}
			}
		};
	}

	// 推荐位从第4个图片开始，点击后按推荐项的类型和id跳转
	private void inistListener() {
		// One handler per recommend entry, so imglst must hold at least three more images than
		// there are recommends.
		for (int i = 0; i <mSGFragmentURL_data_recommends.getRecommendList().size(); i++) {
			imglst.get(i + 3).setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The clicked view's id minus 3 picks the entry, so an image whose id is 5
					// opens recommend entry 2; each image's id must equal its index in imglst.
					typeString=mSGFragmentURL_data_recommends.getRecommendList().get(v.getId()-3).getType();
					idString=mSGFragmentURL_data_recommends.getRecommendList().get(v.getId()-3).getId();
					
					Intent intent=new Intent(getActivity(),SecondCategoriesActivity.class);
					intent.putExtra("type",typeString);
					intent.putExtra("id",idString);	
					startActivity(intent);
				}
			});
			
		}
		
	}

	private Response.ErrorListener createMyReqErrorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Only timeouts and auth failures are logged; other errors pass silently and the
				// layout stays empty.
				if (error instanceof TimeoutError) {
					Logger.e(TAG, "请求超时");
				} else if (error instanceof AuthFailureError) {
					Logger.e(TAG, "AuthFailureError=" + error.toString());
				}
			}
		};
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@SuppressLint("NewApi")
	@Override
	public void onEnter(boolean isroot) {
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);  //统计页面
		MobclickAgent.onResume(getActivity());  //统计时长

	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG); // onPageEnd 在 MobclickAgent.onPause 之前调用
		MobclickAgent.onPause(getActivity());
	}
}
