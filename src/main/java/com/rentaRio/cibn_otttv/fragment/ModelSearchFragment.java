/*
 * A TV-style product search screen: on-screen letter and digit buttons, plus hardware keys passed
 * in by the host, build a keyword in a StringBuilder, and each change restarts the search at page
 * 1 through Dosearch, a Volley GET asking for nine items per page. Sort buttons for sales, price
 * and date change the orderType both when they gain focus and when clicked, and each change
 * restarts from page 1. Further pages load when the grid selection nears the end of the loaded
 * items, and the success listener then appends instead of replacing. The request and reply sides
 * share curgetpage, totlegetpage, ordertypenow and nowkeyword, and the reply handler picks replace
 * or append by comparing curgetpage with pergetpage, which stays 1.
 */
package com.rentaRio.cibn_otttv.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.rentaRio.cibn_otttv.ProdectTvActivity;
import com.rentaRio.cibn_otttv.R;
import com.rentaRio.cibn_otttv.adapter.MySearchAdapter;
import com.rentaRio.cibn_otttv.network.GsonRequest;
import com.rentaRio.cibn_otttv.sgfragmentgetnet.SearchURL;
import com.rentaRio.cibn_otttv.sgfragmentgetnet.SearchURL_data_products_productList;
import com.rentaRio.cibn_otttv.utils.Constant;
import com.rentaRio.cibn_otttv.utils.Logger;
import com.rentaRio.cibn_otttv.view.FlipPagesGridView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ModelSearchFragment extends Fragment implements View.OnFocusChangeListener, View.OnClickListener {
	protected static final String TAG = "ModelSearchFragment";
	
	/**
	 * Items behind the grid: a first-page reply points this at the server's list, and later pages
	 * are appended to it. Item clicks index into it by grid position.
	 */
	private List<SearchURL_data_products_productList> productList;
	private SearchURL_data_products_productList mSearchURL_data_products_productList;
	
	private MySearchAdapter mSearchAdapter;
	@ViewInject(R.id.fragment_cate_gv)
	private FlipPagesGridView fragment_cate_gv;
	@ViewInject(R.id.cibn_fragment_sale_bt)
	private Button cibn_fragment_sale_bt;
	@ViewInject(R.id.cibn_fragment_price_bt)
	private Button cibn_fragment_price_bt;
	@ViewInject(R.id.cibn_fragment_display_bt)
	private Button cibn_fragment_display_bt;
	
	/**
	 * Shows the page of the current selection and the total page count as "page/total".
	 */
	@ViewInject(R.id.cibn_cate_pager)
	private TextView cibn_cate_pager;
	
	private LinearLayout search_keybord_full_layout;
	private TextView search_keybord_input;//全键盘用
	private StringBuilder sb;//全键盘用
	private RelativeLayout searchye;
	private ImageView allsearchbg;
	private String feilaiNumber = "1";
	/**
	 * Sent as the orderType query value. It starts at salesAsc, and an empty keyword resets it to
	 * salesAsc.
	 */
	private String ordertypenow = "salesAsc";
	/**
	 * Copy of sb made by readyToSearch and sent as the keyword parameter.
	 */
	private String nowkeyword = "";
	private boolean isselect = false;
	private boolean isfirst = true;
	/**
	 * Each flag is flipped by a click on its sort button and read on focus, so focus reapplies the
	 * direction of the last click.
	 */
	private boolean saleflag = false;
	private boolean priceflag = false;
	private boolean displayflag = false;
	private int lastselect;
	/**
	 * Holds the page last requested, then the page number the server reports. 1 marks a fresh
	 * search, matched against pergetpage in the reply handler.
	 */
	private int curgetpage = 1;
	private int pergetpage = 1;
	private int totlegetpage = 1;
    /**
     * Created on the first Dosearch and then reused for every request.
     */
    public RequestQueue mQueue;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.my_search_new, container,false);
	}

	  @Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Must run before the listener setup below, which uses the injected buttons and grid.
		ViewUtils.inject(this,view);
		// Turns off automatic activity timing so the onPageStart/onPageEnd pair in onResume and
		// onPause does the page tracking.
		MobclickAgent.openActivityDurationTrack(false);
		productList = new ArrayList<SearchURL_data_products_productList>();
		sb = new StringBuilder();
		search_keybord_input = (TextView)view.findViewById(R.id.search_keybord_input);
		search_keybord_full_layout = (LinearLayout) view.findViewById(R.id.search_keybord_full_layout);
		searchye = (RelativeLayout) view.findViewById(R.id.searchye);
		allsearchbg = (ImageView) view.findViewById(R.id.allsearchbg);
		cibn_fragment_display_bt.setOnFocusChangeListener(this);
		cibn_fragment_price_bt.setOnFocusChangeListener(this);
		cibn_fragment_sale_bt.setOnFocusChangeListener(this);
		fragment_cate_gv.setOnFocusChangeListener(this);
		// Order matters: the keys get listeners, loadViewLayout installs an empty adapter and the
		// sort listeners, and only then is the first search sent with an empty keyword, salesAsc
		// and page 1.
		findviewbyid(view);
		loadViewLayout();
		isselect = false;
		Dosearch(nowkeyword,ordertypenow,curgetpage);
		
	}

	private void findviewbyid(View view) {
		view.findViewById(R.id.btnA).setOnClickListener(this);
		// Puts initial focus on the keyboard's first key.
		view.findViewById(R.id.btnA).requestFocus();
		view.findViewById(R.id.btnA).setOnClickListener(this);
		view.findViewById(R.id.btnB).setOnClickListener(this);
		view.findViewById(R.id.btnC).setOnClickListener(this);
		view.findViewById(R.id.btnD).setOnClickListener(this);
		view.findViewById(R.id.btnE).setOnClickListener(this);
		view.findViewById(R.id.btnF).setOnClickListener(this);
		view.findViewById(R.id.btnF).setOnFocusChangeListener(this);
		view.findViewById(R.id.btnG).setOnClickListener(this);
		view.findViewById(R.id.btnH).setOnClickListener(this);
		view.findViewById(R.id.btnI).setOnClickListener(this);
		view.findViewById(R.id.btnJ).setOnClickListener(this);
		view.findViewById(R.id.btnK).setOnClickListener(this);
		view.findViewById(R.id.btnL).setOnClickListener(this);
		view.findViewById(R.id.btnL).setOnFocusChangeListener(this);
		view.findViewById(R.id.btnM).setOnClickListener(this);
		view.findViewById(R.id.btnN).setOnClickListener(this);
		view.findViewById(R.id.btnO).setOnClickListener(this);
		view.findViewById(R.id.btnP).setOnClickListener(this);
		view.findViewById(R.id.btnQ).setOnClickListener(this);
		view.findViewById(R.id.btnR).setOnClickListener(this);
		view.findViewById(R.id.btnR).setOnFocusChangeListener(this);
		view.findViewById(R.id.btnS).setOnClickListener(this);
		view.findViewById(R.id.btnT).setOnClickListener(this);
		view.findViewById(R.id.btnU).setOnClickListener(this);
		view.findViewById(R.id.btnV).setOnClickListener(this);
		view.findViewById(R.id.btnW).setOnClickListener(this);
		view.findViewById(R.id.btnX).setOnClickListener(this);
		view.findViewById(R.id.btnX).setOnFocusChangeListener(this);
		view.findViewById(R.id.btnY).setOnClickListener(this);
		view.findViewById(R.id.btnZ).setOnClickListener(this);
		view.findViewById(R.id.btn1).setOnClickListener(this);
		view.findViewById(R.id.btn2).setOnClickListener(this);
		view.findViewById(R.id.btn3).setOnClickListener(this);
		view.findViewById(R.id.btn4).setOnClickListener(this);
		view.findViewById(R.id.btn4).setOnFocusChangeListener(this);
		view.findViewById(R.id.btn5).setOnClickListener(this);
		view.findViewById(R.id.btn6).setOnClickListener(this);
		view.findViewById(R.id.btn7).setOnClickListener(this);
		view.findViewById(R.id.btn8).setOnClickListener(this);
		view.findViewById(R.id.btn9).setOnClickListener(this);
		view.findViewById(R.id.btn0).setOnClickListener(this);
		view.findViewById(R.id.btn0).setOnFocusChangeListener(this);
		view.findViewById(R.id.search_keybord_full_clear).setOnClickListener(this);
		view.findViewById(R.id.search_keybord_full_del).setOnClickListener(this);
		view.findViewById(R.id.search_keybord_full_del).setOnFocusChangeListener(this);
		
	}

	/**
	 * Making the grid unfocusable first sends its next selection event to the else branch of the
	 * selection listener, which clears the highlight and re-enables focus instead of paging.
	 */
	private void doClick(View v) {
		fragment_cate_gv.setFocusable(false);
		switch (v.getId()) {
		case R.id.search_keybord_full_clear:
			// A new empty builder lets readyToSearch take the empty-keyword path and restore the
			// default view and sort.
			sb = new StringBuilder();
			readyToSearch();
			break;
		case R.id.search_keybord_full_del:
			// Deleting on an empty keyword does nothing but still re-runs the search.
			if (sb.length() > 0) {
				sb.deleteCharAt(sb.length() - 1);
			}
			readyToSearch();
			break;
		default://数字和字母
			// The typed character comes from the button's tag, not its id, and is appended as a
			// string.
			Object tagObj = v.getTag();
			sb.append(tagObj);
			readyToSearch();
			break;
		}
	}
	
	/**
	 * Called by the host activity before its own key handling: letter and digit keys type into the
	 * search text like the on-screen keyboard, DEL removes the last character.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode >= KeyEvent.KEYCODE_A && keyCode <= KeyEvent.KEYCODE_Z) {
			fragment_cate_gv.setFocusable(false);
			// Maps key codes to uppercase letters by offset. For example, KEYCODE_C gives 'A' + 2
			// = 'C'.
			sb.append((char) ('A' + keyCode - KeyEvent.KEYCODE_A));
		} else if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
			fragment_cate_gv.setFocusable(false);
			sb.append((char) ('0' + keyCode - KeyEvent.KEYCODE_0));
		} else if (keyCode == KeyEvent.KEYCODE_DEL) {
			fragment_cate_gv.setFocusable(false);
			if (sb.length() > 0) {
				sb.deleteCharAt(sb.length() - 1);
			}
		} else {
			// Other keys are left unhandled, so the host can still process them, for example for
			// D-pad navigation.
			return false;
		}
		readyToSearch();
		return true;
	}

	/**
	 * Every keyword change restarts at page 1, and the reply handler reads that as a first page
	 * and replaces the grid contents.
	 */
	private void readyToSearch(){
		nowkeyword = sb.toString();
		search_keybord_input.setText(nowkeyword);
		curgetpage = 1;
		// sb.toString() never returns null, so only the empty case applies here. It also resets
		// the sort to salesAsc, while a non-empty keyword keeps the current sort order.
		if(nowkeyword == null || nowkeyword.equals("")){
			ordertypenow = "salesAsc";
			curgetpage = 1;
			// With no keyword the results panel is hidden and the background image shown, yet the
			// default search still fills the grid.
			searchye.setVisibility(View.GONE);
			allsearchbg.setVisibility(View.VISIBLE);
			Dosearch(nowkeyword,ordertypenow,curgetpage);
		}else{
			allsearchbg.setVisibility(View.GONE);
			searchye.setVisibility(View.VISIBLE);
			Dosearch(nowkeyword,ordertypenow,curgetpage);
		}
	}
	
	private void Dosearch(String nowkeyword,String ordertypenow,int curpage){
		// The parameters shadow the fields of the same names. For example, keyword "AB", page 2
		// and salesDesc give SEARCHURL + "keyword=AB&pageNumber=2&pageSize=9&orderType=salesDesc".
		// The page size 9 matches the 9 in the selection listener's page arithmetic.
		String urlString = Constant.SEARCHURL + "keyword=" + nowkeyword + "&pageNumber=" + curpage + "&pageSize=9&orderType=" + ordertypenow;
		// One request queue serves every search. A new search cancels the one still on its way,
		// so that a late reply neither replaces nor extends the new list.
		if (mQueue == null) {
			mQueue = Volley.newRequestQueue(getActivity(),new HurlStack());
		}
		mQueue.cancelAll(TAG);
		GsonRequest<SearchURL> mSearchURL = new GsonRequest<SearchURL>(Request.Method.GET, urlString, SearchURL.class, 
				createMyReqSuccessListener(), createMyReqErrorListener()) {
		};
		// This tag is what cancelAll(TAG) matches on the next call.
		mSearchURL.setTag(TAG);
		mQueue.add(mSearchURL);
	}
	private Response.Listener<SearchURL> createMyReqSuccessListener() {
		return new Response.Listener<SearchURL>() {
			@Override
			public void onResponse(SearchURL response) {
				// Only code "000" counts as success. Any other reply leaves the grid and counters
				// unchanged.
				if(response!=null&&"000".equals(response.getCode())){		
					// Every new search sets curgetpage to 1 before calling Dosearch, so its reply
					// lands here. Later pages arrive with curgetpage above 1 and take the append
					// branch.
					if(curgetpage == pergetpage){
						System.out.println("FIRST");
						// Page fields come as strings and are parsed with Integer.valueOf, which
						// throws NumberFormatException on non-numeric text.
						curgetpage = Integer.valueOf(response.getData().getPageInfo().getPageNumber());
						totlegetpage = Integer.valueOf(response.getData().getPageInfo().getTotalPage());
						// A fresh adapter replaces the old one, so the first page never mixes with
						// items from the previous search. The field is then pointed at the
						// server's list, and later pages append to that list.
						productList = new ArrayList<SearchURL_data_products_productList>();
						mSearchAdapter = new MySearchAdapter(getActivity(), productList);
						fragment_cate_gv.setAdapter(mSearchAdapter);
						productList = response.getData().getProducts().getProductList();
						mSearchAdapter.refresh(productList);
						// After a first page the grid stays unfocusable until a selection event or
						// focus change turns it back on.
						fragment_cate_gv.setFocusable(false);
						isselect = false;
						// A fresh result always shows page 1 of the server's total.
						cibn_cate_pager.setText("1/" + totlegetpage);
					}else{
						// Reached for later pages. Since curgetpage is at least 1 here, the server
						// page is appended and the adapter refreshed with the grown list.
						if(curgetpage >= pergetpage){
							System.out.println("add");
							curgetpage = Integer.valueOf(response.getData().getPageInfo().getPageNumber());
							productList.addAll(response.getData().getProducts().getProductList());
							fragment_cate_gv.setFocusable(true);
							mSearchAdapter.refresh(productList);
						}
					}
				}
			};
		};
	}
	private Response.ErrorListener createMyReqErrorListener() {
		return new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Only timeouts and auth failures are logged. Other errors, like all errors, leave
				// the screen as it was.
				if (error instanceof TimeoutError) {
			        Logger.e(TAG, "请求超时");
			    }else if (error instanceof AuthFailureError) {
					Logger.e(TAG, "AuthFailureError=" + error.toString());
				}
			};
		};
	}
	
	protected void loadViewLayout() {
		// Gives the grid an empty adapter so it has one before the first reply replaces it.
		productList = new ArrayList<SearchURL_data_products_productList>();
		mSearchAdapter = new MySearchAdapter(getActivity(), productList);
		fragment_cate_gv.setAdapter(mSearchAdapter);
		cibn_fragment_sale_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks alternate direction. With saleflag false a click requests salesDesc and
				// sets the flag, and the next click requests salesAsc and clears it. Focus (see
				// onFocusChange) then requests the direction matching the flag.
				if(!saleflag){
					cibn_fragment_sale_bt.setBackgroundResource(R.drawable.cate_sale_more);
					curgetpage = 1;
					ordertypenow = "salesDesc";
					Dosearch(nowkeyword, ordertypenow, curgetpage);
					saleflag = saleflag?false:true;
				}else{
					cibn_fragment_sale_bt.setBackgroundResource(R.drawable.cate_sale_up);
					curgetpage = 1;
					ordertypenow = "salesAsc";
					Dosearch(nowkeyword, ordertypenow, curgetpage);
					saleflag = saleflag?false:true;
				}
			}
		});
		cibn_fragment_price_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same toggle as sales: the first click asks for priceDesc, the next for priceAsc.
				if(!priceflag){
					cibn_fragment_price_bt.setBackgroundResource(R.drawable.cate_price_down);
					curgetpage = 1;
					ordertypenow = "priceDesc";
					Dosearch(nowkeyword, ordertypenow, curgetpage);
					priceflag = priceflag?false:true;
				}else{
					curgetpage = 1;
					ordertypenow = "priceAsc";
					Dosearch(nowkeyword, ordertypenow, curgetpage);
					cibn_fragment_price_bt.setBackgroundResource(R.drawable.cate_price_up);
					priceflag = priceflag?false:true;
				}
			}
		});
		cibn_fragment_display_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same toggle for date: the first click asks for dateDesc, the next for dateAsc.
				if(!displayflag){
					cibn_fragment_display_bt.setBackgroundResource(R.drawable.cate_display_time_down);
					curgetpage = 1;
					ordertypenow = "dateDesc";
					Dosearch(nowkeyword, ordertypenow, curgetpage);
					displayflag = displayflag?false:true;
				}else{
					cibn_fragment_display_bt.setBackgroundResource(R.drawable.cate_display_up);
					curgetpage = 1;
					ordertypenow = "dateAsc";
					Dosearch(nowkeyword, ordertypenow, curgetpage);
					displayflag = displayflag?false:true;
				}
			}
		});
		
		fragment_cate_gv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,int position, long id) {
				// Paging and highlighting happen only for real selections while the grid is
				// focusable.
				if(view != null && fragment_cate_gv.isFocusable()){
					mSearchAdapter.refresh1(position);
					int page = 1;
					// Turns the position into a 1-based page of nine, limited to totlegetpage. For
					// example, position 13 matches i = 1 (9 ≤ 13 < 18), giving page 2.
					for(int i = 0; i < totlegetpage; i++){
						if(i * 9 <= position && (i + 1) * 9 > position)
							page = i + 1;
					}
					cibn_cate_pager.setText(page + "/" + totlegetpage);
					// 接近已加载末尾时加载下一页
					if((curgetpage * 9 - 3) <= position){
						System.out.println("add1");
						curgetpage++;
						if(curgetpage <= totlegetpage)
							Dosearch(nowkeyword, ordertypenow, curgetpage);
					}
				}else{
					// The first selection after the grid was made unfocusable only clears the
					// highlight and makes the grid focusable again.
					mSearchAdapter.refresh1(-1);
					fragment_cate_gv.setFocusable(true);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		fragment_cate_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(getActivity(),ProdectTvActivity.class);
				// The product id at the clicked position goes to the detail activity as the "id"
				// extra.
				intent.putExtra("id", productList.get(position).getId());
				startActivity(intent);
			}
		});
		
	}
	
	@Override
	public void onClick(View v) {
		// Every listed key goes to doClick, and ids not listed here are ignored.
		switch (v.getId()) {
		case R.id.search_keybord_full_clear:
			doClick(v);
			break;
		case R.id.search_keybord_full_del:
			doClick(v);
			break;
				
		//点击了26个大写字母
		case R.id.btnA:
			doClick(v);
			break;
		case R.id.btnB:
			doClick(v);
			break;
		case R.id.btnC:
			doClick(v);
			break;
		case R.id.btnD:
			doClick(v);
			break;
		case R.id.btnE:
			doClick(v);
			break;
		case R.id.btnF:
			doClick(v);
			break;
		case R.id.btnG:
			doClick(v);
			break;
		case R.id.btnH:
			doClick(v);
			break;
		case R.id.btnI:
			doClick(v);
			break;
		case R.id.btnJ:
			doClick(v);
			break;
		case R.id.btnK:
			doClick(v);
			break;
		case R.id.btnL:
			doClick(v);
			break;
		case R.id.btnM:
			doClick(v);
			break;
		case R.id.btnN:
			doClick(v);
			break;
		case R.id.btnO:
			doClick(v);
			break;
		case R.id.btnP:
			doClick(v);
			break;
		case R.id.btnQ:
			doClick(v);
			break;
		case R.id.btnR:
			doClick(v);
			break;
		case R.id.btnS:
			doClick(v);
			break;
		case R.id.btnT:
			doClick(v);
			break;
		case R.id.btnU:
			doClick(v);
			break;
		case R.id.btnV:
			doClick(v);
			break;
		case R.id.btnW:
			doClick(v);
			break;
		case R.id.btnX:
			doClick(v);
			break;
		case R.id.btnY:
			doClick(v);
			break;
		case R.id.btnZ:
			doClick(v);
			break;
		//点击了10个数字
		case R.id.btn1:
			doClick(v);
			break;
		case R.id.btn2:
			doClick(v);
			break;
		case R.id.btn3:
			doClick(v);
			break;
		case R.id.btn4:
			doClick(v);
			break;
		case R.id.btn5:
			doClick(v);
			break;
		case R.id.btn6:
			doClick(v);
			break;
		case R.id.btn7:
			doClick(v);
			break;
		case R.id.btn8:
			doClick(v);
			break;
		case R.id.btn9:
			doClick(v);
			break;
		case R.id.btn0:
			doClick(v);
			break;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		
		case R.id.fragment_cate_gv:
			// Highlights the first item when the grid gains focus and clears the highlight when it
			// loses focus.
			if(!hasFocus)
				mSearchAdapter.refresh1(-1);
			else
				mSearchAdapter.refresh1(0);
			break;
		case R.id.cibn_fragment_sale_bt:
			System.out.println("sale");
			// Focus alone re-runs the search from page 1 in the direction the last click left. The
			// other two sort buttons go back to their normal background.
			if(hasFocus){
				if(!saleflag){
					curgetpage = 1;
					ordertypenow = "salesAsc";
					Dosearch(nowkeyword, ordertypenow, curgetpage);
					cibn_fragment_display_bt.setBackgroundResource(R.drawable.cate_display_nomnal);
					cibn_fragment_price_bt.setBackgroundResource(R.drawable.cate_price_nomnal);
					cibn_fragment_sale_bt.setBackgroundResource(R.drawable.cate_sale_up);
				}else{
					curgetpage = 1;
					ordertypenow = "salesDesc";
					Dosearch(nowkeyword, ordertypenow, curgetpage);
					cibn_fragment_display_bt.setBackgroundResource(R.drawable.cate_display_nomnal);
					cibn_fragment_price_bt.setBackgroundResource(R.drawable.cate_price_nomnal);
					cibn_fragment_sale_bt.setBackgroundResource(R.drawable.cate_sale_more);
				}
			}
			break;
		case R.id.cibn_fragment_price_bt:
			System.out.println("price");
			// Focus on price asks for priceAsc while priceflag is false and priceDesc after an odd
			// number of clicks.
			if(hasFocus){
				if(!priceflag){
					curgetpage = 1;
					ordertypenow = "priceAsc";
					Dosearch(nowkeyword, ordertypenow, curgetpage);
					cibn_fragment_display_bt.setBackgroundResource(R.drawable.cate_display_nomnal);
					cibn_fragment_price_bt.setBackgroundResource(R.drawable.cate_price_up);
					cibn_fragment_sale_bt.setBackgroundResource(R.drawable.cate_sale_nomnal);
				}else{
					curgetpage = 1;
					ordertypenow = "priceDesc";
					Dosearch(nowkeyword, ordertypenow, curgetpage);
					cibn_fragment_display_bt.setBackgroundResource(R.drawable.cate_display_nomnal);
					cibn_fragment_price_bt.setBackgroundResource(R.drawable.cate_price_down);
					cibn_fragment_sale_bt.setBackgroundResource(R.drawable.cate_sale_nomnal);
				}
			}
			break;
		case R.id.cibn_fragment_display_bt:
			System.out.println("display");
			// Focus on date asks for dateAsc while displayflag is false and dateDesc after an odd
			// number of clicks.
			if(hasFocus){
				if(!displayflag){
					curgetpage = 1;
					ordertypenow = "dateAsc";
					Dosearch(nowkeyword, ordertypenow, curgetpage);
					cibn_fragment_display_bt.setBackgroundResource(R.drawable.cate_display_up);
					cibn_fragment_price_bt.setBackgroundResource(R.drawable.cate_price_nomnal);
					cibn_fragment_sale_bt.setBackgroundResource(R.drawable.cate_sale_nomnal);
				}else{
					curgetpage = 1;
					ordertypenow = "dateDesc";
					Dosearch(nowkeyword, ordertypenow, curgetpage);
					cibn_fragment_display_bt.setBackgroundResource(R.drawable.cate_display_time_down);
					cibn_fragment_price_bt.setBackgroundResource(R.drawable.cate_price_nomnal);
					cibn_fragment_sale_bt.setBackgroundResource(R.drawable.cate_sale_nomnal);
				}
			}
			break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Page timing starts here and is closed by onPageEnd with the same page name in onPause.
		MobclickAgent.onPageStart("ModelSearchFragment"); // 统计页面，"ModelSearchFragment"为页面名称
		MobclickAgent.onResume(getActivity());
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ModelSearchFragment");
		MobclickAgent.onPause(getActivity());
	}
	
}
