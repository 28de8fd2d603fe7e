// Stand-in for the androidtvwidget library's DisplayUtil (not served by any registry): dp to px.
package com.open.androidtvwidget.utils;

import android.content.Context;

public class DisplayUtil {

	public static int dip2px(Context context, float dipValue) {
		return (int) (dipValue * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
