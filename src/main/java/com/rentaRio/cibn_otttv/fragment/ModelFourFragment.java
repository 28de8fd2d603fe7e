package com.rentaRio.cibn_otttv.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.rentaRio.cibn_otttv.CibnPicDetailActivity;
import com.rentaRio.cibn_otttv.ProdectTvActivity;
import com.rentaRio.cibn_otttv.R;
import com.rentaRio.cibn_otttv.adapter.GategoriesFourAdapter;
import com.rentaRio.cibn_otttv.domain.PageInfo;
import com.rentaRio.cibn_otttv.domain.Product;
import com.rentaRio.cibn_otttv.domain.ProductInfo;
import com.rentaRio.cibn_otttv.network.GetHttpData;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Theme four of a column or a topic: its picture on top, its products in small cells, four to a
 * row (12 per page) and "page/pages". SecondCategoriesActivity(1) gives the Bundle "id" (the
 * column's or topic's id) and "type" ("column" or "topics"). OK opens the product.
 */
public class ModelFourFragment extends Fragment {
	@ViewInject(R.id.fragment_cate_gv)
	private GridView fragment_cate_gv;
	@ViewInject(R.id.modle_pager_tv)
	private TextView modle_pager_tv;
	@ViewInject(R.id.categories_all_iv)
	private ImageView categories_all_iv;
	@ViewInject(R.id.tv_topic_name)
	private TextView tv_topic_name;
	private GategoriesFourAdapter mAdapter;
	private List<ProductInfo> lists = new ArrayList<ProductInfo>();
	private int pagecount = 1;
	private final String TAG = "ModelFourFragment";

	public ModelFourFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_modle_four, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewUtils.inject(this, view);
		MobclickAgent.openActivityDurationTrack(false);
		loadViewLayout();
		getData(getArguments().getString("id"), getArguments().getString("type"));
	}

	/**
	 * A column's products come from getColumnProductList, a topic's from getTopicsProductList; both
	 * replies are read into a Product.
	 */
	private void getData(String id, final String type) {
		String url = "column".equals(type)
				? "http://tvshop.example/shop/api/tv/getColumnProductList.jhtml?columnId=" + id
				: "http://tvshop.example/shop/api/tv/getTopicsProductList.jhtml?topicsId=" + id;
		Volley.newRequestQueue(getActivity()).add(new StringRequest(Request.Method.GET, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						Product product = "column".equals(type) ? GetHttpData.getColumnProductInfo(response)
								: GetHttpData.getTopicProductInfo(response);
						if (product == null || getActivity() == null) {
							return;
						}
						if ("column".equals(type)) {
							showInfo(product.getColumnInfo().getName(), product.getColumnInfo().getImage());
						} else {
							showInfo(product.getTopicsInfo().getName(), product.getTopicsInfo().getImage());
						}
						showProducts(product.getProductInfoList(), product.getPageInfo());
					}
				}, new Response.ErrorListener() {
					// A failed request leaves the page empty.
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				}));
	}

	private void showInfo(String name, String image) {
		tv_topic_name.setText(name);
		ImageLoader.getInstance().displayImage(image, categories_all_iv);
	}

	private void showProducts(List<ProductInfo> products, PageInfo pageInfo) {
		lists = products;
		pagecount = (lists.size() + 11) / 12;
		modle_pager_tv.setText("1/" + pagecount);
		mAdapter.refresh(lists, pageInfo);
		fragment_cate_gv.requestFocus();
	}

	private void loadViewLayout() {
		mAdapter = new GategoriesFourAdapter(getActivity(), lists, new PageInfo());
		fragment_cate_gv.setAdapter(mAdapter);
		fragment_cate_gv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				modle_pager_tv.setText((position / 12 + 1) + "/" + pagecount);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		fragment_cate_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A product without a video is a picture one.
				String videoUrl = lists.get(position).getVideoUrl();
				Intent intent = new Intent(getActivity(), videoUrl == null || "".equals(videoUrl)
						? CibnPicDetailActivity.class : ProdectTvActivity.class);
				intent.putExtra("id", lists.get(position).getId());
				startActivity(intent);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TAG);
		MobclickAgent.onResume(getActivity());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TAG);
		MobclickAgent.onPause(getActivity());
	}
}
