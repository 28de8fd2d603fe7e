package com.rentaRio.cibn_otttv.fragment;

import android.widget.ListAdapter;

import com.rentaRio.cibn_otttv.R;
import com.rentaRio.cibn_otttv.adapter.ElectronicsModleAdapter;
import com.rentaRio.cibn_otttv.domain.ColumnProduct;
import com.rentaRio.cibn_otttv.domain.PageInfo;
import com.rentaRio.cibn_otttv.network.GetHttpData;

/**
 * Theme one of a column: its picture on the left, its products in rows of two (6 per page) and
 * "page/pages". SecondCategoriesActivity(1) gives the Bundle "id" (the column's id) and "type"
 * ("column"; theme one of a topic is TopicModleOneFragment). OK opens the product, as theme three.
 */
public class ModleOneFragment extends ModleThreeFragment {
	private ElectronicsModleAdapter mAdapter;

	public ModleOneFragment() {
		// 6 per page means three rows of two; 7 products give (7+5)/6 = 2 pages.
		super("ModleOneFragment", R.layout.fragment_modle_one, R.id.modle_pager_tv, 6);
	}

	/**
	 * The column's products come from getColumnProductList, read into a ColumnProduct.
	 */
	@Override
	protected String url(String id, String type) {
		// Only id is used and type is ignored, since this theme serves columns only.
		return "http://tvshop.example/shop/api/tv/getColumnProductList.jhtml?columnId=" + id;
	}

	@Override
	protected void onReply(String response, String type) {
		ColumnProduct column = GetHttpData.getColumnInfo(response);
		// Stops when the reply cannot be read or the fragment has already left its activity, since
		// showInfo and showProducts need the views.
		if (column == null || getActivity() == null) {
			return;
		}
		showInfo(column.getProductColumnInfo().getName(), column.getProductColumnInfo().getImage());
		showProducts(column.getProductList(), column.getPageInfo());
	}

	@Override
	protected ListAdapter createAdapter() {
		// Kept in mAdapter so refresh can reach it; it is set in onViewCreated, before any reply
		// can arrive.
		return mAdapter = new ElectronicsModleAdapter(getActivity(), lists, new PageInfo());
	}

	@Override
	protected void refresh(PageInfo pageInfo) {
		mAdapter.refresh(lists, pageInfo);
	}
}
