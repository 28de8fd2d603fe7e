/*
 * Shows a topic's products as side-by-side detail pages on a TV screen, with a clock, weather and
 * network header. onCreate builds the header and starts a Volley GET for the topic named by the
 * intent's "id" extra. praseData turns the response into relations and posts GET_INFO_SUCCESS, and
 * homeHandler then inflates one page per product and attaches the pager adapter. Selecting a page
 * updates the arrows and title and records the product, either to the server or to a local recent
 * list in preferences. Pressing center or enter opens a QR-code dialog for the selected product,
 * and onDestroy undoes the receiver, handler and queue setup.
 */
package com.rentaRio.cibn_otttv;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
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
import com.rentaRio.cibn_otttv.application.MyApplication;
import com.rentaRio.cibn_otttv.domain.ProductOne;
import com.rentaRio.cibn_otttv.domain.ProductPartOne;
import com.rentaRio.cibn_otttv.view.VerticalViewPager;
import com.rentaRio.cibn_otttv.utils.Constant;
import com.rentaRio.cibn_otttv.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CopyOfTopicCibnPicDetailActivity extends Activity {
	private ViewPager cibn_pic_detail_vp;
	private CibnPicPagerAdapter mCibnPicPagerAdapter;
	/**
	 * mselect is the index of the last page reported by onPageSelected; it stays 0 until the user
	 * changes page and picks the product for the QR dialog.
	 */
	private RequestQueue mVolleyQueue;private int mselect = 0;
	private TextView top_back_title, top_back_time,time_colon, top_back_tptop,
	top_back_tpbottom, top_back_tv_week, top_back_tv_data;
	private ImageView top_back_wifi, top_back_weather, top_home_logo,top_back_ib;
	/**
	 * relations is null until praseData runs; after that its order matches viewlist because pages
	 * are built by iterating it.
	 */
	private List<ProductPartOne> relations;
	/**
	 * One inflated detail view per product; onPageSelected compares against its size to detect the
	 * last page.
	 */
	private List<View> viewlist;
	/**
	 * Each setdata call overwrites this field, so after all pages are built it refers to the last
	 * product's vertical pager.
	 */
	private VerticalViewPager product_image_vertical;
	private ImageView cibn_pic_left_arr,cibn_pic_right_arr;
	private LinearLayout cibn_home_top,home_ll_all;
	 /**
	  * The Handler binds to the thread constructing the activity, so onMessage runs on the UI
	  * thread and can touch views; clock ticks and parse results both arrive through it.
	  */
	 private Handler homeHandler = new Handler() {
         public void handleMessage(Message msg) {
             super.handleMessage(msg);
             onMessage(msg);
         }
     };
	 private void onMessage(Message msg) {
			if (msg != null) {
				switch (msg.what) {
				// Each tick rewrites time, date and week, toggles the colon and reschedules itself
				// 1000 ms later, so the colon is shown for one second and hidden for the next.
				case WindowMessageID.REFLESH_TIME:
					top_back_time.setText(Utils
							.getStringTime(" "));
					top_back_tv_week.setText(Utils
							.getStringData());
					top_back_tv_data.setText(Utils.getStringWeekData());
					if(time_colon.getVisibility()==View.VISIBLE){
						time_colon.setVisibility(View.GONE);
					}else {
						time_colon.setVisibility(View.VISIBLE);
					}
				    homeHandler.sendEmptyMessageDelayed(WindowMessageID.REFLESH_TIME, 1000);
					break;
				// praseData posts this even when the response code is not "000", in which case
				// relations is empty and the pager gets an adapter with no pages.
				case WindowMessageID.GET_INFO_SUCCESS:
					for (int i = 0; i < relations.size(); i++) {
						View view = android.view.View
								.inflate(
										getApplicationContext(),
										R.layout.item_pic_detail_detail,
										null);
						setdata(view,relations.get(i));
						viewlist.add(view);
					}
					
		           mCibnPicPagerAdapter = new CibnPicPagerAdapter(this,
							viewlist,relations);
					cibn_pic_detail_vp.setOnPageChangeListener(new MyPagerChangeListenr());
					cibn_pic_detail_vp
							.setAdapter(mCibnPicPagerAdapter);
					// Focus goes to the pager so the D-pad pages through products; keys it does
					// not consume reach onKeyDown.
					cibn_pic_detail_vp.requestFocus();
					break;
				default:
					break;
				}
			}
		}
	
    /**
     * Fills one product page: formatted order phone, prices with the old one struck through, text
     * fields, and a vertical pager of head images.
     */
    private void setdata(View view,ProductPartOne product) {
    	ImageView product_icon = (ImageView)view.findViewById(R.id.product_icon);
        TextView product_name = (TextView)view.findViewById(R.id.product_name);
        TextView product_standard_tv = (TextView)view.findViewById(R.id.product_standard_tv);
        TextView product_no = (TextView)view.findViewById(R.id.product_no);
        TextView new_price = (TextView)view.findViewById(R.id.new_price);
        TextView old_price = (TextView)view.findViewById(R.id.old_price);
        TextView product_phonenum = (TextView)view.findViewById(R.id.product_phonenum);
        
        ImageView product_image = (ImageView)view.findViewById(R.id.product_image);
     
        if(!TextUtils.isEmpty(product.getOrderPhone())){
        	String orderphone = product.getOrderPhone();
        	// The second insert counts the first dash, so "4008001234" becomes "400-800-1234".
        	orderphone = insertStringInParticularPosition(orderphone,"-",3);
        	orderphone = insertStringInParticularPosition(orderphone,"-",7);
        	product_phonenum.setText(orderphone);
        }
        
        ImageLoader.getInstance().displayImage(product.getImage(), product_image);
        new_price.setText("￥"+product.getPrice());
        old_price.setText("￥"+product.getMarketPrice());
        // Paint.setFlags replaces the paint's whole flag set, leaving only the strike-through flag
        // on the old price.
        old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The name is written only when the product's cpname is non-null; otherwise the layout's
        // own text remains.
        if(product.getCpname()!= null){
        	product_name.setText(product.getName());
        }
       
        product_standard_tv.setText(product.getCaption());
        product_no.setText(product.getNo());
        product_image_vertical = (VerticalViewPager)view.findViewById(R.id.product_image_vertical);
        List<View> slist = new ArrayList<>();
        // A product with no head images still gets one vertical page showing its main image, so
        // the vertical pager is never empty.
        if(product.getHeadImgs().size() == 0){
        	View mview = View.inflate(getApplicationContext(), R.layout.cibn_pic_vertical, null);
        	ImageView product_image_item = (ImageView)mview.findViewById(R.id.product_image_item);
        	ImageLoader.getInstance().displayImage(product.getImage(), product_image_item);
        	slist.add(mview);
        }else{
        	for(int i = 0;i<product.getHeadImgs().size();i++){
        		View mview = View.inflate(getApplicationContext(), R.layout.cibn_pic_vertical, null);
        		ImageView product_image_item = (ImageView)mview.findViewById(R.id.product_image_item);
            	ImageLoader.getInstance().displayImage(product.getHeadImgs().get(i).getSource(), product_image_item);
            	slist.add(mview);
        	}
        }
        product_image_vertical.setAdapter(new PicVerticalAdapter(CopyOfTopicCibnPicDetailActivity.this, slist));
    }

    /**
     * StringBuffer.insert throws StringIndexOutOfBoundsException when position exceeds the length;
     * with the inserts at 3 and then 7 in setdata, a phone string shorter than 6 characters fails
     * on the second call.
     */
    public String insertStringInParticularPosition(String src,String dec,int position) {
        StringBuffer sBuffer = new StringBuffer(src);

        return sBuffer.insert(position, dec).toString();
    }
    /**
     * Looks up header views inside cibn_home_top. initLayout starts the request before this runs,
     * but Volley posts responses to the main thread, so praseData cannot touch top_back_title
     * until onCreate has returned.
     */
    private void initTitle() {
    	cibn_home_top = (LinearLayout) findViewById(R.id.cibn_home_top);
		top_back_title = (TextView) cibn_home_top
				.findViewById(R.id.top_back_title);
		top_back_time = (TextView) cibn_home_top
				.findViewById(R.id.top_back_time);
		time_colon= (TextView) cibn_home_top
				.findViewById(R.id.time_colon);
		top_back_tptop = (TextView) cibn_home_top
				.findViewById(R.id.top_back_tptop);
		top_back_tpbottom = (TextView) cibn_home_top
				.findViewById(R.id.top_back_tpbottom);
		top_back_tv_week = (TextView) cibn_home_top
				.findViewById(R.id.top_back_tv_week);
		top_back_tv_data = (TextView) cibn_home_top
				.findViewById(R.id.top_back_tv_data);
		top_back_wifi = (ImageView) cibn_home_top
				.findViewById(R.id.top_back_wifi);
		top_back_weather = (ImageView) cibn_home_top
				.findViewById(R.id.top_back_weather);
		top_home_logo = (ImageView) cibn_home_top
				.findViewById(R.id.top_home_logo);
		top_back_ib = (ImageView) cibn_home_top
				.findViewById(R.id.top_back_ib);
		top_back_title.setText("商品详情");
	}
  
  /**
   * Codes used as Message.what; onMessage acts on REFLESH_TIME and GET_INFO_SUCCESS only.
   */
  class WindowMessageID {
	     private static final int DOWNLOAD_ERROR = 16;
	     private static final int DOWNLOAD_SUCCESS = 18;
	     private static final int GET_INFO_SUCCESS = 19;
		 public static final int ERROR = 4;
		 public static final int REFLESH_TIME = 5;
	    }
  
    /**
     * With no stored user id the view is kept locally; otherwise it is sent as a GET in mode "2",
     * whose response getData ignores.
     */
    private void sendrecondToServer(String productid) {
    	String id = (String)SharedPreferencesUtils.getParam(getApplicationContext(), "id", "");
    	if(TextUtils.isEmpty(id)){
    		saveLocalRecond(productid);
    	}else{
    		String baseurl = Constant.RECONDSENDURL+id+"&mid="+productid;
        	getData(baseurl, "2");
    	}
	}
    /**
     * Keeps a comma-separated list of ids, newest first and without duplicates. For example,
     * "5,7,9" with id "7" becomes "7,5,9", and with id "3" becomes "3,5,7,9". The list has no
     * length limit.
     */
    private void saveLocalRecond(String id) {
		String localrecond = (String)SharedPreferencesUtils.getParam(getApplicationContext(), "localrecond", "");
		String saveString ;
		if(TextUtils.isEmpty(localrecond)){
			saveString = id;
		}else {
			String[] arrrecond = localrecond.split(",");
			if(useList(arrrecond,id)){
				saveString = id;
				for (int i = 0; i < arrrecond.length; i++) {
    				if(!id.equals(arrrecond[i])){
    					saveString +=","+arrrecond[i];
    				} 
    			}
			}else {
				saveString = id+","+localrecond;
			}
		}
		SharedPreferencesUtils.setParam(getApplicationContext(), "localrecond", saveString);
		
	}
	/**
	 * Linear membership test using String.equals, so "07" and "7" count as different ids.
	 */
	public static boolean useList(String[] arr, String targetValue){
	return Arrays.asList(arr).contains(targetValue);
	}
	
	    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before any findViewById call; initLayout then creates the
        // queue and fires the topic request.
        setContentView(R.layout.activity_cibn_pic_detail);
        initLayout();
        initTitle();
        initMLayout();
        registerNetworkReceiver();
        // Starts the self-repeating clock refresh; the handler keeps posting until onDestroy
        // removes the messages.
        homeHandler.sendEmptyMessage(WindowMessageID.REFLESH_TIME);
        setWeather();
    }

	private void initMLayout() {
		home_ll_all = (LinearLayout)this.findViewById(R.id.home_ll_all);
		setTextbackImage();
	}
	/**
	 * Uses the application-wide bitmap as the page background when one is present.
	 */
	private void setImageBack() {
		MyApplication myapp = (MyApplication)getApplication();
		if(myapp.mbitmap !=null){
			home_ll_all.setBackgroundDrawable(new BitmapDrawable(myapp.mbitmap));
		}
	}
	/**
	 * Reads cached weather values from preferences, defaulting to "10" degrees and code 8.
	 * weatherIcons has 34 entries: codes 0–31 map to weather00–weather31, 32 to weather53 and 33
	 * to weatherundefined. Any other code throws ArrayIndexOutOfBoundsException.
	 */
	private void setWeather() {
		String wendu = (String) SharedPreferencesUtils.getParam(
				getApplicationContext(), "wendu", "10");
		int weather = (Integer) SharedPreferencesUtils.getParam(
				getApplicationContext(), "weather", 8);
		String wenduone = (String) SharedPreferencesUtils.getParam(
				getApplicationContext(), "wenduone", "10");
		top_back_tpbottom.setText(wenduone+"°C");
		top_back_tptop.setText(wendu+"°C");
		int[] weatherIcons = {
				R.drawable.weather00, R.drawable.weather01, R.drawable.weather02, R.drawable.weather03, 
				R.drawable.weather04, R.drawable.weather05, R.drawable.weather06, R.drawable.weather07, 
				R.drawable.weather08, R.drawable.weather09, R.drawable.weather10, R.drawable.weather11, 
				R.drawable.weather12, R.drawable.weather13, R.drawable.weather14, R.drawable.weather15, 
				R.drawable.weather16, R.drawable.weather17, R.drawable.weather18, R.drawable.weather19, 
				R.drawable.weather20, R.drawable.weather21, R.drawable.weather22, R.drawable.weather23, 
				R.drawable.weather24, R.drawable.weather25, R.drawable.weather26, R.drawable.weather27, 
				R.drawable.weather28, R.drawable.weather29, R.drawable.weather30, R.drawable.weather31, 
				R.drawable.weather53, R.drawable.weatherundefined };
		top_back_weather.setImageResource(weatherIcons[weather]);
	}

	private void initLayout() {
		// The queue must exist before initData calls getData, and viewlist must exist before a
		// response can arrive.
		mVolleyQueue = Volley.newRequestQueue(this);
		cibn_pic_detail_vp = (ViewPager) findViewById(R.id.cibn_pic_detail_vp);
		viewlist = new ArrayList<View>();
		initData();
		cibn_pic_left_arr = (ImageView)findViewById(R.id.cibn_pic_left_arr);
		cibn_pic_right_arr = (ImageView)findViewById(R.id.cibn_pic_right_arr);
	}

	/**
	 * Requests the topic's product list using the intent's "id" extra; if the extra is absent,
	 * string concatenation puts the text "null" into the query. The topic id is also stored in the
	 * same local list that onPageSelected later fills with product ids.
	 */
	private void initData() {
		String id = (String)SharedPreferencesUtils.getParam(getApplicationContext(), "id", "");
		String url = null;
		if(!TextUtils.isEmpty(id)){
			url = "&mid="+id;
		}
		String mid = this.getIntent().getStringExtra("id");
		String baseurl = "http://shop.example/shop/api/tv/getTopicsProductList.jhtml?topicsId="+mid;
    	getData(baseurl, "1");
    	saveLocalRecond(mid);
	}
    /**
     * Only mode "1" passes the body to praseData. Errors are ignored, so a failed topic request
     * leaves relations null and the pager without pages.
     */
    private void getData(String url,final String modle) {
    	Uri.Builder builder = Uri.parse(url).buildUpon();
		StringRequest stringRequest = new StringRequest(Request.Method.GET, builder
				.toString(), new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				if("1".equals(modle)){
					praseData(modle,response);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {

			}
		});
		mVolleyQueue.add(stringRequest);
	}
    /**
	 * 解析
	 * @param response
	 */
	private void praseData(String modle,String response) {
		// fastjson maps the body onto ProductOne. The product list is used only when the code is
		// "000" and data is non-null. relations is replaced with a new list on each call.
		ProductOne parseObject = JSON.parseObject(response, ProductOne.class);
		relations = new ArrayList<ProductPartOne>();
		if("000".equals(parseObject.getCode())&&parseObject.getData()!=null){
			List<ProductPartOne> topicsProductList = parseObject.getData().getTopicsProducts().getTopicsProductList();
			relations.addAll(topicsProductList);
			// Shows the first product's name as the title; an empty topic keeps the default title.
			if(!relations.isEmpty()){
				top_back_title.setText(relations.get(0).getName());
			}
		}
		homeHandler.sendEmptyMessage(WindowMessageID.GET_INFO_SUCCESS);
	}
	/**
	 * Only onPageSelected acts; it keeps the arrows, the title and the view record in step with
	 * the visible product.
	 */
	class MyPagerChangeListenr implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			mselect=position;
			// With three pages, position 0 hides the left arrow, 2 hides the right arrow, and 1
			// shows both.
			if(position==0){
				cibn_pic_left_arr.setVisibility(View.INVISIBLE);
				cibn_pic_right_arr.setVisibility(View.VISIBLE);
			}else if(position==viewlist.size()-1){
				cibn_pic_left_arr.setVisibility(View.VISIBLE);
				cibn_pic_right_arr.setVisibility(View.INVISIBLE);
			}else {
				cibn_pic_left_arr.setVisibility(View.VISIBLE);
				cibn_pic_right_arr.setVisibility(View.VISIBLE);
			}
			top_back_title.setText(relations.get(position).getName());
			// Every selection, including a return to an already seen page, is recorded again.
			sendrecondToServer(relations.get(position).getId());
		}
		

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				createNewDialog();
				break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@SuppressWarnings("unused")
	private void mToash(String text) {
		Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
	}
	/**
	 * Builds a centered dialog whose image is a QR code generated from the selected product's
	 * qrcode text; the back button dismisses it. Each key press creates a new dialog.
	 */
	private void createNewDialog(){
		// 数据尚未加载时不显示
		if (relations == null || relations.isEmpty()) {
			return;
		}
		final Dialog dialog = new Dialog(this,R.style.cibn_pic_style); 
		View  view = android.view.View.inflate(getApplicationContext(), R.layout.cibn_erweima_dialog, null);
		ImageView dialog_erweima = (ImageView)view.findViewById(R.id.dialog_erweima);
		// Uses the last selected page, which is 0 before any swipe.
		dialog_erweima.setImageBitmap(Utils.createQRImage(relations.get(mselect).getQrcode()));
		ImageButton ibuttonback = (ImageButton)view.findViewById(R.id.cibn_erweima_back);
		ibuttonback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(dialog != null){
					dialog.dismiss();
				}
			}
		});
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		dialog.show(); 
	}
	 /**
	  * Sets the network icon in the order "no active network", then wifi, then ethernet. Later
	  * checks overwrite earlier ones, so ethernet wins when both are connected. If none of the
	  * checks match, the icon is left unchanged.
	  */
	 private BroadcastReceiver receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if(intent.getAction().equals(android.net.ConnectivityManager.CONNECTIVITY_ACTION)) {
					// 注册一个BroadcastReceiver,监听ConnectivityManager.CONNECTIVITY_ACTION就可以了。
					ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE); 
					NetworkInfo activeNetInfo = connectMgr.getActiveNetworkInfo(); 
					NetworkInfo wifiNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI); 
					NetworkInfo ethNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
					if (activeNetInfo == null || !activeNetInfo.isConnected()) {
						top_back_wifi.setImageResource(R.drawable.wifi_n);
					}
					if (wifiNetInfo != null) {
						if (wifiNetInfo.isConnected()) {
							top_back_wifi.setImageResource(R.drawable.cibn_home_top_wifi);
						}
					}
					if (ethNetInfo != null) {
						if (ethNetInfo.isConnected()) {
							top_back_wifi.setImageResource(R.drawable.enh);
						} 
					}
				}
				
			}
		};
		/**
		 * Registered in onCreate and paired with unregisterReceiver in onDestroy.
		 */
		private void registerNetworkReceiver() {
			// 注册网络变化广播接收器
			IntentFilter filter = new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
			registerReceiver(receiver, filter);
		}
		@Override
		protected void onDestroy() {
			super.onDestroy();
			unregisterReceiver(receiver);
			// Removing every pending message stops the self-rescheduling clock tick, which would
			// otherwise keep posting after the activity is gone.
			homeHandler.removeCallbacksAndMessages(null);
			// Stops the queue's dispatchers so no further requests are processed.
			mVolleyQueue.stop();
		}
		     
		/**
		 * The background changes only when the "pictextback" preference holds a non-empty path to
		 * an existing file; the file is decoded at full size.
		 */
		private void setTextbackImage() {
			String backimg = (String)SharedPreferencesUtils.getParam(getApplicationContext(), "pictextback", "");
			if(!TextUtils.isEmpty(backimg)){
				File file = new File(backimg);
				if(file.exists()){
					Bitmap mbitmap = BitmapFactory.decodeFile(file.getPath());
					home_ll_all.setBackgroundDrawable(new BitmapDrawable(mbitmap));
				}
    			
    		}
		     
		}
}
