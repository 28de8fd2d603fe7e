/*
 * Shows live shopping channels fetched over HTTP and plays the selected one in an embedded video
 * view. onCreateView inflates the layout once. gettsfurl then requests the channel list with
 * Volley, and the success listener fills the adapter before setListener attaches the list
 * listeners. Selecting a row calls startPlay, which hands off to homeHandler: a chain of delayed
 * message codes that stops playback, asks the video view to switch channel over HTTP on worker
 * threads, and plays a loopback stream, caching per-URL results in three maps. A failure anywhere
 * in the chain posts code 100, which clears pending messages and caches and restarts the current
 * channel.
 */
package com.rentaRio.cibn_otttv.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.rentaRio.cibn_otttv.FullScreenActivity;
import com.rentaRio.cibn_otttv.R;
import com.rentaRio.cibn_otttv.adapter.ChannelAdapter;
import com.rentaRio.cibn_otttv.application.MyApplication;
import com.rentaRio.cibn_otttv.domain.ChannelInfo;
import com.rentaRio.cibn_otttv.network.GsonRequest;
import com.rentaRio.cibn_otttv.sgfragmentgetnet.TVFragmentURL;
import com.rentaRio.cibn_otttv.sgfragmentgetnet.TVFragmentURL_data_commons;
import com.rentaRio.cibn_otttv.sgfragmentgetnet.TVFragmentURL_data_commons_liveChannelList;
import com.rentaRio.cibn_otttv.utils.Constant;
import com.rentaRio.cibn_otttv.utils.Logger;
import com.rentaRio.cibn_otttv.view.VideoView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TVShoppingFragment2 extends BaseFragment {
	private final String TAG = "TVShoppingFragment2";
	protected AudioManager mAudioManager = null;
	private int screenHeight;
	private int screenWidth;
	/**
	 * Set by setVideoScale: true after SCREEN_FULL, false after SCREEN_DEFAULT.
	 */
	public boolean isfull = false;// 是否为全屏
	private Thread thread = null;
	public ListView channel_ListView;
	private int controlHeight = 0;// 底部控制高度
	public boolean canPlay = false;
	private int fullWidth = 0;// 全屏时宽度
	private int fullHeigh = 0;// 全屏时高度
	public VideoView vv;
	private RelativeLayout processBarBig;
	public RelativeLayout processBarSmall;// 播放进度条
	private String mLiveUrl = null;// 直播地址
	/**
	 * Row the list snaps back to when it is re-focused, when cangoon is false, or after a player
	 * error.
	 */
	public int pingdaoindex = 0;// 当前播放频道的索引
	public String thisliveUrl;
	/**
	 * cangoon is cleared by changebg, so the next selection event is swallowed and restores
	 * pingdaoindex instead of switching channel.
	 */
	public boolean isbackfromfull = false, cangoon = true;


	/**
	 * Static, so the list is shared by every instance of this fragment and replaced on each
	 * successful response.
	 */
	private static ArrayList<ChannelInfo> channelinfolist;
	private ChannelInfo channelInfo;
	private ChannelAdapter channelAdapter;
	public RequestQueue mQueue;
	public TVFragmentURL_data_commons mTVFragmentURL_data_commons;
	private TVFragmentURL_data_commons_liveChannelList mTVFragmentURL_data_commons_liveChannelList;
	/**
	 * URL currently being started; homeHandler cases 200, 300, 2000 and 1000 read it when they
	 * run, not when they were posted.
	 */
	private String theurl;// 当前播放地址
	private MyApplication mApp;
	private View mContainer;
	private boolean canstopplay = true, isfirst = true;
	private boolean firstplay;
	private List<Map<String, String>> channeldata;
	/**
	 * Maps each source live URL to the loopback URL built for it in case 1000; a non-empty entry
	 * makes startPlay take the cached path.
	 */
	private Map<String, String> map;
	/**
	 * mapchannelId and mapliveIp are keyed by the same source URL and filled by case 2000 for
	 * reuse in case 300; case 100 replaces all three maps.
	 */
	private Map<String, String> mapchannelId;
	private Map<String, String> mapliveIp;
	private String mChannel = "";
	private String channelurl;// 频道列表接口地址
	/**
	 * Parsed from theurl in case 2000 and read by case 1000 to build the loopback URL.
	 */
	private String channelId, liveIp;


	
	public TVShoppingFragment2() {
	}

	/**
	 * 构造方法，生成 channelurl
	 */
	public TVShoppingFragment2(String channelcode, String channel) {
		super();
		this.mChannel = channel;
		// The channel argument only goes into mChannel; channelcode selects the list and
		// Constant.CHANNEL_CODE is sent as the channel parameter.
		channelurl = "http://shop-api.example/shop/api/getLiveChannelList.jhtml?parentCatgId=" + channelcode
				+ "&channel=" + Constant.CHANNEL_CODE;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is built only on the first call, and the maps are created before any request or
		// playback can use them.
		if ((mContainer == null)) {
			MobclickAgent.openActivityDurationTrack(false);
			System.out.println("全屏1");
			mContainer = inflater.inflate(R.layout.layout_tv2, container, false);
			map = new HashMap<String, String>();
			mapchannelId = new HashMap<String, String>();
			mapliveIp = new HashMap<String, String>();
			initView();
			gettsfurl();
			setvvListener();
			System.out.println("全屏2");
		} else {
			// A cached view may still be attached to its previous parent, and Android refuses to
			// add a view that already has one, so it is detached first.
			ViewGroup parent = (ViewGroup) mContainer.getParent();
			parent.removeView(mContainer);
		}
		return mContainer;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void loadViewLayout() {
	}

	@Override
	protected void findViewById() {
	}

	protected void initView() {
		mAudioManager = (AudioManager) context.getSystemService(context.AUDIO_SERVICE);
		getScreenSize();
		vv = (VideoView) mContainer.findViewById(R.id.videoview);

		vv.setFocusable(false);

		processBarSmall = (RelativeLayout) mContainer.findViewById(R.id.rl_progressBar_small);
		// fullWidth and fullHeigh come from the display metrics and later size the video view in
		// SCREEN_FULL.
		DisplayMetrics dm = new DisplayMetrics();// 获取屏幕分辨率
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
		fullWidth = dm.widthPixels;
		fullHeigh = dm.heightPixels;
	}

	/**
	 * 给vv设置监听器
	 */
	private void setvvListener() {
		// On a player error, stops playback, shows the small spinner, restarts the same channel
		// and moves the list back to the playing row.
		vv.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				vv.stopPlayback();
				processBarSmall.setVisibility(View.VISIBLE);
				startPlay(thisliveUrl);
				channel_ListView.setSelection(pingdaoindex);
				return false;
			}
		});

		vv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				vv.start();
				processBarSmall.setVisibility(View.GONE);
			}
		});

		vv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer player) {
			}

		});

		vv.setOnInfoListener(new MediaPlayer.OnInfoListener() {
			@Override
			public boolean onInfo(MediaPlayer mp, int what, int extra) {
				// The spinner is shown while the player buffers and hidden when buffering ends.
				if (MediaPlayer.MEDIA_INFO_BUFFERING_START == what) {
					processBarSmall.setVisibility(View.VISIBLE);
				} else if (MediaPlayer.MEDIA_INFO_BUFFERING_END == what) {
					processBarSmall.setVisibility(View.GONE);
				}
				return false;
			}
		});

		vv.setOnPlayingBufferCacheListener(new MediaPlayer.OnBufferingUpdateListener() {

			@Override
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
			}
		});

	}

	/**
	 * 获取屏幕尺寸
	 */
	private void getScreenSize() {
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		screenHeight = display.getHeight();
		screenWidth = display.getWidth();
		// For example, a 1080-pixel display height gives a controlHeight of 270.
		controlHeight = screenHeight / 4;
	}

	private void gettsfurl() {
		// A new request queue is created on each call, and TVFragmentURL.class tells GsonRequest
		// what type to parse the JSON body into.
		mQueue = Volley.newRequestQueue(getActivity(), new HurlStack());
		GsonRequest<TVFragmentURL> mTVFragmentURL = new GsonRequest<TVFragmentURL>(Request.Method.GET, channelurl,
				TVFragmentURL.class, createMyReqSuccessListener(), createMyReqErrorListener()) {
		};
		mQueue.add(mTVFragmentURL);
	}

	private Response.Listener<TVFragmentURL> createMyReqSuccessListener() {
		return new Response.Listener<TVFragmentURL>() {
			@Override
			public void onResponse(TVFragmentURL response) {
				if (response != null) {
					// Only the response code "000" is handled; any other code leaves the list
					// empty and the list listeners unattached.
					if ("000".equals(response.getCode())) {

						channelinfolist = new ArrayList<>();
						channel_ListView = (ListView) mContainer.findViewById(R.id.channel_listview);
						channelAdapter = new ChannelAdapter(getActivity(), channelinfolist);
						channel_ListView.setAdapter(channelAdapter);

						mTVFragmentURL_data_commons = new TVFragmentURL_data_commons();
						mTVFragmentURL_data_commons = response.getData().getCommons();

						// The count string sets how many entries are read from getLiveChannelList,
						// and each entry's fields are copied into a new ChannelInfo.
						if (Integer.parseInt(mTVFragmentURL_data_commons.getCount()) != 0) {
							for (int i = 0; i < Integer.parseInt(mTVFragmentURL_data_commons.getCount()); i++) {
								mTVFragmentURL_data_commons_liveChannelList = new TVFragmentURL_data_commons_liveChannelList();
								mTVFragmentURL_data_commons_liveChannelList = mTVFragmentURL_data_commons
										.getLiveChannelList().get(i);
								channelInfo = new ChannelInfo();
								channelInfo.setName(mTVFragmentURL_data_commons_liveChannelList.getName());
								channelInfo.setId(mTVFragmentURL_data_commons_liveChannelList.getId());
								channelInfo.setHits(mTVFragmentURL_data_commons_liveChannelList.getHits());
								channelInfo.setCaption(mTVFragmentURL_data_commons_liveChannelList.getCaption());
								channelInfo.setLiveUrl(mTVFragmentURL_data_commons_liveChannelList.getLiveUrl());
								channelInfo.setMemo(mTVFragmentURL_data_commons_liveChannelList.getMemo());

								channelinfolist.add(channelInfo);
							}
							// Listeners are attached only after a non-empty list arrives, because
							// channel_ListView is assigned only in this callback.
							channelAdapter.notifyDataSetChanged();
							setListener();

						}
					}
				}
			}
		};
	}

	private Response.ErrorListener createMyReqErrorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Only timeouts and auth failures are logged; other errors are dropped, and the
				// request is not retried.
				if (error instanceof TimeoutError) {
					Logger.e(TAG, "请求超时");
				} else if (error instanceof AuthFailureError) {
					Logger.e(TAG, "AuthFailureError=" + error.toString());
				}
			}
		};
	}

	@Override
	protected void setListener() {
		channel_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int postion, long id) {
				isbackfromfull = true;

				// Opens FullScreenActivity with the channel list URL under "liveurl" and the
				// list's selected position under "selsect", then pauses the embedded player.
				Intent intent = new Intent(getActivity(), FullScreenActivity.class);
				intent.putExtra("liveurl", channelurl);
				intent.putExtra("selsect", channel_ListView.getSelectedItemPosition());
				getActivity().startActivity(intent);
				vv.pause();

			}
		});

		channel_ListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				try {
					// When cangoon is true, the selected row becomes the current channel. Its text
					// view's tag holds the live URL, and playback starts only when canPlay is
					// true.
					if (cangoon) {

						pingdaoindex = position;
						/**
						 * 选中时切换背景色
						 */
						channel_ListView.setSelection(pingdaoindex);
						channelAdapter.focusnotifyDataSetChanged(false, pingdaoindex);

						TextView tv1 = (TextView) view.findViewById(R.id.channel_item_text);
						thisliveUrl = tv1.getTag().toString();
						if (canPlay && tv1 != null && thisliveUrl != null) {
							startPlay(thisliveUrl);
						}
					} else {
						// Consumes the one skipped selection: it re-arms cangoon and moves the
						// list back to pingdaoindex.
						cangoon = true;
						System.out.println("cannotOnItemSelectedListener:" + pingdaoindex);
						channel_ListView.setSelection(pingdaoindex);
						channelAdapter.focusnotifyDataSetChanged(false, pingdaoindex);
					}
				} catch (Exception e) {

				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// When the list regains focus, the highlight is redrawn on the playing row rather than on
		// the row that had focus.
		channel_ListView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@SuppressLint("NewApi")
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					channelAdapter.focusnotifyDataSetChanged(false, pingdaoindex);

				}
			}
		});
	}

	/**
	 * 改频道的背景色，并让下一次选中停留在当前频道
	 */
	public void changebg() {
		// Uses the true variant of the adapter highlight and blocks the next selection change
		// through cangoon.
		channelAdapter.focusnotifyDataSetChanged(true, pingdaoindex);
		cangoon = false;
	}

	/**
	 * 播放判断总入口
	 */
	public void startPlay(String theliveUrl) {
		processBarSmall.setVisibility(View.VISIBLE);
		try {
			this.theurl = theliveUrl;
			// Both paths wait one second, and removeMessages first ensures that rapid channel
			// changes leave only the latest request pending.
			if (map.get(theurl) != null && !map.get(theurl).equals("")) {
				/**
				 * 此地址有播放缓存
				 */
				homeHandler.removeMessages(400);
				homeHandler.sendEmptyMessageDelayed(400, 1000);
			} else {
				/**
				 * 此地址没有播放缓存
				 */
				homeHandler.removeMessages(500);
				homeHandler.sendEmptyMessageDelayed(500, 1000);
			}
		} catch (Exception e) {
			homeHandler.removeMessages(100);
			homeHandler.sendEmptyMessageDelayed(100, 1000);
		}
	}

	/**
	 * Message codes form a pipeline. Uncached: 500 → 2000 → 1000. Cached: 400 → 300 → 200. Code
	 * 100 is the recovery path for both.
	 */
	private Handler homeHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 100:
				// 启动播放
				processBarSmall.setVisibility(View.VISIBLE);
				Thread closePlay = new Thread(new Runnable() {

					@Override
					public void run() {
						// Runs on a worker thread. It cancels every pending step so no stale step
						// runs after the caches are replaced.
						try {
							homeHandler.removeMessages(100);
							homeHandler.removeMessages(200);
							homeHandler.removeMessages(300);
							homeHandler.removeMessages(400);
							homeHandler.removeMessages(500);
							homeHandler.removeMessages(1000);
							homeHandler.removeMessages(2000);
							// With fresh maps, startPlay always finds no cache entry and takes the
							// uncached path through 500.
							map = new HashMap<String, String>();
							mapchannelId = new HashMap<String, String>();
							mapliveIp = new HashMap<String, String>();

							if (thisliveUrl != null) {
								startPlay(thisliveUrl);
							}
						} catch (Exception e) {
							homeHandler.removeMessages(100);
							homeHandler.sendEmptyMessageDelayed(100, 1000);
						}
					}
				});
				closePlay.start();
				break;

			case 200:
				// 播放已缓存的地址
				try {
					// Reuses the loopback URL that case 1000 stored for theurl; an empty entry
					// falls back to the recovery path.
					if (map.get(theurl) != null && !map.get(theurl).equals("")) {
						vv.setVideoPath(map.get(theurl));
					} else {
						homeHandler.removeMessages(100);
						homeHandler.sendEmptyMessageDelayed(100, 1000);
					}
				} catch (Exception e) {
					homeHandler.removeMessages(100);
					homeHandler.sendEmptyMessageDelayed(100, 1000);
				}

				break;
			case 300:
				// 切换到已缓存的频道
				Thread holderPlay = new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							if (map.get(theurl) != null && !map.get(theurl).equals("")) {
								if (mapchannelId.get(theurl) != null && mapliveIp.get(theurl) != null
										&& !mapchannelId.get(theurl).equals("") && !mapliveIp.get(theurl).equals("")) {

									// Sends the switch_chan request again with the cached channel
									// id and host. Port 9906 is appended to the host, and success
									// leads to case 200 after 500 ms.
									if (vv.sendHttpRequest(mapchannelId.get(theurl),
											mapliveIp.get(theurl) + ":9906", "", "switch_chan")) {
										homeHandler.removeMessages(200);
										homeHandler.sendEmptyMessageDelayed(200, 500);
									} else {
										homeHandler.removeMessages(100);
										homeHandler.sendEmptyMessageDelayed(100, 1000);
										System.out.println("注册失败");
									}
								} else {
									homeHandler.removeMessages(100);
									homeHandler.sendEmptyMessageDelayed(100, 1000);
								}
							} else {
								homeHandler.removeMessages(100);
								homeHandler.sendEmptyMessageDelayed(100, 1000);

							}
						} catch (Exception e) {
							homeHandler.removeMessages(100);
							homeHandler.sendEmptyMessageDelayed(100, 1000);
						}
					}
				});
				holderPlay.start();
				break;
			case 400:
				// 停止当前播放后切换到已缓存的频道
				try {
					// Stops the current stream before switching, then waits 500 ms before the
					// cached switch in case 300.
					if (vv.isPlaying()) {
						vv.stopPlayback();
					}
					processBarSmall.setVisibility(View.VISIBLE);
					homeHandler.removeMessages(300);
					homeHandler.sendEmptyMessageDelayed(300, 500);
				} catch (Exception e) {
					homeHandler.removeMessages(100);
					homeHandler.sendEmptyMessageDelayed(100, 1000);
				}
				break;
			case 500:
				// 停止当前播放后换源
				try {
					if (vv.isPlaying()) {
						vv.stopPlayback();
					}
					// Unlike the cached path, the uncached switch starts immediately after the
					// stop.
					homeHandler.removeMessages(2000);
					homeHandler.sendEmptyMessage(2000);
				} catch (Exception e) {
					homeHandler.removeMessages(100);
					homeHandler.sendEmptyMessageDelayed(100, 1000);
				}
				break;
			case 2000:
				// 换源链接
				Thread changeConnect = new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							// A null or empty URL cannot be parsed, so the chain restarts through
							// code 100.
							if (theurl == null || "".equals(theurl)) {
								homeHandler.removeMessages(100);
								homeHandler.sendEmptyMessageDelayed(100, 1000);
							} else {
								String tempString = theurl.split("9906/")[1];
								channelId = tempString.substring(0, tempString.length() - 3);
								liveIp = theurl.split("://")[1].split(":9906")[0];

								// The parsed values are cached so that later selections of this
								// URL can use case 300 without parsing again.
								mapchannelId.put(theurl, channelId);
								mapliveIp.put(theurl, liveIp);

								if (mapchannelId.get(theurl) != null && mapliveIp.get(theurl) != null) {
									if (vv.sendHttpRequest(mapchannelId.get(theurl),
											mapliveIp.get(theurl) + ":9906", "", "switch_chan")) {
										System.out.println("老的channelid:" + channelId);
										homeHandler.removeMessages(1000);
										homeHandler.sendEmptyMessageDelayed(1000, 500);
									} else {
										homeHandler.removeMessages(100);
										homeHandler.sendEmptyMessageDelayed(100, 1000);
									}
								}
							}
						} catch (Exception e) {
							homeHandler.removeMessages(100);
							homeHandler.sendEmptyMessageDelayed(100, 1000);
						}
					}
				});
				changeConnect.start();
				break;
			case 1000:
				// 播放本地转发的直播地址
				try {
					// Builds the loopback URL from the channelId set in case 2000 and stores it in
					// map, so the next startPlay for this source takes the cached path.
					mLiveUrl = "http://127.0.0.1:9906/" + channelId + ".ts";
					map.put(theurl, mLiveUrl);
					System.out.println("the直播地址" + mLiveUrl);

					vv.setVideoPath(mLiveUrl);
				} catch (Exception e) {
				}
				break;
			default:
				break;
			}
		}
	};

	public static final int SCREEN_FULL = 0;// 0表示全屏
	public static final int SCREEN_DEFAULT = 1;// 表示默认方式

	/**
	 * 给vv设置宽高 flag 0是全屏，1是正常
	 */
	public void setVideoScale(int flag) {
		switch (flag) {
		case SCREEN_FULL:
			isfull = true;
			// Saves the current size of the video view so that SCREEN_DEFAULT can restore it;
			// flags other than 0 and 1 change nothing.
			screenWidth = vv.getWidth();
			screenHeight = vv.getHeight();
			FrameLayout.LayoutParams fl_full = new FrameLayout.LayoutParams(fullWidth, fullHeigh);
			fl_full.setMargins(0, 0, 0, 0);
			vv.setLayoutParams(fl_full);
			break;
		case SCREEN_DEFAULT:
			isfull = false;
			// Restores the saved size, offsets the view from the left by the sm_320 dimension and
			// centers it vertically.
			FrameLayout.LayoutParams fl_def = new FrameLayout.LayoutParams(screenWidth, screenHeight);
			fl_def.setMargins(getResources().getDimensionPixelSize(R.dimen.sm_320), 0, 0, 0);
			fl_def.gravity = Gravity.CENTER_VERTICAL;

			vv.setLayoutParams(fl_def);
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Playback resumes only when canPlay is true.
		if (canPlay) {
			vv.start();
		}

		MobclickAgent.onPageStart("TVShoppingFragment2");
		MobclickAgent.onResume(getActivity());

	}

	@Override
	public void onPause() {
		super.onPause();

		// Only the analytics page end is recorded here; the player is not paused by this method.
		MobclickAgent.onPageEnd("TVShoppingFragment2");
		MobclickAgent.onPause(getActivity());

	}

}
