/*
 * Builds a TV home screen where a left category list drives a vertical pager of fragments, with a
 * header for clock, weather and network state and a scrolling promotion line at the bottom.
 * onCreate wires the views first, then initData sends two Volley GET requests: the category
 * response creates one fragment per category and fills the pager, and the weather response sets
 * the temperature text and icon. A handler message re-arms itself every second to refresh the
 * clock until onDestroy clears it. D-pad up and down move the list selection by one row, and that
 * selection also moves the pager page.
 */
package com.rentaRio.cibn_otttv;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.rentaRio.cibn_otttv.adapter.NavigationAdater;
import com.rentaRio.cibn_otttv.adapter.VerticalPagerAdapter;
import com.rentaRio.cibn_otttv.domain.HomeMenuItem;
import com.rentaRio.cibn_otttv.domain.PageInfo;
import com.rentaRio.cibn_otttv.domain.Product;
import com.rentaRio.cibn_otttv.domain.ShopCateInfo;
import com.rentaRio.cibn_otttv.fragment.CibnHomeFragment;
import com.rentaRio.cibn_otttv.fragment.CibnModelOneFragment;
import com.rentaRio.cibn_otttv.network.GetHttpData;
import com.rentaRio.cibn_otttv.ui.MarqueeOneText;
import com.rentaRio.cibn_otttv.utils.Utils;
import com.open.androidtvwidget.utils.SmartWeatherUrlUtil;
import com.rentaRio.cibn_otttv.view.VerticalViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CibnMainActivity extends FragmentActivity {
	private LinearLayout bottom_ll;
	private LinearLayout cibn_home_top;
	private LinearLayout cibn_home_bottom;
	private RequestQueue mVolleyQueue;
	/**
	 * Starts empty and is handed to NavigationAdater in initLayout, before any category data has
	 * arrived.
	 */
	private List<ShopCateInfo> lists = new ArrayList<ShopCateInfo>();
	private ListView cibn_home_lv;
	private Button cibn_home_search;
	private VerticalViewPager cibn_main_pager;
	private NavigationAdater naviadaper;
	/**
	 * Last row reported by onItemSelected; onKeyDown steps from it and focus changes pass it to
	 * the adapter.
	 */
	private int itemselect = 0;
	/**
	 * Static and public; each category response replaces it with a new list.
	 */
	public static List<ShopCateInfo> shopCateInfo;
	/**
	 * Holds one fragment per category in response order, so pager page i matches list row i.
	 */
	private List<Fragment> oneListFragments;
	private VerticalPagerAdapter vartivalAdapter;
	private MarqueeOneText cibn_bottom_autotext;
	private LinearLayout mian_home_all;
	public Product productInfo;

	private ImageButton top_back_ib;
	private LinearLayout top_back_ll;

	private TextView top_back_title;
	private TextView top_back_time, top_back_tv_week, top_back_tv_data;
	private TextView top_back_tptop, top_back_tpbottom;
	private ImageView top_back_wifi, top_back_weather;
	private TextView time_colon;
	private ImageView top_home_logo;
	/**
	 * Parallel to weaintArr: the icon at index i belongs to the code at index i, and both arrays
	 * have 34 entries.
	 */
	private int[] weasrcArr = new int[] { R.drawable.weather00,
			R.drawable.weather01, R.drawable.weather02, R.drawable.weather03,
			R.drawable.weather04, R.drawable.weather05, R.drawable.weather06,
			R.drawable.weather07, R.drawable.weather08, R.drawable.weather09,
			R.drawable.weather10, R.drawable.weather11, R.drawable.weather12,
			R.drawable.weather13, R.drawable.weather14, R.drawable.weather15,
			R.drawable.weather16, R.drawable.weather17, R.drawable.weather18,
			R.drawable.weather19, R.drawable.weather20, R.drawable.weather21,
			R.drawable.weather22, R.drawable.weather23, R.drawable.weather24,
			R.drawable.weather25, R.drawable.weather26, R.drawable.weather27,
			R.drawable.weather28, R.drawable.weather29, R.drawable.weather30,
			R.drawable.weather31, R.drawable.weather53,
			R.drawable.weatherundefined };
	/**
	 * Must stay in ascending string order, because praseData looks codes up with
	 * Arrays.binarySearch; "undefined" sorts last and doubles as the fallback entry.
	 */
	private String[] weaintArr = new String[] { "00", "01", "02", "03", "04",
			"05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15",
			"16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26",
			"27", "28", "29", "30", "31", "53", "undefined" };
	/**
	 * Of these ids, only REFLESH_TIME is sent by this class.
	 */
	class WindowMessageID {
		public static final int REFLESH_TIME = 0x0005;
		public static final int ERROR = 0x0004;
		private static final int DOWNLOAD_ERROR = 0x0010;
		private static final int DOWNLOAD_SUCCESS = 0x0012;
		private static final int GET_INFO_SUCCESS = 0x0013;
	}

	/**
	 * 是否在adapter 显示聚焦ui
	 */
	private boolean mlistfouse = false;
	/** True while the search button has focus; the home preview may play then. */
	public boolean searchflag = false;
	/** True while the category list has focus; the home preview may play then. */
	public boolean mainstopflag = false;
	/**
	 * A message with what == 1 puts the list selection back on itemselect.
	 */
	private Handler mhandler = new Handler() {
		@Override
		public void dispatchMessage(android.os.Message msg) {
			if (msg.what == 1) {
				cibn_home_lv.setSelection(itemselect);
			}
			super.dispatchMessage(msg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cibn_home);
		initTitle();
		initLayout();
		initBottomText();
		registerNetworkReceiver();
		// Starts the one-second clock; each tick queues the next one in onMessage.
		homeHandler.sendEmptyMessageDelayed(WindowMessageID.REFLESH_TIME, 1000);
		// Runs after initLayout because praseNate adds to oneListFragments and calls naviadaper,
		// which initLayout creates.
		initData();
	}

	private void initData() {
		// getData adds to this queue, so the queue must exist before any request is sent.
		mVolleyQueue = Volley.newRequestQueue(this);
		shopCateInfo = new ArrayList<ShopCateInfo>();
		String url = "http://api.example/shop/api/getProductCategoryList.jhtml";
		// Mode "0" sends the response to praseNate as category data.
		getData(url, "0");
		getWeather();

	}

	private void getWeather() {
		String areaid = "101010100";
		String type = "observe";
		// The fixed area id and type are passed unchanged to SmartWeatherUrlUtil; the response
		// comes back through mode "1".
		String apiurl = SmartWeatherUrlUtil.getInterfaceURL(areaid, type);
		Log.d("CibnMainActivity", apiurl);
		getData(apiurl, "1");
	}

	/***
	 * 联网获取数据
	 * 
	 * @param url
	 * @param modle
	 *            ==0时侯 分类数据 ==1 获取天气
	 */
	private void getData(String url, final String modle) {
		// Parses the URL and rebuilds it without adding parameters.
		Uri.Builder uribulider = Uri.parse(url).buildUpon();
		StringRequest stringRequset = new StringRequest(Request.Method.GET, uribulider
				.toString(), new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {
				// Volley delivers this callback on the main thread, so the parse methods can
				// update views directly.
				praseData(modle, response);
			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError response) {

			}
		});
		// A failed request reaches the empty error listener, so nothing on screen changes.
		mVolleyQueue.add(stringRequset);
	}

	private void praseData(String modle, String result) {
		// Mode "0" parses categories, "1" parses weather (empty bodies are skipped), and "2"
		// parses a menu item; any other mode is ignored.
		if (modle.equals("0")) {
			praseNate(result);
		} else if (modle.equals("1")) {
			if (!TextUtils.isEmpty(result)) {
				praseData(result);
			}
		} else if (modle.equals("2")) {

			praseItem(result);
		}
	}

	private void praseItem(String data) {
		HomeMenuItem info = JSON.parseObject(data, HomeMenuItem.class);
	}

	/***
	 * 解析天气
	 * 
	 * @param data
	 */
	private void praseData(String data) {
		// Reads the temperature and a weather code from a nested object, saves both in
		// SharedPreferencesUtils, then updates the header. A JSONException is only printed, which
		// leaves the header as it was.
		JSONObject json;
		try {
			json = new JSONObject(data);
			if (json != null) {
				// Key "l" holds a JSON string, so it is parsed a second time to get the inner
				// object.
				String d = json.getString("l");
				JSONObject ct = new JSONObject(d);
				String wendu = ct.getString("l1");
				SharedPreferencesUtils.setParam(getApplicationContext(),
						"wendu", wendu);
				top_back_tptop.setText(wendu + "°C");
				String weather = ct.getString("l5");
				// Example: code "53" is found at index 32 and shows weather53; a code not in the
				// table, such as "99", returns a negative index, which becomes 33, the undefined
				// icon.
				int positon = Arrays.binarySearch(weaintArr, weather);
				// 未知天气代码使用 undefined 图标
				if (positon < 0) {
					positon = weaintArr.length - 1;
				}
				SharedPreferencesUtils.setParam(getApplicationContext(),
						"weather", positon);
				top_back_weather.setImageResource(weasrcArr[positon]);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Eight category icons, applied by list position in praseNate; title has seven entries.
	 */
	private int[] img = new int[] { R.drawable.cibn_jingpingdaogou,
			R.drawable.cibn_dianshiqianggou, R.drawable.cibn_haiwaimingping,
			R.drawable.cibn_jujiabiben, R.drawable.cibn_fuzhuangfushi,
			R.drawable.cibn_jiadianshuma, R.drawable.cibn_zhubaopeishi,
			R.drawable.cibn_jiankangmeishi };
	private String[] title = new String[] { "精品导购", "电视抢购", "海外名品", "居家必备",
			"服装服饰", "家电数码", "健康美食" };
	public String privatekey = "YOUR_PRIVATE_KEY";
	private PageInfo pageInfo = new PageInfo();

	/**
	 * Swaps in the parsed category list, gives each category an icon and one fragment, then sets a
	 * new pager adapter over all fragments. A null body or a failed parse leaves the screen
	 * unchanged.
	 */
	private void praseNate(String data) {
		if (data != null) {
			if (GetHttpData.getShopCateInfo(data) != null) {
				shopCateInfo = GetHttpData.getShopCateInfo(data).getSclists();
				for (int i = 0; i < shopCateInfo.size(); i++) {
					// Each category at position i takes the icon img[i]; a category past img's
					// eight entries keeps no icon (0).
					if (i < img.length) {
						shopCateInfo.get(i).setSrcid(img[i]);
					}
					// Only the first category gets the home fragment; onItemSelected shows
					// bottom_ll for that same position 0.
					if (i == 0) {
						CibnHomeFragment chf = new CibnHomeFragment(
								shopCateInfo.get(i).getId());
						oneListFragments.add(chf);
					} else {
						CibnModelOneFragment cmf = new CibnModelOneFragment(
								shopCateInfo.get(i).getId());
						oneListFragments.add(cmf);
					}

				}
				naviadaper.nityfyimgList(shopCateInfo);
				vartivalAdapter = new VerticalPagerAdapter(
						getSupportFragmentManager(), oneListFragments);
				// Pages can only be selected once this adapter is set; onItemSelected relies on
				// list position and pager index lining up.
				cibn_main_pager.setAdapter(vartivalAdapter);
			}
		}
	}

	/**
	 * Looks up the header views inside cibn_home_top, shows the home logo, hides the back row, and
	 * makes the back button close the activity.
	 */
	private void initTitle() {
		cibn_home_top = (LinearLayout) findViewById(R.id.cibn_home_top);
		top_back_title = (TextView) cibn_home_top
				.findViewById(R.id.top_back_title);
		top_back_time = (TextView) cibn_home_top
				.findViewById(R.id.top_back_time);
		top_back_tptop = (TextView) cibn_home_top
				.findViewById(R.id.top_back_tptop);
		top_back_tpbottom = (TextView) cibn_home_top
				.findViewById(R.id.top_back_tpbottom);
		top_back_tv_week = (TextView) cibn_home_top
				.findViewById(R.id.top_back_tv_week);
		top_back_tv_data = (TextView) cibn_home_top
				.findViewById(R.id.top_back_tv_data);

		time_colon = (TextView) cibn_home_top.findViewById(R.id.time_colon);
		top_back_wifi = (ImageView) cibn_home_top
				.findViewById(R.id.top_back_wifi);

		top_back_weather = (ImageView) cibn_home_top
				.findViewById(R.id.top_back_weather);
		top_home_logo = (ImageView) cibn_home_top
				.findViewById(R.id.top_home_logo);

		top_back_ib = (ImageButton) cibn_home_top
				.findViewById(R.id.top_back_ib);
		top_back_ll = (LinearLayout) cibn_home_top
				.findViewById(R.id.top_back_ll);
		top_back_ib.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		top_home_logo.setVisibility(View.VISIBLE);
		top_back_ll.setVisibility(View.GONE);
	}

	private Handler homeHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			onMessage(msg);
		}
	};

	/**
	 * On each REFLESH_TIME tick, rewrites time, date and week from Utils and flips the colon's
	 * visibility, so the colon blinks with a two-second period.
	 */
	private void onMessage(android.os.Message msg) {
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
				// Re-arming here keeps the tick alive until onDestroy removes the handler's
				// messages.
				homeHandler
						.sendEmptyMessageDelayed(WindowMessageID.REFLESH_TIME,
								1000);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Passes the promotion text to MarqueeOneText with the substring "立减50元" and the colour
	 * #ff0000 for that substring.
	 */
	private void initBottomText() {
		cibn_home_bottom = (LinearLayout) findViewById(R.id.cibn_home_bottom);
		bottom_ll = (LinearLayout) findViewById(R.id.bottom_ll);
		cibn_bottom_autotext = (MarqueeOneText) cibn_home_bottom
				.findViewById(R.id.cibn_bottom_autotext);
		String gettext = "热烈庆祝全球购商品上线，即日至月1日期间,全部全球购商品买立减50元!(1/100)";
		SpannableStringBuilder style = new SpannableStringBuilder(gettext);
		cibn_bottom_autotext.setmMyText(style, "立减50元", "#ff0000");
	}

	/***
	 * 初始化 左侧目录
	 */
	private void initLayout() {

		cibn_home_lv = (ListView) findViewById(R.id.cibn_home_lv);
		cibn_home_search = (Button) findViewById(R.id.cibn_home_search);
		cibn_main_pager = (VerticalViewPager) findViewById(R.id.cibn_main_pager);
		mian_home_all = (LinearLayout) findViewById(R.id.mian_home_all);
		// Must exist before praseNate runs, since it adds every category fragment to this list.
		oneListFragments = new ArrayList<Fragment>();
		naviadaper = new NavigationAdater(lists, this);
		cibn_home_lv.setAdapter(naviadaper);
		// Focus on the list widens it to 150 dp; losing focus narrows it to 100 dp. Both paths
		// update mlistfouse, which onKeyDown checks, and pass the current row to the adapter.
		cibn_home_lv.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					openNavigation();
					NavigationAdater mAdapter = (NavigationAdater) cibn_home_lv
							.getAdapter();
					// 刷新获取焦点状态
					mAdapter.notifyDataSetChangednewFocus();
					mlistfouse = true;

				} else {
					closeNavigation();
					mlistfouse = false;
				}
				mainstopflag = hasFocus;
				naviadaper.nityfyimg(hasFocus, itemselect);
			}
		});
		cibn_home_lv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The bottom bar is visible only while the first category is selected.
				if (position == 0) {
					bottom_ll.setVisibility(View.VISIBLE);
				} else {
					bottom_ll.setVisibility(View.GONE);
				}
				// Keeps the pager page the same as the selected row; list and fragment indexes
				// share their order.
				cibn_main_pager.setCurrentItem(position);
				// 提醒适配器item被选中
				NavigationAdater mAdapter = (NavigationAdater) cibn_home_lv
						.getAdapter();
				// 刷新焦点状态
				mAdapter.notifyDataSetChanged(position);
				itemselect = position;
				Log.d("cibn_home_lv", "" + itemselect);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		cibn_main_pager.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// When the pager loses focus, the adapter is told to redraw its focus state.
				if (!hasFocus) {
					naviadaper.notifyDataSetChangednewFocus();
				}

			}
		});

		// Search focus also opens the list and turns the text red; -1 tells the adapter that no
		// category row is highlighted.
		cibn_home_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					openNavigation();
					cibn_home_search.setTextColor(Color.parseColor("#ff0000"));
				} else {
					closeNavigation();
					cibn_home_search.setTextColor(Color.parseColor("#ffffff"));
				}
				searchflag = hasFocus;
				naviadaper.nityfyimg(hasFocus, -1);
			}
		});
		cibn_home_search.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens SecondCategoriesActivity with type "search" and id "002".
				Intent intent = new Intent(CibnMainActivity.this,
						SecondCategoriesActivity.class);
				intent.putExtra("type", "search");
				intent.putExtra("id", "002");
				startActivity(intent);
			}
		});
	}

	/***
	 * 展开左侧页面
	 */
	private void openNavigation() {
		// Sets the list width to 150 dp and tells the pager it is scrolling; closeNavigation
		// mirrors this with 100 dp and false.
		ViewGroup.LayoutParams lp = cibn_home_lv.getLayoutParams();
		lp.width = Dp2Px(getApplicationContext(), 150);
		cibn_home_lv.setLayoutParams(lp);
		cibn_main_pager.notifyScroll(true);
	}

	/***
	 * 关闭左侧页面
	 */
	private void closeNavigation() {
		ViewGroup.LayoutParams lp = cibn_home_lv.getLayoutParams();
		lp.width = Dp2Px(getApplicationContext(), 100);
		cibn_home_lv.setLayoutParams(lp);
		cibn_main_pager.notifyScroll(false);
	}

	/** Hands focus from a category page back to the search button. */
	public void setButtonFocus() {
		cibn_home_search.requestFocus();
	}

	/**
	 * Rounds to the nearest pixel: 150 dp at density 1.5 gives 225 + 0.5 = 225.5, which truncates
	 * to 225.
	 */
	public int Dp2Px(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	/***
	 * 注册网络广播接收
	 */
	private void registerNetworkReceiver() {
		// Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
		IntentFilter mFilter = new IntentFilter(
				ConnectivityManager.CONNECTIVITY_ACTION);
		// 注册广播
		this.registerReceiver(receiver, mFilter);
	}

	/**
	 * Chooses the header network icon. The checks run in order and each later match overwrites the
	 * icon, so ethernet wins over wifi, and the no-network icon holds only when neither is
	 * connected.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(
					ConnectivityManager.CONNECTIVITY_ACTION)) {

				ConnectivityManager connectMgr = (ConnectivityManager) CibnMainActivity.this
						.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo networkInfo = connectMgr.getActiveNetworkInfo(); // 获取活动网络连接信息
				NetworkInfo wifiInfo = connectMgr
						.getNetworkInfo(ConnectivityManager.TYPE_WIFI);// 获取WIFI连接的信息
				NetworkInfo etherInfo = connectMgr
						.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);// 获取以太网连接的信息

				if (networkInfo == null || !networkInfo.isConnected()) {
					top_back_wifi.setImageResource(R.drawable.wifi_n);// 没有网络显示

				}
				if (wifiInfo != null && wifiInfo.isConnected()) {
					top_back_wifi
							.setImageResource(R.drawable.cibn_home_top_wifi);// 连接wifi显示
				}

				if (etherInfo != null && etherInfo.isConnected()) {
					top_back_wifi.setImageResource(R.drawable.enh);// 连接有线显示
				}

			}

		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Without this, the self-rescheduling clock message would keep running against a destroyed
		// activity.
		unregisterReceiver(receiver);
		// ends the one-second clock loop
		homeHandler.removeCallbacksAndMessages(null);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isTake = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_RIGHT:

			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:

			break;
		case KeyEvent.KEYCODE_DPAD_UP:

			if (mlistfouse == true) {
				// The top row is the limit: at itemselect 0, UP is not consumed.
				if (itemselect - 1 >= 0) {
					cibn_home_lv.setSelection(itemselect - 1);
					isTake = true;
				}

			}
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			// DOWN is handled only while the list has focus and a row below exists.
			if (mlistfouse == true) {
				if (itemselect + 1 < cibn_home_lv.getCount()) {
					cibn_home_lv.setSelection(itemselect + 1);
					isTake = true;
				}

			}
			break;

		default:
			isTake = super.onKeyDown(keyCode, event);
			break;
		}

		return isTake;

	}
}
