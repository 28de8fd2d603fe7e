package com.rentaRio.cibn_otttv.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import com.rentaRio.cibn_otttv.R;
import com.rentaRio.cibn_otttv.domain.PageInfo;
import com.rentaRio.cibn_otttv.domain.ProductInfo;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * Theme two of a column or a topic, also its "default" theme and the one for a reply without a
 * theme: the picture on top, the products in a grid of 8 per page (2 rows of 4) and "page/pages".
 * SecondCategoriesActivity(1) gives the Bundle "id" (the column's or topic's id) and "type"
 * ("column" or "topics"). OK opens the product. Its reply and adapter are theme three's.
 */
public class ModleTwoFragment extends ModleThreeFragment {
	@ViewInject(R.id.cate_one_rl)
	private RelativeLayout cate_one_rl;

	public ModleTwoFragment() {
		// Uses theme three's reply and adapter, with its own layout, page counter and 8 products
		// per page.
		super("ModleTwoFragment", R.layout.fragment_modle_two, R.id.modle_two_pager_tv, 8);
	}

	@Override
	protected void showProducts(List<ProductInfo> products, PageInfo pageInfo) {
		// An empty column or topic hides the grid and the page counter, as the favourites do.
		if (products.size() == 0) {
			// INVISIBLE keeps the grid's space, so the views around it do not move.
			cate_one_rl.setVisibility(View.INVISIBLE);
		}
		// The empty list is still passed on, so the base class sees the empty page too.
		super.showProducts(products, pageInfo);
	}
}
