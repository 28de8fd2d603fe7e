/*
 * Plays a live TV stream full screen and offers a channel list in a popup panel at the left edge.
 * onCreate reads the intent extras. If an "id" extra is present, it fetches a recommendation list
 * as a string and parses it with fastjson in praseData; otherwise it fetches a channel list from
 * the "liveurl" extra with a GsonRequest. Both paths fill the static channelinfolist and then call
 * initView, onCreateChannel and showChannel, in that order. Playback is queued as a 3000 message
 * to homeHandler, which adds an md5 query parameter before calling setVideoURI, while a delayed
 * DISSMESSPOP message hides the panel. Two back presses within 2 seconds store the selected index
 * in MyApplication and return the last URL to the caller.
 */
package com.rentaRio.cibn_otttv;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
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

public class FullScreenActivity extends BaseActivity {
    /**
     * Stays null until initView runs, and initView runs only after a channel list response
     * arrives.
     */
    private VideoView vv = null;
    private String liveUrl = null;
    private RelativeLayout loadingLayout = null;
    private final String TAG = "FullScreenActivity";
    /**
     * Result code passed to setResult when the activity finishes through mActivityResult.
     */
    private static final int MYVODIO = 1001;
    /**
     * Index into channelinfolist of the playing channel. It starts from the "selsect" extra
     * (default 0), moves when the user selects a different stream and is saved to MyApplication on
     * exit.
     */
    private int select = 0;
    /**
     * Static, so it is shared by every instance of this activity; each successful load replaces it
     * with a new list.
     */
    private static ArrayList<ChannelInfo> channelinfolist;
    public TVFragmentURL_data_commons mTVFragmentURL_data_commons;
    public RequestQueue mQueue;
    /**
     * Assigned only by handler message 1000, which points it at port 9906 on the device itself.
     */
    private String mLiveUrl = null;
    // 二维码显示
    private ImageView qrImageView = null;
    /**
     * URL handed back to the caller under "liveurl". It starts as the "liveurl" extra and then
     * holds the tag of the last selected list row.
     */
    private String mliveurl = "";

    // 产品信息
    private LinearLayout product_info;
    private TextView product_cibn_proid, product_cibn_promoney, product_cibn_oldmoney, product_cibn_phonenum;
    /**
     * Overwritten in onCreate by the "id" extra. A null value there selects the channel-list path
     * instead of the recommendation path.
     */
    private String parentid = "";
    // ListView popwondow
    private ListView channellist;
    private PopupWindow channelpopupWindow;
    private View channelView;
    private FullChannelAdapter fullchannelAdapter;

    /**
     * 频道面板自动隐藏延时
     */
    private static final int TIME = 5000;
    /**
     * Handler message code that hides the panel, not a delay; TIME is the delay.
     */
    private static final int DISSMESSPOP = 2000;
    /**
     * Queue for getData requests, created once in onCreate.
     */
    private RequestQueue mVolleyQueue;

    /**
     * Scratch field reused by both parsing loops; a fresh object is created for each entry before
     * it is added to the list.
     */
    private ChannelInfo channelInfo;
    private List<LiveOne> recommendList;
    private String channelId;
    private String liveIp;

    /**
     * Built while the activity is constructed on the main thread, so its messages, and with them
     * all playback and popup calls, run on the main looper.
     */
    private Handler homeHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1000:
                    mLiveUrl = "http://127.0.0.1:9906/" + channelId + ".ts";
                    System.out.println("直播地址" + mLiveUrl);
                    vv.setVideoPath(mLiveUrl);
                    break;
                case DISSMESSPOP:
                    channelpopupWindow.dismiss();
                    break;
                case 3000:
                    String streamUrl = (String) msg.obj;
                    String signedUrl = streamUrl + "?md5=" + securePassword();
                    Uri uri = Uri.parse(signedUrl);

                    vv.setVideoURI(uri);
                    break;
            }

        };
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen);
        // With automatic tracking off, the page is recorded by name in onResume and onPause.
        MobclickAgent.openActivityDurationTrack(false);//关闭Activity自动统计，手动统计页面
        /** Volley请求队列 **/
        mVolleyQueue = Volley.newRequestQueue(this);
        // 获取传递过来的参数；
        liveUrl = getIntent().getStringExtra("liveurl");
        parentid = getIntent().getStringExtra("id");
        // The extra key is read as spelled; when it is absent, select keeps its initial 0.
        select = getIntent().getIntExtra("selsect", select);
        // Until a row is selected, the caller gets back the same URL it sent.
        mliveurl = liveUrl;
        System.out.println("直播url=" + liveUrl + "选择=" + select);
        // A recommendation ("id") lists its channels; the live sections send only the channel
        // list URL ("liveurl") and a position in that list.
        if (parentid != null) {
            getChannelOne();
        } else {
            getChannelurl();
        }
        // 产品信息显示；
        initLayout();
    }

    // 产品信息；
    private void initLayout() {
        // Runs in onCreate, well before any network callback could reach setProductInfo.
        product_info = (LinearLayout) findViewById(R.id.product_info);
        product_cibn_proid = (TextView) findViewById(R.id.product_cibn_proid);
        product_cibn_promoney = (TextView) findViewById(R.id.product_cibn_promoney);
        product_cibn_oldmoney = (TextView) findViewById(R.id.product_cibn_oldmoney);
        product_cibn_phonenum = (TextView) findViewById(R.id.product_cibn_phonenum);

    }

    /**
     * Writes the four product fields in argument order. The views must already be bound by
     * initLayout.
     */
    private void setProductInfo(String proid, String promonry, String oldmoney, String phonemum) {
        product_cibn_proid.setText(proid);
        product_cibn_promoney.setText(promonry);
        product_cibn_oldmoney.setText(oldmoney);
        product_cibn_phonenum.setText(phonemum);
    }

    // 解析直播地址方法;
    private void getChannelurl() {
        // Each call builds its own queue, backed by HurlStack (HttpURLConnection).
        mQueue = Volley.newRequestQueue(this, new HurlStack());


        // The response body is mapped onto TVFragmentURL. Volley delivers success and error to the
        // listeners below on the main thread.
        GsonRequest<TVFragmentURL> mTVFragmentURL = new GsonRequest<TVFragmentURL>(Request.Method.GET, liveUrl, TVFragmentURL.class,
                createMyReqSuccessListener(), createMyReqErrorListener()) {
        };
        mQueue.add(mTVFragmentURL);

    }

    private void getChannelOne() {
        // parentid is appended to the query without encoding.
        String url = "http://tvshop.example/shop/api/tv/openRecommend.jhtml?id=" + parentid;
        getData(url, "0");
    }

    /**
     * modle selects how the body is handled. Only "0" (recommendations) is parsed; any other value
     * drops the response.
     */
    private void getData(final String url, final String modle) {
        Uri.Builder builder = Uri.parse(url).buildUpon();

        // 创建StringRequest网络请求对象
        StringRequest stringRequest = new StringRequest(Request.Method.GET, builder.toString(),
                new Response.Listener<String>() {

                    /**
                     * 重写接口定义的onResponse()方法，在这个方法就收回返回的结果 Volley 都会在主线程中响应回调 onResponse()
                     */
                    @Override
                    public void onResponse(String response) {

                        if ("0".equals(modle)) {
                            praseData(response);
                        }

                    }

                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // On failure only a toast appears; no list, panel or player is set up.
                        Toast.makeText(getApplicationContext(), R.string.tvback_str_data_loading_error, Toast.LENGTH_SHORT).show();
                    }

                });

        mVolleyQueue.add(stringRequest);
    }

    protected void praseData(String response) {

        // A code other than "000" leaves the list empty. The view and panel are still built, but
        // the range check in onCreateChannel then starts no playback.
        LiveFour data = JSON.parseObject(response, LiveFour.class);

        // The list is replaced before the code check, so a failed response never keeps entries
        // from an earlier load.
        channelinfolist = new ArrayList<ChannelInfo>();
        if ("000".equals(data.getCode())) {

            recommendList = data.getData().getRecommendInfo().getRecommendList();
            for (int i = 0; i < recommendList.size(); i++) {
                channelInfo = new ChannelInfo();
                channelInfo.setId(recommendList.get(i).getId());
                // A recommendation's openurl serves as the stream URL that the panel rows and
                // startPlay use.
                channelInfo.setLiveUrl(recommendList.get(i).getOpenurl());
                channelInfo.setName(recommendList.get(i).getName());
                channelInfo.setIcon(recommendList.get(i).getIcon());
                channelinfolist.add(channelInfo);
            }
        }
        // Order matters: initView binds vv and loadingLayout before onCreateChannel can start
        // playback, and showChannel anchors the popup to vv.
        initView();
        onCreateChannel();
        showChannel();
    }


    private Response.Listener<TVFragmentURL> createMyReqSuccessListener() {
        return new Response.Listener<TVFragmentURL>() {

            @Override
            public void onResponse(TVFragmentURL response) {
                // A null response or a non-"000" code does nothing further, so the panel is never
                // built.
                if (response != null && "000".equals(response.getCode())) {

                    System.out.println("乐乐" + response);
                    mTVFragmentURL_data_commons = response.getData().getCommons();

                    // 赋值上channel ListView集合
                    channelinfolist = new ArrayList<ChannelInfo>();

                    // count arrives as a string and is parsed as an int. It also bounds the loop,
                    // so getLiveChannelList must hold at least that many entries, and a
                    // non-numeric count throws NumberFormatException.
                    if (Integer.parseInt(mTVFragmentURL_data_commons.getCount()) != 0) {
                        for (int i = 0; i < Integer.parseInt(mTVFragmentURL_data_commons.getCount()); i++) {
                            channelInfo = new ChannelInfo();
                            channelInfo.setName(mTVFragmentURL_data_commons.getLiveChannelList().get(i).getName());
                            channelInfo.setId(mTVFragmentURL_data_commons.getLiveChannelList().get(i).getId());
                            channelInfo.setHits(mTVFragmentURL_data_commons.getLiveChannelList().get(i).getHits());
                            channelInfo.setCaption(mTVFragmentURL_data_commons.getLiveChannelList().get(i).getCaption());
                            channelInfo.setLiveUrl(mTVFragmentURL_data_commons.getLiveChannelList().get(i).getLiveUrl());
                            channelInfo.setMemo(mTVFragmentURL_data_commons.getLiveChannelList().get(i).getMemo());
                            channelinfolist.add(channelInfo);
                        }
                    }
                    // Same order as in praseData, for the same reason.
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
                // Only timeouts and auth failures are logged; other errors pass silently.
                if (error instanceof TimeoutError) {
                    Logger.e(TAG, "请求超时");
                } else if (error instanceof AuthFailureError) {
                    Logger.e(TAG, "AuthFailureError=" + error.toString());
                }
            }
        };
    }

    /**
     * 统一发送消息：播放直播流
     *
     * @param url
     */
    public void startPlay(String url) {
        // Null or empty URLs never reach the handler.
        if (!TextUtils.isEmpty(url)) {
            sendMessageByLive(url);
        }
    }

    /**
     * 发送连接
     */
    private void sendMessageByLive(String url) {
        // Message.obtain takes a pooled message. Posting it defers setVideoURI until the current
        // callback has returned on the main looper.
        Message msg = Message.obtain();
        msg.what = 3000;
        msg.obj = url;
        homeHandler.sendMessage(msg);
    }

    /**
     * 频道选择
     */
    public void onCreateChannel() {
        // 初始化Channel面板
        channelView = View.inflate(this, R.layout.tv_full_layout, null);
        channellist = (ListView) channelView.findViewById(R.id.tv_full_listview);
        // Full-height panel sized to its content's width; focusable so D-pad keys go to the list
        // while it is shown.
        channelpopupWindow = new PopupWindow(channelView, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        channelpopupWindow.setFocusable(true);
        // 初始化Channel面板Adapter
        fullchannelAdapter = new FullChannelAdapter(this,
                channelinfolist);
        channellist.setAdapter(fullchannelAdapter);
        // Highlights the starting channel before its playback is queued.
        channellist.setSelection(select);
        /** 播放当前选中的频道 **/
        if (select >= 0 && select < channelinfolist.size()) {
            startPlay(channelinfolist.get(select).getLiveUrl());
        }

        // Back closes the panel. Returning false leaves the key unconsumed, so it can also reach
        // other handlers.
        channellist.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        channelpopupWindow.dismiss();
                        break;
                }
                return false;
            }
        });

        // Fires as D-pad focus moves between rows, so moving through the list switches channels
        // without pressing Enter.
        channellist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // 播放
                Button channelButton = (Button) view.findViewById(R.id.channel_item_text);
                // The row button's tag is read as the stream URL, and mliveurl follows it even
                // when playback does not change.
                String theliveUrl = channelButton.getTag().toString();
                mliveurl = theliveUrl;
                // Compares against the channel at the previous select, so moving onto an entry
                // with the same stream URL neither restarts playback nor moves select; select is
                // updated only after startPlay has been queued. A select past the list (a last
                // channel kept from a longer list) plays the chosen entry.
                if (select >= channelinfolist.size() || !channelinfolist.get(select).getLiveUrl().equals(theliveUrl)) {
                    // Shows the loading overlay until onPrepared and restarts the panel's hide
                    // timer.
                    loadingLayout.setVisibility(View.VISIBLE);
                    showChannel();
                    startPlay(theliveUrl);
                    // 跟新焦点
                    FullChannelAdapter mAdapter = (FullChannelAdapter) channellist.getAdapter();
                    select = position;
                    // Adapter overload that takes the new index to highlight.
                    mAdapter.notifyDataSetChanged(position);

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Does nothing until an adapter exists, so keys pressed before the list loads touch no popup.
     * Removing the pending hide before posting a new one pushes it back: keys at 0 s and 3 s hide
     * the panel at 8 s.
     */
    private void showChannel() {
        if (fullchannelAdapter != null) {
            fullchannelAdapter.notifyDataSetChanged(select);
            channelpopupWindow.showAtLocation(vv, Gravity.LEFT | Gravity.CENTER_VERTICAL, 0, 0);
            channelpopupWindow.update(0, 0, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // 延时隐藏频道面板
            homeHandler.removeMessages(DISSMESSPOP);
            homeHandler.sendEmptyMessageDelayed(DISSMESSPOP, TIME);
        }
    }


    @Override
    protected void initView() {
        // Called from the network callbacks rather than onCreate; it also shows the loading
        // overlay before any stream is set.
        loadingLayout = (RelativeLayout) findViewById(R.id.full_progressBar);
        loadingLayout.setVisibility(View.VISIBLE);
        vv = (VideoView) findViewById(R.id.full_videoview);
        vv.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Playback starts only once the stream is prepared, which also hides the overlay.
                vv.start();
                loadingLayout.setVisibility(View.GONE);
            }
        });
        vv.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                loadingLayout.setVisibility(View.GONE);
                return false;
            }
        });
        vv.setOnInfoListener(new MediaPlayer.OnInfoListener() {

            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Buffering start and end toggle the overlay during playback.
                if (MediaPlayer.MEDIA_INFO_BUFFERING_START == what) {
                    loadingLayout.setVisibility(View.VISIBLE);
                } else if (MediaPlayer.MEDIA_INFO_BUFFERING_END == what) {
                    loadingLayout.setVisibility(View.GONE);
                }
                return false;
            }
        });

        qrImageView = (ImageView) findViewById(R.id.qr_imageview);
        // Fixed text encoded into the QR image on every initView call.
        Bitmap qrBitmap = Utils.createQRImage("www.tvshop.example");
        qrImageView.setImageBitmap(qrBitmap);
    }

    /**
     * Left empty; setup happens in onCreate, initLayout and initView.
     */
    @Override
    protected void loadViewLayout() {

    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {

    }

    /**
     * Time of the last back press that showed the warning toast; 0 makes the first press always
     * warn.
     */
    private long exitTime = 0;

    public void exit() {
        // Example: a press at 10000 ms warns and stores 10000; a press at 11500 ms (1500 ≤ 2000)
        // exits, while one at 12500 ms (2500) warns again.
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


    /**
     * Stores select in the application, returns mliveurl under "liveurl" with result code MYVODIO,
     * then finishes.
     */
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

        // D-pad, Enter and Center reopen the panel and then still pass to super. Back is consumed
        // here so the double-press rule decides exiting.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                showChannel();
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                showChannel();
                break;
            case KeyEvent.KEYCODE_ENTER:
                System.out.println("ENTER1");
                showChannel();
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                showChannel();
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                showChannel();
                break;
            case KeyEvent.KEYCODE_BACK: // 表示按返回键 时的操作

                exit();
                return true;

            case KeyEvent.KEYCODE_DPAD_CENTER:
                System.out.println("ENTER1");
                showChannel();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void hideChannel() {
        //如果有消息就移除之前的消息..
        homeHandler.removeMessages(TIME);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause to time this page manually.
        MobclickAgent.onPageStart("FullScreenActivity");//统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FullScreenActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * 拼装密码
     */
    private String securePassword() {
        // 首先获取IP
        String ip = NetWorkUtils.getLocalIpAddress();
        // 时间戳
        long timestamp = System.currentTimeMillis();
        // MD5加密
        String pwd = "";
        // Hashes only the local IP address; if hashing throws, the empty string is returned.
        try {
            pwd = MD5Utils.md5Encode(ip);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pwd;
    }
}
