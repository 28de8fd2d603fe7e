/*
 * Shows the products of one topic as a horizontal ViewPager of pages, each page holding its own
 * vertical pager of images, and opens the chosen product's detail screen. onCreate starts a Volley
 * GET for the topic id passed in the Intent. The response is parsed into relations, and a handler
 * message then builds one page per product and attaches the adapter. Paging updates the arrow
 * images and mselect, and records the viewed product, either on the server when a user id is saved
 * in preferences or in a local comma-separated list. Enter or D-pad center opens the product at
 * mselect.
 */
package com.rentaRio.cibn_otttv;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.rentaRio.cibn_otttv.adapter.CibnPicPagerAdapter;
import com.rentaRio.cibn_otttv.adapter.PicVerticalAdapter;
import com.rentaRio.cibn_otttv.domain.ProductOne;
import com.rentaRio.cibn_otttv.domain.ProductPartOne;
import com.rentaRio.cibn_otttv.view.VerticalViewPager;
import com.rentaRio.cibn_otttv.utils.Constant;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TopicCibnPicDetailActivity extends Activity {
	private static final String TAG = "TopicCibnPicDetailActivity";
	private RequestQueue mVolleyQueue;
	private List<View> viewlist;
	/**
	 * Reassigned by every setdata call, so after the pages are built it points at the vertical
	 * pager of the last product.
	 */
	private VerticalViewPager product_image_vertical;

	private ViewPager cibn_pic_detail_vp;
	private CibnPicPagerAdapter mCibnPicPagerAdapter;
	private ImageView cibn_pic_left_arr;
	private ImageView cibn_pic_right_arr;
	/**
	 * Stays null until the first "1" response is parsed. createNewDialog checks for that before
	 * indexing.
	 */
	private List<ProductPartOne> relations;
	/**
	 * Index of the page last reported by onPageSelected. It starts at 0, so Enter before any
	 * paging opens the first product.
	 */
	private int mselect = 0;

	/**
	 * Created as a field of the Activity, so its messages are handled on the main thread, where
	 * the views may be touched.
	 */
	private Handler homeHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			onMessage(msg);
		}
	};

	private void onMessage(Message msg) {
		if (msg == null)
			return;
		switch (msg.what) {
		// Sent after every parse, even when the code was not "000". In that case relations is
		// empty and the pager gets an adapter with no pages.
		case WindowMessageID.GET_INFO_SUCCESS:
			for (int i = 0; i < relations.size(); i++) {
				View view = View.inflate(getApplicationContext(),
						R.layout.item_pic_detail_detail, null);
				setdata(view, relations.get(i));
				viewlist.add(view);
			}
			mCibnPicPagerAdapter = new CibnPicPagerAdapter(this, viewlist, relations);
			cibn_pic_detail_vp.setOnPageChangeListener(new MyPagerChangeListenr());
			cibn_pic_detail_vp.setAdapter(mCibnPicPagerAdapter);
			// Moves focus to the pager so the D-pad and Enter keys reach this screen.
			cibn_pic_detail_vp.requestFocus();
			break;

		}
	}

	class WindowMessageID {
		// 消息ID：错误
		public static final int ERROR = 4;
		// 消息ID：更新时间
		public static final int REFLESH_TIME = 5;

		private static final int DOWNLOAD_SUCCESS = 18;
		private static final int GET_INFO_SUCCESS = 19;
		private static final int DOWNLOAD_ERROR = 16;

	}

	/**
	 * Fills one product page: the main image first, then a vertical pager of head images built as
	 * its own list of views.
	 */
	private void setdata(View view, ProductPartOne product) {
		ImageView product_image = (ImageView) view.findViewById(R.id.product_image);
		ImageLoader.getInstance().displayImage(product.getImage(), product_image);
		product_image_vertical = (VerticalViewPager) view
				.findViewById(R.id.product_image_vertical);
		List<View> slist = new ArrayList<View>();
		// With no head images, the vertical pager still gets one page, showing the main image
		// again, so it is never empty.
		if (product.getHeadImgs().size() == 0) {
			View mview=View.inflate(getApplicationContext(), R.layout.cibn_pic_vertical, null);
			 ImageView product_image_item=(ImageView) mview.findViewById(R.id.product_image_item);
			ImageLoader.getInstance().displayImage(product.getImage(),product_image_item);
			slist.add(mview);
		} else {
			for (int i = 0; i < product.getHeadImgs().size(); i++) {
				View mview = View.inflate(getApplicationContext(),R.layout.cibn_pic_vertical, null);
				ImageView product_image_item=(ImageView) mview.findViewById(R.id.product_image_item);
				ImageLoader.getInstance().displayImage(product.getHeadImgs().get(i).getSource(),product_image_item);
				slist.add(mview);
			}
		}
		product_image_vertical.setAdapter(new PicVerticalAdapter(this, slist));

	}

	/**
	 * Returns src with dec inserted before index position, e.g. ("abcd", "X", 2) gives "abXcd". A
	 * position outside 0..src.length() makes StringBuffer.insert throw.
	 */
	public String insertStringInParticularPosition(String src, String dec,
			int position) {
		StringBuffer stringBuffer = new StringBuffer(src);
		stringBuffer.insert(position, dec);
		return stringBuffer.toString();
	}

	/**
	 * 发往服务器
	 */
	private void sendrecondToServer(String productid) {
		// A non-empty saved "id" selects the server path; otherwise the view is recorded only on
		// the device.
		String id = (String) SharedPreferencesUtils.getParam(
				getApplicationContext(), "id", "");
		if (!TextUtils.isEmpty(id)) {
			String baseurl = Constant.RECONDSENDURL + id + "&mid=" + productid;
			// Mode "2" makes getData send the request but skip parsing its reply.
			getData(baseurl, "2");
		} else {
			saveLocalRecond(productid);
		}
	}

	/**
	 * 保存本地
	 */
	private void saveLocalRecond(String id) {
		// Keeps the ids most recent first with no repeats. With stored "7,3,9", id "3" gives
		// "3,7,9" and id "5" gives "5,7,3,9"; an empty store gives just the id.
		String localrecond = (String) SharedPreferencesUtils.getParam(
				getApplicationContext(), "localrecond", "");
		String saveString;
		if (TextUtils.isEmpty(localrecond)) {
			saveString = id;
		} else {
			String[] arrrecond = localrecond.split(",");
			if (useList(arrrecond, id)) {
				saveString = id;
				for (int i = 0; i < arrrecond.length; i++) {
					if (!id.equals(arrrecond[i])) {
						saveString = saveString + "," + arrrecond[i];
					}
				}
			} else {
				saveString = id + "," + localrecond;
			}

		}
		SharedPreferencesUtils
				.setParam(getApplicationContext(), "localrecond", saveString);
	}

	/**
	 * Exact string match against each element of the split array.
	 */
	public static boolean useList(String[] arr, String targetValue) {
		return Arrays.asList(arr).contains(targetValue);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cibn_pic_detail);
		initLayout();

	}

	/**
	 * The arrow views are looked up after initData has queued the request. Volley delivers the
	 * reply later on the main thread, so they are set before the page listener can use them.
	 */
	private void initLayout() {
		mVolleyQueue = Volley.newRequestQueue(this);
		cibn_pic_detail_vp = (ViewPager) findViewById(R.id.cibn_pic_detail_vp);
		viewlist=new ArrayList<View>();
		initData();
		cibn_pic_left_arr=(ImageView) findViewById(R.id.cibn_pic_left_arr);
		cibn_pic_right_arr=(ImageView) findViewById(R.id.cibn_pic_right_arr);
	}

	private void initData() {
		String id = (String) SharedPreferencesUtils.getParam(
				getApplicationContext(), "id", "");
		String url = "";
		if (!TextUtils.isEmpty(id)) {
			url = "&mid=" + id;
		}
		// The topic id comes from the launching Intent's "id" extra.
		String mid = getIntent().getStringExtra("id");
		String baseurl = "http://shop.example/shop/api/tv/getTopicsProductList.jhtml?topicsId=" + mid;
		getData(baseurl, "1");
	}

	/**
	 * modle only routes the reply: "1" is parsed into the topic list and other values are ignored.
	 * The error listener does nothing.
	 */
	private void getData(String url, final String modle) {
		Uri.Builder builder = Uri.parse(url).buildUpon();
		StringRequest stringRequest = new StringRequest(Request.Method.GET,
				builder.toString(), new Response.Listener<String>() {
					@Override
					public void onResponse(String responseInfo) {
						if ("1".equals(modle)) {
							praseData(modle, responseInfo);
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

					}

				});
		mVolleyQueue.add(stringRequest);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page start and end are reported under TAG so analytics time this screen on its own.
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);       
	}
	@Override
	protected void onPause() {
	   super.onPause();
	   MobclickAgent.onPageEnd(TAG);
	   MobclickAgent.onPause(this);
	}
	@Override
	protected void onDestroy() {
	   super.onDestroy();
	   // Stops the queue this Activity created in initLayout.
	   mVolleyQueue.stop();
	}

	/**
	 * 解析专题商品列表
	 */
	private void praseData(String modle, String response) {
		ProductOne parseObject = JSON.parseObject(response, ProductOne.class);
		relations = new ArrayList<ProductPartOne>();
		// Only code "000" with non-null data fills relations.
		if ("000".equals(parseObject.getCode()) && parseObject.getData() != null) {
			List<ProductPartOne> list = parseObject.getData()
					.getTopicsProducts().getTopicsProductList();
			relations.addAll(list);
		}
		homeHandler.sendEmptyMessage(WindowMessageID.GET_INFO_SUCCESS);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// Both keys open the current product, and the event is still passed to super.
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_ENTER:
						createNewDialog();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void mToash(String text) {
		Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 打开当前选中商品的详情页
	 */
	private void createNewDialog() {
		// 数据尚未加载或列表为空时不跳转
		if (relations == null || mselect >= relations.size()) {
			return;
		}

		Intent intent = new Intent(TopicCibnPicDetailActivity.this,
				CibnPicSignelActivity.class);
		Bundle bundle = new Bundle();
		// The product object is put in the bundle under "product" for CibnPicSignelActivity to
		// read.
		bundle.putSerializable("product", relations.get(mselect));
		intent.putExtras(bundle);
		startActivity(intent);
	}
	/**
	 * 翻页时更新箭头并记录浏览的商品
	 */
	class MyPagerChangeListenr implements ViewPager.OnPageChangeListener {
		// 当前滑动到的页码
		@Override
		public void onPageSelected(int position) {
			mselect = position;
			// The first page hides the left arrow and the last page hides the right one; middle
			// pages show both.
			if (position == 0) {
				cibn_pic_left_arr.setVisibility(View.INVISIBLE);
				cibn_pic_right_arr.setVisibility(View.VISIBLE);
			} else if (position == viewlist.size() - 1) {
				cibn_pic_left_arr.setVisibility(View.VISIBLE);
				cibn_pic_right_arr.setVisibility(View.INVISIBLE);
			} else {
				cibn_pic_left_arr.setVisibility(View.VISIBLE);
				cibn_pic_right_arr.setVisibility(View.VISIBLE);
			}
			// Every page selection records that product, so paging back and forth moves it to the
			// front of the local list again.
			sendrecondToServer(relations.get(position).getId());
		}

		/**
		 * 当滑动时
		 */
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		// 当滚动状态改变时
		@Override
		public void onPageScrollStateChanged(int state) {
		}
	}
}
