package com.rentaRio.cibn_otttv.fragment;

import android.support.v4.app.Fragment;

/**
 * Home pager page for menu types "on_demand" (kind 0) and "imgtext" (kind 1) (first form).
 */
public class InternationalShoppingFragment1 extends Fragment {
	private String menuId;
	private int kind;

	public InternationalShoppingFragment1() {
	}

	public InternationalShoppingFragment1(String menuId, int kind) {
		this.menuId = menuId;
		this.kind = kind;
	}
}
