/*
 * Accepts only an 11-digit string of 1, then 3, 4, 5, 7 or 8, then nine digits. Null or empty
 * input gives false.
 */
package com.rentaRio.cibn_otttv.utils;

import android.text.TextUtils;

public class PhoneNumberUtil {
	public static boolean isMobileNO(String mobiles) {
		String teleRegex = "[1][34578]\\d{9}";
		if (TextUtils.isEmpty(mobiles))
			return false;
		else
			return mobiles.matches(teleRegex);
	}

}
