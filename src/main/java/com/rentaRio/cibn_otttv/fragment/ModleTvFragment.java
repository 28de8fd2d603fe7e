/*
 * Shows one shop product on a TV screen: onCreate reads the product id from the intent, checks the
 * local CollectionDB for a favourite, builds the controller, pause and detail popups, wires the
 * listeners and then requests the product info through Volley. The success listener fills the text
 * views, the related-items grid, the QR code and the phone image, sets the video path and arms a
 * play-statistics message 30 seconds later on mHandler. Clicking the video moves it from the inset
 * layout to full screen, where D-pad keys show or hide the controller and seek by 15 seconds. Back
 * closes the detail popup first, then leaves full screen, then finishes. Clicking a related item
 * replaces nowProduct and productId, so later collect requests, statistics and replays follow that
 * item. mHandler carries the controller auto-hide, the buffering spinner and the statistics send,
 * while mProgressHandler runs single refreshes of the seek bar.
 */
package com.rentaRio.cibn_otttv.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnInfoListener;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.rentaRio.cibn_otttv.BaseActivity;
import com.rentaRio.cibn_otttv.R;
import com.rentaRio.cibn_otttv.adapter.TheSameHotAdapter;
import com.rentaRio.cibn_otttv.application.MyApplication;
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
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The BaseActivity hooks further down are left empty and all setup runs from onCreate; the
 * activity is never passed as a listener in this class, so its own onFocusChange and onClick
 * bodies receive nothing from the code shown here.
 */
public class ModleTvFragment extends BaseActivity implements OnFocusChangeListener, OnClickListener {

    protected static final String TAG = "ModleTvFragment";

    private FrameLayout allLayout;
    private HorizontalScrollView cate_one_hsv;
    private TextView theproduct_name;
    private TextView theproduct_cpname;
    private TextView theproduct_price;
    private TextView theproduct_orderphone;
    private TextView theproduct_no;

    private TextView dinggoudianhua;

    private ImageView vv_bg;
    private FrameLayout one_ll;
    private FrameLayout vv_ll;
    private Button collectbtn;
    private Button detailbtn;

    private RelativeLayout rl_ProgressBar;
    private VideoView vv;

    private GridView fragment_cate_gl;

    protected AudioManager mAudioManager = null;
    private PopupWindow controler, detailpw, pausebg;

    /**
     * A quarter of the display height, set in getScreenSize. The controller popup is half of it
     * and the detail popup 1.765 times it; for a 1080-pixel-high display that gives 270, a
     * 135-pixel controller and a 476-pixel detail popup.
     */
    private int controlHeight = 0;
    private int screenWidth, screenHeight;
    private int screenWidthdefault, screenHeightdefault;

    /**
     * True only between setVideoScale(SCREEN_FULL) and setVideoScale(SCREEN_DEFAULT); the video
     * click listener, the completion listener and onKeyDown all branch on it.
     */
    private boolean isFull = false;
    private boolean isControllerShow = false;
    private boolean isDetailShow = false;
    private boolean ispausebgShow = false;
    private TextView tv_currentTime, tv_totalTime;
    private SeekBar seekBar;
    /**
     * Playback position as last read by updateThread or set by rewind and fastForward, so it can
     * lag the live position; it is also sent as the duration in the statistics request.
     */
    private int pose = 0;
    /**
     * Taken from vv.getDuration() in seekBarUpdate; fastForward caps the position at this value
     * and the seek bar uses it as its maximum.
     */
    private int videoLength;
    private View controlView;
    private View detailView;
    private View pausebgView;
    private TextView detail_pop_text;
    private int totlenumber = 0;
    /**
     * Set on error or completion and cleared once the video is prepared again; while it is set,
     * clicking the inset video reloads the path before going full screen.
     */
    private boolean iscomplete = false;
    private static final int SCREEN_FULL = 0;
    private static final int SCREEN_DEFAULT = 1;
    private static final int TIME = 6000;// 媒体控制器隐藏延迟
    /**
     * Delay before the single statistics request, 30 000 ms after the product is loaded or a
     * related item is clicked.
     */
    private static final int VIDEOTIME = 1000 * 30;
    private int preitem = 0;
    /**
     * Favourite count shown on the collect button: parsed from the product's favorites text, or 0
     * when that is missing or empty, then raised by one on a successful add and lowered by one on
     * a removal.
     */
    private int collectnum = 0;
    private MyApplication mApp = null;
    private TheSameHotAdapter mtheSameHotAdapter;
    /**
     * Related items from the last product response; onItemClick reads this list by grid position,
     * so it has to hold the same items in the same order as the adapter was last refreshed with.
     */
    private List<GetProductInfoURL_data_relations> lists;
    private ImageView phoneImageView = null;
    private ImageView qrImageView = null;
    String channel = "";
    private String productId;
    private String phoneimage;
    private boolean isFav = false;

    /**
     * Grid position to highlight again when the grid regains focus, saved from the adapter's
     * selected field on focus loss; -1 until then.
     */
    private int nowchoose = -1;
    /**
     * Set whenever the grid gains focus so that the next item-selected callback restores nowchoose
     * instead of the position it reports.
     */
    private boolean isfirst = true;
    
    private boolean istiaoyong = false;
    
    /**
     * Product currently on screen: null until the info response arrives with a product detail,
     * then replaced by each related-item click.
     */
    private GetProductInfoURL_data_productInfo nowProduct;
    private Boolean whethercollect;
    private CollectionDB Cdb;
    public RequestQueue mQueue;
    /**
     * Margins for the phone image, copied from the product info response before being applied as
     * layout margins.
     */
    private int distancedown;
    private int distanceleft;
    private int distanceright;
    private int distancetop;

    /**
     * Binds the views and installs the adapter over an empty list that the info response later
     * refreshes.
     */
    private void FindViewById() {
        allLayout = (FrameLayout) findViewById(R.id.all);
        theproduct_name = (TextView) findViewById(R.id.theproduct_name);
        theproduct_cpname = (TextView) findViewById(R.id.theproduct_cpname);
        theproduct_price = (TextView) findViewById(R.id.theproduct_price);
        dinggoudianhua = (TextView) findViewById(R.id.dinggoudianhua);
        theproduct_orderphone = (TextView) findViewById(R.id.theproduct_orderphone);
        theproduct_no = (TextView) findViewById(R.id.theproduct_no);

        phoneImageView = (ImageView) findViewById(R.id.phoneimage);
        qrImageView = (ImageView) findViewById(R.id.qr_imageview);
        vv_bg = (ImageView) findViewById(R.id.vv_bg);
        one_ll = (FrameLayout) findViewById(R.id.one_ll);
        vv_ll = (FrameLayout) findViewById(R.id.vvlayout);
        collectbtn = (Button) findViewById(R.id.collectbtn);
        detailbtn = (Button) findViewById(R.id.detailbtn);
        rl_ProgressBar = (RelativeLayout) findViewById(R.id.rl_progressBar);
        vv = (VideoView) findViewById(R.id.videoview);
        // Must come after vv is bound, because getScreenSize reads the video view's size.
        getScreenSize();
        cate_one_hsv = (HorizontalScrollView) findViewById(R.id.cate_one_hsv);

        fragment_cate_gl = (GridView) findViewById(R.id.fragment_cate_gl);
        // The grid starts unfocusable; the item-selected listener enables focus on the first
        // callback that arrives while it is still unfocusable, after clearing the highlight.
        fragment_cate_gl.setFocusable(false);
        lists = new ArrayList<GetProductInfoURL_data_relations>();
        mtheSameHotAdapter = new TheSameHotAdapter(this, lists);
        fragment_cate_gl.setAdapter(mtheSameHotAdapter);
        fragment_cate_gl.requestFocus();
    }

    /**
     * Reads the display size at call time; controlHeight derives from the height only.
     */
    private void getScreenSize() {
        screenWidthdefault = vv.getWidth();
        screenHeightdefault = vv.getHeight();
        Display display = getWindowManager().getDefaultDisplay();
        screenHeight = display.getHeight();
        screenWidth = display.getWidth();
        controlHeight = screenHeight / 4;
    }

    @Override
    protected void initView() {
    }

    /**
     * The order matters: the layout must be set before views are bound, the popups must be
     * inflated before setlistener because the seek bar and detail text live inside them, and the
     * product request goes last because its listener writes into those views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.fragment_model_tv);
        Cdb = new CollectionDB(this);
        mApp = (MyApplication) getApplication();
        channel = mApp.getChannelName();
        productId = getIntent().getStringExtra("id");
        System.out.println("chuanglai" + productId);
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        FindViewById();
        // Only the collected state changes the button background here; otherwise the layout's own
        // background stays.
        whethercollect = Cdb.queryWhetherCollectedById(productId);
        if (whethercollect) {
            collectbtn.setBackgroundResource(R.drawable.collect_btn_selector_already);
        }
        loadDetailLayout();
        loadControlLayout();
        setlistener();
        setvvListener();

        GetProductInfo();
    }

    /**
     * Each popup is created once and then shown and dismissed repeatedly; seekBar and both time
     * labels are found inside controlView, so this must run before any seekBarUpdate or
     * setlistener.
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

    // 加载详情界面的布局
    protected void loadDetailLayout() {
        detailView = getLayoutInflater().inflate(R.layout.detail_pop_layout,
                null);
        detailpw = new PopupWindow(detailView, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        detail_pop_text = (TextView) detailView
                .findViewById(R.id.detail_pop_text);
    }

    /**
     * Registers the listeners for the seek bar, the collect and detail buttons, the video view and
     * the related-items grid.
     */
    private void setlistener() {

        // The seek bar drives the one-second refresh: every progress change, including one made by
        // updateThread's setProgress, posts updateThread again a second later. When playback is
        // paused the position stops changing, setProgress leaves the value as it is, no change is
        // reported, and the refresh stops.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mProgressHandler.post(updateThread);
                hideControllerDelay();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // While the thumb is being dragged, pending refreshes are removed so the bar is
                // not pulled back to the video position.
                mProgressHandler.removeCallbacks(updateThread);
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                    boolean fromUser) {
                mProgressHandler.postDelayed(updateThread, 1000);
            }
        });

        collectbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Queried again on each click because productId may have moved to a related item
                // since onCreate.
                whethercollect = Cdb.queryWhetherCollectedById(productId);
                // With no product loaded yet, a click also takes the removal branch and deletes by
                // the current productId.
                if (whethercollect || nowProduct == null) {

                    Cdb.queryAllCollectionInfo();
                    // 再找到那个id删掉他
                    Cdb.deleteByid(productId);
                    collectbtn.setBackgroundResource(R.drawable.collect_btn_selector);
                    // Decrements before display, so a count of 5 shows as 4.
                    collectbtn.setText("(收藏人数:" + (--collectnum) + ")");
                    Utils.showToast(ModleTvFragment.this, "取消收藏成功！", R.drawable.toast_smile);

                } else {
                    // isFav blocks a second add request while one is in flight. The success
                    // listener flips it back whether the server accepts or rejects, and the
                    // collect's error listener when the request fails.
                    if (!isFav) {
                        isFav = !isFav;
                        AddCollect();
                    }
                }
                // 收藏的功能实现
            }
        });
        detailbtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                System.out.println("详情");
                // Toggles the detail popup; isDetailShow tracks whether it is showing, and
                // setVideoScale and the back key dismiss it too.
                if (isDetailShow) {
                    detailpw.dismiss();
                    isDetailShow = false;
                } else {
                    showDetail();
                }
            }
        });

        // From the inset layout a click goes full screen and shows the controller; in full screen
        // it toggles pause and resume, showing the pause background while paused.
        vv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFull) {
                    // After completion or an error the player has been stopped, so the path is set
                    // again before going full screen.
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
                    if (vv.isPlaying()) {

                        showPausebg();
                        showController();
                        vv.pause();
                        // Removes pending refreshes first; seekBarUpdate then posts one refresh so
                        // the bar shows the paused position.
                        mProgressHandler.removeCallbacks(updateThread);
                        seekBarUpdate();

                    } else {
                        hidePausebg();
                        // Resuming posts one refresh through seekBarUpdate; further refreshes
                        // follow from the progress-change loop as the position moves.
                        vv.start();
                        seekBarUpdate();
                    }
                }
            }
        });
        

        // Keeps the adapter's highlight in step with grid selection; refresh1(-1) clears it.
        fragment_cate_gl.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                    long id) {
                System.out.println("调用了");
                if (view != null && fragment_cate_gl.isFocusable()) {
                    // On the first selection after focus returns, the saved position wins over the
                    // reported one: if the grid was left at item 3, nowchoose is 3 and item 3 is
                    // highlighted again even when position is 0.
                    if (isfirst) {
                        fragment_cate_gl.setSelection(nowchoose);
                        mtheSameHotAdapter.refresh1(nowchoose);
                        isfirst = false;
                    } else {
                        fragment_cate_gl.setSelection(position);
                        mtheSameHotAdapter.refresh1(position);
                        isfirst = false;
                    }
                } else {
                    // 取消焦点
                    mtheSameHotAdapter.refresh1(-1);
                    fragment_cate_gl.setFocusable(true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // With nothing selected the saved position nowchoose is selected and highlighted
                // again.
                System.out.println("没调用了");
                fragment_cate_gl.setSelection(nowchoose);
                mtheSameHotAdapter.refresh1(nowchoose);
            }
        });

        // On focus loss the highlighted position is saved to nowchoose and cleared; on gain
        // isfirst is set so the next selection restores it.
        fragment_cate_gl.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    nowchoose = mtheSameHotAdapter.selected;
                    mtheSameHotAdapter.refresh1(-1);
                } else {
                    isfirst = true;
                    // Posted so the clearing runs after the focus change already in progress has
                    // finished.
                    fragment_cate_gl.post(new Runnable() {
                        public void run() {
                            fragment_cate_gl.setSelection(-1);
                            mtheSameHotAdapter.refresh1(-1);
                        }
                    });
                }

            }
        });

        fragment_cate_gl.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                System.out.println("点击" + position);
                // Copies the related item into a fresh productInfo so that collecting, statistics,
                // replay and the QR code all work on the clicked item. productId is replaced, so
                // the favourite state, the collect requests and the statistics URL all follow the
                // new item.
                nowProduct = new GetProductInfoURL_data_productInfo();
                nowProduct.setSn(lists.get(position).getSn());
                nowProduct.setOrderPhone(lists.get(position).getOrderPhone());
                nowProduct.setMemo(lists.get(position).getMemo());
                nowProduct.setNo(lists.get(position).getNo());
                nowProduct.setVideoUrl(lists.get(position).getVideoUrl());
                nowProduct.setCategoryId(lists.get(position).getCategoryId());
                nowProduct.setImage(lists.get(position).getImage());
                nowProduct.setCaption(lists.get(position).getCaption());
                nowProduct.setFavorites(lists.get(position).getFavorites());
                nowProduct.setSellingPoint(lists.get(position).getSellingPoint());
                nowProduct.setId(lists.get(position).getId());
                nowProduct.setPrice(lists.get(position).getPrice());
                nowProduct.setName(lists.get(position).getName());
                nowProduct.setCpname(lists.get(position).getCpname());
                nowProduct.setQrcode(lists.get(position).getQrcode());
                productId = nowProduct.getId();
                // Unlike onCreate, both backgrounds are set here, because the previous item may
                // have been collected.
                whethercollect = Cdb.queryWhetherCollectedById(productId);
                if (whethercollect) {
                    collectbtn.setBackgroundResource(R.drawable.collect_btn_selector_already);
                }else {
                    collectbtn.setBackgroundResource(R.drawable.collect_btn_selector);
                }
                theproduct_name.setText(nowProduct.getName());
                theproduct_cpname.setText(nowProduct.getCpname());
                theproduct_price.setText(nowProduct.getPrice() + "元");
                theproduct_orderphone.setText(nowProduct.getOrderPhone());
                // A missing or empty order phone switches the label and shows the QR-code prompt
                // in place of the number.
                if (nowProduct.getOrderPhone() == null || nowProduct.getOrderPhone().equals("")) {
                    dinggoudianhua.setText("订购方式：");
                    theproduct_orderphone.setText("扫描二维码");
                }
                theproduct_no.setText(nowProduct.getNo());
                System.out.println("you收藏数目" + nowProduct.getFavorites());
                if (nowProduct.getFavorites() != null && !nowProduct.getFavorites().equals("")) {
                    collectnum = Integer.parseInt(nowProduct.getFavorites());
                } else
                    collectnum = 0;
                collectbtn.setText("(收藏人数:" + collectnum + ")");
                // An empty memo leaves the detail text from the previous item in place.
                if (nowProduct.getMemo() != null && !nowProduct.getMemo().equals("")) {
                    detail_pop_text.setText(nowProduct.getMemo());
                }
                if (nowProduct.getVideoUrl() != null && !nowProduct.getVideoUrl().equals("")) {
                    vv.setVideoPath(nowProduct.getVideoUrl());
                } else {
                    Utils.showToast(context, "未找到视频源", R.drawable.toast_err);
                }
                try {
                    // The QR code encodes the product's qrcode value with the channel name
                    // appended as a query parameter; any failure while building it is logged and
                    // the previous image stays.
                    String qrString = nowProduct.getQrcode() + "?channel=" + channel;
                    qrImageView.setImageBitmap(Utils.createQRImage(qrString));
                } catch (Exception e) {
                    Log.e("详情播放异常：", e.toString());
                }
                // The duration read here may come before the new source is prepared; onPrepared
                // calls seekBarUpdate again, which refreshes the maximum and the total time.
                pose = 0;
                seekBarUpdate();
                // Restarts the 30-second statistics timer, so a pending send for the previous item
                // is dropped.
                beginTongji();
            }
        });

    }

    // 视频设置监听事件
    private void setvvListener() {
        vv.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                vv.stopPlayback();
                // Marks the player stopped so the next click in the inset layout reloads the path.
                iscomplete = true;
                return false;
            }
        });

        vv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback starts as soon as a source is prepared, including the reload done after
                // completion.
                vv.start();
                iscomplete = false;
                seekBarUpdate();
            }
        });

        vv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

            @Override
            public void onCompletion(MediaPlayer mp) {
                // In full screen the layout first returns to the inset size; in both cases the
                // same path is set again and the position reset, so the video can be played again.
                vv.stopPlayback();
                iscomplete = true;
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

        vv.setOnInfoListener(new OnInfoListener() {

            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Buffering start and end are sent to mHandler as messages, which shows or hides
                // the spinner layout; the listener returns false in every case.
                if (MediaPlayer.MEDIA_INFO_BUFFERING_START == what)
                    mHandler.sendEmptyMessage(WindowMessageID.PROGRESSBAR_VISIBLE);
                else if (MediaPlayer.MEDIA_INFO_BUFFERING_END == what)
                    mHandler.sendEmptyMessage(WindowMessageID.PROGRESSBAR_GONE);
                return false;
            }
        });

        vv.setOnPlayingBufferCacheListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
            }
        });

        vv.setOnFocusChangeListener(new OnFocusChangeListener() {
            @SuppressLint("NewApi")
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // vv_bg is visible only while the video view holds focus.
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

    // 进度条
    private void seekBarUpdate() {
        videoLength = vv.getDuration();
        seekBar.setMax(videoLength);
        tv_totalTime.setText(Utils.toTime(videoLength));
        hideControllerDelay();
        mProgressHandler.post(updateThread);

    }

    /**
     * Progress handler
     */
    private Handler mProgressHandler = new Handler();
    /**
     * Runs once per post and does not post itself again; repeated refreshes come from the seek bar
     * listener posting it after each progress change.
     */
    Runnable updateThread = new Runnable() {

        @Override
        public void run() {
            pose = vv.getCurrentPosition();
            tv_currentTime.setText(Utils.toTime(pose));
            seekBar.setProgress(pose);
        }

    };

    // 取消媒体控制器的延迟隐藏
    private void cancelDelayHide() {
        mHandler.removeMessages(WindowMessageID.HIDE_CONTROLER);
    }

    // 媒体控制器延迟隐藏
    private void hideControllerDelay() {
        cancelDelayHide();
        mHandler.sendEmptyMessageDelayed(WindowMessageID.HIDE_CONTROLER, TIME);
    }

    // 显示暂停背景
    private void showPausebg() {
        // Centered over the video view; ispausebgShow mirrors the popup's state.
        pausebg.showAtLocation(vv, Gravity.CENTER, 0, 0);
        ispausebgShow = true;
    }

    // 隐藏暂停背景
    private void hidePausebg() {
        // Does nothing when the popup is missing or not showing.
        if (pausebg != null && pausebg.isShowing()) {
            pausebg.dismiss();
            ispausebgShow = false;
        }
    }

    // 显示详情
    private void showDetail() {
        // Shown at the bottom of allLayout, then resized to full width and 1.765 times
        // controlHeight in height.
        detailpw.setAnimationStyle(R.style.AnimationFade1);
        detailpw.showAtLocation(allLayout, Gravity.BOTTOM, 0, 0);
        detailpw.update(0, 0, LayoutParams.MATCH_PARENT, (int) (controlHeight * 1.765));
        isDetailShow = true;
    }

    // 显示媒体控制器
    private void showController() {
        controler.setAnimationStyle(R.style.AnimationFade);
        // Shown at the bottom of the video view at full width and half of controlHeight in height,
        // with an immediate position refresh and a fresh 6-second auto-hide.
        controler.showAtLocation(vv, Gravity.BOTTOM, 0, 0);
        controler.update(0, 0, LayoutParams.MATCH_PARENT, controlHeight / 2);
        isControllerShow = true;
        mProgressHandler.post(updateThread);
        hideControllerDelay();
    }

    // 隐藏媒体控制器
    private void hideController() {
        // Does nothing when the controller is not showing, so the key handlers and the auto-hide
        // message can call it at any time.
        if (controler != null && controler.isShowing()) {
            controler.dismiss();
            isControllerShow = false;
        }
    }

    /**
     * Forwards every message to onMessage after the default handling.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            onMessage(msg);
        }
    };

    /**
     * Message codes not listed below are ignored, and a null message only reaches the log line.
     */
    private void onMessage(Message msg) {
        if (msg != null) {
            switch (msg.what) {
                case WindowMessageID.HIDE_CONTROLER: {
                    hideController();
                    break;
                }

                case WindowMessageID.PROGRESSBAR_VISIBLE: {
                    rl_ProgressBar.setVisibility(View.VISIBLE);
                    break;
                }

                case WindowMessageID.PROGRESSBAR_GONE: {
                    rl_ProgressBar.setVisibility(View.GONE);
                    break;
                }
                
                // 30秒统计
                case WindowMessageID.SEND_VIDEO_COUNT:{
                    tongjiVideo();
                    break;
                }
                
            }
        }
        Logger.d(TAG, "_onMessage() end");
    }

    /**
     * What codes posted to mHandler; they only need to differ from one another.
     */
    private class WindowMessageID {
        public static final int HIDE_CONTROLER = 8;
        public static final int PROGRESSBAR_VISIBLE = 9;
        public static final int PROGRESSBAR_GONE = 16;
        public static final int SEND_VIDEO_COUNT = 17;
    }

    /**
     * 发送一次播放统计请求
     */
    private void tongjiVideo() {
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(this,new HurlStack());
        }
        // 通过接口获取值
         GsonRequest<TongjiURL> mTongjiURL=new GsonRequest<TongjiURL>
         (Method.GET, 
                 "http://tvmall.example/shop/api/plays/"+productId+".jhtml?duration="+pose, 
                 TongjiURL.class, 
                 createMyReqSuccessListener2(), 
                 createMyReqErrorListener()) { 
        
       };
       mQueue.add(mTongjiURL);
    }

    /**
     * Only a non-null response with code "000" is reported; other codes pass silently.
     */
    private Response.Listener<TongjiURL> createMyReqSuccessListener2() {
        return new Response.Listener<TongjiURL>() {
            @Override
            public void onResponse(TongjiURL response) {
                if (response != null) {
                    if ("000".equals(response.getCode())) {
                        System.out.println("统计成功");
                    } 
                }
            }
        };
    }

    /**
     * Removing before sending keeps at most one statistics message pending: after a load at 0 s
     * and a related-item click at 20 s, one request goes out at 50 s for the clicked item.
     */
    private void beginTongji() {
        // 切换商品或者第一次播放视频的时候就开始统计
        mHandler.removeMessages(WindowMessageID.SEND_VIDEO_COUNT);
        mHandler.sendEmptyMessageDelayed(WindowMessageID.SEND_VIDEO_COUNT, VIDEOTIME);
    }

    /**
     * SCREEN_FULL stretches the container, the video frame and the video view to the parent and
     * moves the QR image to the bottom left; SCREEN_DEFAULT restores the inset sizes from
     * dimension resources.
     */
    private void setVideoScale(int flag) {
        switch (flag) {

            case SCREEN_FULL: {
                // The detail popup is closed before going full screen so it does not cover the
                // video.
                if (isDetailShow) {
                    detailpw.dismiss();
                    isDetailShow = false;
                }
                FrameLayout.LayoutParams fl_full = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                        Gravity.CENTER);
                fl_full.setMargins(0, 0, 0, 0);
                one_ll.setLayoutParams(fl_full);
                vv_ll.setLayoutParams(fl_full);
                vv.setLayoutParams(fl_full);
                isFull = true;
                // Focus is moved onto the video so the D-pad keys in onKeyDown act on full-screen
                // playback.
                vv.setFocusable(true);
                vv.requestFocus();

                // The QR code stays on screen in full screen as a 200-pixel square at the bottom
                // left, 15 pixels in from the edges.
                FrameLayout.LayoutParams fl_full1 = new FrameLayout.LayoutParams(200, 200,
                        Gravity.BOTTOM);
                fl_full1.setMargins(15, 0, 0, 15);
                qrImageView.setLayoutParams(fl_full1);
                break;
            }
            case SCREEN_DEFAULT: {
                // The outer container gets its inset size and margins first, and the video view is
                // then placed 8 pixels in from its edges.
                FrameLayout.LayoutParams fl_def0 = new FrameLayout.LayoutParams(
                        this.getResources().getDimensionPixelSize(R.dimen.sm_640),
                        this.getResources().getDimensionPixelSize(R.dimen.sm_361));
                fl_def0.setMargins(this.getResources().getDimensionPixelSize(R.dimen.sm_100),
                        this.getResources().getDimensionPixelSize(R.dimen.sm_46), this
                                .getResources().getDimensionPixelSize(R.dimen.sm_70), 0);
                one_ll.setLayoutParams(fl_def0);

                FrameLayout.LayoutParams fl_def = new FrameLayout.LayoutParams(this
                        .getResources().getDimensionPixelSize(R.dimen.sm_624), this
                        .getResources().getDimensionPixelSize(R.dimen.sm_345));
                fl_def.setMargins(this.getResources().getDimensionPixelSize(R.dimen.sm_8),
                        this.getResources().getDimensionPixelSize(R.dimen.sm_8), this
                                .getResources().getDimensionPixelSize(R.dimen.sm_8), this
                                .getResources().getDimensionPixelSize(R.dimen.sm_8));
                vv.setLayoutParams(fl_def);
                vv.setFocusable(true);
                // Same 200-pixel QR square as in full screen, with 10-pixel margins.
                FrameLayout.LayoutParams fl_def01 = new FrameLayout.LayoutParams(200, 200,
                        Gravity.BOTTOM);
                fl_def01.setMargins(10, 0, 0, 10);
                qrImageView.setLayoutParams(fl_def01);
                isFull = false;
                break;
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    @Override
    public void onClick(View v) {
    }

    // 添加收藏；
    private void AddCollect() {
        // The screen's one Volley queue, built by the first request that needs it.
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(this,new HurlStack());
        }
       // 通过接口获取值
        GsonRequest<CollectURL> mCollectURL=new GsonRequest<CollectURL>
        (Method.GET, 
                "http://tvmall.example/shop/api/favorites/"+productId+".jhtml", 
                CollectURL.class, 
                createMyReqSuccessListener1(), 
                createMyReqErrorListener1()) { 
       
      };
      // productId is fixed in the URL when the request is built, but the success listener copies
      // nowProduct as it stands when the response arrives.
      mQueue.add(mCollectURL);

    }

    /**
     * On code "000" the current product is copied into a CollectionInfo and stored locally, and
     * the button switches to the collected state; a null response or any other code shows a
     * failure toast.
     */
    private Response.Listener<CollectURL> createMyReqSuccessListener1() {
        return new Response.Listener<CollectURL>() {
            @Override
            public void onResponse(CollectURL response) {
                // 返回成功了之后,我们就应该处理界面了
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
                         // The stored favourite count is the server count plus one, so that the
                         // local copy reflects this user's add. For example, "12" is stored as
                         // "13". An empty or missing count is 0, as on the collect button.
                         String favorites = nowProduct.getFavorites();
                         cl.setFavorites((favorites == null || favorites.equals("") ? 0
                                 : Integer.parseInt(favorites)) + 1 + "");
                         cl.setSellingPoint(nowProduct.getSellingPoint());
                         cl.setId(nowProduct.getId());
                         cl.setPrice(nowProduct.getPrice());
                         cl.setName(nowProduct.getName());
                         cl.setCpname(nowProduct.getCpname());
                        
                         // Stored before the button update, so the next collect click finds the
                         // product collected and removes it.
                         Cdb.addCollectionInfo(cl);
                         collectbtn
                                 .setBackgroundResource(R.drawable.collect_btn_selector_already);
                         collectbtn.setText("(收藏人数:" + (++collectnum) + ")");
                         Utils.showToast(ModleTvFragment.this, "收藏成功!", R.drawable.toast_smile);
    
                } else {
                        Utils.showToast(ModleTvFragment.this, "收藏失败!", R.drawable.toast_smile);
    
                }
                isFav = !isFav;
            }
        };
    }

    // 刷新数据
    private void GetProductInfo() {
        if (mQueue == null) {
            mQueue = Volley.newRequestQueue(this,new HurlStack());
        }
       // 通过接口获取值
        GsonRequest<GetProductInfoURL> mGetProductInfoURL=new GsonRequest<GetProductInfoURL>
        (Method.GET, 
                Constant.PRODUCTINFOURL+ productId + ".jhtml?channel="+mApp.getChannelName(),
                GetProductInfoURL.class, 
                createMyReqSuccessListener(), 
                createMyReqErrorListener()) { 
          
      };
      mQueue.add(mGetProductInfoURL);
       
    }

    private Response.Listener<GetProductInfoURL> createMyReqSuccessListener() {
        return new Response.Listener<GetProductInfoURL>() {
            @Override
            public void onResponse(GetProductInfoURL response) {
                // 返回成功了之后,我们就应该处理界面了
                if (response != null) {
                    // Responses with any code other than "000" are ignored.
                    if ("000".equals(response.getCode())) {
                        System.out.println("传来的PRODUCT是"+response);
                        GetProductInfoURL_data_productInfo productInfo = response.getData().getProductDetail();
                        // 获取他的distance
                        if (productInfo != null) {
                            // The phone image is positioned from the server's four distances as
                            // margins; the later gravity assignment wins, so it is anchored to the
                            // bottom.
                            distancedown = productInfo.getDistancedown();
                            distanceleft = productInfo.getDistanceleft();
                            distanceright = productInfo.getDistanceright();
                            distancetop = productInfo.getDistancetop();
                            LayoutParams params = new FrameLayout.LayoutParams(
                                    LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
                            params.setMargins(distanceleft, distancetop, distanceright, distancedown);
                            params.gravity=Gravity.CENTER;
                            params.gravity=Gravity.BOTTOM;
                            phoneImageView.setLayoutParams(params);
                            phoneimage = productInfo.getPhoneimage();
                            // The phone image is downloaded off the main thread and set only if a
                            // bitmap comes back.
                            new DownImgAsyncTask().execute(phoneimage);
                        }
                        lists = response.getData().getRelations();
                        nowProduct = response.getData().getProductDetail();
                        
                        fragment_cate_gl.getLayoutParams();
                        if (lists != null) {
                            // A missing relations list keeps the adapter's previous content.
                            mtheSameHotAdapter.refresh(lists);
                        }
                        // Without a product detail (see above) only the related items are shown.
                        if (nowProduct == null) {
                            return;
                        }
                        theproduct_name.setText(nowProduct.getName());
                        theproduct_cpname.setText(nowProduct.getCpname());
                        theproduct_price.setText(nowProduct.getPrice() + "元");
                        theproduct_orderphone.setText(nowProduct.getOrderPhone());
                        if (nowProduct.getOrderPhone() == null || nowProduct.getOrderPhone().equals("")) {
                            dinggoudianhua.setText("订购方式：");
                            theproduct_orderphone.setText("扫描二维码");
                        }
                        theproduct_no.setText(nowProduct.getNo());
                        System.out.println("收藏数目"+nowProduct.getFavorites());
                        // A missing or empty favorites value counts as 0, the same rule the
                        // related-item click uses.
                        if (nowProduct.getFavorites()!=null&&!nowProduct.getFavorites().equals("")) {
                            collectnum=Integer.parseInt(nowProduct.getFavorites());
                        }else {
                            collectnum=0;
                        }
                        collectbtn.setText("(收藏人数:" + collectnum + ")");
                        if (nowProduct.getMemo() != null && !nowProduct.getMemo().equals("")) {
                            detail_pop_text.setText(nowProduct.getMemo());
                        }
                        
                        // Setting the path leads to preparation; onPrepared then starts playback
                        // and refreshes the seek bar.
                        if (nowProduct.getVideoUrl() != null && !nowProduct.getVideoUrl().equals("")) {
                            vv.setVideoPath(nowProduct.getVideoUrl());// 给视频设置播放路径;
                        } else
                            Utils.showToast(context, "未找到视频源", R.drawable.toast_err);
                        // 显示二维码
                        qrImageView = (ImageView) findViewById(R.id.qr_imageview);
                        // 生成二维码
                        try {
                            String qrString = nowProduct.getQrcode() + "?channel=" + channel;
                            qrImageView.setImageBitmap(Utils.createQRImage(qrString));
                        } catch (Exception e) {
                            Log.e("详情播放异常：", e.toString());
                        }
                        
                        // Arms the first statistics request 30 seconds after the product detail is
                        // shown.
                        beginTongji();
                        
                    }
                }
            }
        };
    }

    /**
     * This listener is shared by all three requests (the collect's through
     * createMyReqErrorListener1). Only timeouts and auth failures are logged, and other errors
     * pass silently.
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

    // A failed collect request clears the in-flight flag, as its success listener does.
    private Response.ErrorListener createMyReqErrorListener1() {
        return new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                createMyReqErrorListener().onErrorResponse(error);
                isFav = !isFav;
            }
        };
    }

    /**
     * These BaseActivity hooks are left empty because onCreate does the binding, layout and
     * listener setup itself.
     */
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
     * Playback is stopped when the activity is destroyed, if the video view was bound.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (vv != null) {
            vv.stopPlayback();
        }
		Logger.d(TAG, "ModleTvFragment---->onDestroy");
    }

    //  keyCode:指的是我按下的是哪个按键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isconsumed = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                if (keyCode == KeyEvent.KEYCODE_BACK) { 
                    if (isDetailShow) {
                        detailpw.dismiss();
                        isDetailShow = false;
                        return isconsumed;
                    }
                    if (isFull) {
                        hideController();
                        hidePausebg();
                        setVideoScale(SCREEN_DEFAULT);
                        return isconsumed;
                    }
                    vv.stopPlayback();
                    finish();
                    return isconsumed;
                }
                break;
            }
            case KeyEvent.KEYCODE_DPAD_UP: {
                // Up only shows the controller, and the key still reaches the superclass.
                if (isFull && !isControllerShow) {
                    showController();
                }
                break;
            }
            case KeyEvent.KEYCODE_DPAD_RIGHT: {
                if (isFull) {
                    if (!isControllerShow) {
                        showController();
                    }
                    fastForward();
                    return isconsumed;
                }
                break;
            }
            // Down hides the controller in full screen and still reaches the superclass.
            case KeyEvent.KEYCODE_DPAD_DOWN: {
                if (isFull) {
                    hideController();
                }
                break;
            }
            case KeyEvent.KEYCODE_DPAD_LEFT: {
                if (isFull) {
                    if (!isControllerShow) {
                        // The pending hide is cancelled before showing; rewind then restarts the
                        // 6-second timer.
                        cancelDelayHide();
                        showController();
                    }
                    rewind();
                    return isconsumed;
                }
                break;
            }
            default: {
                break;
            }
        }
        isconsumed = super.onKeyDown(keyCode, event);
        return isconsumed;
    }

    /**
     * Steps back 15 seconds from the recorded position, stopping at zero: 20000 becomes 5000 and
     * 10000 becomes 0.
     */
    private void rewind() {
        if (pose > 15 * 1000) {
            pose -= 15 * 1000;
        } else {
            pose = 0;
        }
        // Any seek keeps the controller up for another 6 seconds, and the bar and time label are
        // updated at once, not left to the next refresh.
        hideControllerDelay();
        vv.seekTo(pose);
        seekBar.setProgress(pose);
        tv_currentTime.setText(Utils.toTime(pose));
    }

    private void fastForward() {
        // The forward step is 15 seconds, capped at the end. For example, with videoLength 100000
        // and pose 90000, the gap is 10000, so pose becomes 100000.
        if (videoLength - pose > 15 * 1000) {
            pose += 15 * 1000;
        } else {
            pose = videoLength;
        }
        hideControllerDelay();
        // videoLength comes from the last seekBarUpdate, so the cap uses the duration read at that
        // time.
        vv.seekTo(pose);
        seekBar.setProgress(pose);
        tv_currentTime.setText(Utils.toTime(pose));
    }
    /**
     * Fetches one image by URL with ImageUtil.getBitmap in the background and sets it on
     * phoneImageView on the main thread when a bitmap comes back.
     */
    class DownImgAsyncTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // Only the first argument is used; execute is called with the phone image URL from the
            // product info.
            return ImageUtil.getBitmap(params[0]);
        }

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
        // Reports the screen as resumed to the analytics library; the onPause call below closes
        // the same period.
        MobclickAgent.onResume(this); //在onResume方法中添加  
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the onResume report above.
        MobclickAgent.onPause(this); 
    }
}
