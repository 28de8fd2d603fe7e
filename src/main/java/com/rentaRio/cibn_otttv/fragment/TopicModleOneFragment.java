package com.rentaRio.cibn_otttv.fragment;

import android.widget.ListAdapter;

import com.alibaba.fastjson.JSON;
import com.rentaRio.cibn_otttv.R;
import com.rentaRio.cibn_otttv.adapter.ProductSerachAdapter;
import com.rentaRio.cibn_otttv.base.ReflashCallBack;
import com.rentaRio.cibn_otttv.domain.PageInfo;
import com.rentaRio.cibn_otttv.domain.ProductOne;
import com.rentaRio.cibn_otttv.domain.ProductPartOne;

/**
 * Theme one of a topic: its picture on the left, its products as cards in rows of two (6 per page)
 * and "page/pages". SecondCategoriesActivity(1) gives the Bundle "id" (the topic's id) and "type"
 * ("topics"). OK opens the product.
 */
public class TopicModleOneFragment extends BaseModleFragment<ProductPartOne> {
	private ProductSerachAdapter mAdapter;

	public TopicModleOneFragment() {
		super("TopicModleOneFragment", R.layout.fragment_modle_one, R.id.modle_pager_tv, 6);
	}

	/**
	 * The topic's products come from getTopicsProductList, read with fastjson into ProductOne, as
	 * the topic product screens read them.
	 */
	@Override
	protected String url(String id, String type) {
		// The type is ignored, since this theme only serves topics.
		return "http://tvshop.example/shop/api/tv/getTopicsProductList.jhtml?topicsId=" + id;
	}

	@Override
	protected void onReply(String response, String type) {
		// fastjson maps the reply onto ProductOne by property name.
		ProductOne topic = JSON.parseObject(response, ProductOne.class);
		// Only code "000" shows anything. Any other code, or a fragment no longer on its activity,
		// stops here.
		if (topic == null || !"000".equals(topic.getCode()) || getActivity() == null) {
			return;
		}
		showInfo(topic.getData().getTopicsInfo().getName(), topic.getData().getTopicsInfo().getImage());
		// The topic's paging is not read, so null goes in as the page info.
		showProducts(topic.getData().getTopicsProducts().getTopicsProductList(), null);
	}

	@Override
	protected ListAdapter createAdapter() {
		return mAdapter = new ProductSerachAdapter(getActivity(), lists);
	}

	/**
	 * pageInfo is not used here, because this adapter is refreshed from the list alone.
	 */
	@Override
	protected void refresh(PageInfo pageInfo) {
		// reflash calls back before it returns; the grid is focused after it.
		mAdapter.reflash(lists, new ReflashCallBack() {
			@Override
			public void complite() {
			}
		});
	}

	@Override
	protected void open(ProductPartOne product) {
		// Only isImgtext exactly "true" opens the product as a picture one. Null or any other text
		// does not.
		open("true".equals(product.getIsImgtext()), product.getId());
	}
}
