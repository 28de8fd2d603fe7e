// Stand-in for the SmartWeatherUrlUtil the app kept in the androidtvwidget package (not served by any registry): the weather API URL, on the host of this project's stand-in weather service.
package com.open.androidtvwidget.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SmartWeatherUrlUtil {

	private static final String API_URL = "http://weather.example/data/";

	/** URL of the data of the given type ("observe" for current conditions) for the area id. */
	public static String getInterfaceURL(String areaid, String type) {
		String date = new SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(new Date());
		return API_URL + "?areaid=" + areaid + "&type=" + type + "&date=" + date;
	}
}
