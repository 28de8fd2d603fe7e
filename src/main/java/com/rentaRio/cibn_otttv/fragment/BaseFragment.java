package com.rentaRio.cibn_otttv.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * Base of the TV fragments: sets context on attach and declares the view hooks that each
 * fragment fills in and calls itself.
 */
public abstract class BaseFragment extends Fragment {
	/**
	 * Null until onAttach runs, so read it only after the fragment is attached.
	 */
	protected Context context;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	protected abstract void loadViewLayout();

	protected abstract void findViewById();

	protected abstract void setListener();
}
