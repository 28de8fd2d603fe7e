package com.rentaRio.cibn_otttv.fragment;

import android.support.v4.app.Fragment;

/**
 * Second-level page opened by SecondCategoriesActivity with Bundle "id"/"type" (first form).
 */
public class TopicModleOneFragment extends Fragment {

	public TopicModleOneFragment() {
	}
}
