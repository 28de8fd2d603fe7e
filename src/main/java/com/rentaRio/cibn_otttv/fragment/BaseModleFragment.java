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
import android.widget.ListAdapter;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.rentaRio.cibn_otttv.CibnPicDetailActivity;
import com.rentaRio.cibn_otttv.ProdectTvActivity;
import com.rentaRio.cibn_otttv.R;
import com.rentaRio.cibn_otttv.domain.PageInfo;
import com.lidroid.xutils.ViewUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the theme fragments of a column or a topic: its picture and name, its products in a grid
 * of pageSize per page and "page/pages". The Bundle gives "id" and "type"; each theme names its
 * reply's address, reads the reply into showInfo and showProducts, and gives the grid's adapter.
 * OK opens the product.
 */
public abstract class BaseModleFragment<T> extends Fragment {
	private final String TAG;
	private final int layout;
	private final int pager;
	private final int pageSize;
	private GridView fragment_cate_gv;
	private TextView modle_pager_tv;
	private ImageView categories_all_iv;
	private TextView tv_topic_name;
	protected List<T> lists = new ArrayList<T>();
	/**
	 * Stays 1 until showProducts counts the pages of the reply.
	 */
	private int pagecount = 1;

	/** tag is the page's name for MobclickAgent, pager the id of the "page/pages" text. */
	protected BaseModleFragment(String tag, int layout, int pager, int pageSize) {
		TAG = tag;
		this.layout = layout;
		this.pager = pager;
		this.pageSize = pageSize;
	}

	/** The address of the products of the Bundle's "id" and "type". */
	protected abstract String url(String id, String type);

	/** Reads the reply into showInfo and showProducts; a reply it cannot read shows nothing. */
	protected abstract void onReply(String response, String type);

	/** The grid's adapter, over lists. */
	protected abstract ListAdapter createAdapter();

	/** Hands the new lists to the adapter. */
	protected abstract void refresh(PageInfo pageInfo);

	/** Opens the product with open(picture, id). */
	protected abstract void open(T product);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view; true would
		// add it to the container a second time.
		return inflater.inflate(layout, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The theme's own @ViewInject fields; the shared views are found here.
		ViewUtils.inject(this, view);
		fragment_cate_gv = (GridView) view.findViewById(R.id.fragment_cate_gv);
		modle_pager_tv = (TextView) view.findViewById(pager);
		categories_all_iv = (ImageView) view.findViewById(R.id.categories_all_iv);
		tv_topic_name = (TextView) view.findViewById(R.id.tv_topic_name);
		// Activity-level duration tracking is turned off so this page is timed by the onPageStart
		// and onPageEnd calls in onResume and onPause.
		MobclickAgent.openActivityDurationTrack(false);
		// Must run after the views are found, since it sets the grid's adapter, and before
		// getData, so the adapter exists when refresh runs on the reply.
		loadViewLayout();
		// The fragment must be created with arguments holding "id" and "type"; without a Bundle,
		// getArguments() returns null and this throws.
		getData(getArguments().getString("id"), getArguments().getString("type"));
	}

	private void getData(String id, final String type) {
		// Volley delivers the reply on the main thread, so onReply may touch views directly.
		Volley.newRequestQueue(getActivity()).add(new StringRequest(Request.Method.GET, url(id, type),
				new Response.Listener<String>() {
					@Override
					public void onResponse(String response) {
						onReply(response, type);
					}
				}, new Response.ErrorListener() {
					// A failed request leaves the page empty.
					@Override
					public void onErrorResponse(VolleyError error) {
					}
				}));
	}

	protected void showInfo(String name, String image) {
		tv_topic_name.setText(name);
		ImageLoader.getInstance().displayImage(image, categories_all_iv);
	}

	protected void showProducts(List<T> products, PageInfo pageInfo) {
		lists = products;
		// Ceiling division: 13 products at 12 per page give (13+11)/12 = 2 pages, 12 give 1, and
		// an empty list gives 0, shown as "1/0".
		pagecount = (lists.size() + pageSize - 1) / pageSize;
		modle_pager_tv.setText("1/" + pagecount);
		refresh(pageInfo);
		// Focus moves to the grid so D-pad keys move through the products and each selection
		// updates the page text.
		fragment_cate_gv.requestFocus();
	}

	protected void open(boolean picture, String id) {
		// A picture/text product opens CibnPicDetailActivity and any other opens
		// ProdectTvActivity; both read "id".
		Intent intent = new Intent(getActivity(), picture ? CibnPicDetailActivity.class
				: ProdectTvActivity.class);
		intent.putExtra("id", id);
		startActivity(intent);
	}

	private void loadViewLayout() {
		fragment_cate_gv.setAdapter(createAdapter());
		fragment_cate_gv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// With 6 per page, position 7 gives 7/6+1 = 2, shown as "2/pages".
				modle_pager_tv.setText((position / pageSize + 1) + "/" + pagecount);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		fragment_cate_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The clicked position indexes lists, so the adapter must hold the same list in
				// the same order.
				open(lists.get(position));
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause; TAG names the page in both calls.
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
