/*
 * Shows an order screen for one product that arrives in the launching Intent. The screen has a
 * title bar with a blinking clock, the date, the weather and a network icon, and a body with the
 * product image, a QR code, the name, the number, the price, discount text and a dashed order
 * phone number. onCreate binds the title views and the body views before setData runs, because
 * setData writes into both. It then registers a connectivity receiver, starts a self-repeating
 * clock message and fills the weather from stored preferences. onDestroy unregisters that receiver
 * and clears every pending handler message.
 */
package com.rentaRio.cibn_otttv;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentaRio.cibn_otttv.domain.ProductPartOne;
import com.rentaRio.cibn_otttv.domain.RecondPart;
import com.rentaRio.cibn_otttv.utils.Utils;
import com.google.zxing.WriterException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class CibnPicSignelActivity extends Activity {

	private LinearLayout cibn_home_top;
	private TextView top_back_title;
	private TextView top_back_time;
	private TextView time_colon;
	private TextView top_back_tptop;
	private TextView top_back_tpbottom;
	private TextView top_back_tv_week;
	private TextView top_back_tv_data;
	private ImageView top_back_wifi;
	private ImageView top_back_weather;
	private ImageView top_home_logo;
	private ImageView top_back_ib;
	private RecondPart recondInfo;
	
	// 用来刷新首页的数据用的
	private Handler homeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			onMessage(msg);
		}
	};
	
	/**
	 * Null messages and any code other than REFLESH_TIME are ignored, so the clock loop is the
	 * only work this handler does.
	 */
	private void onMessage(Message msg) {
		if (msg != null) {
			switch (msg.what) {
			case WindowMessageID.REFLESH_TIME: // 更新时间的
				top_back_time.setText(Utils.getStringTime(" "));
				top_back_tv_week.setText(Utils.getStringData());
				top_back_tv_data.setText(Utils.getStringWeekData());
				// Flipping the colon's visibility on each tick, rather than setting it, is what
				// makes it blink; the first tick hides it because the layout shows it at start.
				if (time_colon.getVisibility() == View.VISIBLE) {
					// 隐藏
					time_colon.setVisibility(View.GONE);
				} else {
					// 显示
					time_colon.setVisibility(View.VISIBLE);
				}
				// Re-posts itself every second, so the clock text refreshes and the colon toggles
				// between visible and gone, giving a blink with a two-second period. This loop
				// starts from onCreate and onDestroy removes message 5.
				homeHandler.sendEmptyMessageDelayed(WindowMessageID.REFLESH_TIME, 1000);
				break;
			default:
				break;
			}
		}
	}
	
	
	/**
	 * Only REFLESH_TIME matches a message this handler reacts to.
	 */
	class WindowMessageID{
		private static final int DOWNLOAD_ERROR = 16;
		private static final int DOWNLOAD_SUCCESS = 18;
		private static final int GET_INFO_SUCCESS = 19;
		
		public static final int REFLESH_TIME =5;
		public static final int ERROR = 4;
	}
	
	//初始化标题栏
	private void initTitle() {
		// The title widgets are looked up inside cibn_home_top rather than the whole window, so
		// those ids only need to be unique within that title bar.
		cibn_home_top = (LinearLayout) findViewById(R.id.cibn_home_top);
		top_back_title = (TextView) cibn_home_top
				.findViewById(R.id.top_back_title);
		top_back_time = (TextView) cibn_home_top
				.findViewById(R.id.top_back_time);
		time_colon = (TextView) cibn_home_top
				.findViewById(R.id.time_colon);
		top_back_tptop = (TextView) cibn_home_top
				.findViewById(R.id.top_back_tptop);
		top_back_tpbottom = (TextView) cibn_home_top
				.findViewById(R.id.top_back_tpbottom);
		top_back_tv_week = (TextView) cibn_home_top
				.findViewById(R.id.top_back_tv_week);
		top_back_tv_data = (TextView) cibn_home_top
				.findViewById(R.id.top_back_tv_data);
		top_back_wifi = (ImageView) cibn_home_top.findViewById(R.id.top_back_wifi);
		top_back_weather = (ImageView) cibn_home_top
				.findViewById(R.id.top_back_weather);
		top_home_logo = (ImageView) cibn_home_top
				.findViewById(R.id.top_home_logo);
		top_back_ib = (ImageView) cibn_home_top.findViewById(R.id.top_back_ib);
		top_back_title.setText("商品订购");

	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any of the findViewById calls below, otherwise they would
		// return null.
		setContentView(R.layout.cibn_erweima_dialog_one);
		initTitle();
		initMLayout();
		initMBLayout();
		//连接网络的状态
		registerNetworkReceiver(); 
		// A message sent with no delay runs the first clock update on the next pass of the main
		// looper. Every later tick then schedules itself.
		homeHandler.sendEmptyMessage(WindowMessageID.REFLESH_TIME);
		setWeather();
		//下面是获取传过来的数据
		ProductPartOne product = (ProductPartOne) getIntent().getSerializableExtra("product");
		// This call must come after initTitle and initMLayout, since setData writes into views
		// that those methods look up.
		setData(product);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The page name passed here must match the one given to onPageEnd in onPause so the
		// analytics start and end calls pair up.
		MobclickAgent.onPageStart("CibnPicSignelActivity");
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("CibnPicSignelActivity");
		MobclickAgent.onPause(this);
	}
	
	private LinearLayout home_ll_all;

	private void initMBLayout() {
		home_ll_all = (LinearLayout) findViewById(R.id.home_ll_all);
		setTextbackImage();

	}

	// 设置我的背景图片
			private void setTextbackImage() {
				// The stored value is read as a file path; an empty default means no custom
				// background.
				String backimg = (String) SharedPreferencesUtils.getParam(
						getApplicationContext(), "pictextback", "");

				if (!TextUtils.isEmpty(backimg)) {
					File file = new File(backimg);
					// The background is replaced only when the path is non-empty and the file
					// exists, otherwise the layout's own background stays.
					if (file.exists()) {
						Bitmap mbitmap = BitmapFactory.decodeFile(file.getPath());
						home_ll_all.setBackgroundDrawable(new BitmapDrawable(mbitmap));
					}
				}
			}

	private void initMLayout() {
		product_image = (ImageView) findViewById(R.id.product_image);
		dialog_erweima = (ImageView) findViewById(R.id.dialog_erweima);
		product_standard_tv = (TextView) findViewById(R.id.product_standard_tv);
		product_no = (TextView) findViewById(R.id.product_no);
		new_price = (TextView) findViewById(R.id.new_price);
		cibn_youhui = (TextView) findViewById(R.id.cibn_youhui);
		product_phonenum = (TextView) findViewById(R.id.product_phonenum);
		cibn_info_two = (LinearLayout) findViewById(R.id.cibn_info_two);
	}
	
	
	private ImageView product_image;
	private TextView cibn_youhui;
	private ImageView dialog_erweima;
	private TextView product_standard_tv;
	private TextView product_no;
	private TextView new_price;
	private TextView product_phonenum;
	private LinearLayout cibn_info_two;

	private void setData(ProductPartOne product) {
		//获取传过来的数据,在这里进行赋值；
		ImageLoader.getInstance().displayImage(product.getImage(), product_image);
		// getDimension returns pixels for this device, so the QR bitmap is generated at the
		// on-screen size rather than being scaled afterwards.
		int qrSize = (int) getResources().getDimension(R.dimen.sm_300);
		try {
			// If encoding throws WriterException, the exception is only printed and the QR view
			// keeps whatever image the layout gave it.
			dialog_erweima.setImageBitmap(Utils.createQRCode(product.getQrcode(), qrSize));
		} catch (WriterException e) {
			e.printStackTrace();
		}
		product_standard_tv.setText(product.getName());
		product_no.setText(product.getNo());
		new_price.setText(product.getDiscountPrice());
		// An empty or null phone number hides the whole contact row. INVISIBLE still keeps the
		// row's space, so the layout below does not shift.
		if(!TextUtils.isEmpty(product.getOrderPhone())){
		String orderphone = product.getOrderPhone();
		// The second dash goes in at index 7 of the already-changed string. For example,
		// 4001234567 becomes 400-1234567 and then 400-123-4567.
		orderphone = insertStringInParticularPosition(orderphone, "-", 3);
		orderphone = insertStringInParticularPosition(orderphone, "-", 7);
		product_phonenum.setText(orderphone);
		}else{
			cibn_info_two.setVisibility(View.INVISIBLE);
		}
		cibn_youhui.setText(product.getYhxx());
		
		top_back_title.setText("商品订购");
		
	}

	public String insertStringInParticularPosition(String src, String dec,
			int position) {
		// StringBuffer.insert throws StringIndexOutOfBoundsException when the position is past the
		// end. The two calls in setData therefore need a number of at least six characters.
		StringBuffer stringBuffer = new StringBuffer(src);
		return stringBuffer.insert(position, dec).toString();
	}
	
	
	//注册一个网络广播
		private void registerNetworkReceiver() {
				// The receiver stays registered from onCreate until onDestroy, so it keeps
				// updating the icon while the screen is in the background.
				IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
				registerReceiver(receiver, filter);
		}
		
		private BroadcastReceiver receiver = new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
					ConnectivityManager connectMgr = (ConnectivityManager) CibnPicSignelActivity.this
							.getSystemService(Context.CONNECTIVITY_SERVICE);
					NetworkInfo activeNetInfo = connectMgr
							.getActiveNetworkInfo();
					// The three checks run in order and each one can overwrite the icon. With no
					// active connection it shows wifi_n, and if Wi-Fi and Ethernet are both up the
					// Ethernet icon wins because it is checked last.
					if (activeNetInfo == null || !activeNetInfo.isConnected()) {
						top_back_wifi
								.setImageResource(R.drawable.wifi_n);
					}
					NetworkInfo mWifi = connectMgr
							.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
					if (mWifi != null && mWifi.isConnected()) {
						top_back_wifi
								.setImageResource(R.drawable.cibn_home_top_wifi);
					}
					// 9: 以太网
					NetworkInfo mEth = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
					if (mEth != null && mEth.isConnected()) {
						top_back_wifi.setImageResource(R.drawable.enh);
					}
				}
			}
		};


		@Override
		protected void onDestroy() {
			super.onDestroy();
			 unregisterReceiver(receiver);
			 // Passing null removes every pending message and callback, which ends the
			 // self-repeating clock tick once the views are gone.
			 homeHandler.removeCallbacksAndMessages(null);
		}

		
		private void setWeather() {
			// The temperatures are stored as strings and the weather as an Integer. Before
			// anything is stored, the defaults show 10°C for both temperatures and icon index 8.
			String wenduString = (String) SharedPreferencesUtils.getParam(
					getApplicationContext(), "wendu", "10");
			int weatherint = (Integer) SharedPreferencesUtils.getParam(
					getApplicationContext(), "weather", 8);
			top_back_tptop.setText(wenduString + "°C");
			int weather_icon[] = { R.drawable.weather00, R.drawable.weather01,
					R.drawable.weather02, R.drawable.weather03,
					R.drawable.weather04, R.drawable.weather05,
					R.drawable.weather06, R.drawable.weather07,
					R.drawable.weather08, R.drawable.weather09,
					R.drawable.weather10, R.drawable.weather11,
					R.drawable.weather12, R.drawable.weather13,
					R.drawable.weather14, R.drawable.weather15,
					R.drawable.weather16, R.drawable.weather17,
					R.drawable.weather18, R.drawable.weather19,
					R.drawable.weather20, R.drawable.weather21,
					R.drawable.weather22, R.drawable.weather23,
					R.drawable.weather24, R.drawable.weather25,
					R.drawable.weather26, R.drawable.weather27,
					R.drawable.weather28, R.drawable.weather29,
					R.drawable.weather30, R.drawable.weather31,
					R.drawable.weather53, R.drawable.weatherundefined };
			// The stored weather code is used directly as an index into this 34-entry table, so
			// the default 8 selects weather08.
			top_back_weather.setImageResource(weather_icon[weatherint]);

			// This second temperature, shown on the lower line, uses the same default of 10 as the
			// upper one.
			String wendunightString = (String) SharedPreferencesUtils.getParam(
					getApplicationContext(), "wenduone", "10");
			top_back_tpbottom.setText(wendunightString + "°C");
		}
}
