package com.rentaRio.cibn_otttv.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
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
import com.rentaRio.cibn_otttv.base.BaseHomeFragment1;
import com.rentaRio.cibn_otttv.businessbean.RelayoutBean;
import com.rentaRio.cibn_otttv.model.DisplayBean;
import com.rentaRio.cibn_otttv.network.GsonRequest;
import com.rentaRio.cibn_otttv.sgfragmentgetnet.SGFragmentURL;
import com.rentaRio.cibn_otttv.sgfragmentgetnet.SGFragmentURL_data_recommends;
import com.rentaRio.cibn_otttv.sgfragmentgetnet.SGFragmentURL_data_recommends_recommendList;
import com.rentaRio.cibn_otttv.utils.Constant;
import com.rentaRio.cibn_otttv.utils.LayoutUtils;
import com.rentaRio.cibn_otttv.utils.Logger;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Home pager page for menu types "on_demand" (kind 0) and "imgtext" (kind 1): the menu's
 * recommendations as tiles, tall ones for "vertical" and wide ones for any other layout
 * (RelayoutBean.getRelayoutArrays4, LayoutUtils.DrawLayout1, the focus frame of BaseHomeFragment1).
 * OK on a tile opens SecondCategoriesActivity with the recommendation's type and id.
 */
public class InternationalShoppingFragment1 extends BaseHomeFragment1 {
	private final String TAG = "InternationalShoppingFragment1";
	/**
	 * Sent as parentCatgId in the recommendation request.
	 */
	private String menuId;
	// The tiles' own types pick the page a tile opens, so kind only tells the two menus apart.
	private int kind;
	private View mContainer;
	public RequestQueue mQueue;
	private List<DisplayBean> displaylist;
	private SGFragmentURL_data_recommends mSGFragmentURL_data_recommends;

	/**
	 * The platform re-creates fragments through this constructor, which leaves menuId null and
	 * kind 0; only the two-argument form sets them.
	 */
	public InternationalShoppingFragment1() {
	}

	public InternationalShoppingFragment1(String menuId, int kind) {
		this.menuId = menuId;
		this.kind = kind;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated and requested once per instance; later calls reuse the view after detaching it
		// from its old parent.
		if (mContainer == null) {
			MobclickAgent.openActivityDurationTrack(false);
			mContainer = inflater.inflate(R.layout.fragment_international_shopping1, container, false);
			// Runs only when the view is first inflated, so one request is made per instance.
			getisfurl();
		} else {
			((ViewGroup) mContainer.getParent()).removeView(mContainer);
		}
		return mContainer;
	}

	// 请求本菜单的推荐位
	private void getisfurl() {
		mQueue = Volley.newRequestQueue(getActivity(), new HurlStack());
		// Asks once for page 1 with up to 500 items; no later page is requested.
		GsonRequest<SGFragmentURL> mSGFragmentURL = new GsonRequest<SGFragmentURL>(
				Request.Method.GET, Constant.FragmentURL + "parentCatgId=" + menuId
						+ "&pageNumber=1&pageSize=500",
				SGFragmentURL.class, createMyReqSuccessListener(),
				createMyReqErrorListener()) {
		};
		mQueue.add(mSGFragmentURL);
	}

	private Response.Listener<SGFragmentURL> createMyReqSuccessListener() {
		return new Response.Listener<SGFragmentURL>() {
			@Override
			public void onResponse(SGFragmentURL response) {
				// Any exception while building the tiles, such as a missing data or recommends, is
				// logged, and the page stays as it was.
				try {
					// Only code "000" with at least one recommendation builds the page.
					if (response != null && "000".equals(response.getCode())
							&& response.getData().getRecommends().getRecommendList() != null
							&& response.getData().getRecommends().getRecommendList().size() > 0) {
						// framelayout and imglst are fields of BaseHomeFragment1 and are set
						// before initLinstener runs.
						framelayout = (FrameLayout) getView().findViewById(R.id.framelayout);
						RelativeLayout rlayout = (RelativeLayout) getView().findViewById(R.id.rlayout);
						RelayoutBean relayoubean = new RelayoutBean(getActivity());
						displaylist = relayoubean.getRelayoutArrays4(response);
						// Old tiles are cleared before DrawLayout1 draws the new set.
						rlayout.removeAllViews();
						LayoutUtils layout = new LayoutUtils(getActivity());
						rlayout = layout.DrawLayout1(displaylist, rlayout);
						imglst = layout.getImageList(rlayout);
						initLinstener();
						// Must be set before inistListener, which loops over its recommendList.
						mSGFragmentURL_data_recommends = response.getData().getRecommends();
						inistListener();
					}
				} catch (Exception e) {
					Logger.e(TAG, "tiles: " + e);
				}
			}
		};
	}

	// 点击推荐位后按推荐项的类型和id跳转
	private void inistListener() {
		// Assumes getImageList returns at least one view per recommendation, in the same order; if
		// it returns fewer, the IndexOutOfBoundsException is caught in onResponse.
		for (int i = 0; i < mSGFragmentURL_data_recommends.getRecommendList().size(); i++) {
			imglst.get(i).setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// DrawLayout1 gives every tile the id of its shape (0 or 1), so the tile's
					// index is read from its tag: name, last index, index, column offset.
					@SuppressWarnings("unchecked")
					int index = Integer.valueOf(((List<String>) v.getTag()).get(2));
					SGFragmentURL_data_recommends_recommendList recommend = mSGFragmentURL_data_recommends
							.getRecommendList().get(index);
					Intent intent = new Intent(getActivity(), SecondCategoriesActivity.class);
					intent.putExtra("type", recommend.getType());
					intent.putExtra("id", recommend.getId());
					startActivity(intent);
				}
			});
		}
	}

	private Response.ErrorListener createMyReqErrorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Only timeouts and auth failures are logged; any other error leaves the page
				// without tiles and without a log.
				if (error instanceof TimeoutError) {
					Logger.e(TAG, "请求超时");
				} else if (error instanceof AuthFailureError) {
					Logger.e(TAG, "AuthFailureError=" + error.toString());
				}
			}
		};
	}

	/**
	 * This page does nothing on enter; its tiles are built from the reply alone.
	 */
	@Override
	public void onEnter(boolean isroot) {
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause, with TAG naming the page.
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(getActivity());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(getActivity());
	}
}
