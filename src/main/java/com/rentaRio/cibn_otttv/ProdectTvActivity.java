/*
 * Shows one shop product on a TV screen: a video window, a price and description panel, a QR code
 * and a focusable grid of related products, with a clock, weather and network icon in the header.
 * onCreate binds the views, sends one Volley request for the product detail, and the reply fills
 * every panel and starts the video; clicking a grid item swaps nowProduct and productId in place
 * without a new request. Playback state (pose, videoLength, isFull, iscomplete) is shared by the
 * VideoView listeners, the seek bar, the key handler and the 15-second seek helpers. Timed work
 * goes through Handlers: the clock, the auto-hide of the control bar, buffering spinners, a play
 * report sent 30 seconds after a product loads, and the grid's restore of its last selection.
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
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.rentaRio.cibn_otttv.adapter.ProductAdapter;
import com.rentaRio.cibn_otttv.application.MyApplication;
import com.rentaRio.cibn_otttv.global.GlobalFlag;
import com.rentaRio.cibn_otttv.network.GsonRequest;
import com.rentaRio.cibn_otttv.sgfragmentgetnet.CollectURL;
import com.rentaRio.cibn_otttv.sgfragmentgetnet.GetProductInfoURL;
import com.rentaRio.cibn_otttv.sgfragmentgetnet.GetProductInfoURL_data_productInfo;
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

public class ProdectTvActivity extends BaseActivity implements
		View.OnFocusChangeListener, View.OnClickListener {
	/**
	 * Only these two values change the layout in setVideoScale; any other flag leaves it
	 * untouched.
	 */
	private static final int SCREEN_DEFAULT = 1;
	private static final int SCREEN_FULL = 0;
	protected static final String TAG = "ProdectTvActivity";
	/**
	 * Milliseconds the control bar stays up after the last call to hideControllerDelay.
	 */
	private static final int TIME = 6000;
	/**
	 * Delay in milliseconds between a product being loaded or clicked and the play report sent by
	 * tongjiVideo.
	 */
	private static final int VIDEOTIME = 30000;
	private GridViewTV fragment_cate_gv;
	private CollectionDB Cdb;
	public RequestQueue mQueue;
	private GetProductInfoURL_data_productInfo nowProduct;
	private String productId;// 现在视频id
	private List<GetProductInfoURL_data_relations> lists;
	private VideoView vv;
	private TextView tv_currentTime;
	private TextView tv_totalTime;
	private ProductAdapter productadapter;
	private SeekBar seekBar;
	private View controlView;
	private PopupWindow controler;
	private RelativeLayout rl_ProgressBar;
	private View pausebgView;
	protected AudioManager mAudioManager = null;
	private RequestQueue mVolleyQueue;
	private int controlHeight = 0;
	/**
	 * True while the video fills the screen; it decides what BACK, the D-pad and a click on the
	 * video do.
	 */
	private boolean isFull = false;
	private boolean isControllerShow = false;
	private boolean isDetailShow = false;
	private boolean gridflag = false;// gridView焦点flag
	private boolean ispausebgShow = false;
	private PopupWindow pausebg;
	/**
	 * Duration in milliseconds read in seekBarUpdate; fastForward clamps pose to it.
	 */
	private int videoLength;
	/**
	 * Last known playback position in milliseconds, written by updateThread and the seek helpers
	 * and sent as the duration of the play report.
	 */
	private int pose = 0;
	// 单品说明界面
	private ScrollView cibn_product_read;
	private TextView product_cibn_proid;// 货号
	private TextView product_cibn_promoney;// 新的价格
	private TextView product_cibn_oldmoney;// 原价
	private TextView product_cibn_phonenum;// 订购电话
	private TextView product_cibn_dang_name;// 厂商信息
	private TextView cibn_fengqiang;
	private TextView cibn_huodao;
	private TextView product_descripe;// 产品描述

	private LinearLayout product_cibn_title_ll;
	private TextView tv_huohao_name;

	private FrameLayout vv_ll;
	private FrameLayout one_ll;
	private FrameLayout allLayout;
	private ImageView vv_bg;
	private TextView time_colon;// 时间分隔符号
	private int totlenumber = 0;
	private PopupWindow detailpw;
	private View detailView;
	private boolean iscomplete = false;// 标记视频播放完毕
	// 顶部时间和天气
	private ImageView top_back_wifi;// WIFI标识
	private LinearLayout cibn_home_top;// 包含首页时间天气control
	private TextView top_back_title;
	private TextView top_back_time;
	private TextView top_back_tpbottom;// 时间下面的气温
	private TextView top_back_tptop;// 时间上面的气温
	private TextView top_back_tv_week;// 星期
	private TextView top_back_tv_data;// 日期
	private ImageView top_back_ib; // 主页回退button
	private ImageView top_back_weather;// 气温图片
	private ImageView top_home_logo;// 主页logo
	private int preitem = 0;// 视频列表上一个item

	private LinearLayout product_tv_danban_ll;
	private LinearLayout product_tv_huohao;
	private LinearLayout product_tv_dangban;
	private LinearLayout cibn_black_bg;

	private int collectnum = 0;
	private MyApplication mApp = null;
	private ImageView phoneImageView = null;
	private ImageView qrImageView = null;
	String channel = "";// 渠道

	private boolean isFav = false;// 收藏标记
	private Button collectbtn;
	private MainUpView mainUpView1;
	private View mOldView;
	/**
	 * Grid position last reported by onItemSelected; it is copied into lastselect when the grid
	 * loses focus so the selection can be restored when focus returns.
	 */
	private int upselect = 0;
	private int lastselect = 0;// 上次在down的选中
	/**
	 * Height picked from the product's cpname, handed to setDangBang on every layout change.
	 */
	private int blackheight = 0;
	private int distancedown;
	private int distanceleft;
	private int distanceright;
	private int distancetop;

	private int screenWidthdefault;
	private int screenHeightdefault;
	private int screenHeight;
	private int screenWidth;

	private boolean protvflag = false;
	private boolean istiaoyong = false;

	/**
	 * Drives the once-a-second clock; it shares onMessage with mHandler, so both use the
	 * WindowMessageID values.
	 */
	private Handler homeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			onMessage(msg); // Handle the message
		}
	};

	@Override
	protected void findViewById() {

	}

	@Override
	protected void initView() {

	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void loadViewLayout() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_cibn_product_tv);
		Cdb = new CollectionDB(this);
		mApp = (MyApplication) this.getApplication();
		channel = mApp.getChannelName();
		productId = getIntent().getStringExtra("id");
		// Records the incoming id at the front of the local history before any network call.
		saveLocalRecond(productId);
		System.out.println("chuanglai" + productId);
		mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE); // 音频管理器
		mVolleyQueue = Volley.newRequestQueue(this);
		// The view lookups must run before setlistener, which needs seekBar from loadControlLayout
		// and collectbtn from FindViewById, and initTitle must run before setWeather and the clock
		// tick, which write into the header views.
		FindViewById();
		loadDetailLayout();// 详情小窗口
		loadControlLayout();// 加载播放控制条
		setlistener();
		setvvListener();
		// Volley delivers the reply on the main thread, so it cannot run before onCreate has
		// finished binding the header and panel views it fills.
		GetProductInfo();
		initTitle();
		initLayout();
		initMLayout();
		registerNetworkReceiver();
		// First clock tick after one second; onMessage then re-posts REFLESH_TIME every second
		// until onDestroy clears homeHandler.
		homeHandler.sendEmptyMessageDelayed(WindowMessageID.REFLESH_TIME, 1000L);
		product_title_about = (TextView) findViewById(R.id.product_title_about);
		setWeather();
	}

	private void initMLayout() {
		cibn_product_read = (ScrollView) findViewById(R.id.cibn_product_read);
		home_ll_all = (FrameLayout) findViewById(R.id.home_ll_all);
		setImageBack();
	}

	private boolean vvflag = true;// 标记播放窗口是否有焦点
	private Handler mProgressHandler = new Handler();// 播放进度定时器
	/**
	 * Copies the player position into pose, the time label and the seek bar, once per post; it
	 * does not re-post itself, and the seek bar listener posts it again one second after each
	 * progress change, so updates continue only while the position keeps moving.
	 */
	Runnable updateThread = new Runnable() {
		@Override
		public void run() {
			pose = vv.getCurrentPosition();
			tv_currentTime.setText(Utils.toTime(pose));
			seekBar.setProgress(pose);
		}
	};

	/**
	 * 设置头部天气
	 */
	private void setWeather() {
		// The values come from preferences stored elsewhere; when none are stored, the upper
		// temperature shows "10°C", the lower one shows "10°C" and weather index 8 is used.
		String wendu = (String) SharedPreferencesUtils.getParam(
				getApplicationContext(), "wendu", "10");
		int weather = (Integer) SharedPreferencesUtils.getParam(
				getApplicationContext(), "weather", 8);
		top_back_tptop.setText(wendu + "°C");
		int images[] = new int[] { R.drawable.weather00, R.drawable.weather01,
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
		// The stored index picks one of the 34 drawables above, so it must lie in 0..33.
		top_back_weather.setImageResource(images[weather]);
		String wenduone = (String) SharedPreferencesUtils.getParam(
				getApplicationContext(), "wenduone", "10");
		top_back_tpbottom.setText(wenduone + "°C");
	}

	/**
	 * 初始化头部栏目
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
	 * 初始化底部栏目
	 */
	private void initLayout() {
		product_tv_danban_ll = (LinearLayout) findViewById(R.id.product_tv_danban_ll);
		product_tv_huohao = (LinearLayout) findViewById(R.id.product_tv_huohao);
		product_tv_dangban = (LinearLayout) findViewById(R.id.product_tv_dangban);
		cibn_black_bg = (LinearLayout) findViewById(R.id.cibn_black_bg);
		product_cibn_proid = (TextView) findViewById(R.id.product_cibn_proid);
		product_cibn_promoney = (TextView) findViewById(R.id.product_cibn_promoney);
		product_cibn_oldmoney = (TextView) findViewById(R.id.product_cibn_oldmoney);
		// Draws the original price struck through, next to the current price.
		product_cibn_oldmoney.getPaint().setFlags(
				Paint.STRIKE_THRU_TEXT_FLAG);
		product_cibn_phonenum = (TextView) findViewById(R.id.product_cibn_phonenum);
		product_cibn_dang_name = (TextView) findViewById(R.id.product_cibn_dang_name);
		tv_huohao_name = (TextView) findViewById(R.id.tv_huohao_name);
		cibn_fengqiang = (TextView) findViewById(R.id.cibn_fengqiang);
		cibn_huodao = (TextView) findViewById(R.id.cibn_huodao);
		setDangBang(true, 0);
	}

	/**
	 * 获取头部风格
	 */
	private void getTextBackground() {
		// Adds the channel as the only query parameter when Constant.Channel is set; the reply is
		// ignored by getData.
		String localChannel = "";
		if (!TextUtils.isEmpty(Constant.Channel)) {
			localChannel = "?channel=" + Constant.Channel;
		}
		String baseurl = Constant.PICTEXTBACKURL + localChannel;
		getData(baseurl, "3");
	}

	private void setDangBang(boolean flag, int num) {
		product_tv_danban_ll.setVisibility(View.GONE);
	}

	/**
	 * Margins change only when the view's layout params support margins; any other params leave
	 * the view as it is.
	 */
	public static void setMargins(View v, int l, int t, int r, int b) {
		if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
			ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
			p.setMargins(l, t, r, b);
			v.requestLayout();
		}
	}

	/**
	 * Both prices get the "￥" prefix, so the server sends plain numbers.
	 */
	private void setProductInfo(String proid, String promonry, String oldmoney,
			String phonemum, String name) {
		product_cibn_proid.setText(proid);
		product_cibn_promoney.setText("￥" + promonry);
		product_cibn_oldmoney.setText("￥" + oldmoney);
		product_cibn_phonenum.setText(phonemum);
		product_cibn_dang_name.setText(name);
	}

	private TextView product_title_about;

	private FrameLayout home_ll_all;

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
		((EffectNoDrawBridge) mainUpView1.getEffectBridge())
				.setTranDurAnimTime(200);
		mainUpView1.setUpRectResource(R.drawable.test_rectangle);
		int margwidth = (int) this.getResources().getDimension(R.dimen.sm_10);
		int extraWidth = (int) this.getResources().getDimension(R.dimen.sm_1);
		// The negated sum makes each padding negative, so the focus rectangle is drawn larger than
		// the focused child, with a further 1 to 3 px per side.
		int padding = (margwidth + extraWidth) * (-1);
		// 图片阴影部分是需要使边框扩大出去的.
		mainUpView1.setDrawUpRectPadding(new Rect(padding - 1, padding - 2, padding - 3,
				padding - 3));
		fragment_cate_gv = (GridViewTV) findViewById(R.id.fragment_cate_gv);
		fragment_cate_gv
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View view, boolean hasFocus) {
						// On entry the grid is marked focused and message 2 is queued to restore
						// the selection it had when focus last left.
						if (hasFocus) {
							gridflag = true;
							sendOneMessage();
							cibn_product_read.setFocusable(false);
							product_descripe.setFocusable(false);
						} else {
							// On exit the frame switches to the second rectangle and parks on
							// child 0; handler message 3 switches it back 500 ms after the next
							// entry.
							mainUpView1
									.setUpRectResource(R.drawable.test_rectangle_one);
							gridflag = false;
							fragment_cate_gv.getChildAt(0).bringToFront();
							mainUpView1
									.setFocusView(
											fragment_cate_gv.getChildAt(0),
											mOldView, 1.0f);
							mOldView = fragment_cate_gv.getChildAt(0);
							// Keeps the position focus left from, for message 2 to restore.
							lastselect = upselect;
						}
						// Runs on both gain and loss of focus, passing -1 to the grid's
						// setSelectionInt.
						setLikaiPositon(view, -1);
					}
				});
		fragment_cate_gv
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						productadapter.setDefuctSelect(-1);
						// The scaled frame follows the selection only while the grid itself holds
						// focus; otherwise just mOldView is left as it was.
						if (gridflag) {
							if (view != null) {
								if (view == mOldView) {
									mOldView = null;
								}
								view.bringToFront();
								mainUpView1.setFocusView(view, mOldView,
										GlobalFlag.SCALE);
							}
							mOldView = view;
						}
						Log.d("temSelected", "position：" + position
								+ "upselect" + upselect);
						// A toast appears when moving from row 1 to row 0, and on reaching the
						// last item of lists.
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
		fragment_cate_gv.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// LEFT hands focus to the video window and RIGHT is swallowed, so focus never
				// leaves the grid to the right; other keys fall through.
				if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
					// 向左
					vv.requestFocus();
					return true;
				} else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
					// 向右
					return true;
				}
				return false;
			}
		});
		getScreenSize();
		lists = new ArrayList<GetProductInfoURL_data_relations>();
		productadapter = new ProductAdapter(this, lists, this);
		fragment_cate_gv.setAdapter(productadapter);

	}

	// 通过反射调用GridView的setSelectionInt
	public void setLikaiPositon(View view, int postion) {
		// Looks up every declared method named setSelectionInt on android.widget.GridView and
		// calls it on the view with the given position; any reflection failure is only printed.
		try {
			Class c = Class.forName("android.widget.GridView");
			java.lang.reflect.Method[] methods = c.getDeclaredMethods();
			for (java.lang.reflect.Method f : methods) {
				if ("setSelectionInt".equals(f.getName())) {
					f.setAccessible(true);
					f.invoke(view, postion);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same frame move as onItemSelected, but without the gridflag check.
	 */
	public void setScallView(View view) {
		if (view != null) {
			view.bringToFront();
			mainUpView1.setFocusView(view, mOldView, GlobalFlag.SCALE);
		}
		mOldView = view;
	}

	protected void mToast(String string) {
		Toast.makeText(getApplicationContext(), string, Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * 获取屏幕宽高
	 */
	private void getScreenSize() {
		screenWidthdefault = vv.getWidth();
		screenHeightdefault = vv.getHeight();
		Display display = this.getWindowManager().getDefaultDisplay();
		screenHeight = display.getHeight();
		screenWidth = display.getWidth();
		// With a 1080 px tall display, controlHeight is 270, the control bar is 135 px high and
		// the detail popup about 476 px.
		controlHeight = screenHeight / 4;

	}

	protected void loadControlLayout() {
		controlView = getLayoutInflater().inflate(R.layout.tv_media_controler,
				null);
		// Both popups are built once here and then only shown and dismissed by the show and hide
		// helpers.
		controler = new PopupWindow(controlView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		seekBar = (SeekBar) controlView.findViewById(R.id.seekbar);
		tv_currentTime = (TextView) controlView
				.findViewById(R.id.tv_currentTime);
		tv_totalTime = (TextView) controlView.findViewById(R.id.tv_totalTime);
		pausebgView = getLayoutInflater().inflate(R.layout.pause_bg_controler,
				null);
		pausebg = new PopupWindow(pausebgView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	private int nowchoose = -1;
	private boolean isfirst = true;

	protected void loadDetailLayout() {
		detailView = getLayoutInflater().inflate(R.layout.detail_pop_layout,
				null);
		detailpw = new PopupWindow(detailView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	private void setlistener() {
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				// After a drag the display is refreshed at once and the six-second hide timer
				// restarts.
				mProgressHandler.post(updateThread);
				hideControllerDelay();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				// Stops pending refreshes so they do not move the thumb while the user drags it.
				mProgressHandler.removeCallbacks(updateThread);
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// Each progress change, including those made by updateThread itself, schedules the
				// next refresh one second later.
				mProgressHandler.postDelayed(updateThread, 1000);
			}
		});
		collectbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// already collected (or nothing loaded yet): remove it locally; else add it once
				if (Cdb.queryWhetherCollectedById(productId) || nowProduct == null) {
					Cdb.deleteByid(productId);
					Utils.showToast(context, "取消收藏成功！", R.drawable.toast_smile);
				} else if (!isFav) {
					isFav = !isFav;
					AddCollect();
				}
			}
		});
		vv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// In the small window a click first reloads the video if it had finished, then
				// goes full screen and shows the control bar.
				if (!isFull) {
					if (iscomplete) {
						vv.setVideoPath(nowProduct.getVideoUrl());
					}
					one_ll.bringToFront();
					hidePausebg();
					setVideoScale(SCREEN_FULL);
					if (!isControllerShow) {
						showController();
					}

				} else if (isFull) {
					// In full screen a click toggles pause: pausing shows the pause overlay and
					// stops the refresh, and resuming hides it.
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
		fragment_cate_gv
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						System.out.println("点击" + position);
						GetProductInfoURL_data_relations mselect = lists
								.get(position);
						// Everything after this reads the grid entry; productId changes first so
						// the record, report and collect calls use the new id.
						productId = mselect.getId();
						product_descripe.setText(mselect.getMemo());
						setProductInfo(mselect.getNo(), mselect.getPrice(),
								mselect.getMarketPrice(),
								mselect.getOrderPhone(), mselect.getName());
						top_back_title.setText(mselect.getName());
						sendrecondToServer(productId);
						// the chosen item becomes nowProduct, which the collect reply stores
						nowProduct = new GetProductInfoURL_data_productInfo();
						nowProduct.setId(mselect.getId());
						nowProduct.setName(mselect.getName());
						nowProduct.setSn(mselect.getSn());
						nowProduct.setNo(mselect.getNo());
						nowProduct.setPrice(mselect.getPrice());
						nowProduct.setOrderPhone(mselect.getOrderPhone());
						nowProduct.setMemo(mselect.getMemo());
						nowProduct.setCategoryId(mselect.getCategoryId());
						nowProduct.setImage(mselect.getImage());
						nowProduct.setCaption(mselect.getCaption());
						nowProduct.setFavorites(mselect.getFavorites());
						nowProduct.setSellingPoint(mselect.getSellingPoint());
						nowProduct.setCpname(mselect.getCpname());
						nowProduct.setVideoUrl(mselect.getVideoUrl());
						// A null or empty URL keeps the previous video and shows a toast.
						if (mselect.getVideoUrl() != null
								&& !mselect.getVideoUrl().equals("")) {
							vv.setVideoPath(mselect.getVideoUrl());
						} else {
							Utils.showToast(context, "未找到视频源",
									R.drawable.toast_err);
						}
						// Two cpname values give sm_20, two others sm_10, and any other name gives
						// 0; setDangBanHight uses larger dimensions for the same four names.
						if ("风尚购物".equals(mselect.getCpname())) {
							blackheight = (int) getResources().getDimension(
									R.dimen.sm_20);
						} else if ("CIBN购物".equals(mselect.getCpname())) {
							blackheight = (int) getResources().getDimension(
									R.dimen.sm_20);
						} else if ("家家购物".equals(mselect.getCpname())) {
							blackheight = (int) getResources().getDimension(
									R.dimen.sm_10);
						} else if ("环球购物".equals(mselect.getCpname())) {
							blackheight = (int) getResources().getDimension(
									R.dimen.sm_10);
						} else {
							blackheight = 0;
						}
						setDangBang(true, blackheight);
						try {
							// The QR text is the item's qrcode with the channel appended; any
							// failure while building the bitmap is logged and the old image stays.
							String qrString = mselect.getQrcode()
									+ "?channel=" + channel;
							qrImageView.setImageBitmap(Utils
									.createQRImage(qrString));
						} catch (Exception e) {
							Log.e("详情播放异常：", e.toString());
						}
						// The QR image shows only when sfxsewm is exactly "true".
						if ("true".equals(mselect.getSfxsewm())) {
							qrImageView.setVisibility(View.VISIBLE);
						} else {
							qrImageView.setVisibility(View.GONE);
						}
						// Resets the position and restarts the 30-second report timer for the new
						// product.
						pose = 0;
						seekBarUpdate();
						beginTongji();
					}
				});
	}

	private void setvvListener() {
		vv.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				// An error is treated like a finished video, so the next click in the small window
				// reloads the path.
				vv.stopPlayback();
				iscomplete = true;
				return false;
			}
		});
		vv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				// Playback starts as soon as any path is prepared, including the reloads after
				// completion.
				vv.start();
				iscomplete = false;
				seekBarUpdate();
			}
		});
		vv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				// At the end the video stops and is reloaded from position 0; because onPrepared
				// starts playback, the same video runs again.
				vv.stopPlayback();
				iscomplete = true;
				// Full screen is left first, with the control bar and pause overlay dismissed.
				if (isFull) {
					hideController();
					hidePausebg();
					setVideoScale(SCREEN_DEFAULT);
					vv.setVideoPath(nowProduct.getVideoUrl());
					pose = 0;
					seekBarUpdate();
				} else {
					vv.setVideoPath(nowProduct.getVideoUrl());
					pose = 0;
					seekBarUpdate();
				}
			}
		});
		vv.setOnInfoListener(new MediaPlayer.OnInfoListener() {
			@Override
			public boolean onInfo(MediaPlayer mp, int what, int extra) {
				// Buffering start and end show and hide the spinner through mHandler; false leaves
				// the info to other handlers.
				if (MediaPlayer.MEDIA_INFO_BUFFERING_START == what) {
					// 开始缓冲
					mHandler.sendEmptyMessage(
							WindowMessageID.PROGRESSBAR_VISIBLE);
				} else if (MediaPlayer.MEDIA_INFO_BUFFERING_END == what) {
					// 缓冲结束
					mHandler.sendEmptyMessage(
							WindowMessageID.PROGRESSBAR_GONE);
				}
				return false;
			}
		});
		vv.setOnPlayingBufferCacheListener(new MediaPlayer.OnBufferingUpdateListener() {
			@Override
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
			}
		});
		vv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			@SuppressLint("NewApi")
			public void onFocusChange(View view, boolean hasFocus) {
				// vvflag lets a LEFT key in the small window move focus to the back button; vv_bg
				// is the focus border.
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

	private boolean mMessage = false;
	/**
	 * Grid selection messages: 1 selects item 2, 2 restores lastselect and queues 3 after 500 ms,
	 * and 3 switches the focus frame back to the first rectangle.
	 */
	private Handler handler = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			if (msg.what == 1) {// 动画完成后的运行焦点操作
				fragment_cate_gv.setSelection(2);
				mMessage = false;
			} else if (msg.what == 2) {
				synchronized (handler) {
					fragment_cate_gv.setSelection(lastselect);
					fragment_cate_gv.postInvalidate();
					handler.sendEmptyMessageDelayed(3, 500);
				}
			} else if (msg.what == 3) {
				mainUpView1.setUpRectResource(R.drawable.test_rectangle);
			}
		}
	};

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

	}

	// 开始播放进度
	private void seekBarUpdate() {
		// The duration becomes the seek bar maximum, so progress and pose share milliseconds.
		videoLength = vv.getDuration();
		seekBar.setMax(videoLength);
		tv_totalTime.setText(Utils.toTime(videoLength));
		hideControllerDelay();
		mProgressHandler.post(updateThread);
	}

	// 取消控制条隐藏
	private void cancelDelayHide() {
		mHandler.removeMessages(WindowMessageID.HIDE_CONTROLER);
	}

	// 隐藏控制条
	private void hideControllerDelay() {
		cancelDelayHide();
		// Removing the pending message first means the bar hides TIME after the last call, not the
		// first.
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
		// Width -1 keeps the current width; only the height is set.
		detailpw.update(0, 0, -1, (int) (controlHeight * 1.765));
		isDetailShow = true;
	}

	/**
	 * Runs the control-bar, buffering and play-report messages through onMessage, the same
	 * dispatcher homeHandler uses.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			onMessage(msg); // Handle the message
		}
	};
	/**
	 * 窗口消息ID.
	 * 
	 */
	private class WindowMessageID {
		// 刷新时间消息.
		public static final int REFLESH_TIME = 5;
		// 隐藏控制条.
		public static final int HIDE_CONTROLER = 8;
		
		//显示缓冲进度条
		public static final int PROGRESSBAR_VISIBLE = 9;
		//隐藏缓冲进度条
		public static final int PROGRESSBAR_GONE = 16;
		
		/**
		 * The values must differ from one another because both handlers share onMessage.
		 */
		public static final int SEND_VIDEO_COUNT = 17;
	}

	private void onMessage(Message msg) {
		if (msg != null) {
			switch (msg.what) {
			case WindowMessageID.REFLESH_TIME:
				top_back_time.setText(Utils.getStringTime(" "));
				top_back_tv_week.setText(Utils.getStringData());
				top_back_tv_data.setText(Utils.getStringWeekData());
				// Toggling the colon every tick makes it blink with a two-second period.
				if (time_colon.getVisibility() == View.VISIBLE) {
					time_colon.setVisibility(View.GONE);
				} else {
					time_colon.setVisibility(View.VISIBLE);
				}
				// Re-posts itself, so the clock runs until onDestroy removes homeHandler's
				// messages.
				homeHandler.sendEmptyMessageDelayed(
						WindowMessageID.REFLESH_TIME, 1000L);
				break;
			// 隐藏播放控制条
			case WindowMessageID.HIDE_CONTROLER:
				hideController();
				break;
			case WindowMessageID.PROGRESSBAR_VISIBLE:
				rl_ProgressBar.setVisibility(View.VISIBLE);
				break;
			case WindowMessageID.PROGRESSBAR_GONE:
				rl_ProgressBar.setVisibility(View.GONE);
				break;
			case WindowMessageID.SEND_VIDEO_COUNT:
				tongjiVideo();
				break;
			default:
				break;
			}
		}
		Logger.d(TAG, "_onMessage() end");
	}

	/**
	 * Queues message 2 and then message 1 with no delay, so the restore runs first and the
	 * selection ends on item 2.
	 */
	private void sendMessage() {
		mMessage = true;
		sendOneMessage();
		Message message = Message.obtain();
		message.what = 1;
		handler.sendMessage(message);
	}

	/**
	 * A zero delay still defers the restore until after the current focus callback returns.
	 */
	private void sendOneMessage() {
		Message message = Message.obtain();
		message.what = 2;
		handler.sendMessageDelayed(message, 0);
	}

	private void showController() {
		controler.setAnimationStyle(R.style.AnimationFade);
		controler.showAtLocation(vv, Gravity.BOTTOM, 0, 0);
		// The control bar is half of controlHeight, one eighth of the screen height.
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

	private void tongjiVideo() {
		mQueue = mVolleyQueue;
		// Reports productId with pose in milliseconds as the watched duration; a success only
		// prints, and errors go to the shared logger.
		GsonRequest<TongjiURL> mTongjiURL = new GsonRequest<TongjiURL>(
				Request.Method.GET, "http://shop.example/shop/api/plays/" + productId
						+ ".jhtml?duration=" + pose, TongjiURL.class,
				createMyReqSuccessListener2(), createMyReqErrorListener()) {
		};
		mQueue.add(mTongjiURL);

	}

	private Response.Listener<TongjiURL> createMyReqSuccessListener2() {
		return new Response.Listener<TongjiURL>() {
			@Override
			public void onResponse(TongjiURL response) {
				// The code "000" marks a successful reply.
				if (response != null && "000".equals(response.getCode())) {
					System.out.println("统计成功");
				}
			}
		};
	}

	private void beginTongji() {
		// Removing a pending report first means only the last product loaded or clicked in any
		// 30-second span is reported.
		mHandler.removeMessages(WindowMessageID.SEND_VIDEO_COUNT);
		mHandler.sendEmptyMessageDelayed(WindowMessageID.SEND_VIDEO_COUNT, VIDEOTIME);
	}

	/**
	 * 设置视频显示比例.
	 */
	@SuppressWarnings("deprecation")
	private void setVideoScale(int flag) {
		// FULL closes the detail popup, stretches both frames to the screen, takes focus and moves
		// the QR to a 200 px square in the bottom-left corner.
		switch (flag) {
		case SCREEN_FULL:
			if (isDetailShow) {
				detailpw.dismiss();
				isDetailShow = false;
			}
			FrameLayout.LayoutParams fl_full = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
			fl_full.setMargins(0, 0, 0, 0);
			setViewHight(product_cibn_title_ll, FrameLayout.LayoutParams.MATCH_PARENT);
			one_ll.setLayoutParams(fl_full);
			vv_ll.setLayoutParams(fl_full);
			vv.setVideoScale(-1, -1);
			vv.resetSufHolder();
			isFull = true;
			vv.setFocusable(true);
			vv.requestFocus();
			// The QR square uses fixed pixel values, not dimensions from resources.
			FrameLayout.LayoutParams fl_full1 = new FrameLayout.LayoutParams(
					200, 200, Gravity.BOTTOM);
			fl_full1.setMargins(15, 0, 0, 15);
			qrImageView.setLayoutParams(fl_full1);
			setDangBang(false, blackheight);
			break;
		case SCREEN_DEFAULT:
			// DEFAULT restores the fixed dimension sizes of the small window, its frame and its
			// focus border.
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

			int mheight = DisplayUtil.dip2px(getApplicationContext(), this
					.getResources().getDimension(R.dimen.sm_60));
			setViewHight(product_cibn_title_ll, mheight);
			FrameLayout.LayoutParams fl_def02 = new FrameLayout.LayoutParams(
					200, 200, Gravity.BOTTOM);
			fl_def02.setMargins(10, 0, 0, 10);
			qrImageView.setLayoutParams(fl_def02);
			isFull = false;
			setDangBang(true, blackheight);
			// The surface is reset in both branches after its container changes size.
			vv.resetSufHolder();
			break;
		default:
			break;
		}
	}

	private void setViewHight(View view, int height) {
		// The view's parent must be a FrameLayout, since its params are cast to
		// FrameLayout.LayoutParams; gravity is forced to BOTTOM on every call.
		FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) view
				.getLayoutParams(); // 取控件当前的布局参数
		linearParams.height = height;
		linearParams.gravity = Gravity.BOTTOM;
		view.setLayoutParams(linearParams); // 使设置好的布局参数应用到控件

	}

	@Override
	public void onClick(View v) {

	}

	private void AddCollect() {
		mQueue = mVolleyQueue;
		// Sends the add-favorite GET for productId; success and error listeners both flip isFav
		// back.
		GsonRequest<CollectURL> mCollectURL = new GsonRequest<CollectURL>(
				Request.Method.GET, "http://shop.example/shop/api/favorites/" + productId
						+ ".jhtml", CollectURL.class,
				createMyReqSuccessListener1(), createMyReqErrorListener1()) {
		};
		mQueue.add(mCollectURL);

	}

	private Response.Listener<CollectURL> createMyReqSuccessListener1() {
		return new Response.Listener<CollectURL>() {
			@Override
			public void onResponse(CollectURL response) {
				// Only a "000" reply stores nowProduct in CollectionDB; the local copy keeps the
				// server's favorite count plus one.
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
					// an empty or missing count is 0
					String favorites = nowProduct.getFavorites();
					int collectnum = favorites == null || favorites.equals("") ? 0
							: Integer.parseInt(favorites);
					// For example, "12" favorites is stored as "13", and an empty count is stored
					// as "1".
					cl.setFavorites((collectnum + 1) + "");
					cl.setSellingPoint(nowProduct.getSellingPoint());
					cl.setId(nowProduct.getId());
					cl.setPrice(nowProduct.getPrice());
					cl.setName(nowProduct.getName());
					cl.setCpname(nowProduct.getCpname());
					Cdb.addCollectionInfo(cl);
				}
				// Runs for every reply, successful or not, ending the in-flight state set by the
				// click.
				isFav = !isFav;
			}
		};
	}

	private void GetProductInfo() {
		// The query starts with id=productId, then adds mid from the stored "id" and the channel
		// only when each is non-empty.
		String addurl = "";
		String id = (String) SharedPreferencesUtils.getParam(
				getApplicationContext(), "id", "");
		if (!TextUtils.isEmpty(id)) {
			addurl = "&mid=" + id;
		}
		if (!TextUtils.isEmpty(Constant.Channel)) {
			addurl += "&channel=" + Constant.Channel;
		}
		mQueue = mVolleyQueue;
		GsonRequest<GetProductInfoURL> mGetProductInfoURL = new GsonRequest<GetProductInfoURL>(
				Request.Method.GET, "http://shop.example/shop/api/tv/productDetail.jhtml?id="
						+ productId + addurl,
				GetProductInfoURL.class, createMyReqSuccessListener(),
				createMyReqErrorListener()) {
		};
		mQueue.add(mGetProductInfoURL);

	}

	private void sendrecondToServer(String productid) {
		String id = (String) SharedPreferencesUtils.getParam(
				getApplicationContext(), "id", "");
		// With a stored "id" the record goes to the server; without one it is kept in local
		// preferences.
		if (!TextUtils.isEmpty(id)) {
			String baseurl = Constant.RECONDSENDURL + id + "&mid=" + productid;
			getData(baseurl, "2");
		} else {
			saveLocalRecond(productid);
		}
	}

	/**
	 * Sends a GET to the URL as given and drops both the body and any error; modle does not affect
	 * the request.
	 */
	private void getData(String url, String modle) {

		Uri.Builder builder = Uri.parse(url).buildUpon();
		StringRequest stringRequest = new StringRequest(Request.Method.GET,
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

	protected void parsedata(String response) {

	}

	private Response.Listener<GetProductInfoURL> createMyReqSuccessListener() {
		return new Response.Listener<GetProductInfoURL>() {
			@Override
			public void onResponse(GetProductInfoURL response) {
				// Anything other than a "000" reply leaves the screen as it was.
				if (response != null && "000".equals(response.getCode())) {
					System.out.println("传来的PRODUCT是" + response);

					GetProductInfoURL_data_productInfo productInfo = response
							.getData().getProductDetail();
					if (productInfo != null) {
						// The server supplies the phone image margins in pixels; the image is then
						// loaded off the main thread.
						distancedown = productInfo.getDistancedown();
						distanceleft = productInfo.getDistanceleft();
						distanceright = productInfo.getDistanceright();
						distancetop = productInfo.getDistancetop();
						FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.WRAP_CONTENT,
								FrameLayout.LayoutParams.WRAP_CONTENT);
						params.setMargins(distanceleft, distancetop,
								distanceright, distancedown);
						params.gravity = Gravity.CENTER;
						params.gravity = Gravity.BOTTOM;
						phoneImageView.setLayoutParams(params);
						phoneimage = productInfo.getPhoneimage();
						new DownImgAsyncTask().execute(phoneimage);
					}
					// Replaces the lists field, so later grid clicks and the last-row check read
					// the new relations.
					lists = response.getData().getRelations();
					productadapter.reflash(lists);
					// nowProduct is the same detail object read above; the collect reply, the
					// click reload and the completion reload read it.
					nowProduct = response.getData().getProductDetail();
					product_descripe.setText(nowProduct.getMemo());
					setProductInfo(nowProduct.getNo(),
							nowProduct.getPrice(),
							nowProduct.getMarketPrice(),
							nowProduct.getOrderPhone(), nowProduct.getName());
					top_back_title.setText(nowProduct.getName());
					setDangBanHight(nowProduct.getCpname());

					if (nowProduct.getVideoUrl() != null
							&& !nowProduct.getVideoUrl().equals("")) {
						vv.setVideoPath(nowProduct.getVideoUrl());
					} else {
						Utils.showToast(context, "未找到视频源",
								R.drawable.toast_err);
					}
					// QR visibility follows sfxsewm exactly as in the grid click.
					qrImageView = (ImageView) findViewById(R.id.qr_imageview);
					try {
						// 生成二维码并显示
						String qrString = nowProduct.getQrcode() + "?channel="
								+ channel;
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
					beginTongji();
				}
			}
		};
	}

	/**
	 * 设置单品条高度
	 */
	private void setDangBanHight(String cpname) {
		// Two cpname values give sm_30, two others sm_15, and any other name gives 0.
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
		setDangBang(true, blackheight);
	}

	private void setQRVisile(boolean flag) {
		if (flag) {
			qrImageView.setVisibility(View.VISIBLE);
		} else {
			qrImageView.setVisibility(View.GONE);
		}
	}

	// A failed collect request clears the in-flight flag, as its success listener does.
	private Response.ErrorListener createMyReqErrorListener1() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Logs the failure through the shared listener first.
				createMyReqErrorListener().onErrorResponse(error);
				isFav = !isFav;
			}
		};
	}

	private Response.ErrorListener createMyReqErrorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Only timeouts and auth failures are logged; other errors pass silently.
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
		// The receiver registered in onCreate must be removed here, with playback stopped and both
		// handler queues cleared, so the clock and delayed reports cannot fire after destruction.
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

	public void exit() {
		// A first BACK in full screen only shows a toast; a second within 2000 ms leaves full
		// screen through backDown, so presses at 0 ms and 1500 ms exit while 0 ms and 2500 ms need
		// a third.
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

	private boolean backDown() {
		// BACK closes the detail popup first, then leaves full screen, and only then stops
		// playback and finishes the activity.
		if (isDetailShow) {
			detailpw.dismiss();
			isDetailShow = false;
		} else if (isFull) {
			hideController();
			hidePausebg();
			setVideoScale(SCREEN_DEFAULT);
		} else {
			vv.stopPlayback();
			finish();
		}
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys are treated as handled unless a branch passes them to super.
		boolean handled = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK: {
			// BACK never reaches super: in full screen exit decides, otherwise backDown always
			// returns true.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				if (isFull) {
					exit();
				} else {
					return backDown();
				}
			}
			break;
		}
		case KeyEvent.KEYCODE_DPAD_UP:
			if (isFull) {
				if (!isControllerShow) {
					showController();
				}
			} else {// 未全屏
				// With the grid focused, UP is consumed here and never reaches super.
				if (gridflag) {
					break;
				} else {
					if (vv.isFocused()) {
						product_descripe.setMaxLines(5);
					}
				}
			}
			handled = super.onKeyDown(keyCode, event);
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			if (isFull) {
				hideController();
			} else {// 未全屏
				// DOWN from the small video window expands the description to 100 lines and moves
				// focus into its scroll view; UP from the video shrinks it back to 5.
				if (vv.isFocused()) {
					product_descripe.setMaxLines(100);
					product_descripe.setFocusable(true);
					cibn_product_read.setFocusable(true);
					cibn_product_read.requestFocus();
				}
			}
			handled = super.onKeyDown(keyCode, event);
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT: {
			// In full screen RIGHT seeks 15 s ahead and is consumed; in the small window it goes
			// to super.
			if (isFull) {
				if (!isControllerShow) {
					showController();
				}
				fastForward();
			} else {// 未全屏
				handled = super.onKeyDown(keyCode, event);
			}
		}
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT: {
			if (isFull) {
				if (!isControllerShow) {
					cancelDelayHide();
					showController();
				}
				rewind();
			} else {// 未全屏
				// LEFT from the small video window sends focus to the header back button.
				if (vvflag) {
					top_back_ib.requestFocus();
				}
				handled = super.onKeyDown(keyCode, event);
			}

		}
			break;
		default:
			handled = super.onKeyDown(keyCode, event);
			break;
		}
		return handled;
	}

	// 后退15s
	private void rewind() {
		// Position 40000 ms becomes 25000; 10000 ms becomes 0, never negative.
		if (pose > 15 * 1000) {
			pose -= 15 * 1000;
		} else {
			pose = 0;
		}
		hideControllerDelay();
		vv.seekTo(pose);
		seekBar.setProgress(pose);
		tv_currentTime.setText(Utils.toTime(pose));
	}

	// 快进15s
	private void fastForward() {
		// With videoLength 120000 and pose 110000 the gap is 10000, so pose becomes 120000, the
		// end.
		if (videoLength - pose > 15 * 1000) {
			pose += 15 * 1000;
		} else {
			pose = videoLength;
		}
		hideControllerDelay();
		vv.seekTo(pose);
		seekBar.setProgress(pose);
		tv_currentTime.setText(Utils.toTime(pose));
	}

	private void setImageBack() {
		MyApplication myapp = (MyApplication) this.getApplication();
		// Uses the bitmap held on the application as the page background when one exists.
		if (myapp.mbitmap != null) {
			home_ll_all.setBackgroundDrawable(new BitmapDrawable(myapp.mbitmap));
		}
	}

	class DownImgAsyncTask extends AsyncTask<String, Void, Bitmap> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			// Runs off the main thread; onPostExecute sets the image only when a bitmap came back.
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

	@Override
	protected void onResume() {
		super.onResume();
		// Page start and end are paired in onResume and onPause so the analytics time covers only
		// the visible period.
		MobclickAgent.onPageStart("ProdectTvActivity");
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ProdectTvActivity");
		MobclickAgent.onPause(this);
	}

	/**
	 * 注册网络监听
	 */
	private void registerNetworkReceiver() {
		IntentFilter filter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		// Listens for connectivity broadcasts; onDestroy unregisters the same receiver.
		registerReceiver(receiver, filter);
	}

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo network_info = connectMgr.getActiveNetworkInfo();
				NetworkInfo wifiNetworkInfo = connectMgr
						.getNetworkInfo(ConnectivityManager.TYPE_WIFI); // 得到WIFI网络状态
				NetworkInfo ethNetworkInfo = connectMgr
						.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET); // 得到以太网网络状态

				// The checks run in order, so a connected Ethernet icon overrides Wi-Fi, which
				// overrides the disconnected icon; a connection that is neither leaves the icon
				// unchanged.
				if (network_info == null || !network_info.isConnected()) {
					top_back_wifi.setImageResource(R.drawable.wifi_n);
				}
				if (wifiNetworkInfo != null && wifiNetworkInfo.isConnected()) {
					top_back_wifi.setImageResource(R.drawable.cibn_home_top_wifi);
				}
				if (ethNetworkInfo != null && ethNetworkInfo.isConnected()) {
					top_back_wifi.setImageResource(R.drawable.enh);
				}
			}
		}
	};

	private String phoneimage;

	// 把浏览记录存到本地，当前id放在最前面
	private void saveLocalRecond(String id) {
		String saveString;
		String localrecond = (String) SharedPreferencesUtils.getParam(
				getApplicationContext(), "localrecond", "");
		// For "a,b,c", id "b" gives "b,a,c", id "d" gives "d,a,b,c", and an empty history gives
		// just the id.
		if (TextUtils.isEmpty(localrecond)) {
			saveString = id;
		} else {
			String[] arrrecond = localrecond.split(",");
			// A known id moves to the front, and every later copy of it is dropped.
			if (useList(arrrecond, id)) {
				saveString = id;
				for (int i = 0; i < arrrecond.length; i++) {
					if (!id.equals(arrrecond[i])) {
						saveString += "," + arrrecond[i];
					}
				}
			} else {
				saveString = id + "," + localrecond;
			}
		}
		SharedPreferencesUtils.setParam(getApplicationContext(),
				"localrecond", saveString);
	}

	/**
	 * 判断数组是否包含指定值
	 */
	public static boolean useList(String[] arr, String targetValue) {
		// Matches by equals against every element, so a partial id does not match.
		return Arrays.asList(arr).contains(targetValue);
	}

}
