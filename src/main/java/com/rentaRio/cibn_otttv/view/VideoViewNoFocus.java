package com.rentaRio.cibn_otttv.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A {@link VideoView} that never takes focus (a preview inside a focusable tile layout).
 */
public class VideoViewNoFocus extends VideoView {

	/**
	 * Both constructors must stay alike. Layouts inflated from XML use the two-argument one.
	 */
	public VideoViewNoFocus(Context context) {
		super(context);
		setFocusable(false);
		// The platform view asks for focus while it is built; give it back.
		clearFocus();
	}

	public VideoViewNoFocus(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(false);
		// The platform view asks for focus while it is built; give it back.
		clearFocus();
	}
}
