/*
 * Activity that serves as a click listener, with an empty onClick body.
 */
package com.rentaRio.cibn_otttv.vod;

import android.app.Activity;
import android.view.View;

public class SearchActivity extends Activity implements View.OnClickListener {

	@Override
	public void onClick(View v) {
	}
}
