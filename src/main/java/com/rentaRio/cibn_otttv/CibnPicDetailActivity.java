/*
 * Shows a product and its related products as horizontal pages, each page holding a vertical pager
 * of the product's head images. onCreate builds a Volley queue and requests the product detail by
 * the intent's "id". praseData turns the JSON into the relations list, with the main product
 * first, and posts GET_INFO_SUCCESS. onMessage then builds one page per entry on the main thread.
 * Selecting a page updates the arrow hints and records that product as viewed, either on the
 * server or in a local comma-separated list. Center or Enter opens the selected product in
 * CibnPicSignelActivity.
 */
package com.rentaRio.cibn_otttv;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.rentaRio.cibn_otttv.adapter.CibnPicPagerAdapter;
import com.rentaRio.cibn_otttv.adapter.PicVerticalAdapter;
import com.rentaRio.cibn_otttv.domain.ProductPartOne;
import com.rentaRio.cibn_otttv.domain.ProductPartThree;
import com.rentaRio.cibn_otttv.view.VerticalViewPager;
import com.rentaRio.cibn_otttv.utils.Constant;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CibnPicDetailActivity extends Activity {
	private static final String TAG = "CibnPicDetailActivity";
	private RequestQueue mVolleyQueue;
	private ViewPager cibn_pic_detail_vp;
	private CibnPicPagerAdapter mCibnPicPagerAdapter;
	private List<View> viewlist;
	private List<ProductPartOne> relations;
	private int mselect = 0;
	private ImageView cibn_pic_left_arr;
	private ImageView cibn_pic_right_arr;
	class WindowMessageID {
		public static final int REFLESH_TIME = 5;
		public static final int ERROR = 4;
		private static final int DOWNLOAD_ERROR = 16;
		private static final int DOWNLOAD_SUCCESS = 18;
		private static final int GET_INFO_SUCCESS = 19;
	}
	private Handler homeHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			onMessage(msg);
		};
	};
	private void onMessage(Message msg) {
		if (msg != null) {
			switch (msg.what) {
			case WindowMessageID.GET_INFO_SUCCESS://展示数据
				// relations is set in praseData before this message is posted, so it is never null
				// here. A failed parse code leaves it empty, and the pager gets no pages. Each
				// call appends to viewlist, so a second message would add the pages again.
				for(int i=0;i<relations.size();i++){
					View view = View.inflate(getApplicationContext(), R.layout.item_pic_detail_detail, null);
					setdata(view, relations.get(i));
					viewlist.add(view);
				}
				mCibnPicPagerAdapter = new CibnPicPagerAdapter(this, viewlist,relations);
				cibn_pic_detail_vp.setOnPageChangeListener(new MyPagerChangeListenr());
				cibn_pic_detail_vp.setAdapter(mCibnPicPagerAdapter);
				cibn_pic_detail_vp.requestFocus();
				break;

			default:
				break;
			}
		}
	}
	private void setdata(View view, ProductPartOne product) {
		ImageView product_image = (ImageView) view.findViewById(R.id.product_image);
		ImageLoader.getInstance().displayImage(product.getImage(), product_image);
		// The field is overwritten for every page and ends up holding the vertical pager of the
		// last page built.
		product_image_vertical = (VerticalViewPager) view.findViewById(R.id.product_image_vertical);
		List<View> slist = new ArrayList<View>();
		// With no head images, the page still gets one vertical item showing the main product
		// image. getHeadImgs must not return null.
		if(product.getHeadImgs().size() == 0){
			View mview = View.inflate(getApplicationContext(),R.layout.cibn_pic_vertical, null);
			ImageView product_image_item = (ImageView) mview.findViewById(R.id.product_image_item);
			ImageLoader.getInstance().displayImage(product.getImage(), product_image_item);
			slist.add(mview);
		}else{
			for(int i=0;i<product.getHeadImgs().size();i++){
				View mview = View.inflate(getApplicationContext(),R.layout.cibn_pic_vertical, null);
				ImageView product_image_item = (ImageView) mview.findViewById(R.id.product_image_item);
				ImageLoader.getInstance().displayImage(product.getHeadImgs().get(i).getSource(), product_image_item);
				slist.add(mview);
			}
		}
		
		product_image_vertical.setAdapter(new PicVerticalAdapter(this, slist));
		
	}
	/**
	 * With a stored user id, the view is reported to the server through a mode "2" request whose
	 * response getData ignores. Without one, it goes to the local list instead.
	 */
	private void sendrecondToServer(String productid){
		String id = (String) SharedPreferencesUtils.getParam(getApplicationContext(), "id", "");
		
		if(!TextUtils.isEmpty(id)){
			//有用户id的时候请求
			String baseurl = Constant.RECONDSENDURL + id +"&mid=" + productid;
			getData(baseurl,"2");
		}else{
			//没有用户id的时候写到本地xml文件共享
			saveLocalRecond(productid);
		}
	}
	
	/**
	 * 保存没有用户id的推荐
	 * @param productid
	 */
	private void saveLocalRecond(String productid){
		// Keeps a comma-separated history, newest first and without duplicates. For example,
		// stored "7,3,5" with productid "3" rebuilds it as "3,7,5", while productid "9" gives
		// "9,7,3,5". The list has no length cap.
		String localrecond = (String) SharedPreferencesUtils.getParam(getApplicationContext(), "localrecond", "");
		if(TextUtils.isEmpty(localrecond)){
			localrecond = productid;
		}else{
			//以，拆卸分
			String[] arrrecond = localrecond.split(",");
			//判断是否存在
			boolean flag = useList(arrrecond, productid);
			if(flag){
				String newrecond = productid;
				for(int i=0;i<arrrecond.length;i++){
					if(!productid.equals(arrrecond[i])){
						//不一样就要保存
						newrecond = newrecond +"," + arrrecond[i];
					}
					
				}
				localrecond = newrecond;
			}else{
				localrecond = productid + "," + localrecond;
			}
		}
		SharedPreferencesUtils.setParam(getApplicationContext(), "localrecond", localrecond);
	}
	
	public static boolean useList(String[] arr, String targetValue) {  
	    // A linear search over a fixed-size list view of the array, with equals used for
	    // comparison.
	    return Arrays.asList(arr).contains(targetValue);  
	}
	public  String insertStringInParticularPosition(String src,  
            String dec, int position) {  
				StringBuffer stringBuffer = new StringBuffer(src);  
				return stringBuffer.insert(position, dec).toString();  
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cibn_pic_detail);
		initLayout();
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// 友盟+统计
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(this);
	};
	@Override
	protected void onPause() {
		super.onPause();
		// 友盟+统计
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the cache and network dispatcher threads of the queue created in initLayout.
		mVolleyQueue.stop();
	}
	private void initLayout(){
		// The queue must exist before initData runs, because initData issues the first request.
		mVolleyQueue = Volley.newRequestQueue(this);
		cibn_pic_detail_vp = (ViewPager) findViewById(R.id.cibn_pic_detail_vp);
		viewlist = new ArrayList<View>();
		initData();
		cibn_pic_left_arr = (ImageView) findViewById(R.id.cibn_pic_left_arr);
		cibn_pic_right_arr = (ImageView) findViewById(R.id.cibn_pic_right_arr);
	}
	private void initData(){
		String addurl = "";
		String id = (String) SharedPreferencesUtils.getParam(getApplicationContext(), "id", "");
		if(!TextUtils.isEmpty(id)){
			addurl = "&mid=" + id;
		}
		
		String mid = getIntent().getStringExtra("id");
		// The intent's "id" is appended as it stands. A stored user id adds a second mid
		// parameter.
		String baseurl = "http://api.example/shop/api/tv/productDetail.jhtml?id=" + mid + addurl;
		getData(baseurl,"1");
		// The opened product always goes to the local list, whether or not a user id exists.
		saveLocalRecond(mid);
		
	}
	private void getData(String url, final String modle) {
		Uri.Builder builder = Uri.parse(url).buildUpon();
		StringRequest stringRequest = new StringRequest(Method.GET,
				builder.toString(), new Listener<String>() {

					@Override
					public void onResponse(String response) {
						// Only mode "1" responses are parsed. Errors are ignored too, so a failed
						// detail request never posts GET_INFO_SUCCESS and the pager stays empty.
						if("1".equals(modle)){
							//商品详情请求的返回
							praseData(modle,response);
						}
					}

				}, new ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

					}
				});

		mVolleyQueue.add(stringRequest);
	}
	
	private void praseData(String modle,String response){
		ProductPartThree parseObject = JSON.parseObject(response, ProductPartThree.class);
		// relations is replaced on every response. The product detail goes first at index 0, and
		// relations follow at index 1 onward, so page indexes match relations indexes.
		relations = new ArrayList<ProductPartOne>();
		if("000".equals(parseObject.getCode())){
			if(parseObject.getData() != null){
				relations.add(parseObject.getData().getProductDetail());
				 if(parseObject.getData().getRelations() != null){
					 relations.addAll(parseObject.getData().getRelations());
				
		         }
			}
		}
		// Posted even when the code is not "000" or the data is missing, which produces an adapter
		// with zero pages.
		homeHandler.sendEmptyMessage(WindowMessageID.GET_INFO_SUCCESS);
	}
	class MyPagerChangeListenr implements OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int state) {
			
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
        
		}

		@Override
		public void onPageSelected(int position) {
			// mselect is what createNewDialog opens. It starts at 0, so pressing Center before any
			// page change opens the main product.
			mselect = position;
			// The first page hides the left arrow and the last page hides the right one. With a
			// single page, position 0 matches first and the right arrow stays visible.
			if(position == 0){
				cibn_pic_left_arr.setVisibility(View.INVISIBLE);
				cibn_pic_right_arr.setVisibility(View.VISIBLE);
			}else if(position == viewlist.size()-1){
				
				cibn_pic_left_arr.setVisibility(View.VISIBLE);
				cibn_pic_right_arr.setVisibility(View.INVISIBLE);
			}else{
				
				cibn_pic_left_arr.setVisibility(View.VISIBLE);
				cibn_pic_right_arr.setVisibility(View.VISIBLE);
			}
			// The same index is used in relations, which the onMessage loop keeps in step with
			// viewlist.
			sendrecondToServer(relations.get(position).getId());
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The key is still passed to the superclass after the activity is launched.
		if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {
			createNewDialog();
		}
		return super.onKeyDown(keyCode, event);
	}
	private void mToash(String s) {
		Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT).show();
	}
	private VerticalViewPager product_image_vertical;
	private void createNewDialog() {
		// 数据尚未加载或为空时不跳转
		if (relations == null || mselect >= relations.size()) {
			return;
		}
		Intent intent = new Intent(CibnPicDetailActivity.this, CibnPicSignelActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("product", relations.get(mselect));
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
