package com.rentaRio.cibn_otttv.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Queries about installed apps.
 */
public class SystemUtils {

	/** Whether an installed activity answers the intent */
	public static boolean checkApkExist(Context context, Intent intent) {
		// Flag 0 matches every answering activity, not only those in the default category.
		return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
	}
}
