/*
 * Shows a shop's product categories in a side list and a paged grid of the chosen category's
 * products, both fetched over HTTP with Volley. A category-list request started in onViewCreated
 * fills the side list. Selecting a row there loads page 1 of that category, and moving the grid
 * selection past the loaded items loads the next page of 8, which praseData appends. Three sort
 * buttons set the orderType value kept in curSelct: focusing one reloads page 1 in its current
 * direction, and clicking flips it. The page counters and the focusability of the grid and buttons
 * are shared state that the listeners and praseData read and reset. Grid clicks open a video or
 * picture detail screen, and a category header image is downloaded on an AsyncTask.
 */
package com.rentaRio.cibn_otttv.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.rentaRio.cibn_otttv.CibnPicDetailActivity;
import com.rentaRio.cibn_otttv.ProdectTvActivity;
import com.rentaRio.cibn_otttv.R;
import com.rentaRio.cibn_otttv.adapter.GategoriesAdapterNew;
import com.rentaRio.cibn_otttv.adapter.NavigationAdapter;
import com.rentaRio.cibn_otttv.domain.PageInfo;
import com.rentaRio.cibn_otttv.domain.Product;
import com.rentaRio.cibn_otttv.domain.ProductInfo;
import com.rentaRio.cibn_otttv.domain.ShopCateInfo;
import com.rentaRio.cibn_otttv.network.GetHttpData;
import com.rentaRio.cibn_otttv.view.FlipPagesGridView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品分类页面
 */
public class CategoriesFragment extends Fragment implements View.OnFocusChangeListener, View.OnClickListener{
	// 分类所有商品上部分数据
	public static List<ShopCateInfo> shopCateInfo;
	// 菜类型
	private String feilaiNumber = "1";
	private int totlePager = 1;
	
	/**
	 * Each sort flag records the direction its button currently shows, true meaning descending in
	 * updateUI; a click then requests ascending and flips the flag. So the display button starts
	 * on descending and the price button on ascending.
	 */
	private boolean saleflag=true;//销量
	private boolean priceflag=false;//价格
	private boolean displayflag=true;//上架时间
	/**
	 * This is the orderType query value sent with every product request. It stays "topDesc" until
	 * a sort button takes focus or is clicked, and it carries over when the category changes.
	 */
	private String curSelct="topDesc";//默认为全部排序方式
	/**
	 * onItemSelected raises this before its request is answered, so further selections on the same
	 * page don't request that page again; praseData then overwrites it with the page number the
	 * server reports.
	 */
	private int curgetpage=1;//页数
	/**
	 * This is only ever set to 1; it marks the first page for the equality test in praseData.
	 */
	private int pergetpage=1;//需要请求的页数
	private int totlegetpage=1;//总页数
	/**
	 * Holds the products loaded so far, in grid order; click and selection positions index
	 * straight into it.
	 */
	private List<ProductInfo> lists=new ArrayList<ProductInfo>();//商品集合
	/**
	 * Stays true until the first product page arrives. Until then, sort-button focus changes are
	 * ignored, and that first page moves focus to the grid.
	 */
	private boolean tempFlag=true;//第一次gridview初始化时的标志位
	private boolean nativageFlagone=false;//默认一级导航未被选中
	private boolean nativageFlagtwo=false;//默认二级导航未被选中
	private boolean nativageFlagthree=false;//默认三级导航未被选中
	private boolean nativageFlagfour=false;//默认四级导航未被选中
  
	private RelativeLayout processBarSmall;//进度条
	private LinearLayout all;// "全部商品"

	private final String TAG = "CategoriesFragment";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragemnt_categories, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// 注解工具类
		ViewUtils.inject(this, view);
		//取消友盟的自动统计功能
		MobclickAgent.openActivityDurationTrack(false);
		processBarSmall= (RelativeLayout) view.findViewById(R.id.rl_progressBar_small);
		all=(LinearLayout)view.findViewById(R.id.all);
		// initData must run before loadViewLayout so that shopCateInfo exists when the side
		// adapter is built. Volley delivers responses on the main thread, so praseNate cannot run
		// before navigation is assigned.
		initData();
		//设置list的在这里
		loadViewLayout();
	}

	private void initData() {
		// 获取Volley请求队列
		mVolleyQueue = Volley.newRequestQueue(getActivity());
		// 商品数据
		shopCateInfo = new ArrayList<ShopCateInfo>();
		// 左侧标题栏获取连接
		String url = "http://tvshop.example/shop/api/getProductCategoryList.jhtml";
		// Mode "0" sends the reply to praseNate as a category list; product pages use mode "1".
		getData(url, "0");
	}

	/**
	 * 获取数据
	 * 
	 * @param url
	 * @param modle
	 *            是分类还是具体商品详情
	 */
	private void getData(String url, final String modle) {
		Uri.Builder builder = Uri.parse(url).buildUpon();
		// On success the body and mode go to praseData. The error listener does nothing, so a
		// failed request leaves the lists and grid as they were.
		Request<String> request = new StringRequest(Request.Method.GET,
				builder.toString(), new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						praseData(modle, response);
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
					}

				});
		mVolleyQueue.add(request);
	}

	private void praseData(final String modle, String response) {
		// Any mode other than "0" or "1" is ignored.
		if (modle.equals("0")) {
			praseNate(response);
		} else {
			if(modle.equals("1")){
				if(response==null){
					return;
				}
				// curgetpage equals pergetpage only after a reset to 1 (a category change, or a
				// sort change in updateUI), so this branch rebuilds the list and adapter from
				// scratch instead of appending.
				if(curgetpage==pergetpage){//表示获取的第一页的数据
					// If the body can't be parsed, the method returns before anything is cleared,
					// so the old grid stays.
					productInfo = GetHttpData.getProductInfo(response);
					if(productInfo==null){ 
						return;
					}
					// A fresh PageInfo and list go to a brand-new adapter, which drops the
					// previous category's or sort order's items before the new ones are filled in.
					pageInfo=new PageInfo();
					lists=new ArrayList<ProductInfo>();
					gategoriesAdapter = new GategoriesAdapterNew(getActivity(),lists,pageInfo);
					fragment_cate_gv.setAdapter(gategoriesAdapter);
					// totlegetpage, taken from the server, caps the page-indicator loop in the
					// grid's onItemSelected.
					curgetpage=Integer.valueOf(productInfo.getPageInfo().getPageNumber());
					totlegetpage=Integer.valueOf(productInfo.getPageInfo().getTotalPage());
					lists=productInfo.getProductInfoList();
					// -1 is the same position the grid's focus-loss handler passes.
					gategoriesAdapter.refresh1(lists, productInfo.getPageInfo(), -1);
					// With the grid unfocusable, the next grid selection event takes the else
					// branch in onItemSelected. That branch clears the highlight and turns
					// focusability back on instead of paging.
					fragment_cate_gv.setFocusable(false);
					cibn_cate_pager.setText("1" + "/" + totlegetpage);
					if(tempFlag){//初始化时设置焦点
						setViewFouce(fragment_cate_gv);
						tempFlag=false;
					}
				}else if(curgetpage>=pergetpage){//表示滑动到尾部重新获取数据
					// The reply is parsed into a local first, so a bad body keeps the current
					// productInfo that the focus and selection handlers read.
					Product next = GetHttpData.getProductInfo(response);
					if(next==null){
						return;
					}
					productInfo = next;
					curgetpage=Integer.valueOf(productInfo.getPageInfo().getPageNumber());
					// Pages are appended, not replaced, so grid positions keep counting across
					// pages: page 2 fills positions 8 to 15.
					lists.addAll(productInfo.getProductInfoList());
					fragment_cate_gv.setFocusable(true);
					gategoriesAdapter.refresh(lists,productInfo.getPageInfo());
				}
			}
		}

	}

	/**
	 * 下载后台的img
	 * 
	 * @param url
	 * @return
	 */
	private Bitmap getImageBitmap(String url) {
		// Called only from DownImgAsyncTask.doInBackground, off the main thread. It returns null
		// on a bad URL, an I/O error or a stream BitmapFactory can't decode.
		URL imgUrl = null;
		Bitmap bitmap = null;
		try {
			imgUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) imgUrl
					.openConnection();
			conn.setDoInput(true);
			conn.connect();
			InputStream is = conn.getInputStream();
			bitmap = BitmapFactory.decodeStream(is);
			is.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 解析分类数据
	 * 
	 * @param response
	 */
	private void praseNate(String response) {
		// The body is parsed again on each access. A null body or failed parse keeps the previous
		// list, initially empty, which is still pushed to the adapter below.
		if (response != null && GetHttpData.getShopCateInfo(response) != null) {
			shopCateInfo = GetHttpData.getShopCateInfo(response).getSclists();
			if (GetHttpData.getShopCateInfo(response).getCateinfo().getPic() != null) {
				setImageBackground(response, categories_all_iv);
			}
		}
		// 集合变化 adapter再适配
		navigation.refresh(shopCateInfo);
		// The router's "id" (type productcategory) names the category to show: select its row
		for (int i = 0; getArguments() != null && i < shopCateInfo.size(); i++) {
			// If several rows share the id, the last matching row ends up selected.
			if (shopCateInfo.get(i).getId().equals(getArguments().getString("id"))) {
				cate_list_view.setSelection(i);
			}
		}
	}

	// 异步下载分类顶部图片
	private void setImageBackground(String response, ImageView imageView) {
		// The downloaded bitmap goes to categories_all_iv in onPostExecute, whichever view is
		// passed here.
		new DownImgAsyncTask().execute(GetHttpData
				.getShopCateInfo(response).getCateinfo().getPic());
	}
	private void setViewFouce(View view) {
		view.requestFocus();
	}

	@ViewInject(R.id.cibn_cate_pager)
	private TextView cibn_cate_pager;//右下角数字指示
	private NavigationAdapter navigation;
	private GategoriesAdapterNew gategoriesAdapter;
	@ViewInject(R.id.fragment_cate_gv)
	private FlipPagesGridView fragment_cate_gv;
	@ViewInject(R.id.cate_list_ll)
	private LinearLayout cate_list_ll;
	@ViewInject(R.id.cate_list_view)
	private ListView cate_list_view;
	@ViewInject(R.id.categories_all_iv)
	private ImageView categories_all_iv;
	private RequestQueue mVolleyQueue;
	@ViewInject(R.id.cibn_fragment_sale_bt)
	private Button cibn_fragment_sale_bt;
	@ViewInject(R.id.cibn_fragment_price_bt)
	private Button cibn_fragment_price_bt;
	@ViewInject(R.id.cibn_fragment_display_bt)
	private Button cibn_fragment_display_bt;
	private PageInfo pageInfo = new PageInfo();
	public Product productInfo;//商品

	protected void loadViewLayout() {
		// Both adapters start on the current lists, which are empty at this point; praseData
		// replaces the grid adapter on every first page.
		gategoriesAdapter = new GategoriesAdapterNew(getActivity(),lists,pageInfo);
		navigation = new NavigationAdapter(getActivity(),shopCateInfo);
		fragment_cate_gv.setAdapter(gategoriesAdapter);
		cate_list_view.setAdapter(navigation);
		// The sort buttons use this fragment's own onClick and onFocusChange.
		cibn_fragment_sale_bt.setOnClickListener(this);
		cibn_fragment_price_bt.setOnClickListener(this);
		cibn_fragment_display_bt.setOnClickListener(this);
		cibn_fragment_display_bt.setOnFocusChangeListener(this);
		cibn_fragment_price_bt.setOnFocusChangeListener(this);
		cibn_fragment_sale_bt.setOnFocusChangeListener(this);
		fragment_cate_gv.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent=new Intent(getActivity(),ProdectTvActivity.class);
				ProductInfo pro=lists.get(position);
				//判断内容
				String videoUrl= pro.getVideoUrl();
				// A product with a missing or empty video URL opens the picture detail screen
				// instead of the video one; either screen receives the product id as "id".
				if(videoUrl==null || "".equals(videoUrl)){
					//跳转页面选择
					 intent=new Intent(getActivity(),CibnPicDetailActivity.class);
				}
				intent.putExtra("id", pro.getId());
				startActivity(intent);
			}
		});
		fragment_cate_gv.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Entering or leaving the grid makes the sort buttons focusable again; the side
				// list's focus handler turns them off.
				cibn_fragment_display_bt.setFocusable(true);
				cibn_fragment_price_bt.setFocusable(true);
				cibn_fragment_sale_bt.setFocusable(true);
				if (hasFocus) {  
					nativageFlagone=true;
					navigation.refresh(false);//再次调用，未选中色变灰色
					gategoriesAdapter.refresh1(lists,productInfo.getPageInfo(),0);
				} else {
					gategoriesAdapter.refresh1(lists,productInfo.getPageInfo(),-1);
					nativageFlagone=false;
					navigation.refresh(true);//再次调用，未选中色变红色
				}
			}
		});
		
		fragment_cate_gv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {//设置左右键往左跳转时的数据刷新和底部数字刷新 
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// When a fresh first page has made the grid unfocusable, the selection is not
				// treated as paging.
				if (view != null&&fragment_cate_gv.isFocusable()) {
					gategoriesAdapter.refresh1(lists,productInfo.getPageInfo(),position);
					// Finds the 8-item page holding the position, capped at totlegetpage. Position
					// 13 matches i = 1, giving page 2; a position past 8 * totlegetpage leaves 1.
					int tempPage=1;
					for(int i=0;i<totlegetpage;i++){
						if(i*8<=position&&(i+1)*8>position){
							tempPage=i+1;
						}
					}
					cibn_cate_pager.setText(tempPage + "/" + totlegetpage);
					// Requests the next page once the selection passes the loaded items. With
					// curgetpage 1, position 8 gives 8 < 9, so page 2 is requested; curgetpage
					// rises before the reply, so positions 9 to 15 don't request it again.
					if((curgetpage)*8<(position+1)){
						curgetpage++;
						String url=str2Url(feilaiNumber,curSelct,String.valueOf(curgetpage));
						getData(url, "1");
					}
				}else{	
					gategoriesAdapter.refresh1(lists,productInfo.getPageInfo(),-1);
					fragment_cate_gv.setFocusable(true);
				}
			}	
			@Override
			public void onNothingSelected(AdapterView<?> parent) {	
			}
		});
		cate_list_view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// While the side list gains or loses focus, the sort buttons stay unfocusable; the
				// grid's focus handler makes them focusable again.
				cibn_fragment_display_bt.setFocusable(false);
				cibn_fragment_price_bt.setFocusable(false);
				cibn_fragment_sale_bt.setFocusable(false);
				if (hasFocus) {
					NavigationAdapter mAdapter = (NavigationAdapter) cate_list_view.getAdapter();
					mAdapter.refresh(hasFocus);
					fragment_cate_gv.setFocusable(true);//只要移到侧边列表，请点gridview,这样defocus同时也刷新列表到顶部
				} else {
					fragment_cate_gv.setFocusable(true);
				}
			}
		});
		
		cate_list_view.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				fragment_cate_gv.setFocusable(true);//只要移到侧边列表，就点gridview,这样defocus同时也刷新列表到顶部	
				cate_list_view.setSelection(position);
				NavigationAdapter mAdapter = (NavigationAdapter) cate_list_view.getAdapter();
				mAdapter.notifyDataSetChanged(position);
				// feilaiNumber keeps the category for later pages and sort changes.
				feilaiNumber=shopCateInfo.get(position).getId();//拼接url的正value分类标号
				mAdapter.refresh(true);
				// Both counters go back to 1 so praseData treats the reply as a first page and
				// rebuilds the grid; the current sort order is kept.
				curgetpage=1;
				pergetpage=1;
				getData(str2Url(shopCateInfo.get(position).getId(), curSelct,"1"), "1");
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
	}
	
	/**
	 * dataChanged
	 */
	private void dataChanged() {
		// 通知listView刷新
		gategoriesAdapter.notifyDataSetInvalidated();
	}

	/**
	 * 将tpid 转换成对应的url
	 * 
	 * @param number
	 * @param ascOrDsc
	 */
	private String str2Url(String number,String ascOrDsc) {
		// Always requests page 1; sort changes use this.
		String url =str2Url(number,ascOrDsc,"1");
		return url;
	}

	/**
	 * 将tpid 转换成对应的url
	 * 
	 * @param number
	 * @param ascOrDsc
	 * @param pageNumber
	 * @return
	 */
	private String str2Url(String number,String ascOrDsc,String pageNumber) {
		// pageSize=8 must match the 8 used for page math in the grid's onItemSelected. For
		// example, number "12", order "salesDesc" and page "2" give a path ending in 12.jhtml with
		// pageNumber=2&pageSize=8&orderType=salesDesc.
		String url ="http://tvshop.example/shop/api/getCategoryProductList/"+number+".jhtml?pageNumber="+pageNumber+"&pageSize=8&orderType="+ascOrDsc;
		return url;
	}

	protected void setListener(){
		
	}
	@Override
	public void onClick(View v) {
			// A click requests page 1 in the opposite direction from the one the button shows,
			// then flips its flag. The next focus gain, through updateUI, then shows and keeps
			// that new direction.
			switch (v.getId()) {
			case R.id.cibn_fragment_sale_bt:
				gotoGetData(cibn_fragment_sale_bt,saleflag,"salesAsc","salesDesc",R.drawable.cate_sale_more,R.drawable.cate_sale_up);
				saleflag=saleflag?false:true;
				break;
			case R.id.cibn_fragment_price_bt:
				gotoGetData(cibn_fragment_price_bt, priceflag,"priceAsc","priceDesc",R.drawable.cate_price_down,R.drawable.cate_price_up);
				priceflag=priceflag?false:true;
				break;
			case R.id.cibn_fragment_display_bt:
				gotoGetData(cibn_fragment_display_bt,displayflag,"dateAsc","dateDesc",R.drawable.cate_display_time_down,R.drawable.cate_display_up);
				displayflag=displayflag?false:true;
				break;
			default:
				break;
			}
	}

	/**
	 * Example: saleflag true gives "salesAsc" and the cate_sale_up background.
	 */
	private void gotoGetData(View view,boolean flag,String one,String two,int oneview,int twoview){
		curSelct=getPaixu(flag,one,two);
		setTopBack(view, flag,oneview,twoview);
		getData(str2Url(feilaiNumber,curSelct), "1");
	}
	private String getPaixu(boolean flag,String one,String two){
		return flag?one:two;
	}
	private void setTopBack(View view,boolean flag,int one,int two){
		view.setBackgroundResource(flag?two:one);
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Nothing happens while tempFlag is set, that is, before the first product page. After
		// that, focusing a sort button reloads page 1 in that button's current order; 3, 2 and 1
		// select sale, price and display in updateUI.
		switch (v.getId()) {
		case R.id.cibn_fragment_sale_bt:
			if(!tempFlag){
				if (hasFocus) {
					nativageFlagone=true;
					navigation.refresh(false);//再次调用，未选中色变灰色
					updateUI(3);
				} else {
					nativageFlagone=false;
					navigation.refresh(true);//再次调用，未选中色变白色
				}
			}		
			break;
		case R.id.cibn_fragment_price_bt:
			if(!tempFlag){
				if (hasFocus) {
					nativageFlagone=true;
					navigation.refresh(false);//再次调用，未选中色变灰色
					updateUI(2);
				} else {
					nativageFlagone=false;
					navigation.refresh(true);//再次调用，未选中色变白色
				}
			}
			
			break;
		case R.id.cibn_fragment_display_bt:
			if(!tempFlag){
				if (hasFocus) {
					nativageFlagone=true;
					navigation.refresh(false);//再次调用，未选中色变灰色
					updateUI(1);
				} else {
					nativageFlagone=false;
					navigation.refresh(true);//再次调用，未选中色变白色
				}
			}	
			break;
		default:
			break;
		}
	}
	/**
	 * 排序界面顶部三个button的ui显示
	 * @param stute
	 */
	private void updateUI(int stute){
		// Both counters back to 1, so the sorted page 1 replaces the list even after paging ahead
		// (as the search page does), instead of being appended to it.
		pergetpage=1;
		curgetpage=1;
		// The chosen button shows its direction and the other two return to their plain
		// backgrounds. A true flag means descending, matching onClick.
		switch (stute) {
		case 1:
			if(displayflag){
				cibn_fragment_display_bt.setBackgroundResource(R.drawable.cate_display_time_down);
				curSelct="dateDesc";
			}else{
				cibn_fragment_display_bt.setBackgroundResource(R.drawable.cate_display_up);
				curSelct="dateAsc";
			}
			cibn_fragment_price_bt.setBackgroundResource(R.drawable.cate_price_nomnal);
			cibn_fragment_sale_bt.setBackgroundResource(R.drawable.cate_sale_nomnal);
			getData(str2Url(feilaiNumber,curSelct), "1");
			break;
		case 2:
			//还原其他按钮
			if(priceflag){
				cibn_fragment_price_bt.setBackgroundResource(R.drawable.cate_price_down);
				curSelct="priceDesc";
			}else{
				cibn_fragment_price_bt.setBackgroundResource(R.drawable.cate_price_up);
				curSelct="priceAsc";
			}
			cibn_fragment_display_bt.setBackgroundResource(R.drawable.cate_display_nomnal);
			cibn_fragment_sale_bt.setBackgroundResource(R.drawable.cate_sale_nomnal);
			getData(str2Url(feilaiNumber,curSelct), "1");
			break;
		case 3:
			if(saleflag){
				cibn_fragment_sale_bt.setBackgroundResource(R.drawable.cate_sale_more);
				curSelct="salesDesc";
			}else{
				cibn_fragment_sale_bt.setBackgroundResource(R.drawable.cate_sale_up);
				curSelct="salesAsc";
			}
			cibn_fragment_display_bt.setBackgroundResource(R.drawable.cate_display_nomnal);
			cibn_fragment_price_bt.setBackgroundResource(R.drawable.cate_price_nomnal);
			getData(str2Url(feilaiNumber,curSelct), "1");
			break;

		default:
			break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Page visits are reported by hand because automatic activity tracking was turned off in
		// onViewCreated; the start and end calls use the same page name.
		MobclickAgent.onPageStart("CategoriesFragment"); //统计页面
		MobclickAgent.onResume(getActivity());
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("CategoriesFragment"); 
		MobclickAgent.onPause(getActivity());
	}
	
	/**
	 * doInBackground runs on a worker thread, while onPostExecute runs on the main thread, where
	 * the views are changed.
	 */
	class DownImgAsyncTask extends AsyncTask<String, Void, Bitmap> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Bitmap doInBackground(String... params) {
			return getImageBitmap(params[0]);
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			// When the bitmap is null, the small progress bar stays visible and the "all" header
			// is left as it was.
			if (result != null) {
				processBarSmall.setVisibility(View.INVISIBLE);
				categories_all_iv.setImageBitmap(result);
				//显示信息
				all.setVisibility(View.VISIBLE);
			}
		}
		
	}
}
