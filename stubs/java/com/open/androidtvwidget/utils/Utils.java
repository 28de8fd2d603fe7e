// Stand-in for the androidtvwidget library's Utils (not served by any registry): the running SDK level.
package com.open.androidtvwidget.utils;

import android.os.Build;

public class Utils {

	public static int getSDKVersion() {
		return Build.VERSION.SDK_INT;
	}
}
