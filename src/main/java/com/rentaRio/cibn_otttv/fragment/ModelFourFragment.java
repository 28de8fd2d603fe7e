package com.rentaRio.cibn_otttv.fragment;

import android.widget.ListAdapter;

import com.rentaRio.cibn_otttv.R;
import com.rentaRio.cibn_otttv.adapter.GategoriesFourAdapter;
import com.rentaRio.cibn_otttv.domain.PageInfo;

/**
 * Theme four of a column or a topic: its picture on top, its products in small cells, four to a
 * row (12 per page) and "page/pages". SecondCategoriesActivity(1) gives the Bundle "id" (the
 * column's or topic's id) and "type" ("column" or "topics"). OK opens the product. Its reply is
 * read as theme three's.
 */
public class ModelFourFragment extends ModleThreeFragment {
	private GategoriesFourAdapter mAdapter;

	public ModelFourFragment() {
		// 12 per page means three rows of four; BaseModleFragment counts the pages, so 25 products
		// give (25+11)/12 = 3.
		super("ModelFourFragment", R.layout.fragment_modle_four, R.id.modle_pager_tv, 12);
	}

	@Override
	protected ListAdapter createAdapter() {
		// createAdapter runs in onViewCreated before the request starts, so mAdapter is already
		// set when refresh is called.
		return mAdapter = new GategoriesFourAdapter(getActivity(), lists, new PageInfo());
	}

	@Override
	protected void refresh(PageInfo pageInfo) {
		mAdapter.refresh(lists, pageInfo);
	}
}
