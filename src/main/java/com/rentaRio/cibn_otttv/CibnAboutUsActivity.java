/*
 * Shows the about-us screen under a top bar with a clock, date, weather and network icon. The
 * background is the bitmap the application already holds, when it has one. The weather comes from
 * values in SharedPreferences. The clock is driven by a handler message that reposts itself every
 * second. A broadcast receiver swaps the network icon whenever connectivity changes. onCreate
 * starts the clock loop and registers the receiver, and onDestroy undoes both.
 */
package com.rentaRio.cibn_otttv;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentaRio.cibn_otttv.application.MyApplication;
import com.rentaRio.cibn_otttv.utils.Utils;
import com.umeng.analytics.MobclickAgent;

public class CibnAboutUsActivity extends Activity {
	private static final String TAG = "CibnAboutUsActivity";
	private ImageView top_back_ib;
	private TextView top_back_title;
	private TextView top_back_time;
	private TextView top_back_tptop;
	private TextView top_back_tpbottom;
	private TextView top_back_tv_week;
	private TextView top_back_tv_data;
	private ImageView top_back_wifi;
	private ImageView top_back_weather;
	/** 小时:分钟 */
	private TextView time_colon;
	private LinearLayout cibn_home_top;
	private ImageView top_home_logo;
	private LinearLayout home_ll_all;
	/**
	 * onMessage handles only REFLESH_TIME; every other code falls through to its default branch.
	 */
	class WindowMessageID {
		public static final int REFLESH_TIME = 5;
		public static final int ERROR = 4;
		private static final int DOWNLOAD_ERROR = 16;
		private static final int DOWNLOAD_SUCCESS = 18;
		private static final int GET_INFO_SUCCESS = 19;
	}
	/**
	 * Built without a Looper argument, this handler binds to the thread that creates the activity,
	 * the main thread. That lets onMessage write to views directly.
	 */
	private Handler homeHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			onMessage(msg);
		};
	};
	private void onMessage(Message msg) {
		if (msg != null) {
			switch (msg.what) {
			case WindowMessageID.REFLESH_TIME:// 刷新时间
				top_back_time.setText(Utils.getStringTime(" "));
				top_back_tv_week.setText(Utils.getStringData());
				top_back_tv_data.setText(Utils.getStringWeekData());
				if(time_colon.getVisibility()==View.VISIBLE){
					time_colon.setVisibility(View.GONE);
				}else{
					time_colon.setVisibility(View.VISIBLE);
				}
				
				// Reposts itself every second, so the time refreshes and the colon blinks,
				// toggling visibility on each tick; onDestroy removes the pending message.
				homeHandler.sendEmptyMessageDelayed(WindowMessageID.REFLESH_TIME, 1000);
				break;

			default:
				break;
			}
		}
	}
	/**
	 * Each view is looked up inside the cibn_home_top container, not the whole layout. setWeather
	 * and the clock tick both write to these fields, so this lookup must have run first.
	 */
	private void initTitle(){
		cibn_home_top = (LinearLayout) findViewById(R.id.cibn_home_top);
		top_back_title = (TextView) cibn_home_top.findViewById(R.id.top_back_title);
		top_back_time = (TextView) cibn_home_top.findViewById(R.id.top_back_time);
		time_colon = (TextView) cibn_home_top.findViewById(R.id.time_colon);
		top_back_tptop = (TextView) cibn_home_top.findViewById(R.id.top_back_tptop);
		top_back_tpbottom = (TextView) cibn_home_top.findViewById(R.id.top_back_tpbottom);
		top_back_tv_week = (TextView) cibn_home_top.findViewById(R.id.top_back_tv_week);
		top_back_tv_data = (TextView) cibn_home_top.findViewById(R.id.top_back_tv_data);
		top_back_wifi = (ImageView) cibn_home_top.findViewById(R.id.top_back_wifi);
		top_back_weather = (ImageView) cibn_home_top.findViewById(R.id.top_back_weather);
	    
		top_home_logo = (ImageView) cibn_home_top.findViewById(R.id.top_home_logo);
		top_back_ib = (ImageView) cibn_home_top.findViewById(R.id.top_back_ib);
		top_back_title.setText("关于我们");
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cibn_about_us);
		initMLayout();
		// initTitle must come before setWeather, which writes into the views it finds. The message
		// posted below is handled only after onCreate returns.
		initTitle();
		registerNetworkReceiver();
		homeHandler.sendEmptyMessage(WindowMessageID.REFLESH_TIME);
		setWeather();
	}
	private void initMLayout(){
		home_ll_all = (LinearLayout) findViewById(R.id.home_ll_all);
		setImageBack();
	}
	/**
	 * With no shared bitmap, the layout keeps whatever background it declares itself.
	 */
	private void setImageBack(){
		MyApplication myapp = (MyApplication) getApplication();
		if(myapp.mbitmap != null){
			home_ll_all.setBackgroundDrawable(new BitmapDrawable(myapp.mbitmap));
		}
	}
	private void setWeather(){
		//温度
		String wendu = (String) SharedPreferencesUtils.getParam(getApplicationContext(), "wendu", "10");
		//天气码
		int weather = (Integer) SharedPreferencesUtils.getParam(getApplicationContext(), "weather", 8);
		top_back_tptop.setText(wendu + "°C");
		int[] weatherImage = { R.drawable.weather00, R.drawable.weather01,
				R.drawable.weather02, R.drawable.weather03, R.drawable.weather04,
				R.drawable.weather05, R.drawable.weather06, R.drawable.weather07,
				R.drawable.weather08, R.drawable.weather09, R.drawable.weather10,
				R.drawable.weather11, R.drawable.weather12, R.drawable.weather13,
				R.drawable.weather14, R.drawable.weather15, R.drawable.weather16,
				R.drawable.weather17, R.drawable.weather18, R.drawable.weather19,
				R.drawable.weather20, R.drawable.weather21, R.drawable.weather22,
				R.drawable.weather23, R.drawable.weather24, R.drawable.weather25,
				R.drawable.weather26, R.drawable.weather27, R.drawable.weather28,
				R.drawable.weather29, R.drawable.weather30, R.drawable.weather31,
				R.drawable.weather53, R.drawable.weatherundefined };
		// The code indexes the array directly. 0 to 31 map to weather00 through weather31, 32 maps
		// to weather53 and 33 maps to weatherundefined. The default 8 shows weather08. The stored
		// code must lie in 0..33.
		top_back_weather.setImageResource(weatherImage[weather]);
		
		String wenduone = (String) SharedPreferencesUtils.getParam(getApplicationContext(), "wenduone", "10");
		top_back_tpbottom.setText(wenduone + "°C");
	}
	@Override
	protected void onResume() {
		super.onResume();
		// 友盟+统计
		MobclickAgent.onPageStart("CibnAboutUsActivity");
		MobclickAgent.onResume(this);
	};
	@Override
	protected void onPause() {
		super.onPause();
		// 友盟+统计
		MobclickAgent.onPageEnd("CibnAboutUsActivity");
		MobclickAgent.onPause(this);
	}
	/**
	 * 注册WIFI 状态变化 广播事件
	 */
	private void registerNetworkReceiver() {
		IntentFilter filter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		// The receiver is registered once here and removed in onDestroy. The two calls must stay
		// paired, since unregistering a receiver that was never registered throws.
		registerReceiver(receiver, filter);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
		// Passing null drops every pending REFLESH_TIME message. That ends the one-second loop, so
		// no tick runs against a destroyed activity.
		homeHandler.removeCallbacksAndMessages(null);
	}
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(
					ConnectivityManager.CONNECTIVITY_ACTION)) {
				// getSystemService is called on the activity, not on the context argument; both
				// reach the same system service.
				ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

				// 获取当前活动的网络链接信息
				NetworkInfo mActiveNetInfo = connectMgr.getActiveNetworkInfo();

				// 获取WIFI连接的信息
				NetworkInfo wifiNetInfo = connectMgr
						.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

				// 获取以太网连接的信息
				NetworkInfo ethNetInfo = connectMgr
						.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);

				// The three checks run in order and each later match overwrites the icon, so
				// ethernet wins over wifi and wifi wins over no connection. An active network of
				// any other type matches none of them, and the icon stays unchanged.
				if (null == mActiveNetInfo || !mActiveNetInfo.isConnected()) {
					// 当前没有网络连接
					top_back_wifi.setImageResource(R.drawable.wifi_n);
				}

				if (null != wifiNetInfo && wifiNetInfo.isConnected()) {
					// 当前网络正在使用Wifi连接
					top_back_wifi.setImageResource(R.drawable.cibn_home_top_wifi);
				}

				if (null != ethNetInfo && ethNetInfo.isConnected()) {
					// 当前网络正在使用以太网连接
					top_back_wifi.setImageResource(R.drawable.enh);
				}
			}
		}
	};
}
