package com.rentaRio.cibn_otttv.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * Sizes for the current screen: dimension resources, and raw values designed for a 1920 px wide
 * screen.
 */
public class DisplayUtil {
	private static final int DESIGN_WIDTH = 1920;

	/** Pixel size of a dimension resource */
	public static int getDimenValue(int dimenId, Activity activity) {
		// Resource dimensions already scale with density. This returns them as whole pixels.
		return activity.getResources().getDimensionPixelSize(dimenId);
	}

	/** A value designed for a 1920 px wide screen, scaled to this screen's width */
	public static int getDisplayValue(int value, Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Rounds to nearest. On a 1280 px wide screen, 100 gives 100 * 1280 / 1920 = 66.67, plus
		// 0.5, cast to 67.
		return (int) ((float) value * dm.widthPixels / DESIGN_WIDTH + 0.5f);
	}
}
