package com.rentaRio.cibn_otttv.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.rentaRio.cibn_otttv.domain.ProductPartOne;

import java.util.List;

/**
 * Horizontal product pages of the picture detail screens: one ready-built page view per product,
 * in the same order as the product list the caller filled them from.
 */
public class CibnPicPagerAdapter extends PagerAdapter {
	private List<View> views;

	public CibnPicPagerAdapter(Context context, List<View> views, List<ProductPartOne> products) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
