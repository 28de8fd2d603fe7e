package com.rentaRio.cibn_otttv.utils;

import android.os.Environment;

/**
 * Server addresses, channel code and the download directory. Each URL ends so that the
 * caller's concatenation completes it (see the comment of each).
 */
public class Constant {
	/** Channel name sent as "channel=" */
	public static String CHANNEL_CODE = "cibn";
	/**
	 * Holds the same value as CHANNEL_CODE, so keep the two equal when the channel changes. None
	 * of these fields is final, so any code can reassign them at run time. PUBLIC_DIR is computed
	 * once, when the class loads, from the external storage path at that moment.
	 */
	public static String Channel = "cibn";

	/** Home menu; callers append "&channel=..." */
	public static String Home_URL = "http://tvshop.example/shop/api/tv/homeMenu.jhtml?terminal=tv";
	/** App update offer; callers append "&channel=..." or use it as is */
	public static String MYUPDATE_URL = "http://tvshop.example/shop/api/tv/apkUpdate.jhtml?terminal=tv";
	/** Tiles of a menu page; callers append "parentCatgId=...&pageNumber=...&pageSize=..." */
	public static String FragmentURL = "http://tvshop.example/shop/api/tv/recommendList.jhtml?";
	/** One recommendation; callers append the id and "&channel=..." */
	public static String RECOMMENDURL = "http://tvshop.example/shop/api/tv/openRecommend.jhtml?id=";
	/** Home page recommendations; callers append the category id */
	public static String RECOMMENDURL2 = "http://tvshop.example/shop/api/tv/homeRecommend.jhtml?categoryId=";
	/** Search; callers append "keyword=...&pageNumber=...&pageSize=...&orderType=..." */
	public static String SEARCHURL = "http://tvshop.example/shop/api/tv/search.jhtml?";
	/** Product info; callers append "<productId>.jhtml?channel=..." */
	public static String PRODUCTINFOURL = "http://tvshop.example/shop/api/productDetail/";
	/** Record a viewed product; callers append the member id and "&mid=<productId>" */
	public static String RECONDSENDURL = "http://shop.example/shop/api/tv/viewAdd.jhtml?memberid=";
	/** Header style of picture-text pages; callers append "?channel=..." */
	public static String PICTEXTBACKURL = "http://tvshop.example/shop/api/tv/picTextBack.jhtml";

	/** Download directory for APKs; callers append the file name */
	public static String PUBLIC_DIR = Environment.getExternalStorageDirectory().getPath() + "/cibn_otttv/download/";
}
