/*
 * Builds the settings and personal-center screen and keeps its header bar live: a clock whose
 * colon blinks each second, weather read from shared preferences, and a network icon set by a
 * connectivity broadcast receiver. Login state comes only from the "id" preference: onResume and
 * the zhuxiao button switch the account area between guest and signed-in layouts, and logout opens
 * LoginActivity for a result. The update button sends a Volley GET, compares the returned apk id
 * with the installed versionCode, and shows an optional or forced dialog. The download is started
 * with homeHandler, so progress arrives as messages 1001 and 1002 on the same handler that drives
 * the clock. onCreate starts the clock loop and registers the receiver, and onDestroy stops both.
 */
package com.rentaRio.cibn_otttv;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.rentaRio.cibn_otttv.application.MyApplication;
import com.rentaRio.cibn_otttv.network.GsonRequest;
import com.rentaRio.cibn_otttv.sgfragmentgetnet.UpdateURL;
import com.rentaRio.cibn_otttv.ui.MarqueeOneText;
import com.rentaRio.cibn_otttv.utils.Constant;
import com.rentaRio.cibn_otttv.utils.Logger;
import com.rentaRio.cibn_otttv.utils.Utils;
import com.rentaRio.cibn_otttv.view.HomeDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.open.androidtvwidget.view.CircleImageView;
import com.umeng.analytics.MobclickAgent;

public class MySettingActivity extends BaseActivity{
	
	protected static final String TAG = "MySettingActivity";
	private RelativeLayout cibn_myicon_rl;
	private CircleImageView cibn_myicon_login;
	private Button myinfohub;
	/** 退出登录的按钮  */
	private Button logout;
	/** 注销 */
	private Button zhuxiao;
	private Button cibn_setting_recond;
	private Button cibn_info_updata;
	private Button cibn_info_about_us;
	private ImageView cibn_myicon;
	private TextView cibn_name;
	
	private RelativeLayout home_ll_all;
	
	private TextView top_back_tptop;
	private TextView top_back_time;
	private TextView time_colon;
	private ImageView top_back_weather;
	private TextView top_back_tpbottom;
	private ImageView top_back_wifi;
	/** 版本更新 提示 */
	private TextView tv_update_msg;
	/**
	 * Total and downloaded sizes from messages 1001 and 1002; the shown percentage is
	 * currentSize/countSize*100.
	 */
	private float countSize, currentSize;
	private TextView top_back_tv_data;
	private TextView top_back_tv_week;
	private TextView top_back_title;
	private ImageView top_home_logo;
	private ImageView top_back_ib;
	
	private LinearLayout cibn_home_top;
	private MarqueeOneText cibn_bottom_autotext;
	/** 背景框 */
	private CircleImageView cibn_myicon_login_bg;
	
	/**
	 * Codes for messages sent to homeHandler; the download progress codes 1001 and 1002 are
	 * handled as bare literals in onMessage instead.
	 */
	class WindowMessageID {
		public static final int REFLESH_TIME = 5;
		public static final int ERROR = 4;
		private static final int DOWNLOAD_ERROR = 16;
		private static final int DOWNLOAD_SUCCESS = 18;
		private static final int GET_INFO_SUCCESS = 19;
	}
	
	/**
	 * Built with no Looper argument, so it binds to the thread creating the activity (the main
	 * thread), which lets onMessage touch views directly.
	 */
	private Handler homeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			onMessage(msg);
		}
	};

	/**
	 * Handles the one-second clock tick and the two download-progress messages; a null message or
	 * an unknown code does nothing.
	 */
	private void onMessage(Message msg) {
		if (msg != null) {
			switch (msg.what) {
			case WindowMessageID.REFLESH_TIME:
				top_back_time.setText(Utils.getStringTime(" "));
				top_back_tv_week.setText(Utils.getStringData());
				top_back_tv_data.setText(Utils.getStringWeekData());
				// Toggling visibility on every tick makes the colon blink: shown one second,
				// hidden the next.
				if(time_colon.getVisibility() == View.VISIBLE){
					time_colon.setVisibility(View.GONE); 
				}else{
					time_colon.setVisibility(View.VISIBLE);
				}
				// The tick reschedules itself, so after the first message from onCreate the loop
				// runs once a second until onDestroy clears the handler's queue.
				homeHandler.sendEmptyMessageDelayed(WindowMessageID.REFLESH_TIME, 1000);
				break;
			case 1001://下载总大小
				// msg.obj must be a Float here and in case 1002; any other type throws
				// ClassCastException from the unboxing cast.
				countSize = (Float) msg.obj;
				break;
			case 1002://当前下载大小
				currentSize = (Float) msg.obj;
				// The int cast truncates, e.g. 2.5 of 10.0 gives 25%, and 9.99 of 10.0 gives 99%,
				// not 100%.
				tv_update_msg.setText("正在下载更新 "+(int)(currentSize/countSize*100)+"%");
				// The progress text is hidden once the downloaded size reaches the total.
				if(currentSize >= countSize){
					tv_update_msg.setVisibility(View.GONE);
				}
				break;
			}
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initLayout and initTitle must run before setWeather, onResume and the receiver, because
		// those write to the views found there.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_info_setting);
		initLayout();
		initTitle();
		initMLayout();
		// CONNECTIVITY_ACTION is a sticky broadcast, so the receiver gets the current network
		// state right after registering and the wifi icon is set at once.
		registerNetworkReceiver();
		// The first clock tick comes one second after creation, so the header time stays as in the
		// layout until then.
		homeHandler.sendEmptyMessageDelayed(WindowMessageID.REFLESH_TIME, 1000);
		setWeather();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MySettingActivity");
		MobclickAgent.onPause(this);
	}
	
	private void initMLayout() {
		home_ll_all = (RelativeLayout) this.findViewById(R.id.home_ll_all);
		setImageBack();
	}
	
	/**
	 * Uses the bitmap shared through MyApplication as the page background; when it is null the
	 * layout's own background stays.
	 */
	private void setImageBack(){
		MyApplication myapp = (MyApplication) getApplication();
		if(myapp.mbitmap != null){
			home_ll_all.setBackgroundDrawable(new BitmapDrawable(myapp.mbitmap));
		}
	}
	
	private void setWeather(){
		// Defaults apply when nothing is stored: "10" degrees for both temperatures and weather
		// index 8.
		String wendu = (String) SharedPreferencesUtils.getParam(getApplicationContext(), "wendu", "10");
		int weather = (Integer) SharedPreferencesUtils.getParam(getApplicationContext(), "weather", 8);
		//天气 
		top_back_tptop.setText(wendu+"°C");
		// Array positions 0 to 31 hold weather00 to weather31, position 32 holds weather53 and
		// position 33 holds weatherundefined.
		int[] mIcon = new int[] { R.drawable.weather00,R.drawable.weather01, R.drawable.weather02, R.drawable.weather03,R.drawable.weather04, R.drawable.weather05, R.drawable.weather06, R.drawable.weather07, 
				R.drawable.weather08, R.drawable.weather09, R.drawable.weather10, R.drawable.weather11,R.drawable.weather12, R.drawable.weather13, R.drawable.weather14, R.drawable.weather15, 
				R.drawable.weather16, R.drawable.weather17, R.drawable.weather18, R.drawable.weather19,R.drawable.weather20, R.drawable.weather21, R.drawable.weather22, R.drawable.weather23, 
				R.drawable.weather24, R.drawable.weather25, R.drawable.weather26, R.drawable.weather27,R.drawable.weather28, R.drawable.weather29, R.drawable.weather30, R.drawable.weather31,
				R.drawable.weather53, R.drawable.weatherundefined};
		// The stored weather value is used directly as the array index; the default 8 shows
		// weather08.
		top_back_weather.setImageResource(mIcon[weather]);
		String wenduone = (String) SharedPreferencesUtils.getParam(getApplicationContext(), "wenduone","10");
		top_back_tpbottom.setText(wenduone+"°C");
	}
	
	private void initTitle() {
		cibn_home_top = (LinearLayout) this.findViewById(R.id.cibn_home_top);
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
	}
	
	@Override
	protected void loadViewLayout() {
		
	}

	@Override
	protected void findViewById() {
		
	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void initView() {
		
	}
	
	@Override
	protected void onResume() {
		// Runs each time the screen returns to the front, so a login or account switch made in
		// LoginActivity shows up when that screen closes.
		MobclickAgent.onPageStart("MySettingActivity");
		MobclickAgent.onResume(this);
		String mid = (String) SharedPreferencesUtils.getParam(getApplicationContext(), "id", "");
		// An empty "id" means guest mode: the button reads "登录", the avatar block is hidden, the
		// generic icon shows and zhuxiao is hidden.
		if(TextUtils.isEmpty(mid)){
			logout.setText("登录");
			cibn_myicon_rl.setVisibility(View.GONE);
			cibn_myicon.setVisibility(View.VISIBLE);
			cibn_name.setText("个人中心");
			logout.setBackgroundResource(R.drawable.cate_gird_view_bg_two);
			zhuxiao.setVisibility(View.GONE);
		}else{
			String mobile = (String) SharedPreferencesUtils.getParam(getApplicationContext(), "mobile", "");
			logout.setText("切换");
			cibn_myicon_rl.setVisibility(View.VISIBLE);
			cibn_myicon.setVisibility(View.GONE);
			String image = (String) SharedPreferencesUtils.getParam(getApplicationContext(), "image", "");
			// With no stored image URL a bundled default avatar is shown; otherwise ImageLoader
			// loads the URL into the circular view.
			if(TextUtils.isEmpty(image)){
				cibn_myicon_login.setImageResource(R.drawable.cibn_info_my_icon);
			}else{
				ImageLoader.getInstance().displayImage(image, cibn_myicon_login);
			}
			cibn_name.setText(mobile);
			logout.setBackgroundResource(R.drawable.cibn_setting_button_selector);
			zhuxiao.setVisibility(View.VISIBLE);
		}
		super.onResume();
	}
	
	private void removeInfo(){
		// Writes empty strings instead of removing keys; onResume and the zhuxiao handler read
		// "id" with TextUtils.isEmpty, so an empty value counts as logged out.
		SharedPreferencesUtils.setParam(getApplicationContext(), "id", "");
		SharedPreferencesUtils.setParam(getApplicationContext(), "mobile", "");
		SharedPreferencesUtils.setParam(getApplicationContext(), "gender", "");
		SharedPreferencesUtils.setParam(getApplicationContext(), "image", "");
		SharedPreferencesUtils.setParam(getApplicationContext(), "nickname", "");
		SharedPreferencesUtils.setParam(getApplicationContext(), "session", "");
	}
	
	private void setCibn_login_bg(){
		// Makes the ring behind the avatar the icon size plus the border dimension, e.g. sm_96
		// plus sm_2 for a ring two units larger than the icon.
		ViewGroup.LayoutParams layoutParams = cibn_myicon_login_bg.getLayoutParams();
		float iconSize = getResources().getDimension(R.dimen.sm_96);
		float border = getResources().getDimension(R.dimen.sm_2);
		layoutParams.height = (int) (iconSize+border);
		layoutParams.width = (int) (iconSize+border);
		cibn_myicon_login_bg.setLayoutParams(layoutParams);
	}
	
	private void initLayout(){
		
		logout = (Button) findViewById(R.id.logout);
		zhuxiao = (Button) findViewById(R.id.zhuxiao);
		cibn_name = (TextView) findViewById(R.id.cibn_name);
		cibn_myicon = (ImageView) findViewById(R.id.cibn_myicon);
		cibn_myicon_login = (CircleImageView) findViewById(R.id.cibn_myicon_login);
		cibn_myicon_login_bg = (CircleImageView) findViewById(R.id.cibn_myicon_login_bg);
		setCibn_login_bg();
		myinfohub = (Button) findViewById(R.id.myinfohub);
		cibn_setting_recond = (Button) findViewById(R.id.cibn_setting_recond);
		cibn_info_updata = (Button) findViewById(R.id.cibn_info_updata);
		cibn_info_about_us = (Button) findViewById(R.id.cibn_info_about_us);
		tv_update_msg = (TextView) findViewById(R.id.tv_update_msg);
		cibn_myicon_rl = (RelativeLayout) findViewById(R.id.cibn_myicon_rl);
		//默认选中第一个按钮
		logout.requestFocus();
		// Focus on either logout or zhuxiao gives myinfohub the white frame, and losing focus
		// restores the plain background, so the account block looks selected while its buttons
		// hold focus.
		logout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					myinfohub.setBackgroundResource(R.drawable.cibn_info_biankuang_write);
				}else{
					myinfohub.setBackgroundResource(R.drawable.cate_gird_view_bg_two);
				}
			}
		});
		
		zhuxiao.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					myinfohub.setBackgroundResource(R.drawable.cibn_info_biankuang_write);
				}else{
					myinfohub.setBackgroundResource(R.drawable.cate_gird_view_bg_two);
				}
			}
		});
		
		cibn_setting_recond.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MySettingActivity.this,CibnRecondActivity.class);
				startActivity(intent);
			}
		});
		
		logout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MySettingActivity.this,LoginActivity.class);
				// Started for a result so that onActivityResult can close this screen when
				// LoginActivity returns back="1".
				startActivityForResult(intent, MYACTIVITYCODE);
			}
		});
		
		zhuxiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A guest press clears only the "localrecond" preference; a signed-in press clears
				// the six account keys through removeInfo.
				String mid = (String) SharedPreferencesUtils.getParam(getApplicationContext(), "id", "");
				if(TextUtils.isEmpty(mid)){
					SharedPreferencesUtils.setParam(getApplicationContext(), "localrecond", "");
				}else{
					removeInfo();
				}
				// Sets the same guest layout as onResume's empty-"id" branch, then returns focus
				// to logout because zhuxiao is about to be hidden.
				logout.setText("登录");
				cibn_myicon_rl.setVisibility(View.GONE);
				cibn_myicon.setVisibility(View.VISIBLE);
				cibn_name.setText("个人中心");
				logout.setBackgroundResource(R.drawable.cate_gird_view_bg_two);
				zhuxiao.setVisibility(View.GONE);
				mToash("注销成功！");
				logout.requestFocus();
			}
		});
		
		
		
		cibn_info_updata.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				updateurl();
			}
		});
		
		
		cibn_info_about_us.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MySettingActivity.this,CibnAboutUsActivity.class);
				startActivity(intent);
			}

		});
	}
	
	/**
	 * A non-empty channel is appended with "&", so MYUPDATE_URL must already carry a query string.
	 */
	String channel = Constant.Channel;
	private void updateurl(){
		String baseurl;
		if (TextUtils.isEmpty(channel)) {
			baseurl = Constant.MYUPDATE_URL;
		}else{
			baseurl = Constant.MYUPDATE_URL+"&channel=" + channel;
		}
		// The queue is created on the first update check and reused by later clicks; onDestroy
		// stops it.
		if (mQueue == null) {
			mQueue = Volley.newRequestQueue(this,new HurlStack());
		}
		// The empty braces create an anonymous subclass of GsonRequest, which parses the body into
		// UpdateURL.
		GsonRequest<UpdateURL> mUpdateURL = new GsonRequest<UpdateURL>(Request.Method.GET, baseurl, UpdateURL.class,
				createMyReqSuccessListener1(), createMyReqErrorListener()) {};
		mQueue.add(mUpdateURL);
	}
	
	public RequestQueue mQueue;
	private Response.Listener<UpdateURL> createMyReqSuccessListener1() {
		return new Response.Listener<UpdateURL>() {
			@Override
			public void onResponse(UpdateURL response) {
				// Only code "000" is treated as a valid answer; a null response or any other code
				// ends with no dialog and no toast.
				if (response != null && "000".equals(response.getCode())) {
					if(response.getData().getApk() != null){
						// A newer build is one whose apk id is above versionCode: id 12 against
						// installed 11 opens a dialog, while 11 against 11 shows "当前是最新版本".
						if(response.getData().getApk().getId() > getVersionCode()){
							// isQz must be exactly the string "true" to pick the forced dialog;
							// any other value gives the optional dialog.
							if ("true".equals(response.getData().getApk().getIsQz())) {
								showQzUpdateDialog(response.getData().getApk().getRemark(),response.getData().getApk().getUrl());
							}else{
								showUpdateDialog(response.getData().getApk().getRemark(),response.getData().getApk().getUrl());
							}
						}else{
							mToash("当前是最新版本");
						}
					}else{
						mToash("当前是最新版本");
					}
				}
			}
		};
	}

	private Response.ErrorListener createMyReqErrorListener() {
		// Only timeouts and auth failures are logged; every other error, and every error case,
		// ends with no message shown to the user.
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (error instanceof TimeoutError) {
					Logger.e(TAG, "请求超时");
				} else if (error instanceof AuthFailureError) {
					Logger.e(TAG, "AuthFailureError="+error.toString());	
				}
			}
		};
	}
	
	
	private void showUpdateDialog(String remark,final String updateurl) {
		HomeDialog.Builder builder = new HomeDialog.Builder(this);
		builder.setTitle("版本升级");
		// A null or empty remark becomes an empty message, so the dialog still opens.
		String str = "";
		if (remark != null && !remark.equals("")) {
			str = remark;
		}
		Logger.d(TAG, "msg=" + str);
		builder.setMessage(str);
		builder.setPositiveButton("等不及了，立即更新",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int which) {
						Utils.showToast(MySettingActivity.this,R.string.version_updata_downlond,R.drawable.toast_smile);
						// homeHandler is passed in so that the download's progress messages reach
						// onMessage and update tv_update_msg.
						Utils.startDownloadApk(MySettingActivity.this,updateurl,homeHandler);
						dialog.dismiss();
					}
				});
		// The neutral button only closes the dialog; the next check happens on the next press of
		// the update button.
		builder.setNeutralButton("稍后提醒",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,
							int which) {
						dialog.dismiss();
					}
				});
		Dialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Forced variant: it has the same download action as showUpdateDialog but no "稍后提醒" button, so
	 * the dialog offers no way to put the update off.
	 */
	private void showQzUpdateDialog(String remark,
			final String updateurl) {
		HomeDialog.Builder builder = new HomeDialog.Builder(this);
		builder.setTitle("版本升级");
		String str = "";
		if (remark != null && !remark.equals("")) {
			str = remark;
		}
		Logger.d(TAG, "msg=" + str);
		builder.setMessage(str);
		builder.setPositiveButton("立即更新",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int which) {
						Utils.showToast(MySettingActivity.this,R.string.version_updata_downlond,R.drawable.toast_smile);
						Utils.startDownloadApk(MySettingActivity.this,updateurl,homeHandler);
						dialog.dismiss();
					}
				});
		Dialog dialog = builder.create();
		dialog.show();
	}
	
	/**
	 * 获取当前应用的版本号
	 * 
	 * @return
	 */
	public int getVersionCode() {
		// Stays 0 if the package lookup throws, and then any server apk id of 1 or more counts as
		// newer.
		int version = 0;
		try {
			version = this.getPackageManager().getPackageInfo(
					this.getApplicationInfo().packageName, 0).versionCode;
		} catch (Exception e) {
			
		}
		return version;
	}
	
	private void setFoucs(View view){
		// Moves focus to zhuxiao whatever view is passed in.
		zhuxiao.setFocusable(true);
		zhuxiao.requestFocus();
	}
	
	private void mToash(String text){
		// The application context is used so the toast does not hold a reference to this activity.
		Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();	
	}
	
	/** 注册网络广播接受者 */
	private void registerNetworkReceiver(){
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(receiver, filter);
	}
	
	/**
	 * The checks run one after another, so a later match wins: connected ethernet beats connected
	 * wifi, which beats the no-network icon, e.g. wifi and ethernet both up shows enh.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			  if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)){
				  ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
				  NetworkInfo mobNetInfo = connectMgr.getActiveNetworkInfo();
				  NetworkInfo wifiNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				  NetworkInfo ethNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
				  // When the active network is up but neither wifi nor ethernet is connected, none
				  // of the three branches runs and the icon stays as it was.
				  if(mobNetInfo == null || !mobNetInfo.isConnected()){
					  top_back_wifi.setImageResource(R.drawable.wifi_n);
				  }if(wifiNetInfo != null){
					  if(wifiNetInfo.isConnected()){
						  top_back_wifi.setImageResource(R.drawable.cibn_home_top_wifi);
					  }
				  }if(ethNetInfo != null){
					  if(ethNetInfo.isConnected()){
						  top_back_wifi.setImageResource(R.drawable.enh);
					  }
				  }
			}
		}
	};
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with registerReceiver in onCreate; calling it without that registration would
		// throw IllegalArgumentException.
		unregisterReceiver(receiver);
		// ends the one-second clock loop
		homeHandler.removeCallbacksAndMessages(null);
		if (mQueue != null) {
			mQueue.stop();
		}
	}
	
	/**
	 * Request code matched in onActivityResult to pick out the LoginActivity result.
	 */
	public final int MYACTIVITYCODE = 200;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result from LoginActivity carrying back="1" closes this screen; every other
		// result leaves it open, and onResume then refreshes it.
		if(requestCode == MYACTIVITYCODE && resultCode == RESULT_OK){
			String backFlag = data.getStringExtra("back");
			if("1".equals(backFlag)){
				this.finish();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
}
