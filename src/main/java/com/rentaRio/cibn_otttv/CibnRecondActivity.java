/*
 * Shows the user's product record list ("我的记录") as a remote-driven grid, six items to a page, with
 * a header clock, weather and network icon. onCreate binds the views, starts the clock loop and
 * then loads data: with a stored member "id" it asks the server for that member's records,
 * otherwise it asks for details of the ids kept locally under "localrecond". getData sends every
 * request through one Volley queue and routes the reply by a mode string to praseData, parsedelete
 * or parseLocalRecond. Each parser updates recondlist, refreshes the adapter and recomputes the
 * page count for setYema. A MainUpView highlight follows the selected cell, and the delete button
 * opens a confirm dialog that clears either the server records or the local list.
 */
package com.rentaRio.cibn_otttv;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.rentaRio.cibn_otttv.adapter.RecondProductAdapter;
import com.rentaRio.cibn_otttv.application.MyApplication;
import com.rentaRio.cibn_otttv.domain.LocalRecondOne;
import com.rentaRio.cibn_otttv.domain.Recond;
import com.rentaRio.cibn_otttv.domain.RecondPart;
import com.rentaRio.cibn_otttv.global.GlobalFlag;
import com.rentaRio.cibn_otttv.network.GetHttpData;
import com.rentaRio.cibn_otttv.ui.MarqueeOneText;
import com.rentaRio.cibn_otttv.utils.GridViewItemOrderUtil;
import com.rentaRio.cibn_otttv.utils.Utils;
import com.open.androidtvwidget.bridge.EffectNoDrawBridge;
import com.open.androidtvwidget.view.GridViewTV;
import com.open.androidtvwidget.view.MainUpView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CibnRecondActivity extends Activity {
    private static final String TAG = "CibnRecondActivity";

    private TextView top_back_title;// 标题
    private TextView top_back_time;// 时间
    private TextView top_back_tptop;// 顶部温度
    private TextView top_back_tpbottom;// 底部温度
    private TextView top_back_tv_week;// 星期一
    private TextView top_back_tv_data;// 时间
    private ImageView top_back_wifi;
    private ImageView top_back_weather;
    private ImageView top_home_logo;
    private ImageView top_back_ib;
    private TextView time_colon;
    private LinearLayout cibn_home_top, cibn_home_bottom;
    private GridViewTV fragment_cate_gv;
    private MainUpView mainUpView1;
    private TextView cibn_recond_yema;
    private RelativeLayout home_ll_all;
    private View mOldView;
    /**
     * Result of the last member-record parse; recondlist is taken from its list.
     */
    private RecondPart recondInfo;
    private ImageButton cibn_recond_delete;
    /**
     * Backs the grid adapter, the click lookups and the left/right edge checks. praseData and
     * parseLocalRecond replace it with a new list, while both delete paths clear it in place.
     */
    private List<Recond> recondlist = new ArrayList<>();
    private MarqueeOneText cibn_bottom_autotext;
    /**
     * Every message is passed to onMessage, which acts only on WindowMessageID.REFLESH_TIME.
     */
    private Handler homeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            onMessage(msg);
        }
    };
    private RecondProductAdapter mAdapter;
    /**
     * Page count at six items per page, recomputed by each parser and passed to setYema as the
     * total.
     */
    private int totle;
    private boolean mMessage = false;
    /**
     * dispatchMessage is overridden, so the selection change runs before normal handling: what 1
     * selects grid index 1 and clears mMessage, and what 2 selects index 0.
     */
    private Handler handler = new Handler() {
        public void dispatchMessage(Message msg) {
            if (msg.what == 1) {
                fragment_cate_gv.setSelection(1);
                mMessage = false;
            } else if (msg.what == 2) {
                fragment_cate_gv.setSelection(0);
            }
            super.dispatchMessage(msg);
        }
    };
    /**
     * Created in onCreate before the first initData or getLocalData call, because getData adds
     * every request to this queue.
     */
    private RequestQueue mVolleyQueue;
    /**
     * Last position reported by onItemSelected; the key listener uses it to decide whether a left
     * or right press is at a row edge.
     */
    private int mpostion = 0;
    private boolean gridflag = false;

    /**
     * Each REFLESH_TIME tick refreshes the time and date texts and flips the colon between shown
     * and hidden, so it blinks once a second. It then schedules the next tick 1000 ms later, which
     * keeps the loop running.
     */
    private void onMessage(Message msg) {
        if (msg != null) {
            switch (msg.what) {
                case WindowMessageID.REFLESH_TIME:
                    top_back_time.setText(Utils.getStringTime(" "));
                    top_back_tv_week.setText(Utils.getStringData());
                    top_back_tv_data.setText(Utils.getStringWeekData());
                    if (time_colon.getVisibility() == View.VISIBLE) {
                        time_colon.setVisibility(View.GONE);
                    } else {
                        time_colon.setVisibility(View.VISIBLE);
                    }
                    homeHandler.sendEmptyMessageDelayed(WindowMessageID.REFLESH_TIME,
                            1000);
                    break;
            }
        }
    }

    /**
     * Binds the header views inside cibn_home_top. It must run before the first clock tick and
     * before setWeather, since both write to these fields.
     */
    private void initTitle() {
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
        top_back_title.setText("我的记录");
    }

    /**
     * mOldView is nulled first, so setFocusView only scales up the child at the selected
     * position's index and shrinks no previous view.
     */
    private void sendMessage() {
        mOldView = null;
        View selected = fragment_cate_gv.getChildAt(fragment_cate_gv.getSelectedItemPosition());
        mainUpView1.setFocusView(selected, mOldView, GlobalFlag.SCALE);
        mOldView = selected;
    }

    /**
     * Posts message 2 after 50 ms, which makes handler select grid index 0.
     */
    private void sendOneMessage() {
        Message message = Message.obtain();
        message.what = 2;
        handler.sendMessageDelayed(message, 50);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: initLayout creates the adapter before any response can reach a
        // parser's mAdapter.reflash call, and initTitle binds the header views the clock tick
        // updates.
        setContentView(R.layout.activity_cibn_recond);
        initLayout();
        initTitle();
        initMLayout();
        registerNetworkReceiver();
        // Starts the once-per-second clock loop; onDestroy removes it.
        homeHandler.sendEmptyMessage(WindowMessageID.REFLESH_TIME);
        mVolleyQueue = Volley.newRequestQueue(this);
        // An empty id means no member is stored, so the locally kept record ids are used instead
        // of the server list.
        String id = (String) SharedPreferencesUtils.getParam(getApplicationContext(), "id", "");
        if (!TextUtils.isEmpty(id)) {
            initData(id);
        } else {
            getLocalData();
        }
        setWeather();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page and session tracking start here and end in onPause, so each visit is counted once.
        MobclickAgent.onPageStart("CibnRecondActivity"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CibnRecondActivity");
        MobclickAgent.onPause(this);
    }

    private void initMLayout() {
        home_ll_all = (RelativeLayout) findViewById(R.id.home_ll_all);
        setImageBack();
    }

    /**
     * Uses the bitmap held by the application object as the screen background when one exists;
     * otherwise the layout's own background stays.
     */
    private void setImageBack() {
        MyApplication myapp = (MyApplication) getApplication();
        if (myapp.mbitmap != null) {
            home_ll_all.setBackgroundDrawable(new BitmapDrawable(myapp.mbitmap));
        }
    }

    /**
     * The two temperatures are stored strings that default to "10". The stored weather code,
     * default 8, indexes a 34-entry icon table: 0 to 31 map to weather00 to weather31, 32 to
     * weather53 and 33 to weatherundefined, so the stored value must lie in 0..33.
     */
    private void setWeather() {
        String wendu = (String) SharedPreferencesUtils.getParam(getApplicationContext(), "wendu", "10");
        int weather = (Integer) SharedPreferencesUtils.getParam(getApplicationContext(), "weather", 8);
        top_back_tptop.setText(wendu + "°C");
        int[] weatherIcons = {R.drawable.weather00, R.drawable.weather01, R.drawable.weather02, R.drawable.weather03, R.drawable.weather04, R.drawable.weather05, R.drawable.weather06, R.drawable.weather07,
                R.drawable.weather08, R.drawable.weather09, R.drawable.weather10, R.drawable.weather11, R.drawable.weather12, R.drawable.weather13, R.drawable.weather14, R.drawable.weather15,
                R.drawable.weather16, R.drawable.weather17, R.drawable.weather18, R.drawable.weather19, R.drawable.weather20, R.drawable.weather21, R.drawable.weather22, R.drawable.weather23,
                R.drawable.weather24, R.drawable.weather25, R.drawable.weather26, R.drawable.weather27, R.drawable.weather28, R.drawable.weather29, R.drawable.weather30, R.drawable.weather31,
                R.drawable.weather53, R.drawable.weatherundefined};
        top_back_weather.setImageResource(weatherIcons[weather]);
        String wenduone = (String) SharedPreferencesUtils.getParam(getApplicationContext(), "wenduone", "10");
        top_back_tpbottom.setText(wenduone + "°C");
    }

    /**
     * Reloads the member's records using the stored id.
     */
    private void getMyid() {
        String myid = (String) SharedPreferencesUtils.getParam(getApplicationContext(), "id", "");
        initData(myid);
    }

    /**
     * Removes ",null" entries from the stored comma list before building the request, so
     * "12,null,15" becomes "12,15". If nothing is left, only the no-records toast is shown and no
     * request is sent.
     */
    private void getLocalData() {
        String local = (String) SharedPreferencesUtils.getParam(getApplicationContext(), "localrecond", "");
        String ids = local.replace(",null", "");
        if (TextUtils.isEmpty(ids)) {
            Toast toast = Toast.makeText(getApplicationContext(), "暂无相关商品记录", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            String url = "http://shop.example/shop/api/tv/productDetails.jhtml?ids=" + ids;
            getData(url, "2");
        }
    }

    /**
     * Mode "0" routes the reply to praseData.
     */
    private void initData(String memberId) {
        String url = "http://shop.example/shop/api/tv/viewList.jhtml?memberid=" + memberId;
        getData(url, "0");
    }

    /**
     * Mode "1" routes the reply to parsedelete, which clears the list only when the server answers
     * with code "000".
     */
    private void deleteRecond(String memberId) {
        String url = "http://shop.example/shop/api/tv/viewDel.jhtml?memberid=" + memberId;
        getData(url, "1");
    }

    /**
     * Sets up the sliding highlight and the grid listeners, then creates the adapter over the
     * still-empty recondlist.
     */
    private void initLayout() {
        mainUpView1 = (MainUpView) findViewById(R.id.mainUpView1);
        mainUpView1.setEffectBridge(new EffectNoDrawBridge());
        ((EffectNoDrawBridge) mainUpView1.getEffectBridge()).setTranDurAnimTime(200);
        mainUpView1.setUpRectResource(R.drawable.test_rectangle);
        int marginWidth = (int) getResources().getDimension(R.dimen.sm_10);
        int borderWidth = (int) getResources().getDimension(R.dimen.sm_1);
        // The highlight rectangle is drawn outside the cell by the margin plus the border width.
        // For example, with sm_10 = 10 px and sm_1 = 1 px, offset is -11 and the padding becomes
        // (-12, -13, -14, -14).
        int offset = (marginWidth + borderWidth) * -1;
        mainUpView1.setDrawUpRectPadding(new Rect(offset - 1, offset - 2, offset - 3, offset - 3));
        mainUpView1.setVisibility(View.VISIBLE);
        cibn_recond_delete = (ImageButton) findViewById(R.id.cibn_recond_delete);
        fragment_cate_gv = (GridViewTV) findViewById(R.id.fragment_cate_gv);
        cibn_recond_yema = (TextView) findViewById(R.id.cibn_recond_yema);
        // Gaining focus scales up the selected cell through sendMessage.
        fragment_cate_gv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    gridflag = true;
                    sendMessage();
                } else {
                    gridflag = false;
                    // Leaving the grid moves the highlight back to the first child at normal
                    // scale; an empty list has no child to move it to.
                    if (fragment_cate_gv.getChildAt(0) != null) {
                        fragment_cate_gv.getChildAt(0).bringToFront();
                        mainUpView1.setFocusView(fragment_cate_gv.getChildAt(0), mOldView, 1.0f);
                        mOldView = fragment_cate_gv.getChildAt(0);
                    }
                }
            }
        });
        // The key is consumed when the helper returns true, which stops the grid from handling it.
        // The helper receives the list size, 2 and the last selected position; other keys always
        // fall through.
        fragment_cate_gv.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                    return GridViewItemOrderUtil.isAnyLineFirst(recondlist.size(), 2, mpostion);
                } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    return GridViewItemOrderUtil.isAnyLineLast(recondlist.size(), 2, mpostion);
                }
                return false;
            }
        });
        // The same view must not be passed as both the new and the old focus. That is why mOldView
        // is nulled when they match, since otherwise setFocusView would shrink the view it is
        // enlarging.
        fragment_cate_gv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                mpostion = position;
                if (view != null) {
                    if (view == mOldView)
                        mOldView = null;
                    view.bringToFront();
                    mainUpView1.setFocusView(view, mOldView, GlobalFlag.SCALE);
                }
                mOldView = view;
                // Both branches compute the 1-based page as ceil((position + 1) / 6). Position 5
                // gives 6 % 6 == 0, so page 1; position 6 gives 7 / 6 + 1, so page 2.
                if ((position + 1) % 6 == 0) {
                    setYema((position + 1) / 6, totle);
                } else {
                    setYema((position + 1) / 6 + 1, totle);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Items whose isImgtext is "true" open CibnPicDetailActivity, and all others open
        // ProdectTvActivity. Records loaded for a member pass getGoodsid as the id, while locally
        // loaded records pass getId.
        fragment_cate_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                String useid = (String) SharedPreferencesUtils.getParam(getApplicationContext(), "id", "");
                if (!"true".equals(recondlist.get(position).getIsImgtext())) {
                    Recond recond = recondlist.get(position);
                    Intent intent = new Intent(getApplicationContext(), ProdectTvActivity.class);
                    if (TextUtils.isEmpty(useid)) {
                        intent.putExtra("id", recond.getId());
                    } else {
                        intent.putExtra("id", recond.getGoodsid());
                    }
                    startActivity(intent);
                } else {
                    Recond recond = recondlist.get(position);
                    Intent intent = new Intent(getApplicationContext(), CibnPicDetailActivity.class);
                    if (TextUtils.isEmpty(useid)) {
                        intent.putExtra("id", recond.getId());
                    } else {
                        intent.putExtra("id", recond.getGoodsid());
                    }
                    startActivity(intent);
                }
            }
        });
        mAdapter = new RecondProductAdapter(this, recondlist);
        fragment_cate_gv.setAdapter(mAdapter);
        cibn_home_bottom = (LinearLayout) findViewById(R.id.cibn_home_bottom);
        cibn_bottom_autotext = (MarqueeOneText) cibn_home_bottom.findViewById(R.id.cibn_bottom_autotext);
        // The marquee shows this notice with the "立减50元" part colored red.
        String gettext = "       热烈庆祝全球购商品上线，即日至月1日期间,全部全球购商品买立减50元!(1/100)";
        SpannableStringBuilder builder = new SpannableStringBuilder(gettext);
        cibn_bottom_autotext.setmMyText(builder, "立减50元", "#ff0000");
        cibn_recond_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                createNewDialog();
            }
        });
        // The delete button starts unfocusable so the grid takes the initial focus; onKeyDown
        // makes it focusable on the first up press.
        cibn_recond_delete.setFocusable(false);
        fragment_cate_gv.requestFocus();
    }

    // modle: "0" 会员记录, "1" 删除记录, "2" 本地记录
    private void getData(String url, final String modle) {
        // A GET request goes onto the shared queue. Volley delivers the response on the main
        // thread, so the parsers can touch views directly. A mode outside "0", "1" and "2" is
        // ignored.
        Uri.Builder builder = Uri.parse(url).buildUpon();
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                builder.toString(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if ("0".equals(modle)) {
                    praseData(response);
                } else if ("1".equals(modle)) {
                    parsedelete(response);
                } else if ("2".equals(modle)) {
                    parseLocalRecond(response);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        mVolleyQueue.add(stringRequest);
    }

    /**
     * The reply is parsed with fastjson, and only code "000" updates the screen. The page total is
     * ceil(size / 6): 13 items give 13 / 6 + 1 = 3 pages. Focus is requested again so the
     * highlight lands on the new items.
     */
    protected void parseLocalRecond(String response) {
        if (!TextUtils.isEmpty(response)) {
            LocalRecondOne info = JSON.parseObject(response, LocalRecondOne.class);
            if ("000".equals(info.getCode())) {
                recondlist = info.getData().getProductDetail().getProductList();
                mAdapter.reflash(recondlist);
                fragment_cate_gv.requestFocus();
                if (recondlist.size() % 6 == 0) {
                    totle = recondlist.size() / 6;
                } else {
                    totle = recondlist.size() / 6 + 1;
                }
                setYema(1, totle);
            }
        }
    }

    /**
     * Only "code" decides the outcome. The getString("msg") call still makes a reply without "msg"
     * throw JSONException, in which case nothing is cleared. On success the list is emptied, so
     * totle becomes 0 and setYema shows the no-records toast and hides the controls.
     */
    private void parsedelete(String response) {
        try {
            if (response != null) {
                JSONObject obj = new JSONObject(response);
                if (obj != null) {
                    String code = obj.getString("code");
                    obj.getString("msg");
                    if ("000".equals(code)) {
                        recondlist.clear();
                        mAdapter.reflash(recondlist);
                        if (recondlist.size() % 6 == 0) {
                            totle = recondlist.size() / 6;
                        } else {
                            totle = recondlist.size() / 6 + 1;
                        }
                        setYema(1, totle);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the local path, this parser applies no response-code check; whatever list GetHttpData
     * returns is shown and paged at six per page.
     */
    protected void praseData(String data) {
        if (data != null) {
            recondInfo = GetHttpData.getRecondInfo(data);
            recondlist = recondInfo.getList();
            mAdapter.reflash(recondlist);
            if (recondlist.size() % 6 == 0) {
                totle = recondlist.size() / 6;
            } else {
                totle = recondlist.size() / 6 + 1;
            }
            setYema(1, totle);
        }
    }

    /**
     * Confirming first hides the highlight. For a member, the server delete is requested and the
     * list clears only when the reply arrives. For a guest, the stored ids, the list and the
     * controls are cleared at once. Both buttons dismiss the dialog.
     */
    private void createNewDialog() {
        final Dialog dialog = new Dialog(this, R.style.cibn_pic_style);
        View view = View.inflate(this.getApplicationContext(),
                R.layout.cibn_recond_dialog, null);
        Button cibn_recond_sure, cibn_recond_cancel;
        cibn_recond_sure = (Button) view.findViewById(R.id.cibn_recond_sure);
        cibn_recond_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    mainUpView1.setVisibility(View.INVISIBLE);
                    String useid = (String) SharedPreferencesUtils.getParam(getApplicationContext(), "id", "");
                    if (!TextUtils.isEmpty(useid)) {
                        deleteRecond(useid);
                    } else {
                        SharedPreferencesUtils.setParam(getApplicationContext(), "localrecond", "");
                        recondlist.clear();
                        mAdapter.reflash(recondlist);
                        cibn_recond_delete.setVisibility(View.INVISIBLE);
                        cibn_recond_yema.setVisibility(View.INVISIBLE);
                        Toast toast = Toast.makeText(getApplicationContext(), "暂无相关商品记录", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                    dialog.dismiss();
                }
            }
        });
        cibn_recond_cancel = (Button) view.findViewById(R.id.cibn_recond_cancel);
        cibn_recond_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialog.show();
    }

    /**
     * Connectivity changes go to receiver until onDestroy unregisters it. The connectivity
     * broadcast is sticky, so the icon is set as soon as the receiver is registered.
     */
    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiver, filter);
    }

    /**
     * The three checks run in order, and a later match overrides an earlier one. No connected
     * active network shows wifi_n, a connected Wi-Fi network shows the Wi-Fi icon, and a connected
     * Ethernet network wins with enh. A connected network of another type leaves the icon
     * unchanged.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(
                        Context.CONNECTIVITY_SERVICE);
                NetworkInfo mobNetInfo = connectMgr.getActiveNetworkInfo();
                NetworkInfo wifiNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo ethNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
                if (mobNetInfo == null || !mobNetInfo.isConnected()) { //断开
                    top_back_wifi.setImageResource(R.drawable.wifi_n);
                }
                if (wifiNetInfo != null && wifiNetInfo.isConnected()) { //连接上
                    top_back_wifi.setImageResource(R.drawable.cibn_home_top_wifi);
                }
                if (ethNetInfo != null && ethNetInfo.isConnected()) {
                    top_back_wifi.setImageResource(R.drawable.enh);
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerNetworkReceiver in onCreate; registering again without this call
        // would leak the receiver.
        unregisterReceiver(receiver);
        homeHandler.removeCallbacksAndMessages(null);
    }

    /**
     * One-shot flag for onKeyDown, true until the first up press unlocks the delete button.
     */
    private boolean gridview = true;

    /**
     * The first up press while the grid is focusable lets focus move up to the delete button;
     * later presses change nothing. Every key still goes on to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                if (gridview && fragment_cate_gv.isFocusable()) {
                    cibn_recond_delete.setFocusable(true);
                    gridview = false;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The total shown is capped at 40 pages. A total of 0 is shown as 1, but the indicator and
     * delete button are hidden and the no-records toast appears, so setYema(1, 0) sets the hidden
     * text "1/1". The current page is not capped.
     */
    private void setYema(int cur, int size) {
        if (size > 40) {
            size = 40;
        }
        if (size == 0) {
            size = 1;
            cibn_recond_yema.setVisibility(View.INVISIBLE);
            cibn_recond_delete.setVisibility(View.INVISIBLE);
            Toast toast = Toast.makeText(getApplicationContext(), "暂无相关商品记录", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            cibn_recond_delete.setVisibility(View.VISIBLE);
        }
        cibn_recond_yema.setText(cur + "/" + size);
    }

    /**
     * Message codes for homeHandler; REFLESH_TIME drives the clock loop in onMessage.
     */
    class WindowMessageID {
        public static final int ERROR = 4;
        public static final int REFLESH_TIME = 5;
        private final static int DOWNLOAD_ERROR = 16;
        private final static int DOWNLOAD_SUCCESS = 18;
        private final static int GET_INFO_SUCCESS = 19;
    }
}
