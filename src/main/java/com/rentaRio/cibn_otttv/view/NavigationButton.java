/*
 * Reusable tile that pairs an icon with a text label, both inflated from one layout into the tile
 * itself. Callers set the image, label text, colour and size through thin setters, or hide the
 * label. The tile is made clickable and focusable, so it can take selection and clicks on its own.
 */
package com.rentaRio.cibn_otttv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentaRio.cibn_otttv.R;

public class NavigationButton extends RelativeLayout {

	private TextView nag_name;
	private ImageView nag_img;

	public NavigationButton(Context context) {
		super(context);
		// Inflating with attachToRoot true adds the layout's children to this view, which is why
		// the findViewById calls below can find them.
		LayoutInflater.from(context).inflate(R.layout.cibn_home_item, this, true);
		nag_img = (ImageView) findViewById(R.id.nag_img);
		nag_name = (TextView) findViewById(R.id.nag_name);
		// Without these two calls a plain RelativeLayout would not take focus or click events.
		setClickable(true);
		setFocusable(true);
	}

	public NavigationButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.cibn_home_item, this, true);
		nag_img = (ImageView) findViewById(R.id.nag_img);
		nag_name = (TextView) findViewById(R.id.nag_name);
		setClickable(true);
		setFocusable(true);
	}

	public void setImgResource(int resourceID) {
		nag_img.setImageResource(resourceID);
	}

	public void setText(String title) {
		nag_name.setText(title);
	}

	public void setTextColor(int color) {
		nag_name.setTextColor(color);
	}

	/**
	 * Exposes the inner image view so callers can work on it beyond what setImgResource offers.
	 */
	public ImageView getMImageView() {
		return nag_img;
	}

	public void setTextSize(float size) {
		nag_name.setTextSize(size);
	}

	public void setTextVisible(boolean flag) {
		// GONE rather than INVISIBLE, so a hidden label also gives up its space in the layout.
		if (!flag) {
			nag_name.setVisibility(View.GONE);
		} else {
			nag_name.setVisibility(View.VISIBLE);

		}
	}

}
