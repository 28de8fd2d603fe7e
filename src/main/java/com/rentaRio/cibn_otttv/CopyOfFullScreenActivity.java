package com.rentaRio.cibn_otttv;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnInfoListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.braletor.ott.ui.andr.cibnplay.p2p.ForceTV;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.rentaRio.cibn_otttv.adapter.FullChannelAdapter;
import com.rentaRio.cibn_otttv.application.MyApplication;
import com.rentaRio.cibn_otttv.domain.ChannelInfo;
import com.rentaRio.cibn_otttv.domain.LiveFour;
import com.rentaRio.cibn_otttv.domain.LiveOne;
import com.rentaRio.cibn_otttv.network.GsonRequest;
import com.rentaRio.cibn_otttv.sgfragmentgetnet.TVFragmentURL;
import com.rentaRio.cibn_otttv.sgfragmentgetnet.TVFragmentURL_data_commons;
import com.rentaRio.cibn_otttv.utils.Logger;
import com.rentaRio.cibn_otttv.utils.MD5Utils;
import com.rentaRio.cibn_otttv.utils.Utils;
import com.rentaRio.cibn_otttv.view.VideoView;
import com.open.androidtvwidget.utils.NetWorkUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@SuppressLint({ "HandlerLeak", "ShowToast" })
public class CopyOfFullScreenActivity extends BaseActivity {
	private VideoView vv = null;
	// Holds the "liveurl" extra; getChannelurl uses it as the request URL and onCreate copies it
	// into mliveurl as the initial result value.
	private String liveUrl = null;



	private FullChannelAdapter fullchannelAdapter;
	private RelativeLayout loadingLayout = null;

	private final String TAG = "FullScreenActivity";
	// Delay in milliseconds before the popup is dismissed through a DISSMESSPOP message.
	private static final int TIME = 5000;
	// A Handler message code, not a duration; the delay comes from TIME.
	private static final int DISSMESSPOP = 2000;
	// Result code handed to setResult when the activity closes.
	private static final int MYVODIO = 1001;

	private View channelView;
	private PopupWindow channelpopupWindow;
	private ListView channellist;
	// Index of the channel playing and highlighted; it starts from the intent extra and is stored
	// in the application on exit.
	private int select = 0;

	// Static, so it is shared by all instances of this activity; every parse replaces it with a
	// fresh list.
	private static ArrayList<ChannelInfo> channelinfolist;

	public TVFragmentURL_data_commons mTVFragmentURL_data_commons;

	private String mLiveUrl = null;

	public RequestQueue mQueue;
	private ChannelInfo channelInfo;

	private RequestQueue mVolleyQueue;
	public ForceTV tv = null;
	private ImageView qrImageView = null;


	

	/*
	 * activity_fullscreen布局
	 */
	private LinearLayout product_info;
	private TextView product_cibn_proid;
	private TextView product_cibn_promoney;
	private TextView product_cibn_oldmoney;
	private TextView product_cibn_phonenum;

	// URL of the most recently selected channel, returned to the caller under "liveurl".
	private String mliveurl = "";
	private String parentid = "";
	private List<LiveOne> recommendList;



	
	
	@SuppressLint("HandlerLeak")
	private Handler homeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case DISSMESSPOP:
				channelpopupWindow.dismiss();
				break;
				
			case 3000:
				String streamUrl = (String) msg.obj;
				String signedUrl = streamUrl + "?md5=" + securePassword();
				Uri uri = Uri.parse(signedUrl);
				vv.setVideoURI(uri);
				break;
				
				
			case 1000:
				
				// channelId was written by startPlay before its worker thread sent code 1000, so
				// it is already set when this runs.
				mLiveUrl = "http://127.0.0.1:9906/"+ channelId +".ts";
				
				System.out.println("直播地址" + mLiveUrl);
				 vv.setVideoPath(mLiveUrl);
				break;
				
				
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fullscreen);
		MobclickAgent.openActivityDurationTrack(false);
		mVolleyQueue = Volley.newRequestQueue(this);
		tv = new ForceTV();
		tv.initForceClient();
		
		
		liveUrl = getIntent().getStringExtra("liveurl");
		parentid = getIntent().getStringExtra("id");
		// The extra key is read exactly as spelled, and the current value 0 is the default.
		select = getIntent().getIntExtra("selsect", select);
		mliveurl = liveUrl;
		System.out.println("直播url=" + liveUrl + "选择=" + select);
		// The request is asynchronous. initView, the popup and playback happen only in praseData,
		// so vv and the popup stay null until the response arrives.
		getChannelOne();
		initLayout();
	}
	



	private void initLayout(){
		
		product_info = (LinearLayout) findViewById(R.id.product_info);
		product_cibn_proid = (TextView) findViewById(R.id.product_cibn_proid);
		product_cibn_promoney = (TextView) findViewById(R.id.product_cibn_promoney);
		product_cibn_oldmoney = (TextView) findViewById(R.id.product_cibn_oldmoney);
		product_cibn_phonenum = (TextView) findViewById(R.id.product_cibn_phonenum);
		
	}
	
	/**
	 * 设置产品信息
	 * @param proid
	 * @param promonry
	 * @param oldmoney
	 * @param phonemum
	 */
	private void setProductInfo(String proid,String promonry,String oldmoney,String phonemum){
		
		
		// The TextViews are assigned in initLayout, which must run first.
		product_cibn_proid.setText(proid);
		product_cibn_promoney.setText(promonry);
		product_cibn_oldmoney.setText(oldmoney);
		product_cibn_phonenum.setText(phonemum);
		
	}



	private void getChannelurl() {
		// Builds a new queue on every call; the response goes to createMyReqSuccessListener, which
		// builds the channel list from the commons data.
		mQueue = Volley.newRequestQueue(this,new HurlStack());
		GsonRequest<TVFragmentURL> mTVFragmentURL = new GsonRequest<TVFragmentURL>(
				Method.GET, liveUrl,
				TVFragmentURL.class, createMyReqSuccessListener(),
				createMyReqErrorListener()) {
		};
		mQueue.add(mTVFragmentURL);// 发起访问网络请求
	}

	/************************ 获取推荐列表 ********************************************/

	private void getChannelOne() {

		// If the "id" extra is missing, parentid is null and string concatenation puts the text
		// "null" in the query.
		String url = "http://dianshang.ott.braletor.net/shop/api/tv/openRecommend.jhtml?id=" + parentid;
		getData(url, "0");
	}

	private void getData(String url, final String modle) {

		Uri.Builder builder = Uri.parse(url).buildUpon();

		StringRequest stringRequest = new StringRequest(Method.GET,
				builder.toString(), new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						// Only mode "0" responses are parsed. On a failed request the channel
						// list is never built; the error listener says so.
						if ("0".equals(modle)) {
							praseData(response);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(getApplicationContext(), R.string.tvback_str_data_loading_error, Toast.LENGTH_SHORT).show();
					}
				});

		mVolleyQueue.add(stringRequest);
	}

	protected void praseData(String response) {
		// A code of "000" means success. For any other code the list stays empty, but the views
		// and popup are still built below.
		LiveFour data = JSON.parseObject(response, LiveFour.class);

		channelinfolist = new ArrayList<ChannelInfo>();
		
		if("000".equals(data.getCode())){
		
		recommendList = data.getData().getRecommendInfo().getRecommendList();
		
		
		// Each recommend entry supplies the id, name and icon, and its openurl becomes the
		// channel's live URL.
		for (int i = 0; i < recommendList.size(); i++) {
			channelInfo = new ChannelInfo();
			
			channelInfo.setId(recommendList.get(i).getId());
			channelInfo.setLiveUrl(recommendList.get(i).getOpenurl());
			channelInfo.setName(recommendList.get(i).getName());
			channelInfo.setIcon(recommendList.get(i).getIcon());
			channelinfolist.add(channelInfo);

		}
		
		}
		// Order matters: initView assigns vv and loadingLayout, onCreateChannel builds the popup
		// and starts playback, and showChannel anchors the popup on vv.
		initView();
		onCreateChannel();
		showChannel();
		
	}

	private Response.Listener<TVFragmentURL> createMyReqSuccessListener() {
		return new Response.Listener<TVFragmentURL>() {
			@Override
			public void onResponse(TVFragmentURL response) {
				if (response != null) {
					// A response with any code other than "000" returns before the list or views
					// are touched.
					if(!"000".equals(response.getCode())){
						return;
					}
					System.out.println("乐乐" + response);
					mTVFragmentURL_data_commons = response.getData()
							.getCommons();
					
					
					channelinfolist = new ArrayList<ChannelInfo>();
					
					// The count string is the loop bound, so the channel list must hold at least
					// that many entries. A count of "0" gives an empty list, and a non-numeric
					// count throws NumberFormatException.
					if (Integer.parseInt(mTVFragmentURL_data_commons.getCount()) != 0) {
						for (int k = 0; k < Integer
								.parseInt(mTVFragmentURL_data_commons.getCount()); k++) {
							channelInfo = new ChannelInfo();
							
							channelInfo.setName(mTVFragmentURL_data_commons
									.getLiveChannelList().get(k).getName());
							channelInfo.setId(mTVFragmentURL_data_commons
									.getLiveChannelList().get(k).getId());
							channelInfo.setHits(mTVFragmentURL_data_commons
									.getLiveChannelList().get(k).getHits());
							

							channelInfo.setCaption(mTVFragmentURL_data_commons
									.getLiveChannelList().get(k).getCaption());

							channelInfo
									.setLiveUrl(mTVFragmentURL_data_commons
											.getLiveChannelList().get(k)
											.getLiveUrl());
							channelInfo.setMemo(mTVFragmentURL_data_commons
									.getLiveChannelList().get(k).getMemo());

							channelinfolist.add(channelInfo);

						}
					}
					
					

					initView();
					onCreateChannel();
					showChannel();

				}
			}
		};
	}

	private Response.ErrorListener createMyReqErrorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Errors are only logged, and only for timeouts and auth failures; other errors
				// pass silently.
				if (error instanceof TimeoutError) {
					Logger.e(TAG, "请求超时");
					
					
				} else if (error instanceof AuthFailureError) {
					Logger.e(TAG, "AuthFailureError=" + error.toString());
				}
			}
		};
	}
	
	// Host part of a non-m3u8 live URL, as parsed in startPlay.
	private String liveIp;

	private String channelId;

	/**
	 * 判断ts 或m3u8
	 */
	public void startPlay(String liveUrl) {
		if (!TextUtils.isEmpty(liveUrl)) {
			if (liveUrl.contains("m3u8")) {
				sendMessageByLive(liveUrl);
			} else {
				if (liveUrl != null && !"".equals(liveUrl)) {
					String[] urls = liveUrl.split("9906/");
					String tempString = urls[1];
					channelId = tempString.substring(0,
							tempString.length() - 3);
					liveIp = liveUrl.split("://")[1].split(":9906")[0];
				}
				
				// The switch request runs off the main thread. Only a true result posts code 1000;
				// on false nothing plays and the loading view stays visible.
				new Thread(new Runnable() {

					@Override
					public void run() {
						if(vv.sendHttpRequest(channelId, liveIp +":9906", "", "switch_chan")){
							homeHandler.sendEmptyMessage(1000);
						}
					}
				}).start();
			}
		}
	}

	private void sendMessageByLive(String url) {
		// Message.obtain takes a message from the shared pool instead of allocating a new one.
		Message msg = Message.obtain();
		msg.what = 3000;
		msg.obj = url;
		homeHandler.sendMessage(msg);
	}

	// Inflates a new popup and adapter on each call; the response listeners call it once per
	// response.
	public void onCreateChannel() {
		channelView = View.inflate(this, R.layout.tv_full_layout, null);
		channellist = (ListView) channelView
				.findViewById(R.id.tv_full_listview);

		channelpopupWindow = new PopupWindow(channelView,
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		// Focusable so the ListView inside the popup receives the D-pad and Back keys.
		channelpopupWindow.setFocusable(true);

		fullchannelAdapter = new FullChannelAdapter(this,
				channelinfolist);
		channellist.setAdapter(fullchannelAdapter);
		channellist.setSelection(select);

		// An empty list (a failed response) or a select past its end has nothing to play.
		if (select >= 0 && select < channelinfolist.size()) {
			startPlay(channelinfolist.get(select).getLiveUrl());
		}


		// Back only dismisses the popup; returning false lets the list's default key handling
		// continue.
		channellist.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					channelpopupWindow.dismiss();
					break;

				}
				return false;
			}
		});

		// Fires as D-pad focus moves through the list, so moving the highlight switches channel
		// without a click.
		channellist.setOnItemSelectedListener(new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				Button channelButton = (Button) view.findViewById(R.id.channel_item_text);
				// The item's URL is read from the button's tag, not from channelinfolist.
				String theliveUrl = channelButton.getTag().toString();

				mliveurl = theliveUrl;
				// Playback restarts only when the URL differs from the one at select, or when
				// select is past the list's end. select is updated only after startPlay.
				if (select >= channelinfolist.size() || !channelinfolist.get(select).getLiveUrl()
						.equals(theliveUrl)) {

					// The loading view stays until onPrepared or onError hides it.
					loadingLayout.setVisibility(View.VISIBLE);
					
					// Restarts the auto-hide timer, so the popup stays open while the user
					// browses.
					showChannel();
					startPlay(theliveUrl);
					FullChannelAdapter mAdapter = (FullChannelAdapter) channellist
							.getAdapter();
					select = position;
					mAdapter.notifyDataSetChanged(position);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}



	private void showChannel() {
		// Before the recommend response (or after it failed) there is no list to show yet.
		if (fullchannelAdapter == null) {
			return;
		}
		// Re-highlights the row at select each time the popup is shown.
		fullchannelAdapter.notifyDataSetChanged(select);
		channelpopupWindow.showAtLocation(vv, Gravity.LEFT | Gravity.CENTER, 0,
				0);
		channelpopupWindow.update(0, 0, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);

		// Removing pending dismissals first restarts the timer: presses at 0 s and 3 s dismiss the
		// popup at 8 s.
		homeHandler.removeMessages(DISSMESSPOP);
		homeHandler.sendEmptyMessageDelayed(DISSMESSPOP, TIME);
	}

	@Override
	protected void initView() {

		loadingLayout = (RelativeLayout) findViewById(R.id.full_progressBar);
		loadingLayout.setVisibility(View.VISIBLE);
		vv = (VideoView) findViewById(R.id.full_videoview);
		vv.setOnPreparedListener(new OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				vv.start();
				loadingLayout.setVisibility(View.GONE);
			}
		});
		vv.setOnErrorListener(new OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				loadingLayout.setVisibility(View.GONE);
				return false;
			}
		});
		vv.setOnInfoListener(new OnInfoListener() {
			@Override
			public boolean onInfo(MediaPlayer mp, int what, int extra) {
				// Buffering start and end toggle the loading view while a stream stalls mid-play.
				if (MediaPlayer.MEDIA_INFO_BUFFERING_START == what) {
					loadingLayout.setVisibility(View.VISIBLE);
				} else if (MediaPlayer.MEDIA_INFO_BUFFERING_END == what) {
					loadingLayout.setVisibility(View.GONE);
				}
				return false;
			}
		});
		qrImageView = (ImageView)findViewById(R.id.qr_imageview);
		qrImageView.setImageBitmap(Utils.createQRImage("www.cibn.cc"));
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

	private long exitTime = 0;

	public void exit() {
		// Trace: the first press at 10000 ms with exitTime 0 shows the toast and records 10000. A
		// press at 11500 ms is 1500 ms later and finishes; one at 12500 ms would show the toast
		// again.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast toast = Toast.makeText(getApplicationContext(), "再按一次退出全屏",
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			exitTime = System.currentTimeMillis();

		} else {
			mActivityResult();
		}
	}

	// Saves select in MyApplication so the caller can restore the channel, and returns mliveurl
	// with MYVODIO before finishing.
	private void mActivityResult() {
		MyApplication mApp = (MyApplication) getApplication();
		mApp.setLastchannel(select);

		Intent intent = new Intent();
		intent.putExtra("liveurl", mliveurl);
		setResult(MYVODIO, intent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here. The D-pad and Enter keys show the popup and then fall through to
		// the default handling.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			exit();
			return true;
		case KeyEvent.KEYCODE_DPAD_UP:
			showChannel();
			break;

		case KeyEvent.KEYCODE_DPAD_DOWN:
			showChannel();
			break;

		case KeyEvent.KEYCODE_DPAD_RIGHT:
			showChannel();
			break;

		case KeyEvent.KEYCODE_DPAD_LEFT:
			showChannel();
			break;

		case KeyEvent.KEYCODE_ENTER:
			System.out.println("ENTER1");
			showChannel();
			break;

		case KeyEvent.KEYCODE_DPAD_CENTER:
			System.out.println("ENTER1");
			showChannel();
			break;

		}

		return super.onKeyDown(keyCode, event);
	}

	private void hideChannel() {
		homeHandler.removeMessages(TIME);
	}



	@Override
	protected void onResume() {
		super.onResume();
		// Analytics session tracking, paired with onPause.
		MobclickAgent.onResume(this);
	}

	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	// Hashes the local IP with MD5Utils; if hashing throws, it returns an empty string.
	private String securePassword() {
		String localIpAddress = NetWorkUtils.getLocalIpAddress();
		long starttime = System.currentTimeMillis();
		String md5Encode = "";
		try {
			md5Encode = MD5Utils.md5Encode(localIpAddress);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return md5Encode;
	}

}
