/*
 * Plays a TV-shopping stream in a VideoView by following a chain of XML feeds down to one
 * program's media clips. Creating the view starts loadDataFromXml on a fixed URL. Each parse fills
 * one static list and, at end of document, posts a message to mHandler. onMessage then reads the
 * first entry of that list and starts the next parse, in the order DATE type, then PROGRAM type,
 * then CHANNEL type, then PLAY. PLAY loads the current program's clip list through
 * loadMediaFromXml and plays clip mPostion. The completion listener steps through the clips, then
 * through the programs. Parser callbacks only fill lists and post messages; view changes happen in
 * onMessage and the player listeners.
 */
package com.rentaRio.cibn_otttv.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.rentaRio.cibn_otttv.R;
import com.rentaRio.cibn_otttv.application.MyApplication;
import com.rentaRio.cibn_otttv.network.PullXmlParserCallback;
import com.rentaRio.cibn_otttv.network.PullXmlParserError;
import com.rentaRio.cibn_otttv.network.PullXmlParserThread;
import com.rentaRio.cibn_otttv.tvback.domain.ChannelDateInfo;
import com.rentaRio.cibn_otttv.tvback.domain.ChannelInfo;
import com.rentaRio.cibn_otttv.tvback.domain.MediaInfo;
import com.rentaRio.cibn_otttv.tvback.domain.ProgramInfo;
import com.rentaRio.cibn_otttv.tvback.domain.UpdateInfo;
import com.rentaRio.cibn_otttv.utils.Logger;
import com.rentaRio.cibn_otttv.utils.Utils;
import com.rentaRio.cibn_otttv.view.VideoView;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

public class TVShoppingFragment1 extends BaseFragment {
	private static final String TAG = "TVShoppingFragment1";
	/**
	 * Static, so these lists are shared by every instance of the fragment and outlive its views.
	 * Each one is replaced in the startDocument of the parse type that fills it.
	 */
	private static ArrayList<ChannelInfo> mchannellist = null;
	private static ArrayList<ProgramInfo> mProgramlist = null;
	private static ArrayList<ProgramInfo> mNowProgramlist =  null;
	
	private static ArrayList<ChannelDateInfo> mChannelDatelist = null;	
	private static boolean loadFlag = false;

	private View controlView;
	private PopupWindow controler;
	
	private int screenHeight;
	private int screenWidth;
	
	/**
	 * Holds the video length.
	 */
	private int videoLength;// 视频播放长度
	 
	private SeekBar seekBar;
	private TextView tv_currentTime;
	private TextView tv_totalTime;

	protected AudioManager mAudioManager = null;
	private static final int SCREEN_FULL = 0;
	private static final int SCREEN_DEFAULT = 1;

	private int controlHeight = 0;
	private RelativeLayout rl_ProgressBar;
	private Boolean isOnline = false;
	private MyApplication mApp;
	private VideoView vv;
	
	private final static int TIME = 6000;
	
	private final static int DURATION_TIME = 1000*60*5;
	
	private static ArrayList<MediaInfo> medialist = null;	
	/**
	 * Index of the clip now playing in medialist. It is reset to 0 each time a new clip list
	 * finishes parsing.
	 */
	private int mPostion = 0;
	/**
	 * Index into mNowProgramlist of the program whose clips are loaded. It starts at -1, so the
	 * first advance selects program 0.
	 */
	private int mProgramPostion = -1;
	
	private boolean isFull = false;
	private boolean isProgress = false;
	/**
	 * Set to true only while PLAY is playing an entry from medialist.
	 */
	private boolean ISCNTV = false;
	private UpdateInfo updateinfo=null;
	/**
	 * 控制栏 是否显示
	 */
	private boolean isControllerShow = false;
	private View view;
	/**
	 * 窗口消息ID
	 *
	 */
	private class WindowMessageID {

		/**
		 * 加载网络数据 日历列表
		 */
		public static final int DATE = 1;
		/**
		 * 加载日期子集 频道列表
		 */
		public static final int CHANNEL = 2;
		/**
		 * 加载频道子集 播放列表
		 */
		public static final int PROGRAM = 3;
		
		/**
		 * 处理错误
		 */
		public static final int ERROR = 4;
		
		/**
		 * A REFRESH-type parse fills mProgramlist and then posts this ID, but onMessage has no
		 * case for it, so the message falls to the default branch.
		 */
		public static final int REFRESH = 5;
		/**
		 * 开始播放
		 */
		public static final int PLAY = 6;
		/**
		 * 拖拽改变时
		 */
		public static final int PROGRESS_CHANGED = 7;
		/**
		 * 隐藏 控制栏
		 */
		public static final int HIDE_CONTROLER = 8;

		/**
		 * 加载页显示 ，处理缓冲中
		 */
		public static final int PROGRESSBAR_VISIBLE = 9;
		/**
		 * 加载页隐藏
		 */
		public static final int PROGRESSBAR_GONE = 16;

		
		public static final int PROGRESSBAR_PROGRESS_RESET = 17;
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the fragment. Parser
	 * callbacks use it to hand work to onMessage on that thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			onMessage(msg);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// With no container there is nothing to attach to, so no view is created.
		if (container == null) {
			return null;
		}

		// The inflated view is cached, so data loading starts only the first time. On later calls
		// the cached view is detached from its old parent first, because Android refuses to add a
		// view that already has a parent.
		if (this.view == null) {
			this.view = inflater.inflate(R.layout.layout_tv1, container, false);

			loadMainUI(); // 启动程序
		} else {
			((ViewGroup) this.view.getParent()).removeView(this.view);
		}

		return this.view;
	}

	private void loadMainUI() {
		
		initView();
		initData();
	}
	
	private void initData() {
		
	
		loadFlag = false;

		// This starts the feed chain with a DATE-type parse. Its items fill mchannellist.
		loadDataFromXml("http://tvshop.example",WindowMessageID.DATE);
		
	}
		

	/**
	 * A null message skips all handling but is still logged. Each chain step reads only index 0 of
	 * the list filled by the previous parse.
	 */
	private void onMessage(Message msg) {
		
		
		if (msg != null) {
		
		switch(msg.what){
		case WindowMessageID.DATE:
			Logger.d(TAG,"设置日期列表....loadingShow_tv");
			// Reached after a PROGRAM-type parse has filled mChannelDatelist. The first date's URL
			// is parsed as CHANNEL type, which fills mNowProgramlist.
			String programUrl = mChannelDatelist.get(0).getChannelDate_Url();// 初始日期
			loadDataFromXml(programUrl, WindowMessageID.CHANNEL);// 播放列表 pull数据解析
			break;
		case WindowMessageID.CHANNEL:
			// Reached after the DATE-type parse. The first channel's URL is parsed as PROGRAM
			// type, which fills mChannelDatelist.
			String dataUrl = mchannellist.get(0).getChanneUrl();// 初始节目
			loadDataFromXml(dataUrl, WindowMessageID.PROGRAM);// 播放列表 pull数据解析
			break;
		case WindowMessageID.PROGRAM:
			
			break;
		case WindowMessageID.ERROR:
			// 失败
			 Toast.makeText(getActivity(), getString(R.string.tvback_str_data_loading_error), Toast.LENGTH_LONG).show();
			Utils.loadingClose_Tv();
			break;
		case WindowMessageID.PLAY:// 开始播放
			// On the first PLAY, medialist is still null, so mProgramPostion moves from -1 to 0
			// before any media is loaded, and the first program is loaded.
			ISCNTV = false;
			// A clip list that exists but is empty (a media feed with no url elements) goes to the
			// else branch and moves on to the next program.
			if (medialist != null && medialist.size() > 0) {
				ISCNTV = true;
				String mediaurl = medialist.get(mPostion).getMediaurl();
				vv.setVideoPath(mediaurl);
			} else {
				// Example: with 3 programs and mProgramPostion at 1, 3 > 2 holds, so program 2 is
				// loaded. With mProgramPostion at 2 the test fails and playback stops.
				if (mNowProgramlist.size() > mProgramPostion + 1) {
					mProgramPostion++;
					// 加载节目
					loadMediaFromXml(mNowProgramlist.get(mProgramPostion)
							.getProgramUrl(), 4);
				} else {
					vv.stopPlayback();
				}

			}

			break;

		case WindowMessageID.HIDE_CONTROLER:
			hideController();
			break;

		case WindowMessageID.PROGRESSBAR_GONE:// 加载控件隐藏
			rl_ProgressBar.setVisibility(View.GONE);
			break;

		case WindowMessageID.PROGRESSBAR_VISIBLE:// 加载控件显示
			rl_ProgressBar.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
		}
		Logger.d(TAG,"_onMessage() end");
	}

	/**
	 * 隐藏 控制栏
	 */
	private void hideController() {
		if (null != controler && controler.isShowing()) {
			controler.dismiss();
			isControllerShow = false;
		}
	}
	/**
	 * 加载数据
	 * @param menuType 4 解析媒体列表，6 解析更新信息
	 */
	private void loadMediaFromXml(String url,final int menuType) {
			
		// Every url element becomes one MediaInfo with menuType 4, or it overwrites updateinfo
		// with menuType 6. Only type 4 builds a list and posts PLAY when parsing ends.
		PullXmlParserThread parser = new PullXmlParserThread(0,
				new PullXmlParserCallback() {
					protected int mdata = -1;
					protected int murl = -1;
					MediaInfo mediainfo = null;

					@Override
					public void text(String text) {

					}

					@Override
					public void startFlag(String _nodName,
							Map<String, String> _attrs) {
						if (_nodName.equals("data")) {
							mdata = 1;
						} else if (_nodName.equals("url")) {
							murl = 1;

							switch (menuType) {
							case 4:

								mediainfo = new MediaInfo();
								mediainfo.setMediaurl(_attrs.get("link"));
								mediainfo.setName(_attrs.get("name"));

								break;
							case 6:
								updateinfo = new UpdateInfo();
								updateinfo.setVersion(_attrs.get("version"));
								updateinfo.setApkurl(_attrs.get("link"));
								updateinfo.setDescription(_attrs.get("description"));
								break;
							default:

								break;
							}

						}

					}

					@Override
					public void startDocument() {

						switch (menuType) {

						case 4:
							// The old clip list stays in place until this new parse begins, and is
							// then replaced in full.
							medialist = new ArrayList<MediaInfo>();
							break;
						default:

							break;
						}

					}

					@Override
					public void haveError(PullXmlParserError _err) {
						mHandler.sendEmptyMessage(WindowMessageID.ERROR);
					}

					@Override
					public void endFlag(String _nodName) {
						if (_nodName.equals("data")) {
							mdata = 0;
						} else if (_nodName.equals("url")) {
							murl = 0;

							switch (menuType) {
							case 4:
								// The entry is added when the url element closes and the slot is
								// cleared for the next one, so each url element adds exactly one
								// clip.
								medialist.add(mediainfo);

								mediainfo = null;
								break;
							default:
								break;
							}

						}

					}

					@Override
					public void endDocument() {
						switch (menuType) {

						case 4:

							// Playback restarts from the first clip of the new list, and PLAY then
							// calls setVideoPath with it.
							mPostion = 0;
							mHandler.sendEmptyMessage(WindowMessageID.PLAY);

							break;
						default:
							break;
						}

					}
				}, url);
		  parser.start();
	}
	/**
	 * @param url 动态数据地址
	 * @param menuType 窗口消息类别
	 */
	private void loadDataFromXml(String url, final int menuType) {
		
		Logger.d(TAG,"_loadDataFromXml() start");
		try {
			Utils.encode(url,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
        
		// Each m element becomes one entry. Its type and its target list are chosen by menuType,
		// so the same callback serves all four feed types.
		PullXmlParserThread parser = new PullXmlParserThread(0,
				new PullXmlParserCallback() {
					protected int mlist = -1;
					protected int mm = -1;
					protected ChannelInfo mChannelinfo = null;
					protected ProgramInfo mProgramInfo = null;
					protected ChannelDateInfo mchannelDateInfo=null;
					@Override
					public void text(String text) {
						Logger.d(TAG, TAG+"======text==" + text);
					}

					@Override
					public void startFlag(String _nodName,
							Map<String, String> _attrs) {
						if (_nodName.equals("list")) {
							mlist = 1;
						} else if (_nodName.equals("m")) {
							mm = 1;
						
						switch(menuType){
						case WindowMessageID.DATE:
							
							// DATE type maps label to the channel name and list_src to its URL.
							mChannelinfo = new ChannelInfo();
							mChannelinfo.setChanneName(_attrs.get("label"));
							mChannelinfo.setChanneUrl(_attrs.get("list_src"));
							break;
						case WindowMessageID.CHANNEL:
							mProgramInfo = new ProgramInfo();
							// The label is passed through both Utils.getNameToLabel and
							// Utils.getTimeToLabel, which fill the name and the time of the same
							// ProgramInfo.
							mProgramInfo.setProgramName(Utils.getNameToLabel(_attrs.get("label")));
							mProgramInfo.setProgramUrl(_attrs.get("src"));
							mProgramInfo.setTime(Utils.getTimeToLabel(_attrs.get("label")));
							
							break;
							
						case WindowMessageID.PROGRAM:
							// PROGRAM type builds date entries from label, list_src and date.
							mchannelDateInfo = new ChannelDateInfo();
							mchannelDateInfo.setChannelDate_label(_attrs.get("label"));
							mchannelDateInfo.setChannelDate_Url(_attrs.get("list_src"));
							mchannelDateInfo.setChannelDate(_attrs.get("date"));
							
							break;
						case WindowMessageID.REFRESH:
							mProgramInfo = new ProgramInfo();
							mProgramInfo.setProgramName(Utils.getNameToLabel(_attrs.get("label")));
							mProgramInfo.setProgramUrl(_attrs.get("src"));
							mProgramInfo.setTime(Utils.getTimeToLabel(_attrs.get("label")));
							
							break;
						default:
							break;
						}
						}

					}

					@Override
					public void startDocument() {
						
						Logger.d(TAG, TAG+"======startDocument");
						  switch(menuType){
						  case WindowMessageID.DATE:
						      // Each parse makes a fresh list, so a repeated load of the same type
						      // replaces the old entries rather than adding to them.
						      mchannellist = new ArrayList<ChannelInfo>();
						      break;
						  case WindowMessageID.CHANNEL:
							  mNowProgramlist = new ArrayList<ProgramInfo>();

							  break;
						  case WindowMessageID.PROGRAM:
							  mChannelDatelist = new ArrayList<ChannelDateInfo>();
							  
							  break;
						  case WindowMessageID.REFRESH:
							  mProgramlist = new ArrayList<ProgramInfo>();
								  
							  break;
						  default:
							 
							  break;
							 
						  }
					
					}

					@Override
					public void haveError(PullXmlParserError _err) {
						Logger.d(TAG, TAG+"======haveError");
						// Any parse error, of any type, ends the chain. The ERROR case shows a
						// toast and closes the loading indicator.
						mHandler.sendEmptyMessage(WindowMessageID.ERROR);

					}

					@Override
					public void endFlag(String _nodName) {
						Logger.d(TAG, TAG+"======endFlag");
						if (_nodName.equals("list")) {
							mlist = 0;

						} else if (_nodName.equals("m")) {
							mm = 0;

							switch(menuType){
							
							case WindowMessageID.DATE:

								mchannellist.add(mChannelinfo);
								
								Logger.d(TAG,"mChannelinfo.getChanneName()=="+mChannelinfo.getChanneName());
								mChannelinfo = null;
								break;
							case WindowMessageID.CHANNEL:
								mNowProgramlist.add(mProgramInfo);
								mProgramInfo = null;
								break;
							case WindowMessageID.PROGRAM:
								mChannelDatelist.add(mchannelDateInfo);
								mchannelDateInfo = null;
								break;
							case WindowMessageID.REFRESH:
								mProgramlist.add(mProgramInfo);
								mProgramInfo = null;
								break;
							default:	
								break;
							}

						}

					}

					@Override
					public void endDocument() {
						Logger.d(TAG, TAG+"======endDocument");
						// The message posted here chooses the next step. DATE posts CHANNEL,
						// PROGRAM posts DATE, and CHANNEL posts PLAY, so the handler case names
						// differ from the data just parsed.
						switch(menuType){
						case WindowMessageID.DATE:
							
							mHandler.sendEmptyMessage(WindowMessageID.CHANNEL);
							
							break;
						case WindowMessageID.CHANNEL:
							
							mHandler.sendEmptyMessage(WindowMessageID.PLAY);
							
							break;
						case WindowMessageID.PROGRAM:
							mHandler.sendEmptyMessage(WindowMessageID.DATE);
							
							
							break;
						case WindowMessageID.REFRESH:
						 mHandler.sendEmptyMessage(WindowMessageID.REFRESH);
						
							break;
						default:
							break;
						}

					}
				}, url);
		parser.start();
		Logger.d(TAG,"_loadDataFromXml() end");
	}	

	protected void initView() {

		// The order matters. Screen size must be read before the layouts are built, and
		// findViewById must set vv before setvvListener registers listeners on it.
		mApp = (MyApplication) getActivity().getApplication();

		mAudioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
		getScreenSize();
		loadViewLayout();
		findViewById();
		setListener();
		setvvListener();

	}

	// 获取屏幕尺寸
	private void getScreenSize() {
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		screenHeight = display.getHeight();// 屏幕高
		screenWidth = display.getWidth();// 屏幕宽
		// Example: a screen 1080 pixels high gives a control height of 270.
		controlHeight = screenHeight / 4;

	}

	@Override
	public void onDetach() {
		super.onDetach();
		try {
			// Reflection clears Fragment's private mChildFragmentManager on detach. If the field
			// is missing or cannot be written, a RuntimeException is thrown.
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	protected void loadViewLayout() {
		// The controller layout is inflated with no parent and shown only through a wrap-content
		// PopupWindow. Its seek bar and time labels are looked up inside that layout, not inside
		// the fragment's view.
		controlView = getActivity().getLayoutInflater().inflate(
				R.layout.tv_media_controler, null);
		controler = new PopupWindow(controlView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);// 控制栏

		seekBar = (SeekBar) controlView.findViewById(R.id.seekbar);

		tv_currentTime = (TextView) controlView
				.findViewById(R.id.tv_currentTime);
		tv_totalTime = (TextView) controlView.findViewById(R.id.tv_totalTime);

	}

	@Override
	protected void findViewById() {

		// view must already be inflated here, which onCreateView does before it calls loadMainUI.
		vv = (VideoView) view.findViewById(R.id.videoview);
		rl_ProgressBar = (RelativeLayout) view.findViewById(R.id.rl_progressBar);

	}

	@Override
	protected void setListener() {

	}

	
	private void setvvListener() {
		
		// A playback error stops the player, clears isOnline and shows a dialog. Returning false
		// reports the error as not handled.
		vv.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer _mp, int _what, int _extra) {
				// 播放出错 --> 停止播放并提示
				vv.stopPlayback();
				isOnline = false;
				AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setMessage("对不起！服务器忙...");
			
				builder.setNegativeButton("确定", 
						new DialogInterface.OnClickListener() {
						 
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
						}
					});
					 
					AlertDialog alertDialog = builder.create();
					alertDialog .show();

				return false;
			}
		});
		
		vv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				// Playback waits for prepare to finish, so each setVideoPath call in PLAY or on
				// completion starts only after this callback.
				vv.start();// 开始播放
				Utils.loadingClose_Tv();

			}

		});
		
		vv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer _mp) {
				isOnline = false;

				// Example: with 3 clips and mPostion at 1, clip 2 plays next. With mPostion at 2
				// the clips are used up, so the next program's clip list is loaded instead.
				if (medialist != null && medialist.size() > mPostion + 1) {
					isOnline = true;
					mPostion++;
					vv.setVideoPath(medialist.get(mPostion).getMediaurl());
				} else {

					if (mNowProgramlist != null&& mNowProgramlist.size() > mProgramPostion + 1) {
						isOnline = true;
						
						Logger.d(TAG,"播放完成....loadingShow_tv");
						mProgramPostion++;
						// 加载节目
						loadMediaFromXml(mNowProgramlist.get(mProgramPostion).getProgramUrl(),4);	
				    
					} else {
						vv.stopPlayback();
					}
				}

			}
		});
		vv.setOnInfoListener(new MediaPlayer.OnInfoListener() {

			@Override
			public boolean onInfo(MediaPlayer mp, int what, int extra) {
				
				if (MediaPlayer.MEDIA_INFO_BUFFERING_START == what) {
					// The progress overlay is shown on buffering start only when the Utils loading
					// indicator is not already showing. It is hidden on buffering end in either
					// case.
					if(!Utils.isShowing()){
					mHandler.sendEmptyMessage(WindowMessageID.PROGRESSBAR_VISIBLE);}
					
					Logger.d(TAG,"缓冲中....loadingShow_tv");
					
				} else if (MediaPlayer.MEDIA_INFO_BUFFERING_END == what) {// 缓冲一获取数据就隐藏progressbar
					
					mHandler.sendEmptyMessage(WindowMessageID.PROGRESSBAR_GONE);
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

}
