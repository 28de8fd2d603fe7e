package com.rentaRio.cibn_otttv.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages the home screens' category fragments; page i is fragments.get(i). The list may grow
 * before notifyDataSetChanged.
 */
public class VerticalPagerAdapter extends FragmentPagerAdapter {
	private List<Fragment> fragments;

	public VerticalPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		// The list is kept by reference. Later appends count once notifyDataSetChanged is called.
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only for a position that has no fragment yet. After
		// that, the existing fragment is reused.
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
