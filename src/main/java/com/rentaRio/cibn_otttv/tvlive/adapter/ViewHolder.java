/*
 * Carries one TextView reference through a public field, reachable only within this package.
 */
package com.rentaRio.cibn_otttv.tvlive.adapter;

import android.widget.TextView;

class ViewHolder {
	public TextView textView;
}
