/*
 * Shows a TV home screen: a horizontally scrolling row of recommendation tiles, with a live video
 * preview drawn over the first tile. onCreateView finds the tiles, images and labels and places
 * them by computed left margins. onViewCreated then sets up the focus highlight, requests the menu
 * (for tvid) and shows the recommendations, taken from the cache in MyApplication when present and
 * fetched otherwise. Recommendation index n drives image imlist[n], label tvlist[n-1] and the
 * click on the tile with that index. Focus changes pause or resume the preview through homeHandler
 * and move the highlight; clicks open other activities by recommendation index.
 */
package com.rentaRio.cibn_otttv.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.rentaRio.cibn_otttv.CibnMainActivity;
import com.rentaRio.cibn_otttv.CibnRecondActivity;
import com.rentaRio.cibn_otttv.FullScreenActivity;
import com.rentaRio.cibn_otttv.MySettingActivity;
import com.rentaRio.cibn_otttv.R;
import com.rentaRio.cibn_otttv.SecondCategoriesActivity1;
import com.rentaRio.cibn_otttv.application.MyApplication;
import com.rentaRio.cibn_otttv.domain.HomeRecommend;
import com.rentaRio.cibn_otttv.domain.HomeRecommendAll;
import com.rentaRio.cibn_otttv.getnet.HomeURL;
import com.rentaRio.cibn_otttv.getnet.HomeURL_data_childMenus_menu;
import com.rentaRio.cibn_otttv.network.GsonRequest;
import com.rentaRio.cibn_otttv.utils.Constant;
import com.rentaRio.cibn_otttv.utils.Logger;
import com.rentaRio.cibn_otttv.utils.MD5Utils;
import com.rentaRio.cibn_otttv.view.VideoViewNoFocus;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.open.androidtvwidget.bridge.EffectNoDrawBridge;
import com.open.androidtvwidget.bridge.EffectNoDrawOneBridge;
import com.open.androidtvwidget.bridge.OpenEffectBridge;
import com.open.androidtvwidget.utils.NetWorkUtils;
import com.open.androidtvwidget.utils.Utils;
import com.open.androidtvwidget.view.MainLayout;
import com.open.androidtvwidget.view.MainUpView;
import com.open.androidtvwidget.view.ReflectItemView;
import com.open.androidtvwidget.view.SmoothHorizontalScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Home page fragment; it is the click listener for every tile in refiectlist, and onClick tells
 * them apart by view id.
 */
public class CibnHomeFragment extends Fragment implements View.OnClickListener{
	protected static final String TAG = "CibnHomeFragment";
	/**
	 * Bridge read from mainUpView1 in onCreateView; initLayout sets its animation time only on SDK
	 * versions above 17, since versions 17 and below install a different bridge.
	 */
	OpenEffectBridge mOpenEffectBridge;
	private SmoothHorizontalScrollView hscroll_view;
	private MainLayout main_lay11;
	MainUpView mainUpView1;
	private ReflectItemView listview_lay;
	private ReflectItemView viewpager_lay;
	private ReflectItemView tv_shop;
	private ReflectItemView keyboard_lay;
	private ReflectItemView effect_rlay;
	/**
	 * Recommendations currently on screen; null until the first response or cache hit, which
	 * onClick and jumpAction check before indexing it.
	 */
	private HomeRecommendAll myhomerecommend;
	private ReflectItemView  menu_rlayt ,look_recond,menu_rlayt_eight,menu_rlayt_seven;
	/**
	 * Previously focused tile, passed to the highlight so it can move from the old tile to the new
	 * one.
	 */
	View mOldFocus;
	private ReflectItemView menu_rlayt_nine,menu_rlayt_ten,menu_rlayt_tenone;
	private ReflectItemView menu_beiyong_ten,menu_beiyong_ten_one,menu_beiyong_ten_two,menu_beiyong_ten_three,menu_beiyong_ten_four;
	private ReflectItemView cibn_home_four_riv,menu_beiyong_one,menu_beiyong_two,menu_beiyong_three,menu_beiyong_four,menu_beiyong_five;
	private  ReflectItemView menu_beiyong_six,menu_beiyong_seven,menu_beiyong_eight,menu_beiyong_night;
	private boolean guide_ListViewfocus;
	private VideoViewNoFocus cibn_videoview;
	private LinearLayout videoview_ll;
	private ImageView video_pause_iv;
	private TextView home_two_tv,home_three_tv,home_four_tv,home_five_tv,home_six_tv,home_seven_tv,home_eight_tv,home_nine_tv,home_ten_tv,home_tenone_tv;
	private TextView home_beiyong_one_tv,home_beiyong_two_tv,home_beiyong_three_tv,home_beiyong_four_tv,home_beiyong_five_tv,home_beiyong_six_tv,
		home_beiyong_seven_tv,home_beiyong_eight_tv,home_beiyong_night_tv,home_beiyong_ten_tv,home_beiyong_tenone_tv,
		home_beiyong_tentwo_tv,home_beiyong_tenthree_tv,home_beiyong_tenfour_tv;
	private ImageView home_one_iv,home_two_iv,home_three_iv,home_four_iv,home_five_iv,home_six_iv,home_seven_iv,home_eight_iv,home_nine_iv,home_ten_iv,home_tenone_iv,
	home_beiyong_one_iv,home_beiyong_two_iv,home_beiyong_three_iv,home_beiyong_four_iv,home_beiyong_five_iv,home_beiyong_six_iv,
	home_beiyong_seven_iv,home_beiyong_eight_iv,home_beiyong_night_iv,home_beiyong_ten_iv,home_beiyong_tenone_iv,
	home_beiyong_tentwo_iv,home_beiyong_tenthree_iv,home_beiyong_tenfour_iv;
	/**
	 * Focus tags in position order; the index of the focused tag p picks label tvlist[p-3] for p
	 * above 2, so "fourview" (3) shows tvlist[0] and "menu_beiyong_ten_four" (26) shows
	 * tvlist[23].
	 */
	private String[] myTag={"oneview","twoview","threeview","fourview","fiveview","sixview","sevenview",
			"eightview","nineview","tenview","oneoneview","onetwoview","onethreeview","menu_beiyong_one",
			"menu_beiyong_two","menu_beiyong_three","menu_beiyong_four","menu_beiyong_five",
			"menu_beiyong_six","menu_beiyong_seven","menu_beiyong_eight","menu_beiyong_night","menu_beiyong_ten",
			"menu_beiyong_ten_one","menu_beiyong_ten_two","menu_beiyong_ten_three","menu_beiyong_ten_four"};
	/**
	 * Focus on a tile with one of these tags sets stopflag, which allows the preview to start or
	 * resume.
	 */
	private String[] myfoucsTag={"oneview","twoview","threeview","fourview","fiveview","sixview","sevenview","eightview"};
	private String mliveurl="";
	private String locationurl="";
	/**
	 * Left margin (sm_15) kept so the focus code can restore the video position after enlarging
	 * it.
	 */
	private int margleft=0;
	
	/**
	 * Gate for playback: restart and onPrepared start the video only when this, or searchflag or
	 * mainstopflag on CibnMainActivity, is true.
	 */
	public boolean stopflag=true;
	private boolean secondflag=false;
	/**
	 * Request code for the full-screen player; onActivityResult resumes the preview only for this
	 * code.
	 */
	private static final int MYVODIO =1001;
	/**
	 * Last view the focus listener handled; a repeat event for the same view skips the highlight
	 * and label work.
	 */
	private View tempview;
	/**
	 * Each request method replaces this with a new Volley queue before adding its request.
	 */
	public RequestQueue mQueue;
	/**
	 * Image per recommendation index: 25 entries, index 0 being the video tile.
	 */
	private List<ImageView> imlist=new ArrayList<ImageView>();
	/**
	 * Labels for recommendations 1 to 24; recommendation 0 has none, so the label of
	 * recommendation n is entry n-1.
	 */
	private List<TextView> tvlist=new ArrayList<TextView>();
	/**
	 * 27 clickable tiles; entries 1 and 2 open fixed activities, entry 0 is recommendation 0 and
	 * entry n+2 is recommendation n for n from 1, the offset that setImageView uses when hiding
	 * tiles.
	 */
	private List<ReflectItemView> refiectlist=new ArrayList<ReflectItemView>();
	/**
	 * Runs playback steps on the thread that created the fragment: 1000 plays a local stream for
	 * channelId, 3000 plays the URL in obj, 4000 pauses, 5000 resumes.
	 */
	private Handler homeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Codes without a case fall through and do nothing.
			switch (msg.what) {
			case 1000:
				// Local address built from channelId; the poster image is hidden so the video
				// shows.
				String mUrl = "http://127.0.0.1:9906/" + channelId + ".ts";
				System.out.println("直播地址"+mUrl);
				video_pause_iv.setVisibility(View.INVISIBLE);
				cibn_videoview.setVideoPath(mUrl);
				break;
			case 3000:
			
				String	liveUrl = (String) msg.obj;
				// The query adds an md5 of the box's local IP; when hashing fails securePassword
				// gives an empty string and the URL ends in "?md5=".
				String playUrl=liveUrl+"?md5="+securePassword();
				Uri uri = Uri.parse(playUrl);
				
				cibn_videoview.setVideoURI(uri);
				break;

			case 4000:
				stopVideoPlay();
				break;
			case 5000:
			
				restart();
				break;
			}
		}
	};
	/**
	 * Set when a focus move paused the preview; the next focus on a resume tile queues message
	 * 5000 once and clears it.
	 */
	private boolean playflag = false;
	String channelId = null;
	String liveIp = null;
	private String cateid;

	/**
	 * No-argument constructor leaves cateid null; cateid is read only when no cached
	 * recommendations exist.
	 */
	public CibnHomeFragment() {
	}

	/**
	 * cateid is appended to the recommendation URL in getHomeRecommend.
	 */
	public CibnHomeFragment(String cateid) {
		this.cateid = cateid;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// Each view below is looked up by id in this layout; a missing id gives null and the later
		// casts and calls fail.
		View view = inflater.inflate(R.layout.fragment_cibn_home_updata,container, false);
		mainUpView1 = (MainUpView) view.findViewById(R.id.mainUpView1);
		mOpenEffectBridge = (OpenEffectBridge) mainUpView1.getEffectBridge();
		main_lay11 = (MainLayout) view.findViewById(R.id.main_lay);
		hscroll_view=(SmoothHorizontalScrollView) view.findViewById(R.id.hscroll_view);
		listview_lay= (ReflectItemView) view.findViewById(R.id.listview_lay);
		keyboard_lay = (ReflectItemView) view.findViewById(R.id.keyboard_lay);
		viewpager_lay = (ReflectItemView) view.findViewById(R.id.viewpager_lay);
		effect_rlay = (ReflectItemView) view.findViewById(R.id.effect_rlay);
		menu_rlayt = (ReflectItemView) view.findViewById(R.id.menu_rlayt);
		cibn_home_four_riv= (ReflectItemView) view.findViewById(R.id.cibn_home_four_riv);
    	look_recond = (ReflectItemView) view.findViewById(R.id.look_recond);
    	tv_shop = (ReflectItemView) view.findViewById(R.id.tv_shop);
    	TextView home_my_center= (TextView) view.findViewById(R.id.home_my_center);
    	TextView home_my_recond= (TextView) view.findViewById(R.id.home_my_recond);
    	menu_rlayt_seven=(ReflectItemView) view.findViewById(R.id.menu_rlayt_seven);
    	menu_rlayt_eight=(ReflectItemView) view.findViewById(R.id.menu_rlayt_eight);
    	menu_rlayt_nine=(ReflectItemView) view.findViewById(R.id.menu_rlayt_nine);
    	menu_rlayt_ten=(ReflectItemView) view.findViewById(R.id.menu_rlayt_ten);
    	menu_rlayt_tenone=(ReflectItemView) view.findViewById(R.id.menu_rlayt_tenone);
    	menu_beiyong_one=(ReflectItemView) view.findViewById(R.id.menu_beiyong_one);
    	menu_beiyong_two=(ReflectItemView) view.findViewById(R.id.menu_beiyong_two);
    	menu_beiyong_three=(ReflectItemView) view.findViewById(R.id.menu_beiyong_three);
    	menu_beiyong_four=(ReflectItemView) view.findViewById(R.id.menu_beiyong_four);
    	menu_beiyong_five=(ReflectItemView) view.findViewById(R.id.menu_beiyong_five);
    	menu_beiyong_six=(ReflectItemView) view.findViewById(R.id.menu_beiyong_six);
    	menu_beiyong_seven=(ReflectItemView) view.findViewById(R.id.menu_beiyong_seven);
    	menu_beiyong_eight=(ReflectItemView) view.findViewById(R.id.menu_beiyong_eight);
    	menu_beiyong_night=(ReflectItemView) view.findViewById(R.id.menu_beiyong_night);
    	menu_beiyong_ten=(ReflectItemView) view.findViewById(R.id.menu_beiyong_ten);
    	menu_beiyong_ten_one=(ReflectItemView) view.findViewById(R.id.menu_beiyong_ten_one);
    	menu_beiyong_ten_two=(ReflectItemView) view.findViewById(R.id.menu_beiyong_ten_two);
    	menu_beiyong_ten_three=(ReflectItemView) view.findViewById(R.id.menu_beiyong_ten_three);
    	menu_beiyong_ten_four=(ReflectItemView) view.findViewById(R.id.menu_beiyong_ten_four);
		
    	// Order matters: setImageView and the focus code reach tiles by position, so a new tile
    	// must go in the slot matching its recommendation index.
    	refiectlist.clear();
		refiectlist.add(tv_shop);
		refiectlist.add(listview_lay);
		refiectlist.add(look_recond);
		refiectlist.add(keyboard_lay);
		refiectlist.add(viewpager_lay);
		refiectlist.add(effect_rlay);
		refiectlist.add(cibn_home_four_riv);
		refiectlist.add(menu_rlayt);
		refiectlist.add(menu_rlayt_seven);
		refiectlist.add(menu_rlayt_eight);
		refiectlist.add(menu_rlayt_nine);
		refiectlist.add(menu_rlayt_ten);
		refiectlist.add(menu_rlayt_tenone);
		refiectlist.add(menu_beiyong_one);
		refiectlist.add(menu_beiyong_two);
		refiectlist.add(menu_beiyong_three);
		refiectlist.add(menu_beiyong_four);
		refiectlist.add(menu_beiyong_five);
		refiectlist.add(menu_beiyong_six);
		refiectlist.add(menu_beiyong_seven);
		refiectlist.add(menu_beiyong_eight);
		refiectlist.add(menu_beiyong_night);
		refiectlist.add(menu_beiyong_ten);
		refiectlist.add(menu_beiyong_ten_one);
		refiectlist.add(menu_beiyong_ten_two);
		refiectlist.add(menu_beiyong_ten_three);
		refiectlist.add(menu_beiyong_ten_four);
    	// All 27 tiles share this fragment as click listener; onClick dispatches on view id.
    	for (int i = 0; i < refiectlist.size(); i++) {
			refiectlist.get(i).setOnClickListener(this);
		}
    
    	// Left positions: effect_rlay sits at sm_650+sm_10+sm_15, menu_rlayt at
    	// sm_720+sm_160+sm_15, then each tile adds sm_280; if each sm_N is N px that gives 675,
    	// 895, 1175, 1455 and so on, each term cast to int before adding.
    	int  amleft=getDimension(R.dimen.sm_15);
    	margleft=amleft;
    	int effectleft=(int) (getResources().getDimension(R.dimen.sm_650)+getResources().getDimension(R.dimen.sm_10)+amleft);
    	int havleft=(int) (getResources().getDimension(R.dimen.sm_720)+getResources().getDimension(R.dimen.sm_160)+amleft);
    	int aleft=havleft+(int) (getResources().getDimension(R.dimen.sm_280));
    	int bleft=aleft+(int) (getResources().getDimension(R.dimen.sm_280));
    	int cleft=bleft+(int) (getResources().getDimension(R.dimen.sm_280));
    	int dleft=cleft+(int) (getResources().getDimension(R.dimen.sm_280));
    	int fleft=dleft+(int) (getResources().getDimension(R.dimen.sm_280));
    	int gleft=fleft+(int) (getResources().getDimension(R.dimen.sm_280));
    	int hleft=gleft+(int) (getResources().getDimension(R.dimen.sm_280));
    	int ileft=hleft+(int) (getResources().getDimension(R.dimen.sm_280));
    	int jleft=ileft+(int) (getResources().getDimension(R.dimen.sm_280));
    	int kleft=jleft+(int) (getResources().getDimension(R.dimen.sm_280));
    	int lleft=kleft+(int) (getResources().getDimension(R.dimen.sm_280));
    	int mleft=lleft+(int) (getResources().getDimension(R.dimen.sm_280));
    	int nleft=mleft+(int) (getResources().getDimension(R.dimen.sm_280));
    	int oleft=nleft+(int) (getResources().getDimension(R.dimen.sm_280));
    	int pleft=oleft+(int) (getResources().getDimension(R.dimen.sm_280));
    	int qleft=pleft+(int) (getResources().getDimension(R.dimen.sm_280));
    	int rleft=qleft+(int) (getResources().getDimension(R.dimen.sm_280));
    	int sleft=rleft+(int) (getResources().getDimension(R.dimen.sm_280));
    	int tleft=sleft+(int) (getResources().getDimension(R.dimen.sm_280));
    	// setViewMaginLeft also makes each tile visible and sets its top to sm_20.
    	setViewMaginLeft(effect_rlay, effectleft);
    	setViewMaginLeft(menu_rlayt, havleft);
    	setViewMaginLeft(menu_rlayt_seven, aleft);
    	setViewMaginLeft(menu_rlayt_eight, bleft);
    	setViewMaginLeft(menu_rlayt_nine, cleft);
    	setViewMaginLeft(menu_rlayt_ten, dleft);
    	setViewMaginLeft(menu_rlayt_tenone, fleft);
    	setViewMaginLeft(menu_beiyong_one, gleft);
    	setViewMaginLeft(menu_beiyong_two, hleft);
    	setViewMaginLeft(menu_beiyong_three, ileft);
    	setViewMaginLeft(menu_beiyong_four, jleft);
    	setViewMaginLeft(menu_beiyong_five, kleft);
    	setViewMaginLeft(menu_beiyong_six, lleft);
    	setViewMaginLeft(menu_beiyong_seven, mleft);
    	setViewMaginLeft(menu_beiyong_eight, nleft);
    	// The last six tiles all get oleft (895+14*280 = 4815 px in the same example), so they
    	// share one position.
    	setViewMaginLeft(menu_beiyong_night, oleft);
    	setViewMaginLeft(menu_beiyong_ten, oleft);
    	setViewMaginLeft(menu_beiyong_ten_one, oleft);
    	setViewMaginLeft(menu_beiyong_ten_two, oleft);
    	setViewMaginLeft(menu_beiyong_ten_three, oleft);
    	setViewMaginLeft(menu_beiyong_ten_four, oleft);
    	
    	
    	// initVideo must run before setAllMarg, which moves videoview_ll and video_pause_iv found
    	// there.
    	initImage(view);
    	initTextView(view);
        initVideo(view);
        setAllMarg(amleft);
        
        // menu_rlayt (list index 7) and every later tile get the height sm_500+sm_4; the loop
        // starts at index 8 because 7 is set here.
        ReflectItemView toneiv = menu_rlayt;
        ViewGroup.LayoutParams tlayoutParams = toneiv.getLayoutParams();
        int tbase = (int) getResources().getDimension(R.dimen.sm_500);
        int tadd   = (int) getResources().getDimension(R.dimen.sm_4);
        tlayoutParams.height = tbase+tadd;
        toneiv.setLayoutParams(tlayoutParams);
        for (int i = 8; i < refiectlist.size(); i++) {
        	 ReflectItemView oneiv = refiectlist.get(i);
             ViewGroup.LayoutParams layoutParams = oneiv.getLayoutParams();
             int base = (int) getResources().getDimension(R.dimen.sm_500);
             int add   = (int) getResources().getDimension(R.dimen.sm_4);
             layoutParams.height = base+add;
             oneiv.setLayoutParams(layoutParams);
		}
		return view;
	}
	
	/**
	 * Finds the preview views and resets the last channel in MyApplication to 0; onClick later
	 * passes that value as "selsect".
	 */
	private void initVideo(View view) {
		cibn_videoview = (VideoViewNoFocus) view.findViewById(R.id.cibn_videoview);
		videoview_ll= (LinearLayout) view.findViewById(R.id.videoview_ll);
		video_pause_iv=(ImageView) view.findViewById(R.id.video_pause_iv);
		MyApplication appContext = MyApplication.getAppContext();
		appContext.setLastchannel(0);
		video_pause_iv.setVisibility(View.INVISIBLE);
		
	}
	/**
	 * 释放VideoView
	 */
	public void relaseVV() {
		cibn_videoview.stopPlayback();
	}
	/**
	 * Plays the path directly, without the handler and without the md5 query that message 3000
	 * adds.
	 */
	private void setmVideoUrl( String liveUrl) {
		mliveurl=liveUrl;
			cibn_videoview.setVideoPath(liveUrl);
	}
	/**
	 * Requires FrameLayout params, otherwise the cast throws; the params object is changed in
	 * place, taking effect when the view is next laid out.
	 */
	private void setViewMaginLeft(View view, int left) {
		view.setVisibility(View.VISIBLE);
		int mtop=getDimension(R.dimen.sm_20);
		android.widget.FrameLayout.LayoutParams lp = (android.widget.FrameLayout.LayoutParams) view.getLayoutParams();
		lp.setMargins(left,mtop, 0, 0);
		
	}
	
	
	
	/**
	 * Label order matches recommendations 1 to 24, so tvlist index k labels recommendation k+1.
	 */
	private void initTextView(View view) {
		home_two_tv=(TextView) view.findViewById(R.id.home_two_tv);
		home_three_tv=(TextView) view.findViewById(R.id.home_three_tv);
		home_four_tv=(TextView) view.findViewById(R.id.home_four_tv);
		home_five_tv=(TextView) view.findViewById(R.id.home_five_tv);
		home_six_tv=(TextView) view.findViewById(R.id.home_six_tv);
		home_seven_tv=(TextView) view.findViewById(R.id.home_seven_tv);
		home_eight_tv=(TextView) view.findViewById(R.id.home_eight_tv);
		home_nine_tv=(TextView) view.findViewById(R.id.home_nine_tv);
		home_ten_tv=(TextView) view.findViewById(R.id.home_ten_tv);
		home_tenone_tv=(TextView) view.findViewById(R.id.home_tenone_tv);
		home_beiyong_one_tv=(TextView) view.findViewById(R.id.home_beiyong_one_tv);
		home_beiyong_two_tv=(TextView) view.findViewById(R.id.home_beiyong_two_tv);
		home_beiyong_three_tv=(TextView) view.findViewById(R.id.home_beiyong_three_tv);
		home_beiyong_four_tv=(TextView) view.findViewById(R.id.home_beiyong_four_tv);
		home_beiyong_five_tv=(TextView) view.findViewById(R.id.home_beiyong_five_tv);
		home_beiyong_six_tv=(TextView) view.findViewById(R.id.home_beiyong_six_tv);
		home_beiyong_seven_tv=(TextView) view.findViewById(R.id.home_beiyong_seven_tv);
		home_beiyong_eight_tv=(TextView) view.findViewById(R.id.home_beiyong_eight_tv);
		home_beiyong_night_tv=(TextView) view.findViewById(R.id.home_beiyong_night_tv);
		home_beiyong_ten_tv=(TextView) view.findViewById(R.id.home_beiyong_ten_tv);
		home_beiyong_tenone_tv=(TextView) view.findViewById(R.id.home_beiyong_tenone_tv);
		home_beiyong_tentwo_tv=(TextView) view.findViewById(R.id.home_beiyong_tentwo_tv);
		home_beiyong_tenthree_tv=(TextView) view.findViewById(R.id.home_beiyong_tenthree_tv);
		home_beiyong_tenfour_tv=(TextView) view.findViewById(R.id.home_beiyong_tenfour_tv);
		tvlist.clear();
		tvlist.add(home_two_tv);
		tvlist.add(home_three_tv);
		tvlist.add(home_four_tv);
		tvlist.add(home_five_tv);
		tvlist.add(home_six_tv);
		tvlist.add(home_seven_tv);
		tvlist.add(home_eight_tv);
		tvlist.add(home_nine_tv);
		tvlist.add(home_ten_tv);
		tvlist.add(home_tenone_tv);
		tvlist.add(home_beiyong_one_tv);
		tvlist.add(home_beiyong_two_tv);
		tvlist.add(home_beiyong_three_tv);
		tvlist.add(home_beiyong_four_tv);
		tvlist.add(home_beiyong_five_tv);
		tvlist.add(home_beiyong_six_tv);
		tvlist.add(home_beiyong_seven_tv);
		tvlist.add(home_beiyong_eight_tv);
		tvlist.add(home_beiyong_night_tv);
		tvlist.add(home_beiyong_ten_tv);
		tvlist.add(home_beiyong_tenone_tv);
		tvlist.add(home_beiyong_tentwo_tv);
		tvlist.add(home_beiyong_tenthree_tv);
		tvlist.add(home_beiyong_tenfour_tv);
	}
	/**
	 * Image order matches the recommendation index, 0 to 24; setImageView fills these by position.
	 */
	private void initImage(View view) {
		home_one_iv=(ImageView) view.findViewById(R.id.home_one_iv);
		home_two_iv=(ImageView) view.findViewById(R.id.home_two_iv);
		home_three_iv=(ImageView) view.findViewById(R.id.home_three_iv);
		home_four_iv=(ImageView) view.findViewById(R.id.home_four_iv);
		home_five_iv=(ImageView) view.findViewById(R.id.home_five_iv);
		home_six_iv=(ImageView) view.findViewById(R.id.home_six_iv);
		home_seven_iv=(ImageView) view.findViewById(R.id.home_seven_iv);
		home_eight_iv=(ImageView) view.findViewById(R.id.home_eight_iv);
		home_nine_iv=(ImageView) view.findViewById(R.id.home_nine_iv);
		home_ten_iv=(ImageView) view.findViewById(R.id.home_ten_iv);
		home_tenone_iv=(ImageView) view.findViewById(R.id.home_tenone_iv);
		home_beiyong_one_iv=(ImageView) view.findViewById(R.id.home_beiyong_one_iv);
		home_beiyong_two_iv=(ImageView) view.findViewById(R.id.home_beiyong_two_iv);
		home_beiyong_three_iv=(ImageView) view.findViewById(R.id.home_beiyong_three_iv);
		home_beiyong_four_iv=(ImageView) view.findViewById(R.id.home_beiyong_four_iv);
		home_beiyong_five_iv=(ImageView) view.findViewById(R.id.home_beiyong_five_iv);
		home_beiyong_six_iv=(ImageView) view.findViewById(R.id.home_beiyong_six_iv);
		home_beiyong_seven_iv=(ImageView) view.findViewById(R.id.home_beiyong_seven_iv);
		home_beiyong_eight_iv=(ImageView) view.findViewById(R.id.home_beiyong_eight_iv);
		home_beiyong_night_iv=(ImageView) view.findViewById(R.id.home_beiyong_night_iv);
		home_beiyong_ten_iv=(ImageView) view.findViewById(R.id.home_beiyong_ten_iv);
		home_beiyong_tenone_iv=(ImageView) view.findViewById(R.id.home_beiyong_tenone_iv);
		home_beiyong_tentwo_iv=(ImageView) view.findViewById(R.id.home_beiyong_tentwo_iv);
		home_beiyong_tenthree_iv=(ImageView) view.findViewById(R.id.home_beiyong_tenthree_iv);
		home_beiyong_tenfour_iv=(ImageView) view.findViewById(R.id.home_beiyong_tenfour_iv);
		imlist.clear();
		imlist.add(home_one_iv);
		imlist.add(home_two_iv);
		imlist.add(home_three_iv);
		imlist.add(home_four_iv);
		imlist.add(home_five_iv);
		imlist.add(home_six_iv);
		imlist.add(home_seven_iv);
		imlist.add(home_eight_iv);
		imlist.add(home_nine_iv);
		imlist.add(home_ten_iv);
		imlist.add(home_tenone_iv);
		imlist.add(home_beiyong_one_iv);
		imlist.add(home_beiyong_two_iv);
		imlist.add(home_beiyong_three_iv);
		imlist.add(home_beiyong_four_iv);
		imlist.add(home_beiyong_five_iv);
		imlist.add(home_beiyong_six_iv);
		imlist.add(home_beiyong_seven_iv);
		imlist.add(home_beiyong_eight_iv);
		imlist.add(home_beiyong_night_iv);
		imlist.add(home_beiyong_ten_iv);
		imlist.add(home_beiyong_tenone_iv);
		imlist.add(home_beiyong_tentwo_iv);
		imlist.add(home_beiyong_tenthree_iv);
		imlist.add(home_beiyong_tenfour_iv);
	}


	/**
	 * Starts with stopflag false so the preview waits for focus; the focus listener is set before
	 * data arrives, and cached recommendations are shown at once with no request.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Turns off Umeng's automatic activity tracking so onPageStart and onPageEnd in onResume
		// and onPause count this fragment as its own page.
		MobclickAgent.openActivityDurationTrack(false);
		stopflag=false;
		initLayout();//初始化焦点框
		gethomeurl();
		if(getAppctionCache()!=null){
			setAppcition(getAppctionCache());
		}else{
			getHomeRecommend(cateid);
		}
		
	}
	/**
	 * Requests the menu for this channel code; its success listener sets tvid, and the request
	 * runs on every onViewCreated, cache or not.
	 */
	private void gethomeurl() {
		mQueue = Volley.newRequestQueue(getActivity(),new HurlStack());
		GsonRequest<HomeURL> mHomeURL = new GsonRequest<HomeURL>(Method.GET, Constant.Home_URL+"&channel="+Constant.CHANNEL_CODE, HomeURL.class, createMyReqSuccessListener(),
				createMyReqErrorListener()) {
		};
		
		mQueue.add(mHomeURL);
	}
	/**
	 * GET of RECOMMENDURL2 with id appended; success caches the result and fills the tiles.
	 */
	private void getHomeRecommend(String id) {
		mQueue = Volley.newRequestQueue(getActivity(),new HurlStack());
		GsonRequest<HomeRecommendAll> mHomeRecommend = new GsonRequest<HomeRecommendAll>(Method.GET, Constant.RECOMMENDURL2+id, HomeRecommendAll.class, createMyReqSuccessListener1(),
				createMyReqErrorListener1()) {
		};
		
		mQueue.add(mHomeRecommend);
	}
	String tvid;
	/**
	 * Pauses the preview and shows the poster image over it; restart resumes from the same point.
	 */
	public void stopVideoPlay() {
		video_pause_iv.setVisibility(View.VISIBLE);
		cibn_videoview.pause();
		
		
	}
	
	/**
	 * Unlike stopVideoPlay, this stops playback and frees the player, so playing again needs a new
	 * URI through startPlay.
	 */
	public void stopVideoPlayOne() {
		video_pause_iv.setVisibility(View.VISIBLE);
		cibn_videoview.stopPlayback();
		
		
	}
	/**
	 * Same pause as stopVideoPlay, but also sets secondflag.
	 */
	private void stopSupPlay() {
		secondflag=true;
		video_pause_iv.setVisibility(View.VISIBLE);
		cibn_videoview.pause();
	}


	/**
	 * Needs CibnMainActivity as host; without stopflag or one of its two flags the video stays
	 * paused.
	 */
	public void restart() {
		CibnMainActivity mainActivity = (CibnMainActivity) getActivity();
		if(stopflag||mainActivity.searchflag||mainActivity.mainstopflag){
		video_pause_iv.setVisibility(View.INVISIBLE);
			cibn_videoview.start();
		}
	}

	/**
	 * On code "000", scans childMenus.getCount() menus and keeps the id of the last one of type
	 * "direct_dial" in tvid; a non-numeric count or a count past the list end throws, and the
	 * catch leaves tvid as it was.
	 */
	private Response.Listener<HomeURL> createMyReqSuccessListener() {
		return new Response.Listener<HomeURL>() {
			@Override
			public void onResponse(HomeURL response) {
				try {
					if(response!=null&&"000".equals(response.getCode())){
						HomeURL_data_childMenus_menu mHomeURL_data_childMenus_menu=new HomeURL_data_childMenus_menu();
						for (int i = 0; i < Integer.parseInt(response.getData().getChildMenus().getCount()); i++) {
							mHomeURL_data_childMenus_menu=response.getData().getChildMenus().getMenu().get(i);
							if(mHomeURL_data_childMenus_menu.getType().equals("direct_dial")){
								tvid=mHomeURL_data_childMenus_menu.getId();
							}
						}
					
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
	}

	/**
	 * Only timeouts and auth failures are logged; other errors are dropped and tvid keeps its
	 * value.
	 */
	private Response.ErrorListener createMyReqErrorListener() {
		return new Response.ErrorListener() {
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

	/**
	 * Any code other than "000" leaves the screen, the cache and myhomerecommend unchanged.
	 */
	private Response.Listener<HomeRecommendAll> createMyReqSuccessListener1() {
		return new Response.Listener<HomeRecommendAll>() {
			@Override
			public void onResponse(HomeRecommendAll response) {
				// Only a "000" reply is cached, as setAppcition later shows it unchecked.
				Logger.e(TAG, response.toString());
				if("000".equals(response.getCode())){
				setAppctionCache(response);
				myhomerecommend=response;
				setImageView(response);
				CibnMainActivity mainActivity = (CibnMainActivity) getActivity();
				// Playback starts only when the host activity sets searchflag or mainstopflag;
				// otherwise only images and labels are shown.
				if(mainActivity.searchflag||mainActivity.mainstopflag){
					setVideoTV(response);	
				}
				video_pause_iv.setVisibility(View.INVISIBLE);
				}
			}
		};
	}
	/**
	 * The cache is held in the application object, so a later fragment instance reuses it in
	 * onViewCreated and setResumeImageView.
	 */
	private void setAppctionCache(HomeRecommendAll response) {
		MyApplication myapp = MyApplication.getAppContext();
		myapp.recommedCache=response;
	}
	private HomeRecommendAll getAppctionCache() {
		MyApplication myapp = MyApplication.getAppContext();
		return myapp.recommedCache;
	}
    /**
     * Same steps as a successful response, without the code check or caching, used for cached
     * data.
     */
    private void setAppcition(HomeRecommendAll response) {
    	Logger.e(TAG, response.toString());
		myhomerecommend=response;
		setImageView(response);
		CibnMainActivity mainActivity = (CibnMainActivity) getActivity();
		if(mainActivity.searchflag||mainActivity.mainstopflag){
			setVideoTV(response);	
		}
		video_pause_iv.setVisibility(View.INVISIBLE);
		
	}
    /**
     * Replays recommendation 0's stream; myhomerecommend must be loaded first.
     */
    public void  setRestart(){
    	setVideoTV(myhomerecommend);	
    }
	/**
	 * Plays recommendation 0's URL, which requires at least one recommendation; the prepared
	 * listener is replaced on every call.
	 */
	private void setVideoTV(HomeRecommendAll response) {
		String liveUrl = response.getData().getRecommends().get(0).getUrl();
		
		cibn_videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mediaPlayer) {
				CibnMainActivity mainActivity = (CibnMainActivity) getActivity();
				// When prepared, the top tiles' focus recomputes stopflag: focus on tv_shop starts
				// the video, focus elsewhere with both activity flags false leaves it prepared but
				// not started, and with no gate open the poster is shown.
				if(stopflag ||mainActivity.searchflag||mainActivity.mainstopflag){
					
					if(listview_lay.isFocused()||look_recond.isFocused()||keyboard_lay.isFocused()||viewpager_lay.isFocused()||effect_rlay.isFocused()||
							cibn_home_four_riv.isFocused()||tv_shop.isFocused()||menu_rlayt.isFocused()){
						stopflag=true;
					}else{
						stopflag=false;
					}
					
				if(stopflag ||mainActivity.searchflag||mainActivity.mainstopflag){  
				cibn_videoview.start();
				}
				}else{
					stopVideoPlay();
				}
				
			}  
		}); 
		// startPlay goes through message 3000, so the md5 query is added.
		mplay=true;
		locationurl=liveUrl;
		startPlay(liveUrl);
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("CibnHomeFragment"); //统计页面
		MobclickAgent.onResume(getActivity());
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("CibnHomeFragment"); 
		MobclickAgent.onPause(getActivity());
	}

	public boolean mplay=true;
	/**
	 * Null or empty URLs are ignored, since TextUtils.isEmpty is true for both.
	 */
	public void startPlay(String liveUrl) {
		
		if (!TextUtils.isEmpty(liveUrl)) {
			sendMessageByLive(liveUrl);
		}

	}
	/**
	 * Message.obtain takes a pooled message; the URL rides in obj for case 3000.
	 */
	private void sendMessageByLive(String url) {
		Message msg = Message.obtain();
		msg.what = 3000;
		msg.obj = url;
		homeHandler.sendMessage(msg);
	
	}
	/**
	 * Redraws tiles from the application cache; does nothing if nothing is cached.
	 */
	public  void setResumeImageView() {
		if(getAppctionCache()!=null){
			setImageView(getAppctionCache());
		}
		
	}
	/**
	 * msize = min(recommendations, 25) tiles are drawn, and the tiles from msize up to
	 * max(recommendations, 25) are hidden. With 10 recommendations, 0 to 9 are drawn and the hide
	 * loop clears list entries 12 to 26; with 30, the hide loop's i+2 runs 27 to 31, all out of
	 * range, so nothing is hidden.
	 */
	private void setImageView(HomeRecommendAll response) {
		BitmapUtils bemapUtil = new BitmapUtils(getActivity());
		List<HomeRecommend> recommends = response.getData().getRecommends();
		int msize=recommends.size();
		int maxsize=recommends.size();
		if(msize>imlist.size()){
			msize=imlist.size();
		}
		if(maxsize<imlist.size()){
			maxsize=imlist.size();
		}
		// With an empty list the poster is left as it was, nothing is drawn and entries 2 to 26
		// are hidden.
		if(recommends.size()>0){
			// Layout "cross" uses the small image, any other layout the big one; the same rule
			// serves the poster and each tile.
			if("cross".equals(recommends.get(0).getLayout())){
				ImageLoader.getInstance().displayImage(recommends.get(0).getSmallImg(), video_pause_iv);
			}else{
				ImageLoader.getInstance().displayImage(recommends.get(0).getBigImg(), video_pause_iv);
			}
		}
		for (int i = 0; i < msize; i++) {
			// Tile 0 gets a local placeholder because the preview video covers it.
			if(i==0){
				imlist.get(i).setImageResource(R.drawable.cibn_none_bg);
			}else{
			if("cross".equals(recommends.get(i).getLayout())){
				ImageLoader.getInstance().displayImage(recommends.get(i).getSmallImg(),imlist.get(i));
			}else{
				ImageLoader.getInstance().displayImage(recommends.get(i).getBigImg(),imlist.get(i));
			}
			}
			if(i!=0){
				
				tvlist.get(i-1).setText(recommends.get(i).getName());
			}
			refiectlist.get(i).setVisibility(View.VISIBLE);
		}
		for (int i = msize; i < maxsize; i++) {
			if(i+2<refiectlist.size()){
			refiectlist.get(i+2).setVisibility(View.GONE);
			}
			
		}
		
		
	}
	/**
	 * Same logging as the menu error listener; a failed request leaves the tiles as they were.
	 */
	private Response.ErrorListener createMyReqErrorListener1() {
		return new Response.ErrorListener() {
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
	/**
	 * 设置焦点框
	 */
	private void initLayout() {
		 if(Utils.getSDKVersion() == 17) {
		        switchNoDrawBridgeVersion();
		    } else if(Utils.getSDKVersion() < 17) {
		        switchNoOneDrawBridgeVersion();
		    } else {
		    	// 设置移动放大，缩小的View，提升层次
		    	
		 	       mainUpView1.setUpRectResource(R.drawable.test_rectangle);
		 	       mainUpView1.setShadowResource(R.drawable.item_shadow);
		 	      mOpenEffectBridge.setTranDurAnimTime(200);
			}
		
		   setReVideo();
		 
		// Drives preview playback, video size, highlight and labels from each focus change in
		// main_lay11's tree, matching on view tags.
		main_lay11.getViewTreeObserver().addOnGlobalFocusChangeListener(
				new ViewTreeObserver.OnGlobalFocusChangeListener() {

					@SuppressWarnings("unused")
					@Override
					public void onGlobalFocusChanged(View oldFocus,View newFocus) {
						// The listener stays on the window after this fragment is detached (the
						// activity's destroy moves focus as it removes the pages); then it has no work.
						if (!isAdded()) {
							return;
						}
						// Views without a tag, and no view (focus left the window), give "null"
						// through String.valueOf and match no tag.
						Object tag = newFocus == null ? null : newFocus.getTag();
						// Moving from "eightview" to "nineview" pauses the preview, and on SDK
						// below 17 any tagged move onto "eightview" does too; playflag marks that
						// a resume is owed.
						if (oldFocus != null && oldFocus.getTag() != null) {
							Object oldtag = oldFocus.getTag();
							if ("nineview".equals(String.valueOf(tag))) {
								if ("eightview".equals(String.valueOf(oldtag))) {
									stopVideoPlay();
									playflag = true;
								}
								
							} else if ("eightview".equals(String.valueOf(tag))) {
								if (Utils.getSDKVersion() < 17) {
									stopVideoPlay();
									playflag = true;
								}
							}
						}
						
						 // "eightview" sets height sm_252-sm_5, "twoview" and "threeview"
						 // sm_252-sm_4; width and margins are reset in both cases.
						 if ("eightview".equals(String.valueOf(tag))) {
								setVideoviewSize(true);
					}else if ("twoview".equals(String.valueOf(tag))|| "threeview".equals(String.valueOf(tag))) {
							setVideoviewSize(false);
						}

						if ("tenview".equals(String.valueOf(tag))) {
							stopVideoPlay();
							playflag = true;
						}else if ("oneoneview".equals(String.valueOf(tag))) {
							stopVideoPlay();
							playflag = true;
						}
						// The 200 ms delay lets the stopflag update further down in this same
						// callback run first. Example on SDK 18: "eightview" to "nineview" pauses;
						// focus on "fiveview" queues 5000 and sets stopflag, so restart plays.
						if (Utils.getSDKVersion() >= 17) {
							if (("fiveview".equals(String.valueOf(tag)) || "sevenview".equals(String.valueOf(tag)))
									&& playflag) {
								homeHandler.sendEmptyMessageDelayed(5000, 200);
								playflag = false;
							}
						} else {
							if (("oneview".equals(String.valueOf(tag))|| "twoview".equals(String.valueOf(tag))|| "threeview".equals(String.valueOf(tag)))
									&& playflag) {
								homeHandler.sendEmptyMessageDelayed(5000, 200);
								playflag = false;
							}
						}
						if (tempview != newFocus) {
							// Recomputed only when the focused view changes, so restart and
							// onPrepared see whether focus is on one of the first eight tags.
							if (Arrays.asList(myfoucsTag).contains(String.valueOf(tag))) {
								stopflag = true;//确定焦点在指定范围内
							}else{
								stopflag =false ;
							}
							if (Arrays.asList(myTag).contains(String.valueOf(tag))) {
								if (newFocus != null) {
									// Raising the tile above its neighbours keeps the enlarged
									// highlight from being drawn under them.
									newFocus.bringToFront();
								}

								int positon = 0;
								// The loop keeps the last match; a tag appears once, so it gives
								// that tag's index.
								for (int i = 0; i < myTag.length; i++) {
									if(myTag[i].equals(String.valueOf(tag))){
										positon=i;
									}
								}
							
								if (positon > 2) {
									for (TextView view : tvlist) {
										view.setVisibility(View.INVISIBLE);
									}
									tvlist.get(positon - 3).setVisibility(View.VISIBLE);
								} else if (positon == 0|| positon == 1|| positon == 2) {
									for (TextView view : tvlist) {
										view.setVisibility(View.INVISIBLE);
									}
								}
								

							// "oneview" is scaled by 1.07 and every other tagged tile by 1.04.
							if ("oneview".equals(String.valueOf(tag))) {
									mainUpView1.setFocusView(newFocus,mOldFocus, 1.07f);
								} else if ("fourview".equals(String.valueOf(tag))) {
									mainUpView1.setFocusView(newFocus,mOldFocus, 1.04f);
								} else if ("sevenview".equals(String.valueOf(tag))) {
									mainUpView1.setFocusView(newFocus,mOldFocus, 1.04f);
								} else {
									
									mainUpView1.setFocusView(newFocus,mOldFocus, 1.04f);
								}
								mOldFocus = newFocus;
								
							}else {
								// Focus on an untagged view hides the highlight, resets the video
								// size and returns the old tile to scale 1.0.
								mainUpView1.setVisibility(View.INVISIBLE);
								setVideoviewSize(true);
								mainUpView1.setFocusViewByUser(mOldFocus,mOldFocus, 1.0f, false);
								mOldFocus = newFocus;
							}
							tempview=newFocus;
						}

					}
				});

		// On focus the video grows 7% with the tile and is shifted back by half the growth.
		// Example: 252x435 with margleft 15 and sm_20 = 20 gives 269x465, offsets 8-20 = -12 and
		// 15-15 = 0, so margins become (0, 12), moving it left 15 and up 8.
		tv_shop.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if(hasFocus){    
					ViewGroup.LayoutParams layoutParams = cibn_videoview.getLayoutParams();
		    		 int hight=cibn_videoview.getHeight();
		    		 int width=cibn_videoview.getWidth();
		    		 int ahight=(hight*107/100-hight)/2-getDimension(R.dimen.sm_20);
		    		 int awidth=(width*107/100-width)/2-margleft;
		    		 layoutParams.height = hight*107/100;
		    		 layoutParams.width =width*107/100;
		    		 cibn_videoview.setLayoutParams(layoutParams);
		    		  ViewGroup.LayoutParams videoLlParams = videoview_ll.getLayoutParams();
		  	    	((ViewGroup.MarginLayoutParams)videoLlParams).setMargins(awidth*-1,ahight*-1,0,0);
		    		 restart();
				}else{
			    		  // On focus loss the default size and the normal margins (margleft,
			    		  // sm_20) come back; restart runs in both branches and plays only if a
			    		  // gate is open.
			    		  ViewGroup.LayoutParams layoutParams = cibn_videoview.getLayoutParams();
			     		 layoutParams.height = getDimension(R.dimen.sm_252)-getDimension(R.dimen.sm_4);
			     		 layoutParams.width =getDimension(R.dimen.sm_435)-getDimension(R.dimen.sm_3);
			     		cibn_videoview.setLayoutParams(layoutParams);
			     		  ViewGroup.LayoutParams videoLlParams = videoview_ll.getLayoutParams();
				  	    	((ViewGroup.MarginLayoutParams)videoLlParams).setMargins(margleft,getDimension(R.dimen.sm_20),0,0);
			     		 restart();
					}
				
			}
		});
	}


	/**
	 * Resets the video to default width and margins; the height is one sm step shorter (sm_5 taken
	 * off instead of sm_4) when flag is true.
	 */
	public void setVideoviewSize(boolean flag) {
		Log.d("SurfaceHolder", "变化+3" );
		  ViewGroup.LayoutParams layoutParams = cibn_videoview.getLayoutParams();
		  if (flag) {
			  layoutParams.height = getDimension(R.dimen.sm_252)-getDimension(R.dimen.sm_5);
		}else{
			layoutParams.height = getDimension(R.dimen.sm_252)-getDimension(R.dimen.sm_4);
		}
			
		 layoutParams.width =getDimension(R.dimen.sm_435)-getDimension(R.dimen.sm_3);
		cibn_videoview.setLayoutParams(layoutParams);
		ViewGroup.LayoutParams videoLlParams = 
				videoview_ll.getLayoutParams();
	    	((ViewGroup.MarginLayoutParams)videoLlParams).setMargins(margleft,getDimension(R.dimen.sm_20),0,0);
	}
	/**
	 * Guards against being called before onCreateView has set mainUpView1.
	 */
	public void mainUpView1Inv() {
		if (mainUpView1!=null) {
			mainUpView1.setVisibility(View.INVISIBLE);
		}
	}


	/**
	 * Sets the default preview size; margins are left alone.
	 */
	private void setReVideo() {
		ViewGroup.LayoutParams layoutParams = cibn_videoview.getLayoutParams();
		 layoutParams.height = getDimension(R.dimen.sm_252)-getDimension(R.dimen.sm_4);
		 layoutParams.width =getDimension(R.dimen.sm_435)-getDimension(R.dimen.sm_3);
		 cibn_videoview.setLayoutParams(layoutParams);
		 
	}
	/**
	 * Truncates the pixel size to int; getResources requires the fragment to be attached.
	 */
	public int getDimension(int id) {
		return  (int) getResources().getDimension(id);
	}

	/**
	 * Tile ids map to recommendation indexes 0 to 24; listview_lay and look_recond open the
	 * settings and record screens instead.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.tv_shop:
			// Recommendation 0 of type "live" opens full screen. The preview is stopped first, and
			// the result returns through MYVODIO. Until the recommendations have come there is
			// nothing to open.
			if (myhomerecommend == null) {
				break;
			}
			HomeRecommend homeRecommend= myhomerecommend.getData().getRecommends().get(0);
			if("live".equals(homeRecommend.getType())){
				relaseVV();
				Intent intent = new Intent(getActivity(), FullScreenActivity.class);
				String s = "http://live-shop.example/shop/api/getLiveChannelList.jhtml?parentCatgId=" + tvid + "&channel=" +Constant.Channel;
				intent.putExtra("liveurl", homeRecommend.getUrl());
				intent.putExtra("id", homeRecommend.getId());
				// Last channel index from MyApplication, 0 after initVideo unless changed
				// elsewhere.
				int selsect= MyApplication.getAppContext().getLastchannel();
				intent.putExtra("selsect", selsect);
				setMoclickA(getActivity(), "Live");
				// Started on the host activity, so the result reaches that activity's
				// onActivityResult first.
				getActivity().startActivityForResult(intent, MYVODIO);
			}else{
				// A non-"live" first recommendation opens the category screen like the other
				// tiles.
				jumpAction(myhomerecommend,0);
			}
			break;
		case  R.id.listview_lay:
			setMoclickA(getActivity(), "myinfo");
			startActivity(new Intent(getActivity(),MySettingActivity.class));
			break;
		case R.id.look_recond:
			setMoclickA(getActivity(), "Recond");
			startActivity(new Intent(getActivity(),CibnRecondActivity.class));
			break;
			
		case R.id.effect_rlay:
			jumpAction(myhomerecommend,3);
			break;
		case R.id.viewpager_lay:
			jumpAction(myhomerecommend,2);
			break;
		case R.id.cibn_home_four_riv:
			jumpAction(myhomerecommend,4);
			break;
		case R.id.keyboard_lay:
			jumpAction(myhomerecommend,1);
			break;
		case R.id.menu_rlayt:
			jumpAction(myhomerecommend,5);
			break;
		case R.id.menu_rlayt_seven:
			jumpAction(myhomerecommend,6);
			break;
		case R.id.menu_rlayt_eight:
			jumpAction(myhomerecommend,7);
			break;
		case R.id.menu_rlayt_nine:
			jumpAction(myhomerecommend,8);
			break;
		case R.id.menu_rlayt_ten:
			jumpAction(myhomerecommend,9);
			break;
		case R.id.menu_rlayt_tenone:
			jumpAction(myhomerecommend,10);
			break;
		case R.id.menu_beiyong_one:
			jumpAction(myhomerecommend,11);
			break;
		case R.id.menu_beiyong_two:
			jumpAction(myhomerecommend,12);
			break;
		case R.id.menu_beiyong_three:
			jumpAction(myhomerecommend,13);
			break;
		case R.id.menu_beiyong_four:
			jumpAction(myhomerecommend,14);
			break;
		case R.id.menu_beiyong_five:
			jumpAction(myhomerecommend,15);
			break;
		case R.id.menu_beiyong_six:
			jumpAction(myhomerecommend,16);
			break;
		case R.id.menu_beiyong_seven:
			jumpAction(myhomerecommend,17);
			break;
		case R.id.menu_beiyong_eight:
			jumpAction(myhomerecommend,18);
			break;
		case R.id.menu_beiyong_night:
			jumpAction(myhomerecommend,19);
			break;
		case R.id.menu_beiyong_ten:
			jumpAction(myhomerecommend,20);
			break;
		case R.id.menu_beiyong_ten_one:
			jumpAction(myhomerecommend,21);
			break;
		case R.id.menu_beiyong_ten_two:
			jumpAction(myhomerecommend,22);
			break;
		case R.id.menu_beiyong_ten_three:
			jumpAction(myhomerecommend,23);
			break;
		case R.id.menu_beiyong_ten_four:
			jumpAction(myhomerecommend,24);
			break;
		default:
			break;
		}
	}

	/**
	 * num must be less than the recommendation count; a null or empty response does nothing.
	 */
	private void jumpAction(HomeRecommendAll response,int num) {// 进入
		if(response!=null&&response.getData().getRecommends().size()!=0){
	  HomeRecommend homeRecommend1=	response.getData().getRecommends().get(num);
		Intent intent = new Intent(getActivity(), SecondCategoriesActivity1.class);
		intent.putExtra("type", homeRecommend1.getType());
		intent.putExtra("id", homeRecommend1.getId());
		setMoclickA(getActivity(), homeRecommend1.getName());
		startActivity(intent);
		}
				

	}
    /**
     * Logs Umeng event "homerecommnd" with the tile name under "name".
     */
    private void setMoclickA(Context mContext,String name){
    	HashMap<String, String> map = new HashMap<String, String>();    
    	map.put("name", name);
    	MobclickAgent.onEvent(mContext, "homerecommnd",map); 
    }
	

	private void showMsg(String msg) {
		Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();

	}
	
	/**
	 * Bridge for SDK 17 with a 200 ms move and the rectangle frame, without shadow.
	 */
	private void switchNoDrawBridgeVersion() {
        EffectNoDrawBridge effectNoDrawBridge = new EffectNoDrawBridge();
        effectNoDrawBridge.setTranDurAnimTime(200);
        mainUpView1.setEffectBridge(effectNoDrawBridge);
        mainUpView1.setUpRectResource(R.drawable.test_rectangle);
    }
	
	/**
	 * Bridge for SDK below 17, set up the same way as for SDK 17.
	 */
	private void switchNoOneDrawBridgeVersion() {
        EffectNoDrawOneBridge effectNoDrawBridge = new EffectNoDrawOneBridge();
        effectNoDrawBridge.setTranDurAnimTime(200);
        mainUpView1.setEffectBridge(effectNoDrawBridge);
        mainUpView1.setUpRectResource(R.drawable.test_rectangle);
    }
	/**
	 * Only for MYVODIO with a result other than RESULT_OK: the "liveurl" extra replays through
	 * startPlay, which ignores a missing or empty URL; super runs for every result.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != Activity.RESULT_OK && requestCode == MYVODIO) {
			String liveUrl = data.getStringExtra("liveurl");
			 mliveurl = liveUrl;
		
			 startPlay(liveUrl);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Hashes the local IP address with MD5Utils; a failure gives the empty string instead of
	 * throwing.
	 */
	private String securePassword() {
		String mBoxID = NetWorkUtils.getLocalIpAddress();
		long mLongTime = System.currentTimeMillis();
		
		String spw = "";
		try {
			spw = MD5Utils.md5Encode(mBoxID);
		} catch (Exception e) {
			
			e.printStackTrace();
		}

		return spw;
	}
		/**
		 * Fixed tiles: tv_shop, the video container and the poster share (alef, sm_20), so the
		 * video lies on the first tile; listview_lay and look_recond sit below at sm_275 and
		 * sm_400, keyboard_lay sm_220 right, viewpager_lay and cibn_home_four_riv at sm_440.
		 */
		private void setAllMarg(int alef) {
			ViewGroup.LayoutParams tvShopParams = tv_shop.getLayoutParams();
			((ViewGroup.MarginLayoutParams)tvShopParams).setMargins(alef,getDimension(R.dimen.sm_20),0,0);
			ViewGroup.LayoutParams listViewParams = listview_lay.getLayoutParams();
			((ViewGroup.MarginLayoutParams)listViewParams).setMargins(alef,getDimension(R.dimen.sm_275),0,0);
			ViewGroup.LayoutParams lookRecondParams = look_recond.getLayoutParams();
			((ViewGroup.MarginLayoutParams)lookRecondParams).setMargins(alef,getDimension(R.dimen.sm_400),0,0);
			ViewGroup.LayoutParams keyboardParams = keyboard_lay.getLayoutParams();
			((ViewGroup.MarginLayoutParams)keyboardParams).setMargins(alef+getDimension(R.dimen.sm_220),getDimension(R.dimen.sm_275),0,0);
			ViewGroup.LayoutParams viewPagerParams = viewpager_lay.getLayoutParams();
			((ViewGroup.MarginLayoutParams)viewPagerParams).setMargins(alef+getDimension(R.dimen.sm_440),getDimension(R.dimen.sm_20),0,0);
			ViewGroup.LayoutParams fourRivParams = cibn_home_four_riv.getLayoutParams();
			((ViewGroup.MarginLayoutParams)fourRivParams).setMargins(alef+getDimension(R.dimen.sm_440),getDimension(R.dimen.sm_275),0,0);
			ViewGroup.LayoutParams videoLlParams = videoview_ll.getLayoutParams();
			((ViewGroup.MarginLayoutParams)videoLlParams).setMargins(alef,getDimension(R.dimen.sm_20),0,0);
			ViewGroup.LayoutParams pauseIvParams = video_pause_iv.getLayoutParams();
			((ViewGroup.MarginLayoutParams)pauseIvParams).setMargins(alef,getDimension(R.dimen.sm_20),0,0);

		}
}
