/*
 * Package-private holder that carries one public TextView reference.
 */
package com.rentaRio.cibn_otttv.vod.adapter;

import android.widget.TextView;

class ViewHolder {
	public TextView textView;
}
