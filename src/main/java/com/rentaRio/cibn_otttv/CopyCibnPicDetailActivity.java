/*
 * Shows a product and its related products as horizontal pages in a remote-driven screen, under a
 * header bar with a clock, date, weather and network icon. onCreate sends a Volley GET for the
 * product named by the intent's "id" extra. fastjson parses the reply into relations: the main
 * product first, then its related products. A GET_INFO_SUCCESS message then builds one page per
 * entry. Page changes update the title, the arrows and mselect, which the enter key uses to open a
 * QR-code dialog. Viewed product ids are sent to a server or kept as a comma-separated history in
 * shared preferences.
 */
package com.rentaRio.cibn_otttv;

import android.annotation.SuppressLint;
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
import com.rentaRio.cibn_otttv.domain.ProductPartOne;
import com.rentaRio.cibn_otttv.domain.ProductPartThree;
import com.rentaRio.cibn_otttv.view.VerticalViewPager;
import com.rentaRio.cibn_otttv.utils.Constant;
import com.rentaRio.cibn_otttv.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CopyCibnPicDetailActivity extends Activity {
	
	private TextView top_back_title;
	private TextView top_back_tptop;
	private TextView top_back_tpbottom;
	private TextView top_back_tv_week;
	private TextView top_back_tv_data;
	private ImageView top_back_wifi;
	private ImageView top_back_weather;
	private ImageView top_home_logo;
	private TextView top_back_time;
	private TextView time_colon;
	private LinearLayout cibn_home_top;
	private ImageView top_back_ib;
	private ImageView cibn_pic_left_arr;
	private ImageView cibn_pic_right_arr;
    
    private LinearLayout home_ll_all;
	 //Volley请求队列
    private RequestQueue mVolleyQueue;
	//Viewpager
	private ViewPager cibn_pic_detail_vp;
	//Viewpager data
	private List<View> viewlist;
	//Viewpager Ada
	private CibnPicPagerAdapter mCibnPicPagerAdapter;

	/**
	 * Index into relations of the page on screen. onPageSelected sets it and createNewDialog reads
	 * it; it starts at 0, so the dialog works on the first page before any swipe.
	 */
	private int mselect=0;
	/**
	 * setdata overwrites this for every page it builds, so after loading it points to the vertical
	 * pager of the last page.
	 */
	private VerticalViewPager product_image_vertical;
	/**
	 * What codes homeHandler messages use; onMessage handles only REFLESH_TIME and
	 * GET_INFO_SUCCESS and ignores the others.
	 */
	class WindowMessageID
    {
    	//更新系统时间
        public static final int REFLESH_TIME = 5;
        //错误
        public static final int ERROR = 4;
        //下载图片成功
    	private static final int DOWNLOAD_SUCCESS = 18;
    	//下载图片失败
    	private static final int DOWNLOAD_ERROR = 16;
    	//获取新数据成功后刷新页面
    	private static final int GET_INFO_SUCCESS = 19;
    }
    //消息处理
    @SuppressLint("HandlerLeak")
    private Handler homeHandler = new Handler()
    {
    	@Override
    	public void handleMessage(Message msg)
    	{
    		super.handleMessage(msg);
    		// Every message is routed to onMessage, so all UI updates from posted messages run on
    		// the main thread.
    		onMessage(msg);
    	}
    };
    /**
     * Dispatches handler messages by their what code; a null message is ignored.
     */
    private void onMessage(Message msg)
    {
    	if (null == msg) 
        {
            return;
        }
    	switch (msg.what)
    	{
    	//更新系统时间
    		case WindowMessageID.REFLESH_TIME:
    		top_back_time.setText(Utils.getStringTime(" "));
    		top_back_tv_week.setText(Utils.getStringData());
    		top_back_tv_data.setText(Utils.getStringWeekData());
    		if(time_colon.getVisibility()==View.VISIBLE){
    			time_colon.setVisibility(View.GONE);
    		}else{
    			time_colon.setVisibility(View.VISIBLE);
    		}
			// This reschedules itself every second, and toggling the colon on each tick makes it
			// blink. onCreate starts the loop once and onDestroy ends it.
			homeHandler.sendEmptyMessageDelayed(WindowMessageID.REFLESH_TIME, 1000);
    			break;
	    	// Builds one inflated page per product, in relations order, so page index equals
	    	// relations index; onPageSelected and createNewDialog depend on this match. The
	    	// listener is attached before the adapter is set.
	    	case WindowMessageID.GET_INFO_SUCCESS:
	    		for (int i = 0; i < relations.size(); i++) {
		    		 View  view = View.inflate(getApplicationContext(), R.layout.item_pic_detail_detail, null);
		    	     setdata(view,relations.get(i));
		    	     viewlist.add(view);
				}
		    	 mCibnPicPagerAdapter=new CibnPicPagerAdapter(this, viewlist, relations);
		    	 cibn_pic_detail_vp.setOnPageChangeListener(new MyPagerChangeListenr());
		    	 cibn_pic_detail_vp.setAdapter(mCibnPicPagerAdapter);
		    	 cibn_pic_detail_vp.requestFocus();
	    		break;
    	}
    }
	/**
	 * Fills one page from a product: formatted order phone, prices with a yuan sign,
	 * struck-through market price, name, caption, number, and a vertical pager of head images.
	 */
	private void setdata(View view,ProductPartOne product) {
	   ImageView product_icon=(ImageView) view.findViewById(R.id.product_icon);
	   TextView product_name=(TextView) view.findViewById(R.id.product_name);
	   TextView product_standard_tv=(TextView) view.findViewById(R.id.product_standard_tv);
	   TextView product_no=(TextView)view.findViewById(R.id.product_no);
	   TextView new_price=(TextView)view.findViewById(R.id.new_price);
	   TextView old_price=(TextView)view.findViewById(R.id.old_price);
	   TextView product_phonenum=(TextView)view.findViewById(R.id.product_phonenum);
	   ImageView product_image=(ImageView)view.findViewById(R.id.product_image);
	   
	   if(!TextUtils.isEmpty(product.getOrderPhone())){
		   String orderphone = product.getOrderPhone();
			// Two inserts; the second position counts the dash already added, e.g. "12345678901"
			// becomes "123-45678901" and then "123-456-78901".
			orderphone = insertStringInParticularPosition(orderphone,"-",3);
			orderphone = insertStringInParticularPosition(orderphone,"-",7);
			product_phonenum.setText(orderphone);
	    }
	    ImageLoader.getInstance().displayImage(product.getImage(), product_image);
	    new_price.setText("￥"+product.getDiscountPrice());
	    old_price.setText("￥"+product.getMarketPrice());
	    old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
	    if(product.getName()!=null){
	    	product_name.setText(product.getName());
		}
	    product_standard_tv.setText(product.getCaption());
	    product_no.setText(product.getNo());
	    product_image_vertical = (VerticalViewPager) view.findViewById(R.id.product_image_vertical);
	    List<View> slist=new ArrayList<View>();
	    // With no head images, the vertical pager gets a single page showing the main product
	    // image, so it is never empty.
	    if(product.getHeadImgs().size()==0){
	    	View mview  = View.inflate(getApplicationContext(), R.layout.cibn_pic_vertical, null);
	    	ImageView product_image_item = (ImageView) mview.findViewById(R.id.product_image_item);
	    	ImageLoader.getInstance().displayImage(product.getImage(), product_image_item);
	    	slist.add(mview);
	    }else{
			 for (int i=0;i < product.getHeadImgs().size(); i++ ) {
	    		 View mview  = View.inflate(getApplicationContext(), R.layout.cibn_pic_vertical, null);
		    	 ImageView product_image_item = (ImageView) mview.findViewById(R.id.product_image_item);
		    	 ImageLoader.getInstance().displayImage(product.getHeadImgs().get(i).getSource(), product_image_item);
		    	 slist.add(mview);
			 }
	    }
	    product_image_vertical.setAdapter(new PicVerticalAdapter(this, slist));
	}
	/**
	 * Returns src with dec inserted before index position; position must be between 0 and src's
	 * length, otherwise StringBuffer.insert throws StringIndexOutOfBoundsException.
	 */
	public String insertStringInParticularPosition(String src, String dec, int position) {
        StringBuffer stringBuffer = new StringBuffer(src);
        return stringBuffer.insert(position, dec).toString();
    }
    /**
     * Binds the header views. This must run before the first REFLESH_TIME message and before
     * setWeather, because both write to these fields.
     */
    private void initTitle() {
		cibn_home_top = (LinearLayout)findViewById(R.id.cibn_home_top);
    	top_back_title=(TextView)cibn_home_top.findViewById(R.id.top_back_title);
    	top_back_time=(TextView)cibn_home_top.findViewById(R.id.top_back_time);
    	time_colon=(TextView)cibn_home_top.findViewById(R.id.time_colon);
    	top_back_tptop=(TextView)cibn_home_top.findViewById(R.id.top_back_tptop);
    	top_back_tpbottom=(TextView)cibn_home_top.findViewById(R.id.top_back_tpbottom);
    	top_back_tv_week=(TextView)cibn_home_top.findViewById(R.id.top_back_tv_week);
    	top_back_tv_data=(TextView)cibn_home_top.findViewById(R.id.top_back_tv_data);
    	top_back_wifi=(ImageView)cibn_home_top.findViewById(R.id.top_back_wifi);
    	top_back_weather=(ImageView)cibn_home_top.findViewById(R.id.top_back_weather);
    	top_home_logo=(ImageView)cibn_home_top.findViewById(R.id.top_home_logo);
    	top_back_ib=(ImageView)cibn_home_top.findViewById(R.id.top_back_ib);
    	
    	top_back_title.setText("商品详情");
	}
    /**
     * With a stored "id" preference, sends the viewing record as a mode "2" GET whose response is
     * ignored; without one, it records the product in the local history.
     */
    private void sendrecondToServer(String productid) {
    	String id = (String) SharedPreferencesUtils.getParam(getApplicationContext(), "id", "");
		if(!TextUtils.isEmpty(id)){
			String baseurl=Constant.RECONDSENDURL+id+"&mid="+productid;
			getData(baseurl,"2");//发送观看记录
		}else{
			saveLocalRecond(productid);
		}
	}
    /**
     * Keeps the local history as a comma list, most recent first, with the new id appearing once.
     * E.g. stored "7,3,9" with id "3" gives "3,7,9", and id "5" gives "5,7,3,9". The list has no
     * length limit.
     */
    private void saveLocalRecond(String id) {
    	String saveString="";
    	String localrecond = (String) SharedPreferencesUtils.getParam(getApplicationContext(), "localrecond", "");
    	if(TextUtils.isEmpty(localrecond)){
    		saveString=id;
    	}else{
    		String[] arrrecond = localrecond.split(",");
    		if (useList(arrrecond, id)) {
    			saveString=id;
    			for (int i = 0; i < arrrecond.length; i++) {
        			if(!id.equals(arrrecond[i])){
        				saveString=saveString+","+arrrecond[i];
        			}
    			}
    		}else{
    			saveString=id+","+localrecond;	
    		}
    	}
    	SharedPreferencesUtils.setParam(getApplicationContext(), "localrecond", saveString);
	}
	/**
	 * A linear, exact-match search over the array, used to decide whether an id must be moved to
	 * the front or simply prepended.
	 */
	public static boolean useList(String[] arr, String targetValue) {
        return Arrays.asList(arr).contains(targetValue);
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 setContentView(R.layout.activity_cibn_pic_detail);
		 // initLayout sends the request before initTitle binds the header. This order works
		 // because Volley delivers the response to the main thread after onCreate has returned.
		 initLayout();
		 initTitle();
		 initMLayout();
		 registerNetworkReceiver();
		 // Starts the one-second clock loop at once so the header shows the time without waiting a
		 // second.
		 homeHandler.sendEmptyMessage(WindowMessageID.REFLESH_TIME);
		 setWeather();
	}
	private void initMLayout() {
		 home_ll_all=(LinearLayout)findViewById(R.id.home_ll_all);
		 setTextbackImage();
	}
	/**
	 * Fills the header from cached preferences, defaulting to "10" degrees and weather index 8.
	 * The index selects from 34 icons (0 to 31 in order, 32 for weather53, 33 for
	 * weatherundefined); a value outside 0..33 throws ArrayIndexOutOfBoundsException.
	 */
	private void setWeather() {
		 String wendu = (String) SharedPreferencesUtils.getParam(getApplicationContext(), "wendu", "10");
		 int weather = (Integer) SharedPreferencesUtils.getParam(getApplicationContext(), "weather", 8);
    	 String wenduone = (String) SharedPreferencesUtils.getParam(getApplicationContext(), "wenduone", "10");
    	 top_back_tpbottom.setText(wenduone+"°C");
		 top_back_tptop.setText(wendu+"°C");
		 int weatherIcons[]=new int[]{R.drawable.weather00,R.drawable.weather01,R.drawable.weather02,R.drawable.weather03,
				 R.drawable.weather04,R.drawable.weather05,R.drawable.weather06,R.drawable.weather07,R.drawable.weather08,
				 R.drawable.weather09,R.drawable.weather10,R.drawable.weather11,R.drawable.weather12,R.drawable.weather13,
				 R.drawable.weather14,R.drawable.weather15,R.drawable.weather16,R.drawable.weather17,R.drawable.weather18,
				 R.drawable.weather19,R.drawable.weather20,R.drawable.weather21,R.drawable.weather22,R.drawable.weather23,
				 R.drawable.weather24,R.drawable.weather25,R.drawable.weather26,R.drawable.weather27,R.drawable.weather28,
				 R.drawable.weather29,R.drawable.weather30,R.drawable.weather31,R.drawable.weather53,R.drawable.weatherundefined};
		 top_back_weather.setImageResource(weatherIcons[weather]);
	}
	/**
	 * The queue must be created before initData, which sends the first request through it.
	 */
	private void initLayout() {
	    mVolleyQueue = Volley.newRequestQueue(this);
		cibn_pic_detail_vp = (ViewPager) findViewById(R.id.cibn_pic_detail_vp);
		viewlist = new ArrayList<View>();
		initData();
		cibn_pic_left_arr = (ImageView) findViewById(R.id.cibn_pic_left_arr);
		cibn_pic_right_arr = (ImageView) findViewById(R.id.cibn_pic_right_arr);
	}
	/**
	 * The product comes from the intent's "id" extra. The stored "id" preference, if any, is
	 * appended as "mid". The product is saved to the local history whether or not that preference
	 * exists.
	 */
	private void initData() {
		String addurl="";
		String id = (String) SharedPreferencesUtils.getParam(getApplicationContext(), "id", "");
		if(!TextUtils.isEmpty(id)){
			addurl="&mid="+id;
		}
		String mid=getIntent().getStringExtra("id");
		String baseurl="http://shop-api.example/shop/api/tv/productDetail.jhtml?id="+mid+addurl;
		getData(baseurl,"1");
		saveLocalRecond(mid);
	}
	/**
	 * 联网请求数据，仅模式"1"的响应会被解析
	 * @param url
	 * @param modle 
	 */
	private void getData(String url, final String modle) {

		Uri.Builder builder=Uri.parse(url).buildUpon();
		StringRequest stringRequest = new StringRequest(Request.Method.GET, builder.toString(), new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				// Mode "2" requests only deliver a record to the server, so their body is
				// discarded.
				if("1".equals(modle)){
					praseData(modle,response);
				}
			}
		}, new Response.ErrorListener() {
			// Failures are dropped. No GET_INFO_SUCCESS follows, so the pager stays empty and
			// relations stays null, which createNewDialog checks for.
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
		mVolleyQueue.add(stringRequest);
	}
	/**
	 * 解析JSON数据
	 * @param response
	 */
	private List<ProductPartOne> relations;
	/**
	 * Replaces relations on every call. If the code is not "000" or data is null, the list stays
	 * empty, and the message below then builds a pager with no pages.
	 */
	private void praseData(String modle, String response) {
		ProductPartThree parseObject = JSON.parseObject(response, ProductPartThree.class);
		relations = new ArrayList<ProductPartOne>();
		if("000".equals(parseObject.getCode())){
			if(parseObject.getData()!=null){
				 relations.add(parseObject.getData().getProductDetail());
				 if(parseObject.getData().getRelations()!=null){
					 relations.addAll(parseObject.getData().getRelations());
				 }
				 top_back_title.setText(relations.get(0).getName());
			}
		}
		// Posted even when parsing found nothing, so the page-building step always runs after a
		// mode "1" response.
		homeHandler.sendEmptyMessage(WindowMessageID.GET_INFO_SUCCESS);
	}
	/**
	 * Enter and D-pad center open the QR dialog for the current page. The key still goes to super,
	 * so default handling also runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_ENTER:
		case KeyEvent.KEYCODE_DPAD_CENTER:
			createNewDialog();
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	private void mToash(String text) {
		Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
	}

	// 二维码创建
	private void createNewDialog() {
		// 数据尚未加载时不显示
		if (relations == null || relations.isEmpty()) {
			return;
		}
		// The QR bitmap is made from the qrcode field of the product at mselect. The back button
		// only dismisses the dialog.
		final Dialog dialog = new Dialog(this, R.style.cibn_pic_style);
		View view = View.inflate(getApplicationContext(), R.layout.cibn_erweima_dialog, null);
		 ImageView dialog_erweima = (ImageView) view.findViewById(R.id.dialog_erweima);
		 dialog_erweima.setImageBitmap(Utils.createQRImage(relations.get(mselect).getQrcode()));
		 ImageButton cibn_erweima_back = (ImageButton) view.findViewById(R.id.cibn_erweima_back);
		 cibn_erweima_back.setOnClickListener(new View.OnClickListener() {// 关闭

			@Override
			public void onClick(View v) {
				if (dialog != null) {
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
	  * Pairs with unregisterReceiver in onDestroy; the receiver updates the network icon on each
	  * connectivity change.
	  */
	 private void registerNetworkReceiver() {
			IntentFilter intentFilter = new IntentFilter(
					ConnectivityManager.CONNECTIVITY_ACTION);
			registerReceiver(receiver, intentFilter);
		}// 网络状态改变监听
		/**
		 * The three checks run in order and later ones overwrite earlier ones, so ethernet beats
		 * Wi-Fi, which beats "no network". A connection of any other type leaves the icon
		 * unchanged.
		 */
		private BroadcastReceiver receiver = new BroadcastReceiver() {// 监听
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {// 检查网络
					ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(
							Context.CONNECTIVITY_SERVICE); 
					NetworkInfo netInfo = connectMgr.getActiveNetworkInfo();
					NetworkInfo wifiInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI); // WiFi
					NetworkInfo ethInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET); // 以太网
					if(netInfo==null||!netInfo.isConnected()){
						top_back_wifi.setImageResource(R.drawable.wifi_n);
					}
					if (wifiInfo != null && wifiInfo.isConnected()) {// Wi-Fi已连接
						top_back_wifi.setImageResource(R.drawable.cibn_home_top_wifi);
					}
					if (ethInfo != null && ethInfo.isConnected()) {// 以太网
						top_back_wifi.setImageResource(R.drawable.enh);
					}
					
				}
			}
		};
		@Override
		protected void onDestroy() {
			super.onDestroy();
			// Clearing the handler ends the clock loop and drops any pending GET_INFO_SUCCESS;
			// stopping the queue stops requests still in flight from running.
			unregisterReceiver(receiver);	
			homeHandler.removeCallbacksAndMessages(null);
			mVolleyQueue.stop();
		}
		/**
		 * Keeps the arrows, title and mselect in step with the page shown, and records each viewed
		 * product.
		 */
		class MyPagerChangeListenr implements ViewPager.OnPageChangeListener{

			@Override
			public void onPageScrollStateChanged(int state) {
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			@Override
			public void onPageSelected(int position) {
				mselect=position;
				//显示按钮
				if(position==0){
					// The first page hides the left arrow and the last page hides the right arrow;
					// pages in between show both.
					cibn_pic_left_arr.setVisibility(View.INVISIBLE);
					cibn_pic_right_arr.setVisibility(View.VISIBLE);
				}else if(position==viewlist.size()-1){
					cibn_pic_left_arr.setVisibility(View.VISIBLE);
					cibn_pic_right_arr.setVisibility(View.INVISIBLE);
				}else{
					cibn_pic_left_arr.setVisibility(View.VISIBLE);
					cibn_pic_right_arr.setVisibility(View.VISIBLE);
				}
				top_back_title.setText(relations.get(position).getName());
				// Every page selection records the product, on the server or in the local history,
				// depending on the stored "id".
				sendrecondToServer(relations.get(position).getId());
			}
		}
		/**
		 * Uses the image at the path stored in "pictextback" as the screen background; an empty
		 * path or a missing file keeps the layout's default background.
		 */
		private void setTextbackImage() {
			String backimg = (String) SharedPreferencesUtils.getParam(getApplicationContext(), "pictextback", "");
			if(!TextUtils.isEmpty(backimg)){
				File file = new File(backimg);
				if (file.exists()) {
					Bitmap mbitmap = BitmapFactory.decodeFile(file.getPath());
					home_ll_all.setBackgroundDrawable(new BitmapDrawable(mbitmap));
				}
			}
		}
}
