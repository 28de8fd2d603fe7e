package com.rentaRio.cibn_otttv.fragment;

import android.widget.ListAdapter;

import com.rentaRio.cibn_otttv.R;
import com.rentaRio.cibn_otttv.adapter.GategoriesAdapter;
import com.rentaRio.cibn_otttv.domain.PageInfo;
import com.rentaRio.cibn_otttv.domain.Product;
import com.rentaRio.cibn_otttv.domain.ProductInfo;
import com.rentaRio.cibn_otttv.network.GetHttpData;

/**
 * Theme three of a column or a topic: its picture on the left, its products in a grid of 6 per
 * page (2 rows of 3) and "page/pages". SecondCategoriesActivity(1) gives the Bundle "id" (the
 * column's or topic's id) and "type" ("column" or "topics"). OK opens the product. Themes two and
 * four extend it with their layout, page size and adapter, theme one with its reply too.
 */
public class ModleThreeFragment extends BaseModleFragment<ProductInfo> {
	/**
	 * Set by createAdapter and used by refresh, so refresh only works once createAdapter has run.
	 */
	private GategoriesAdapter mAdapter;

	public ModleThreeFragment() {
		// The 6 is the page size the base class pages by, and it has to match the layout's 2 rows
		// of 3.
		this("ModleThreeFragment", R.layout.fragment_modle_three, R.id.modle_pager_tv, 6);
	}

	protected ModleThreeFragment(String tag, int layout, int pager, int pageSize) {
		super(tag, layout, pager, pageSize);
	}

	/**
	 * A column's products come from getColumnProductList, a topic's from getTopicsProductList; both
	 * replies are read into a Product.
	 */
	@Override
	protected String url(String id, String type) {
		// Any type other than "column" is treated as a topic, so a null type also asks for the
		// topic list.
		return "column".equals(type)
				? "http://tvshop.example/shop/api/tv/getColumnProductList.jhtml?columnId=" + id
				: "http://tvshop.example/shop/api/tv/getTopicsProductList.jhtml?topicsId=" + id;
	}

	@Override
	protected void onReply(String response, String type) {
		Product product = "column".equals(type) ? GetHttpData.getColumnProductInfo(response)
				: GetHttpData.getTopicProductInfo(response);
		// A null product, or a reply that comes after the fragment has left its activity, shows
		// nothing.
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

	@Override
	protected ListAdapter createAdapter() {
		// The adapter starts with an empty PageInfo. Each refresh then passes it the page info of
		// the reply.
		return mAdapter = new GategoriesAdapter(getActivity(), lists, new PageInfo());
	}

	@Override
	protected void refresh(PageInfo pageInfo) {
		mAdapter.refresh(lists, pageInfo);
	}

	@Override
	protected void open(ProductInfo product) {
		// A product without a video is a picture one.
		open(product.getVideoUrl() == null || "".equals(product.getVideoUrl()), product.getId());
	}
}
