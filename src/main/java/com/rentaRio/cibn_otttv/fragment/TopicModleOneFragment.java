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

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.rentaRio.cibn_otttv.CibnPicDetailActivity;
import com.rentaRio.cibn_otttv.ProdectTvActivity;
import com.rentaRio.cibn_otttv.R;
import com.rentaRio.cibn_otttv.adapter.ProductSerachAdapter;
import com.rentaRio.cibn_otttv.base.ReflashCallBack;
import com.rentaRio.cibn_otttv.domain.ProductOne;
import com.rentaRio.cibn_otttv.domain.ProductPartOne;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Theme one of a topic: its picture on the left, its products as cards in rows of two (6 per page)
 * and "page/pages". SecondCategoriesActivity(1) gives the Bundle "id" (the topic's id) and "type"
 * ("topics"). OK opens the product.
 */
public class TopicModleOneFragment extends Fragment {
	@ViewInject(R.id.fragment_cate_gv)
	private GridView fragment_cate_gv;
	@ViewInject(R.id.modle_pager_tv)
	private TextView modle_pager_tv;
	@ViewInject(R.id.categories_all_iv)
	private ImageView categories_all_iv;
	@ViewInject(R.id.tv_topic_name)
	private TextView tv_topic_name;
	private ProductSerachAdapter mAdapter;
	private List<ProductPartOne> lists = new ArrayList<ProductPartOne>();
	private int pagecount = 1;
	private final String TAG = "TopicModleOneFragment";

	public TopicModleOneFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_modle_one, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ViewUtils.inject(this, view);
		MobclickAgent.openActivityDurationTrack(false);
		loadViewLayout();
		getData(getArguments().getString("id"));
	}

	/**
	 * The topic's products come from getTopicsProductList, read with fastjson into ProductOne, as
	 * the topic product screens read them.
	 */
	private void getData(String id) {
		String url = "http://tvshop.example/shop/api/tv/getTopicsProductList.jhtml?topicsId=" + id;
		Volley.newRequestQueue(getActivity()).add(new StringRequest(Request.Method.GET, url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						ProductOne topic = JSON.parseObject(response, ProductOne.class);
						if (topic == null || !"000".equals(topic.getCode()) || getActivity() == null) {
							return;
						}
						tv_topic_name.setText(topic.getData().getTopicsInfo().getName());
						ImageLoader.getInstance().displayImage(topic.getData().getTopicsInfo().getImage(),
								categories_all_iv);
						lists = topic.getData().getTopicsProducts().getTopicsProductList();
						pagecount = (lists.size() + 5) / 6;
						modle_pager_tv.setText("1/" + pagecount);
						mAdapter.reflash(lists, new ReflashCallBack() {
							@Override
							public void complite() {
								fragment_cate_gv.requestFocus();
							}
						});
					}
				}, new Response.ErrorListener() {
					// A failed request leaves the page empty.
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				}));
	}

	private void loadViewLayout() {
		mAdapter = new ProductSerachAdapter(getActivity(), lists);
		fragment_cate_gv.setAdapter(mAdapter);
		fragment_cate_gv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				modle_pager_tv.setText((position / 6 + 1) + "/" + pagecount);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		fragment_cate_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(getActivity(), "true".equals(lists.get(position).getIsImgtext())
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
