/*
 * Shows the products of one topic, whose id arrives as the intent extra "id", in a focusable grid,
 * next to a video player, a detail panel, prices and a QR code for the chosen product. onCreate
 * builds the views, popups and listeners and then requests the topic list. The response fills the
 * grid and loads the first product, and later item clicks swap in another. The player can be
 * enlarged to full screen, where a popup seek bar, a pause overlay and D-pad seeking in 15-second
 * steps work on the shared position field pose, and handlers drive the controller auto-hide, the
 * per-second clock and a play statistic sent 30 seconds after a product is chosen. Favorites go to
 * the server and then into a local CollectionDB, and views are recorded on the server when a
 * member id is saved, or otherwise in a local list in SharedPreferences.
 */
package com.rentaRio.cibn_otttv;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.rentaRio.cibn_otttv.adapter.ProductAdapter;
import com.rentaRio.cibn_otttv.application.MyApplication;
import com.rentaRio.cibn_otttv.domain.ProductOne;
import com.rentaRio.cibn_otttv.domain.ProductPartOne;
import com.rentaRio.cibn_otttv.global.GlobalFlag;
import com.rentaRio.cibn_otttv.network.GsonRequest;
import com.rentaRio.cibn_otttv.sgfragmentgetnet.CollectURL;
import com.rentaRio.cibn_otttv.sgfragmentgetnet.GetProductInfoURL_data_relations;
import com.rentaRio.cibn_otttv.sgfragmentgetnet.TongjiURL;
import com.rentaRio.cibn_otttv.utils.Constant;
import com.rentaRio.cibn_otttv.utils.ImageUtil;
import com.rentaRio.cibn_otttv.utils.Logger;
import com.rentaRio.cibn_otttv.utils.Utils;
import com.rentaRio.cibn_otttv.view.VideoView;
import com.rentaRio.cibn_otttv.vod.db.CollectionDB;
import com.rentaRio.cibn_otttv.vod.db.CollectionInfo;
import com.open.androidtvwidget.bridge.EffectNoDrawBridge;
import com.open.androidtvwidget.utils.DisplayUtil;
import com.open.androidtvwidget.view.GridViewTV;
import com.open.androidtvwidget.view.MainUpView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TopicProdectTvActivity extends BaseActivity implements
		View.OnFocusChangeListener, View.OnClickListener {

	/**
	 * Set to mVolleyQueue just before each GsonRequest is queued, in tongjiVideo, AddCollect and
	 * GetProductInfo.
	 */
	public RequestQueue mQueue;
	private RequestQueue mVolleyQueue;
	protected static final String TAG = "TopicProdectTvActivity";

	protected AudioManager mAudioManager = null;

	/**
	 * The product currently shown, or null until the topic list arrives or an item is clicked; the
	 * collect button treats null as "remove", and the collect success listener copies its fields.
	 */
	private GetProductInfoURL_data_relations nowProduct;

	/**
	 * Delay in milliseconds (6 s) before a pending HIDE_CONTROLER message dismisses the controller
	 * popup.
	 */
	private static final int TIME = 6000;

	

	/**
	 * A quarter of the display height, set by getScreenSize; the controller popup is half of it
	 * and the detail popup 1.765 times it.
	 */
	private int controlHeight = 0;

	/**
	 * True after setVideoScale(SCREEN_FULL) and false after SCREEN_DEFAULT; it decides what clicks
	 * on the player and the D-pad keys do.
	 */
	private boolean isFull = false;
	private boolean isControllerShow = false;
	private boolean isDetailShow = false;
	/**
	 * True while the grid holds focus; DPAD_UP is then swallowed in small mode.
	 */
	private boolean gridflag = false;
	private boolean ispausebgShow = false;

	/**
	 * Video URL of the chosen product, reloaded into the player when playback completes.
	 */
	private String livepoint = "";

	private GridViewTV fragment_cate_gv;

	private List<GetProductInfoURL_data_relations> lists;

	private SeekBar seekBar;

	

	private RelativeLayout rl_ProgressBar;

	private int videoLength;

	/**
	 * Playback position in milliseconds, sampled by updateThread and moved by rewind and
	 * fastForward; it is sent as the duration in the play statistic.
	 */
	private int pose = 0;
	private TextView tv_currentTime;
	private TextView tv_totalTime;

	private int totlenumber = 0;

	/**
	 * Set when playback errors or completes and cleared when a video is prepared; a click on the
	 * small player reloads the video path while it is set.
	 */
	private boolean iscomplete = false;

	private int preitem = 0;

	/**
	 * Holds the topic id from the intent until the list arrives, then the id of the shown product;
	 * favorites, view records and statistics use the product id.
	 */
	private String productId;

	private VideoView vv;

	private ImageView vv_bg;

	private ProductAdapter productadapter;

	private TextView product_cibn_oldmoney;

	private TextView product_cibn_promoney;

	private TextView product_cibn_proid;

	private TextView product_cibn_phonenum;

	private int collectnum = 0;

	private MainUpView mainUpView1;

	private TextView product_cibn_dang_name;

	private View mOldView;

	private TextView product_descripe;

	private LinearLayout product_cibn_title_ll;

	private CollectionDB Cdb;

	private Boolean whethercollect;

	private MyApplication mApp = null;
	private ImageView phoneImageView = null;
	private String phoneimage;
	private TextView time_colon;

	private ImageView qrImageView = null;

	String channel = "";

	/**
	 * In-flight guard for the favorite request: flipped to true before AddCollect and flipped back
	 * by its success or error listener, so a second click during the request does nothing.
	 */
	private boolean isFav = false;

	private Button collectbtn;

	private LinearLayout product_tv_dangban;

	private TextView cibn_huodao;

	private TextView tv_huohao_name;

	

	private TextView cibn_fengqiang;

	private int distanceleft;

	private int distancetop;

	private int distanceright;

	private int distancedown;

	/**
	 * Grid position tracked by onItemSelected; on focus loss it is copied to lastselect and reset
	 * to 0, and lastselect is selected again when the grid regains focus.
	 */
	private int upselect = 0;

	private int lastselect = 0;

	private LinearLayout product_tv_huohao;

	private ScrollView cibn_product_read;

	/**
	 * Height chosen by setDangBanHight from the product's cpname, handed to setDangBang on each
	 * size change.
	 */
	private int blackheight = 0;

	private FrameLayout one_ll;

	private FrameLayout vv_ll;

	private FrameLayout allLayout;

	private LinearLayout product_tv_danban_ll;

	/**
	 * Drives the title-bar clock: each REFLESH_TIME message reschedules itself one second later.
	 */
	private Handler homeHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);

			onMessage(msg);
		}
	};

	private int screenHeight;

	private int screenWidth;

	

	private ImageView top_home_logo;

	private LinearLayout cibn_black_bg;

	private boolean protvflag = false;

	private int nowchoose = -1;

	private FrameLayout home_ll_all;

	private boolean isfirst = true;

	private boolean istiaoyong = false;

	private TextView product_title_about;

	/**
	 * Mirrors the player's focus; DPAD_LEFT in small mode moves focus to the back button only
	 * while it is true.
	 */
	private boolean vvflag = true;

	private LinearLayout cibn_home_top;

	private TextView top_back_title;

	private TextView top_back_time;

	private TextView top_back_tptop;

	private TextView top_back_tpbottom;

	private TextView top_back_tv_week;

	private TextView top_back_tv_data;

	private ImageView top_back_wifi;

	private ImageView top_back_weather;

	private ImageView top_back_ib;

	private View controlView;

	private PopupWindow controler;

	private View detailView;

	private PopupWindow detailpw;

	private View pausebgView;

	private PopupWindow pausebg;

	

	private int screenWidthdefault;

	private int screenHeightdefault;
	/**
	 * Delay in milliseconds (30 s) between choosing a product and sending its play statistic.
	 */
	private static final int VIDEOTIME = 30000;

	/**
	 * Message codes shared by homeHandler and mHandler, both of which pass messages to onMessage.
	 */
	final private static class WindowMessageID {

		public static final int REFLESH_TIME = 5;

		public static final int HIDE_CONTROLER = 8;

		public static final int PROGRESSBAR_VISIBLE = 9;

		public static final int PROGRESSBAR_GONE = 16;

		public static final int SEND_VIDEO_COUNT = 17;
	}

	private Handler mProgressHandler = new Handler();

	/**
	 * Runs once per post and does not repost itself; setProgress fires onProgressChanged, which
	 * posts it again one second later, so updates keep looping while the position moves and stop
	 * when it stays the same, as on pause.
	 */
	Runnable updateThread = new Runnable() {

		public void run() {
			//获得视频现在播放位置并设置成播放进度条的值
			pose = vv.getCurrentPosition();
			tv_currentTime.setText(Utils.toTime(pose));

			seekBar.setProgress(pose);
			
			

		}

	};
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			onMessage(msg);

		}
	};

	@Override
	protected void initView() {

	}

	@Override
	protected void findViewById() {

	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void loadViewLayout() {

	}
	

	/**
	 * Looks up the title-bar views inside cibn_home_top; the fixed title "商品详情" is later replaced
	 * by the product name.
	 */
	private void initTitle() {

		cibn_home_top = (LinearLayout) findViewById(R.id.cibn_home_top);

		top_back_title = (TextView) cibn_home_top
				.findViewById(R.id.top_back_title);
		top_back_time = (TextView) cibn_home_top
				.findViewById(R.id.top_back_time);
		time_colon = (TextView) cibn_home_top.findViewById(R.id.time_colon);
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
		top_back_ib = (ImageView) cibn_home_top.findViewById(R.id.top_back_ib);

		top_back_title.setText("商品详情");
	}

	/**
	 * Reads cached weather values through SharedPreferencesUtils, with defaults "10" and 8, and
	 * shows high, low and an icon.
	 */
	private void setWeather() {
		String wendu = (String) SharedPreferencesUtils.getParam(
				getApplicationContext(), "wendu", "10");
		int weather = (Integer) SharedPreferencesUtils.getParam(
				getApplicationContext(), "weather", 8);
		top_back_tptop.setText(wendu + "°C");
		int[] weatherimg = { R.drawable.weather00, R.drawable.weather01,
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

		// The stored weather code indexes the array directly: the default 8 selects weather08, and
		// 32 selects weather53.
		top_back_weather.setImageResource(weatherimg[weather]);
		String wenduone = (String) SharedPreferencesUtils.getParam(
				getApplicationContext(), "wenduone", "10");

		top_back_tpbottom.setText(wenduone + "°C");
	}

	/**
	 * Binds the price, item number, phone and name views; the old price gets a strike-through.
	 */
	private void initLayout() {

		product_tv_danban_ll = (LinearLayout) findViewById(R.id.product_tv_danban_ll);

		product_tv_huohao = (LinearLayout) findViewById(R.id.product_tv_huohao);

		product_tv_dangban = (LinearLayout) findViewById(R.id.product_tv_dangban);
		cibn_black_bg = (LinearLayout) findViewById(R.id.cibn_black_bg);
		product_cibn_proid = (TextView) findViewById(R.id.product_cibn_proid);
		product_cibn_promoney = (TextView) findViewById(R.id.product_cibn_promoney);
		product_cibn_oldmoney = (TextView) findViewById(R.id.product_cibn_oldmoney);
		product_cibn_oldmoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		product_cibn_phonenum = (TextView) findViewById(R.id.product_cibn_phonenum);
		product_cibn_dang_name = (TextView) findViewById(R.id.product_cibn_dang_name);
		tv_huohao_name = (TextView) findViewById(R.id.tv_huohao_name);
		cibn_fengqiang = (TextView) findViewById(R.id.cibn_fengqiang);
		cibn_huodao = (TextView) findViewById(R.id.cibn_huodao);
		setDangBang(true, 0);
		
	}

	/**
	 * Prices are shown with a yuan sign prefix, for example "199" becomes "￥199"; the other values
	 * are shown as given.
	 */
	private void setProductInfo(String proid, String promonry, String oldmoney,
			String phonemum, String name) {

		product_cibn_proid.setText(proid);
		product_cibn_promoney.setText("￥" + promonry);
		product_cibn_oldmoney.setText("￥" + oldmoney);

		product_cibn_phonenum.setText(phonemum);
		product_cibn_dang_name.setText(name);

	}

	/**
	 * Binds the player, QR and background views, configures the focus highlight frame and wires
	 * the grid listeners and adapter; setlistener later relies on these fields.
	 */
	@SuppressWarnings("deprecation") 
	private void FindViewById() {
		allLayout = (FrameLayout) findViewById(R.id.all);
		product_descripe = (TextView) findViewById(R.id.product_descripe);
		product_cibn_title_ll = (LinearLayout) findViewById(R.id.product_cibn_title_ll);

		phoneImageView = (ImageView) findViewById(R.id.phoneimage);
		qrImageView = (ImageView) findViewById(R.id.qr_imageview);
		vv_bg = (ImageView) findViewById(R.id.vv_bg);
		one_ll = (FrameLayout) findViewById(R.id.one_ll);
		vv_ll = (FrameLayout) findViewById(R.id.vvlayout);

		rl_ProgressBar = (RelativeLayout) findViewById(R.id.rl_progressBar);

		vv = (VideoView) findViewById(R.id.videoview);
		collectbtn = (Button) findViewById(R.id.collectbtn);
		mainUpView1 = (MainUpView) findViewById(R.id.mainUpView1);
		mainUpView1.setEffectBridge(new EffectNoDrawBridge());
		EffectNoDrawBridge bridge = (EffectNoDrawBridge) mainUpView1.getEffectBridge();
		bridge.setTranDurAnimTime(200);
		mainUpView1.setUpRectResource(R.drawable.test_rectangle);
		int margwidth = (int) getResources().getDimension(R.dimen.sm_10);
		int extraWidth = (int) getResources().getDimension(R.dimen.sm_1);
		// Negative padding lets the highlight frame draw outside the focused item, for example
		// sm_10 = 10 px and sm_1 = 1 px give -11 and a rect of (-12, -13, -14, -14).
		int padding = (margwidth + extraWidth) * -1;

		mainUpView1.setDrawUpRectPadding(new Rect(padding - 1, padding - 2, padding - 3,
				padding - 3));

		fragment_cate_gv = (GridViewTV) findViewById(R.id.fragment_cate_gv);
		fragment_cate_gv
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {

					// On gaining focus the last selection is restored through sendOneMessage and
					// the description stops taking focus; on losing it the frame moves back to the
					// first child and the current position is saved in lastselect.
					public void onFocusChange(View view, boolean hasFocus) {
						if (hasFocus) {

							gridflag = true;

							//恢复上次的选中项
							sendOneMessage();
							cibn_product_read.setFocusable(false);
							product_descripe.setFocusable(false);
							

						} else {
							mainUpView1.setUpRectResource(R.drawable.test_rectangle_one);
							gridflag = false;
							fragment_cate_gv.getChildAt(0).bringToFront();
							mainUpView1.setFocusView(
									fragment_cate_gv.getChildAt(0), mOldView,
									1.0f);
							mOldView = fragment_cate_gv.getChildAt(0);
							lastselect = upselect;
							upselect = 0;

						}

						// Clears the grid's internal selection with position -1 through reflection
						// on every focus change, so restoring a selection starts from no
						// selection.
						setLikaiPositon(view, -1);

					}
				});

		// Left moves focus to the player; right is consumed so focus cannot leave the grid to the
		// right.
		fragment_cate_gv.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				boolean res = false;
				if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
					res = true;
					vv.requestFocus();
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
					res = true;
				}

				return res;
			}
		});

		fragment_cate_gv
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent,
							View view, int position, long id) {
						if (view != null) {
							// When the newly selected view is also the old one, mOldView is
							// cleared so setFocusView does not shrink the view it is enlarging.
							if (view == mOldView) {
								mOldView = null;
							}
							view.bringToFront();
							mainUpView1.setFocusView(view, mOldView,
									GlobalFlag.SCALE);
						}

						mOldView = view;

						// Moving up from position 1 to 0 shows the "already first row" toast, and
						// reaching the last index shows the "already last row" toast.
						if (position == 0 && upselect == 1) {
							mToast("已是第一行");

						}

						if (position == lists.size() - 1) {
							mToast("已是最后一行");
						}

						upselect = position;
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

		getScreenSize();
		// Starts with an empty list; the list response later replaces it and calls reflash with
		// the new list.
		lists = new ArrayList<GetProductInfoURL_data_relations>();
		productadapter = new ProductAdapter(TopicProdectTvActivity.this,
				lists);
		fragment_cate_gv.setAdapter(productadapter);

	}

	

	protected void mToast(String string) {
		Toast.makeText(getApplicationContext(), string, Toast.LENGTH_SHORT)
				.show();

	}

	/**
	 * Searches GridView's declared methods for one named setSelectionInt, makes it accessible and
	 * invokes it on view with position; any reflection failure is only printed.
	 */
	public void setLikaiPositon(View view, int position) {
		try {
			Class<GridView> c = (Class<GridView>) Class
					.forName("android.widget.GridView");
			java.lang.reflect.Method[] methods = c.getDeclaredMethods();
			for (java.lang.reflect.Method method : methods) {
				if ("setSelectionInt".equals(method.getName())) {
					method.setAccessible(true);
					method.invoke(view, position);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reads the player and display sizes once; controlHeight is a quarter of the display height,
	 * for example 1080 px gives 270, a 135 px controller and a 476 px detail popup.
	 */
	private void getScreenSize() {
		screenWidthdefault=vv.getWidth();
		screenHeightdefault = vv.getHeight();
		
		Display display = this.getWindowManager().getDefaultDisplay();
		screenHeight = display.getHeight();
		screenWidth = display.getWidth();
		
		controlHeight = screenHeight / 4;

		
	}

	private boolean mMessage = false;

	/**
	 * Order matters: the views and popups must exist before setlistener and setvvListener attach
	 * to them, and GetProductInfo reads productId while it still holds the topic id from the
	 * intent.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cibn_product_tv);
		Cdb = new CollectionDB(TopicProdectTvActivity.this);

		mApp = (MyApplication) getApplication();

		channel = mApp.getChannelName();
		Intent intent = getIntent();
		productId = intent.getStringExtra("id");

		System.out.println("chuanglai" + productId);

		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		

		FindViewById();
		mVolleyQueue = Volley.newRequestQueue(this);
		loadDetailLayout();
		loadControlLayout();
		setlistener();
		setvvListener();

		GetProductInfo();
		
		initTitle();
		initLayout();
		initMLayout();
		registerNetworkReceiver();
		// Starts the once-per-second clock loop, which onDestroy stops by clearing homeHandler.
		homeHandler.sendEmptyMessageDelayed(WindowMessageID.REFLESH_TIME, 1000);

		product_title_about = (TextView) findViewById(R.id.product_title_about);
		product_title_about.setText("专题商品");

		setWeather();

	}

	private void initMLayout() {
		cibn_product_read = (ScrollView) findViewById(R.id.cibn_product_read);
		home_ll_all = (FrameLayout) findViewById(R.id.home_ll_all);
		setImageBack();
	}

	/**
	 * Uses the application's shared bitmap as the page background when one is set, and otherwise
	 * leaves the layout's background.
	 */
	private void setImageBack() {
		MyApplication myapp = (MyApplication) getApplication();
		if (myapp.mbitmap != null) {
			home_ll_all.setBackgroundDrawable(new BitmapDrawable(myapp.mbitmap));
		}

	}

	/**
	 * Inflates the controller and pause overlay once; they are shown and dismissed as PopupWindows
	 * over the player.
	 */
	protected void loadControlLayout() {
		controlView = getLayoutInflater().inflate(R.layout.tv_media_controler,
				null);
		controler = new PopupWindow(controlView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		seekBar = (SeekBar) controlView.findViewById(R.id.seekbar);
		tv_currentTime = (TextView) controlView
				.findViewById(R.id.tv_currentTime);
		tv_totalTime = (TextView) controlView.findViewById(R.id.tv_totalTime);

		pausebgView = getLayoutInflater().inflate(
				R.layout.pause_bg_controler, null);
		pausebg = new PopupWindow(pausebgView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

	}

	/**
	 * Inflates the detail popup once; showDetail positions it and backDown or full screen
	 * dismisses it.
	 */
	protected void loadDetailLayout() {
		detailView = getLayoutInflater().inflate(R.layout.detail_pop_layout,
				null);
		detailpw = new PopupWindow(detailView, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

	}

	private void setlistener() {

		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			// After a drag ends, position updates resume and the 6-second hide countdown restarts.
			public void onStopTrackingTouch(SeekBar seekBar) {
				
				//当滚动进度条的滚动事件结束之后将更新进度条线程放入队列中
				mProgressHandler.post(updateThread);
				hideControllerDelay();
			}

			// Stops the updater during a drag so it does not overwrite the thumb position.
			public void onStartTrackingTouch(SeekBar seekBar) {
				//当滚动进度条的滚动事件开始之后将更新进度条线程移出队列
				mProgressHandler.removeCallbacks(updateThread);
				

			}

			// Also fires for programmatic setProgress calls, which is what keeps updateThread
			// repeating every second.
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				//一秒后更新进度条
				mProgressHandler.postDelayed(updateThread, 1000);
			}
		});

		collectbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// already collected (or nothing loaded yet): remove it locally; else add it once
				if (Cdb.queryWhetherCollectedById(productId) || nowProduct == null) {
					// Removal only touches the local CollectionDB; adding needs a server reply
					// first, and the success listener then writes the local record.
					Cdb.deleteByid(productId);
					Utils.showToast(context, "取消收藏成功！", R.drawable.toast_smile);
				} else if (!isFav) {
					isFav = !isFav;
					AddCollect();
				}
			}
		});

		vv.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				if (!isFull) {
					// After an error or completion the player was stopped, so the shown product's
					// video path is set again before enlarging.
					if (iscomplete) {
						vv.setVideoPath(nowProduct.getVideoUrl());

					}
					one_ll.bringToFront();

					hidePausebg();

					// SCREEN_FULL: the first click on the small player only enlarges it.
					// Clicks after that toggle pause and resume.
					setVideoScale(SCREEN_FULL);

					if (!isControllerShow) {

						showController();
					}
				} else if (isFull) {
					// Pausing shows the overlay and controller and stops the updater, while
					// seekBarUpdate re-arms the hide timer and posts one last position update.
					if (vv.isPlaying()) {
						showPausebg();
						showController();
						vv.pause();
						mProgressHandler.removeCallbacks(updateThread);
						seekBarUpdate();
					} else {
						hidePausebg();
						vv.start();
						seekBarUpdate();
					}

				}
			}
		});

		fragment_cate_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				System.out.println("点击" + position);

				// Makes the clicked entry the current product and fills the detail text, prices,
				// title and player from it.
				GetProductInfoURL_data_relations mselect = lists.get(position);
				nowProduct = mselect;
				productId = mselect.getId();
				product_descripe.setText(mselect.getMemo());
				setProductInfo(mselect.getNo(), mselect.getPrice(),
						mselect.getMarketPrice(), mselect.getOrderPhone(),
						mselect.getName());
				top_back_title.setText(mselect.getName());
				// Records the view of the newly chosen product on the server or in the local list.
				sendrecondToServer(productId);
				livepoint = mselect.getVideoUrl();
				if (mselect.getVideoUrl() != null
						&& !mselect.getVideoUrl().equals("")) {
					vv.setVideoPath(mselect.getVideoUrl());
				} else {
					Utils.showToast(context, "未找到视频源", R.drawable.toast_err);

				}
				try {
					// The QR payload is the product's qrcode plus "?channel=" and the app channel;
					// if encoding throws, the error is logged and the previous bitmap stays.
					String qrString = mselect.getQrcode() + "?channel=" + channel;
					qrImageView.setImageBitmap(Utils
							.createQRImage(qrString));
				} catch (Exception e) {
					Log.e("详情播放异常：", e.toString());
				}

				// The QR image is visible only when sfxsewm is exactly the string "true".
				if ("true".equals(mselect.getSfxsewm())) {

					qrImageView.setVisibility(View.VISIBLE);
				} else {
					qrImageView.setVisibility(View.GONE);
				}

				
				pose = 0;

				setDangBanHight(mselect.getCpname());

				seekBarUpdate();

				// Restarting the timer drops any pending statistic, so quickly switching products
				// only reports the last one, 30 seconds after it was chosen.
				beginTongji();

			}
		});
	}

	private void setvvListener() {
		vv.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			public boolean onError(MediaPlayer mp, int what, int extra) {
				// A failed video is stopped and marked complete, so the next click on the small
				// player reloads its path.
				vv.stopPlayback();
				iscomplete = true;
				return false;
			};
		});

		vv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			// Starts playback as soon as the video is ready and sets the seek bar's maximum from
			// the now-known duration.
			public void onPrepared(MediaPlayer mp) {
				vv.start();
				iscomplete = false;
				seekBarUpdate();

			}
		});

		vv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			public void onCompletion(MediaPlayer mp) {
				// The video is reloaded from livepoint with position 0 so it is ready again; in
				// full screen the player first returns to its small size.
				vv.stopPlayback();
				iscomplete = true;
				if (isFull) {
					hideController();
					hidePausebg();
					setVideoScale(SCREEN_DEFAULT);
					vv.setVideoPath(livepoint);
					pose = 0;
					seekBarUpdate();
				} else {
					vv.setVideoPath(livepoint);
					pose = 0;
					seekBarUpdate();
				}
			}
		});

		vv.setOnInfoListener(new MediaPlayer.OnInfoListener() {

			public boolean onInfo(MediaPlayer mp, int what, int extra) {

				// Buffering start and end show and hide the loading overlay through mHandler;
				// other info codes are ignored.
				if (MediaPlayer.MEDIA_INFO_BUFFERING_START == what) {
					mHandler.sendEmptyMessage(WindowMessageID.PROGRESSBAR_VISIBLE);

				} else if (MediaPlayer.MEDIA_INFO_BUFFERING_END == what) {
					mHandler.sendEmptyMessage(WindowMessageID.PROGRESSBAR_GONE);
				}
				return false;
			}
		});

		vv.setOnPlayingBufferCacheListener(new MediaPlayer.OnBufferingUpdateListener() {

			public void onBufferingUpdate(MediaPlayer mp, int percent) {
			}
		});

		vv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@SuppressLint("NewApi")
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				// The highlight background behind the player is visible only while the player has
				// focus.
				vvflag = hasFocus;
				if (hasFocus) {
					System.out.println("获取焦点");

					vv_bg.setVisibility(View.VISIBLE);

				} else {

					System.out.println("失去焦点");

					vv_bg.setVisibility(View.INVISIBLE);

				}
			}
		});
	}

	/**
	 * Uses the duration in milliseconds as the seek bar maximum, restarts the hide countdown and
	 * posts one position update, which starts the update loop.
	 */
	private void seekBarUpdate() {

		videoLength = vv.getDuration();

		seekBar.setMax(videoLength);

		tv_totalTime.setText(Utils.toTime(videoLength));
		
		hideControllerDelay();

		//当进度条加载好之后将Runnable线程放入队列
		mProgressHandler.post(updateThread);

	}

	private void cancelDelayHide() {

		mHandler.removeMessages(WindowMessageID.HIDE_CONTROLER);
	}

	/**
	 * Removing any pending message first keeps at most one hide pending, so each call restarts the
	 * full 6-second countdown.
	 */
	private void hideControllerDelay() {

		cancelDelayHide();
		//6秒后隐藏
		mHandler.sendEmptyMessageDelayed(WindowMessageID.HIDE_CONTROLER, TIME);
	}

	private void showPausebg() {
		pausebg.showAtLocation(vv, Gravity.CENTER, 0, 0);
		ispausebgShow = true;

	}

	private void hidePausebg() {
		if (pausebg != null && pausebg.isShowing()) {
			pausebg.dismiss();
			ispausebgShow = false;
		}
	}

	
	private void showDetail() {
		detailpw.setAnimationStyle(R.style.AnimationFade1);
		detailpw.showAtLocation(allLayout, Gravity.BOTTOM, 0, 0);
		// A width of -1 keeps the popup's current width; the height is controlHeight × 1.765, for
		// example 270 × 1.765 = 476 px after truncation.
		detailpw.update(0, 0, -1, (int) (controlHeight * 1.765));
		isDetailShow = true;

	}

	private void showController() {
		controler.setAnimationStyle(R.style.AnimationFade);
		controler.showAtLocation(vv, Gravity.BOTTOM, 0, 0);
		// Keeps the current width and sets the height to half of controlHeight, for example 135 px
		// when controlHeight is 270.
		controler.update(0, 0, -1, controlHeight / 2);
		isControllerShow = true;

	
		mProgressHandler.post(updateThread);
		hideControllerDelay();
	}

	private void hideController() {
		if (controler != null && controler.isShowing()) {
			controler.dismiss();
			isControllerShow = false;

		}

	}

	

	/**
	 * Handles messages from both homeHandler and mHandler; a null message only logs.
	 */
	private void onMessage(Message msg) {
		if (null != msg) {

			switch (msg.what) {

			case WindowMessageID.REFLESH_TIME: {
				
				top_back_time.setText(Utils.getStringTime(" "));

				top_back_tv_week.setText(Utils.getStringData());
				top_back_tv_data.setText(Utils.getStringWeekData());
				// Toggling the colon's visibility on each one-second tick makes it blink.
				if (time_colon.getVisibility() == View.VISIBLE) {
					time_colon.setVisibility(View.GONE);

				} else {
					time_colon.setVisibility(View.VISIBLE);
				}
				// Reschedules itself, so the clock keeps running until onDestroy removes
				// homeHandler's messages.
				homeHandler.sendEmptyMessageDelayed(WindowMessageID.REFLESH_TIME,
						1000);

				
			}
				break;

			case WindowMessageID.SEND_VIDEO_COUNT: {
				tongjiVideo();

			}
				break;

			case WindowMessageID.HIDE_CONTROLER:

				hideController();
				break;

			case WindowMessageID.PROGRESSBAR_VISIBLE:
				rl_ProgressBar.setVisibility(View.VISIBLE);

				break;

			case WindowMessageID.PROGRESSBAR_GONE:
				rl_ProgressBar.setVisibility(View.GONE);

				break;
			}
		}

		Logger.d(TAG, "_onMessage() end");
	}

	private void sendMessage() {
		mMessage = true;
		sendOneMessage();

		Message message = Message.obtain();
		message.what = 1;
		handler.sendMessage(message);
	}

	/**
	 * Swaps in the alternate frame, selects lastselect 100 ms later and restores the normal frame
	 * 500 ms after that, through codes 2 and 3 of handler.
	 */
	private void sendOneMessage() {
		mainUpView1.setUpRectResource(R.drawable.test_rectangle_one);
		Message message = Message.obtain();
		message.what = 2;
		handler.sendMessageDelayed(message, 100);
	}

	@SuppressWarnings("static-access")
	private Handler handler = new Handler() {

		public void dispatchMessage(Message msg) {
			if (msg.what == 1) {

				fragment_cate_gv.setSelection(2);
				mMessage = false;

			} else if (msg.what == 2) {

				fragment_cate_gv.setSelection(lastselect);
				handler.sendEmptyMessageDelayed(3, 500);
			} else if (msg.what == 3) {
				mainUpView1.setUpRectResource(R.drawable.test_rectangle);
			}
			super.dispatchMessage(msg);
		}
	};

	/**
	 * Reports the shown product's id and the last sampled position in milliseconds as the play
	 * duration.
	 */
	private void tongjiVideo() {
		mQueue = mVolleyQueue;

		String baseurl = "http://mall.example/shop/api/plays/"
				+ productId
				+ ".jhtml?duration=" + pose;

		GsonRequest<TongjiURL> mTongjiURL = new GsonRequest<TongjiURL>(
				Method.GET, baseurl, TongjiURL.class,
				createMyReqSuccessListener2(), createMyReqErrorListener()) {
		};

		mQueue.add(mTongjiURL);

	}

	private Response.Listener<TongjiURL> createMyReqSuccessListener2() {
		return new Response.Listener<TongjiURL>() {
			@Override
			public void onResponse(TongjiURL response) {
				// Success means a non-null reply whose code is "000"; it is only logged.
				if (response != null && "000".equals(response.getCode())) {
					System.out.println("统计成功");

				}

			}

		};

	}

	private void beginTongji() {

		mHandler.removeMessages(WindowMessageID.SEND_VIDEO_COUNT);
		mHandler.sendEmptyMessageDelayed(WindowMessageID.SEND_VIDEO_COUNT,
				VIDEOTIME);

	}
	/**
	 * SCREEN_FULL stretches the player containers to the parent and puts the QR code at the bottom
	 * left; SCREEN_DEFAULT restores the dimension-based sizes and margins.
	 */
	private void setVideoScale(int flag) {
		
		switch (flag) {
		case SCREEN_FULL:
			if(isDetailShow){
				detailpw.dismiss();
				isDetailShow=false;
			}
			FrameLayout.LayoutParams fl_full = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT,Gravity.CENTER);
			fl_full.setMargins(0, 0, 0, 0);

			// Stretches the title strip to full height, bottom-aligned, while in full screen.
			setViewHight(product_cibn_title_ll, FrameLayout.LayoutParams.MATCH_PARENT);
			
			one_ll.setLayoutParams(fl_full);
			vv_ll.setLayoutParams(fl_full);
			vv.setLayoutParams(fl_full);

			
			isFull = true;
			vv.setFocusable(true);
			// Focus goes to the player so later D-pad keys seek and show the controller.
			vv.requestFocus();
			FrameLayout.LayoutParams fl_full1 = new FrameLayout.LayoutParams(
					200, 200,Gravity.BOTTOM);
			fl_full1.setMargins(15, 0, 0, 15);
			qrImageView.setLayoutParams(fl_full1);

			setDangBang(false,blackheight);

			break;
		case SCREEN_DEFAULT:

			// The outer frame is sm_640 × sm_361 with sm_70 side margins and an sm_76 top margin,
			// and the inner frame is slightly smaller at sm_634 × sm_353, centered.
			FrameLayout.LayoutParams fl_def0 = new FrameLayout.LayoutParams(
					(int) getResources().getDimension(R.dimen.sm_640),
					(int) getResources().getDimension(R.dimen.sm_361));
			fl_def0.setMargins(
					(int) getResources().getDimension(R.dimen.sm_70),
					(int) getResources().getDimension(R.dimen.sm_76),
					(int) getResources().getDimension(R.dimen.sm_70), 0);

			one_ll.setLayoutParams(fl_def0);

			FrameLayout.LayoutParams fl_def01 = new FrameLayout.LayoutParams(
					(int) getResources().getDimension(R.dimen.sm_634),
					(int) getResources().getDimension(R.dimen.sm_353));
			fl_def01.gravity = Gravity.CENTER;

			vv_ll.setLayoutParams(fl_def01);

			FrameLayout.LayoutParams fl_def = new FrameLayout.LayoutParams(
					(int) getResources().getDimension(R.dimen.sm_640),
					(int) getResources().getDimension(R.dimen.sm_361));
			fl_def.gravity = Gravity.CENTER;
			vv.setLayoutParams(fl_def);

			FrameLayout.LayoutParams fl_def2 = new FrameLayout.LayoutParams(
					(int) getResources().getDimension(R.dimen.sm_640),
					(int) getResources().getDimension(R.dimen.sm_361));
			fl_def2.gravity = Gravity.CENTER;
			vv_bg.setLayoutParams(fl_def2);

			vv_bg.setBackgroundResource(R.drawable.cibn_tv_button_pressed);

			vv.setFocusable(true);

			// Converts the sm_60 dimension with dip2px to get the title strip's height in small
			// mode.
			int mheight = DisplayUtil.dip2px(getApplicationContext(),
					getResources().getDimension(R.dimen.sm_60));

			setViewHight(product_cibn_title_ll, mheight);

			FrameLayout.LayoutParams fl_def02 = new FrameLayout.LayoutParams(
					200, 200,Gravity.BOTTOM);
			fl_def02.setMargins(10, 0, 0, 10);
			qrImageView.setLayoutParams(fl_def02);

			isFull = false;

			
			setDangBang(true,blackheight);

			break;

		default:
			break;
		}
	}
	
	/**
	 * Expects FrameLayout.LayoutParams on the view, since the cast throws for other types; it sets
	 * the height and forces bottom gravity.
	 */
	@SuppressLint("NewApi")
	private void setViewHight(View view, int height) {
		FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams)view.getLayoutParams();
		linearParams.height = height;
		linearParams.gravity=Gravity.BOTTOM;
		view.setLayoutParams(linearParams);
	}

	private static final int SCREEN_FULL = 0;
	private static final int SCREEN_DEFAULT = 1;

	@Override
	public void onClick(View view) {

	}

	

	@SuppressLint("NewApi")
	@Override
	public void onFocusChange(View view, boolean hasFocus) {

	}

	/**
	 * Asks the server to add the current product to favorites; the local record is written only
	 * when the reply succeeds.
	 */
	private void AddCollect() {

		mQueue = mVolleyQueue;

		String baseurl = "http://mall.example/shop/api/favorites/" + productId + ".jhtml";

		GsonRequest<CollectURL> mCollectURL = new GsonRequest<CollectURL>(
				Method.GET, baseurl, CollectURL.class,
				createMyReqSuccessListener1(), createMyReqErrorListener1()) {
		};

		mQueue.add(mCollectURL);

	}

	private Response.Listener<CollectURL> createMyReqSuccessListener1() {
		return new Response.Listener<CollectURL>() {
			@Override
			public void onResponse(CollectURL response) {
				// Copies the current product's fields into a CollectionInfo, so the local favorite
				// reflects whatever nowProduct holds when the reply arrives.
				if (response != null && "000".equals(response.getCode())) {
					CollectionInfo cl = new CollectionInfo();
					cl.setSn(nowProduct.getSn());
					cl.setOrderPhone(nowProduct.getOrderPhone());
					cl.setMemo(nowProduct.getMemo());

					cl.setNo(nowProduct.getNo());
					cl.setVideoUrl(nowProduct.getVideoUrl());
					cl.setCategoryId(nowProduct.getCategoryId());
					cl.setImage(nowProduct.getImage());
					cl.setCaption(nowProduct.getCaption());

					// The favorites count is a string; an empty or missing one is 0. Example: "12"
					// is stored as "13".
					String favorites = nowProduct.getFavorites();
					int fav = (favorites == null || favorites.equals("") ? 0 : Integer.parseInt(favorites)) + 1;
					cl.setFavorites(fav + "");
					cl.setSellingPoint(nowProduct.getSellingPoint());
					cl.setId(nowProduct.getId());
					cl.setPrice(nowProduct.getPrice());
					cl.setName(nowProduct.getName());
					cl.setCpname(nowProduct.getCpname());

					Cdb.addCollectionInfo(cl);

				}
				// Flipped back whether or not the code was "000", which ends the in-flight guard.
				isFav = !isFav;

			}

		};

	}

	/**
	 * 获取专题商品列表
	 */

	private void GetProductInfo() {

		String addurl = "";

		String id = (String) SharedPreferencesUtils.getParam(
				getApplicationContext(), "id", "");

		if (!TextUtils.isEmpty(id)) {
			addurl = "&mid=" + id;
		}
		if (!TextUtils.isEmpty(Constant.Channel)) {
			addurl = addurl + "&channel=" + Constant.Channel;
		}

		// Uses productId as the topicsId, so this request must run while productId still holds the
		// intent's topic id.
		String baseurl = "http://mall.example/shop/api/tv/getTopicsProductList.jhtml?topicsId="
				+ productId;

		mQueue = mVolleyQueue;
		GsonRequest<ProductOne> mGetProductInfoURL = new GsonRequest<ProductOne>(
				Method.GET, baseurl, ProductOne.class,
				createMyReqSuccessListener(), createMyReqErrorListener()) {
		};

		mQueue.add(mGetProductInfoURL);

	}

	/**
	 * With a saved member id the view goes to the server through getData; without one it goes to
	 * the local list.
	 */
	private void sendrecondToServer(String productid) {
		String id = (String) SharedPreferencesUtils.getParam(
				getApplicationContext(), "id", "");
		if (!TextUtils.isEmpty(id)) {
			String baseurl = Constant.RECONDSENDURL + id + "&mid="
					+ productid;

			getData(baseurl, "2");
		} else {
			saveLocalRecond(productid);
		}

	}

	/**
	 * Queues a GET whose response and error are both ignored.
	 */
	private void getData(String url, String modle) {

		Uri.Builder builder = Uri.parse(url).buildUpon();
		StringRequest stringRequest = new StringRequest(Method.GET,
				builder.toString(), new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {

					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {

					}
				});
		mVolleyQueue.add(stringRequest);
	}

	/**
	 * 成功获取专题商品列表之后的操作
	 */

	private Response.Listener<ProductOne> createMyReqSuccessListener() {
		return new Response.Listener<ProductOne>() {
			@Override
			public void onResponse(ProductOne response) {
				// Needs code "000" and a non-empty topic product list; anything else leaves the
				// grid empty and nothing playing.
				if (response != null && "000".equals(response.getCode())
						&& !response.getData().getTopicsProducts().getTopicsProductList().isEmpty()) {

					System.out.println("传来的PRODUCT是" + response);
					
					// Only the first entry of the topic list drives the initial detail panel,
					// player and QR code; a topic with no products leaves the screen empty.
					List<ProductPartOne> topicsProductList=response.getData().getTopicsProducts().getTopicsProductList();
					
					
					
					// The adapter and the item-click handler both read lists, so the field is
					// replaced and then handed to reflash together.
					lists=Product2Relations(topicsProductList);
					productadapter.reflash(lists);

					nowProduct = lists.get(0);
					productId = nowProduct.getId();
					product_descripe.setText(nowProduct.getMemo());
					setProductInfo(nowProduct.getNo(),
							nowProduct.getPrice(),
							nowProduct.getMarketPrice(),
							nowProduct.getOrderPhone(), nowProduct.getName());

					top_back_title.setText(nowProduct.getName());
					if (nowProduct.getVideoUrl() != null
							&& !nowProduct.getVideoUrl().equals("")) {
						vv.setVideoPath(nowProduct.getVideoUrl());
						livepoint = nowProduct.getVideoUrl();
					} else {
						Utils.showToast(context, "未找到视频源",
								R.drawable.toast_err);

					}
					// Looks up the QR view again; it is the same view id that FindViewById already
					// bound.
					qrImageView = (ImageView) findViewById(R.id.qr_imageview);
					try {
						String qrString = nowProduct.getQrcode() + "?channel=" + channel;
						qrImageView.setImageBitmap(Utils
								.createQRImage(qrString));
					} catch (Exception e) {
						Log.e("详情播放异常：", e.toString());
					}

					if ("true".equals(nowProduct.getSfxsewm())) {
						qrImageView.setVisibility(View.VISIBLE);
					} else {
						qrImageView.setVisibility(View.GONE);
					}


					setDangBanHight(nowProduct.getCpname());

					beginTongji();
				}

			}
		};
	}

	

	/**
	 * Converts each ProductPartOne into a relation entry field by field, keeping the list order.
	 */
	private List<GetProductInfoURL_data_relations> Product2Relations(
			List<ProductPartOne> list) {
		List<GetProductInfoURL_data_relations> arrlist = new ArrayList();

		for (int i = 0; i < list.size(); i++) {
			GetProductInfoURL_data_relations relation = new GetProductInfoURL_data_relations();
			ProductPartOne product = list.get(i);
			relation.setCaption(product.getCaption());
			relation.setCategoryId(product.getCategoryId());
			relation.setCpname(product.getCpname());
			relation.setDiscountPrice(product.getDiscountPrice());
			relation.setId(product.getId());
			relation.setImage(product.getImage());
			relation.setMarketPrice(product.getMarketPrice());
			relation.setMemo(product.getMemo());
			relation.setName(product.getName());
			relation.setNo(product.getNo());
			relation.setOrderPhone(product.getOrderPhone());
			relation.setPrice(product.getPrice());
			relation.setQrcode(product.getQrcode());
			relation.setSales(product.getSales());
			relation.setSn(product.getSn());
			relation.setMonthsales(product.getMonthsales());
			relation.setVideoUrl(product.getVideoUrl());
			relation.setFavorites(product.getFavorites());
			relation.setSellingPoint(product.getSellingPoint());
			arrlist.add(relation);
		}

		return arrlist;
	}

	private void setQRVisile(boolean flag) {
		if (flag) {
			qrImageView.setVisibility(View.VISIBLE);
		} else {
			qrImageView.setVisibility(View.GONE);
		}

	}

	// A failed collect request clears the in-flight flag, as its success listener does.
	private com.android.volley.Response.ErrorListener createMyReqErrorListener1() {
		return new com.android.volley.Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Reuses the common error logging before clearing the in-flight flag.
				createMyReqErrorListener().onErrorResponse(error);
				isFav = !isFav;
			}
		};
	}

	/**
	 * Only timeouts and authentication failures are logged; other errors pass without any message.
	 */
	private com.android.volley.Response.ErrorListener createMyReqErrorListener() {
		return new com.android.volley.Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				if (error instanceof TimeoutError) {
					Logger.e(TAG, "请求超时");
				} else if (error instanceof AuthFailureError) {
					Logger.e(TAG, "AuthFailureError=" + error.toString());
				}
			}
		};
	}

	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the registration in onCreate; playback stops, the clock, hide and statistic
		// messages are removed and the Volley queue stops.
		unregisterReceiver(receiver);
		if (vv != null) {
			vv.stopPlayback();
		}
		homeHandler.removeCallbacksAndMessages(null);
		mHandler.removeCallbacksAndMessages(null);
		mVolleyQueue.stop();
		Logger.d(TAG, "ModleTvFragment---->onDestroy");

	}

	private long exitTime = 0;

	/**
	 * In full screen, back must be pressed twice within 2000 ms: a first press at time t shows a
	 * toast, and a second press at t + 1500 calls backDown.
	 */
	public void exit() {
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast toast = Toast.makeText(getApplicationContext(), "再按一次退出全屏",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			exitTime = System.currentTimeMillis();
		} else {
			backDown();

		}

	}

	/**
	 * Steps back one level: closes the detail popup if open, else leaves full screen, else stops
	 * playback and finishes; it always returns true.
	 */
	private boolean backDown() {

		if (isDetailShow) {
			detailpw.dismiss();
			isDetailShow = false;
		} else {
			if (isFull) {
				hideController();
				hidePausebg();
				setVideoScale(SCREEN_DEFAULT);
			} else {

				vv.stopPlayback();
				finish();

			}

		}

		return true;
	}

	/**
	 * Keys handled in full screen return true to stop default handling; the other cases fall
	 * through to super.onKeyDown.
	 */
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {

		switch (keyCode) {

		// Back is always consumed: double-press logic in full screen, backDown otherwise.
		case KeyEvent.KEYCODE_BACK:
			if (keyCode == KeyEvent.KEYCODE_BACK) {

				if (isFull) {
					exit();
					return true;
				} else {
					backDown();
				}
			}

			return true;

		case KeyEvent.KEYCODE_DPAD_LEFT:
			if (isFull) {
				if (!isControllerShow) {

					cancelDelayHide();
					showController();
				}
				rewind();
				return true;

			} else {
				// In small mode, left from the focused player moves focus to the back button.
				if (vvflag) {
					top_back_ib.requestFocus();
				}

			}

			break;

		case KeyEvent.KEYCODE_DPAD_RIGHT:
			if (isFull) {
				if (!isControllerShow) {

					showController();
				}
				fastForward();
				return true;
			}

			break;

		case KeyEvent.KEYCODE_DPAD_UP:
			if (isFull) {
				if (!isControllerShow) {

					showController();
				}
			} else {
				if (gridflag) {
					return true;
				}
			}

			break;

		case KeyEvent.KEYCODE_DPAD_DOWN:
			if (isFull) {
				hideController();
			} else {
				// Down from the focused player expands the description to 100 lines and moves
				// focus into its scroll view so it can be read.
				if (vv.isFocused()) {
					product_descripe.setMaxLines(100);
					product_descripe.setFocusable(true);
					cibn_product_read.setFocusable(true);
					cibn_product_read.requestFocus();
					
				}

			}

			break;

		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Seeks 15 seconds back without going below 0, for example 20000 ms becomes 5000 and 10000 ms
	 * becomes 0.
	 */
	private void rewind() {
		if (pose > 15000) {
			pose = pose - 15000;
		} else {
			pose = 0;
		}
		hideControllerDelay();
		vv.seekTo(pose);
		seekBar.setProgress(pose);
		tv_currentTime.setText(Utils.toTime(pose));

	}

	private void fastForward() {
		// Seeks 15 seconds forward, or to the end when less than that is left.
		if (videoLength - pose > 15000) {
			pose = pose + 15000;
		} else {
			pose = videoLength;
		}
		hideControllerDelay();
		vv.seekTo(pose);
		seekBar.setProgress(pose);
		tv_currentTime.setText(Utils.toTime(pose));

	}


	@Override
	protected void onResume() {
		super.onResume();
		// Starts analytics page timing, which onPause ends.
		MobclickAgent.onPageStart("TopicProdectTvActivity");  
		MobclickAgent.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("TopicProdectTvActivity");  
		MobclickAgent.onPause(this);
	}

	

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {

			// Only connectivity changes are handled; the icon ends up as ethernet if it is
			// connected, else wifi if that is connected, else the no-network icon.
			if (intent.getAction().equals(
					android.net.ConnectivityManager.CONNECTIVITY_ACTION)) {

				ConnectivityManager connectMgr = (ConnectivityManager) TopicProdectTvActivity.this
						.getSystemService(CONNECTIVITY_SERVICE);

				NetworkInfo activeNetInfo = connectMgr
						.getActiveNetworkInfo();
				NetworkInfo wifiNetInfo = connectMgr.getNetworkInfo(
						ConnectivityManager.TYPE_WIFI);

				NetworkInfo ethernetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
				// Order matters: the no-network icon is set first, then wifi and ethernet
				// overwrite it if connected.
				if ((activeNetInfo == null) || (!activeNetInfo.isConnected())) {
					top_back_wifi.setImageResource(R.drawable.wifi_n);
				}

				if ((wifiNetInfo != null) && (wifiNetInfo.isConnected())) {
					top_back_wifi
							.setImageResource(R.drawable.cibn_home_top_wifi);
				}

				if ((ethernetInfo != null) && (ethernetInfo.isConnected())) {

					top_back_wifi.setImageResource(R.drawable.enh);
				}

			}

		}
	};

	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	private void registerNetworkReceiver() {
		IntentFilter filter = new IntentFilter(
				android.net.ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(receiver, filter);
	}

	

	/**
	 * Keeps viewed ids comma-separated, newest first and without duplicates: "a,b,c" with id "b"
	 * becomes "b,a,c", with id "d" becomes "d,a,b,c", and an empty list becomes "d".
	 */
	private void saveLocalRecond(String id) {
		String localrecond = (String) SharedPreferencesUtils.getParam(
				getApplicationContext(), "localrecond", "");
		String saverecond = "";
		if (TextUtils.isEmpty(localrecond)) {
			saverecond = id;
		} else {
			String[] arrrecond = localrecond.split(",");

			if (useList(arrrecond, id)) {

				saverecond = id;
				for (int i = 0; i < arrrecond.length; i++) {
					if (!id.equals(arrrecond[i])) {
						saverecond = saverecond + "," + arrrecond[i];
					}
				}

			} else {
				saverecond = id + "," + localrecond;
			}

		}

		SharedPreferencesUtils.setParam(getApplicationContext(), "localrecond",
				saverecond);
	}

	/**
	 * Exact, case-sensitive string match against the array elements.
	 */
	public static boolean useList(String[] arr, String targetValue) {
		return Arrays.asList(arr).contains(targetValue);

	}

	/**
	 * Four specific cpname values choose a height (two use sm_30 and two use sm_15); any other
	 * value, null included, gives 0.
	 */
	private void setDangBanHight(String cpname) {
		if ("风尚购物".equals(cpname)) {

			blackheight = (int) getResources().getDimension(R.dimen.sm_30);
		} else if ("CIBN购物".equals(cpname)) {

			blackheight = (int) getResources().getDimension(R.dimen.sm_30);
		} else if ("家家购物".equals(cpname)) {

			blackheight = (int) getResources().getDimension(R.dimen.sm_15);
		} else if ("环球购物".equals(cpname)) {

			blackheight = (int) getResources().getDimension(R.dimen.sm_15);
		} else {
			blackheight = 0;
		}
		setDangBang(true,blackheight);
	}

	private void setDangBang(boolean flag, int num) {
		product_tv_danban_ll.setVisibility(View.GONE);

	}

	/**
	 * Downloads a bitmap from the URL in params[0] off the main thread and shows it in
	 * phoneImageView; a null result leaves the image unchanged.
	 */
	class DownImgAsyncTask extends AsyncTask<String, Void, Bitmap> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
		}

		@Override
		protected Bitmap doInBackground(String... params) {

			return ImageUtil.getBitmap(params[0]);
		}

		@Override
		protected void onPostExecute(Bitmap result) {

			super.onPostExecute(result);

			if (result != null) {

				phoneImageView.setImageBitmap(result);

			}
		}
	}

}
