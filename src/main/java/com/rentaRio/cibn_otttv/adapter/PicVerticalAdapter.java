package com.rentaRio.cibn_otttv.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Vertical image pages of one product (its head images, or its main image when it has none);
 * the caller builds each page view and loads its image.
 */
public class PicVerticalAdapter extends PagerAdapter {
	private List<View> views;

	public PicVerticalAdapter(Context context, List<View> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page object is the view itself, so an identity check is enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		// Each view is added here and removed in destroyItem. A view can have only one parent, so
		// every list entry must be a distinct view.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
