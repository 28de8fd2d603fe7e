package com.rentaRio.cibn_otttv.adapter;

import android.content.Context;
import android.view.View;

import com.rentaRio.cibn_otttv.domain.ProductPartOne;

import java.util.List;

/**
 * Horizontal product pages of the picture detail screens: one ready-built page view per product,
 * in the same order as the product list the caller filled them from.
 */
public class CibnPicPagerAdapter extends PicVerticalAdapter {

	/**
	 * Only views reaches the superclass, so page count and order come from views alone.
	 */
	public CibnPicPagerAdapter(Context context, List<View> views, List<ProductPartOne> products) {
		super(context, views);
	}
}
