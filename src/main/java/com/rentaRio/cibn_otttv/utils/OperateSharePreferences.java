/*
 * Holds one lazily created instance that opens the private "urlcache" SharedPreferences, whose URL
 * entries are named by the key constants. The first getInstance call builds it from
 * MyApplication.getAppContext(), so the application context must be available by then.
 */
package com.rentaRio.cibn_otttv.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.rentaRio.cibn_otttv.application.MyApplication;

/*
 * SharePerfenceis 存储文件
 */
public class OperateSharePreferences {
	
	private final String TAG = OperateSharePreferences.class.getSimpleName();
	private final String HOMEPAGEURL = "homepageurl";  //主页URL
	private final String SHOPPINGGUIDEURL = "shoppingguideurl"; //购物指南URL
	private final String TVSHOPPINGURL = "tvshoppingurl"; //电视购物
	private final String INTERNAATIONALSHOPPINGURL = "internationalshoppingurl"; //国际购物
	private final String COOPERATIONBUSINESSURL = "cooperationbusinessurl"; //合作
	
	
	private final String SP_FILE_NAME_USER = "urlcache";
	private SharedPreferences mUserInfoSharedPreferences;	
	private Crypto crypto = new Crypto(TAG);
	private static OperateSharePreferences my;
	public static OperateSharePreferences getInstance(){
		if (my == null){
			my = new OperateSharePreferences(MyApplication.getAppContext());
		}		
		return my;
	}
	
    /**
     * Private, so instances are obtained only through getInstance.
     */
    private OperateSharePreferences(Context context) {
    	mUserInfoSharedPreferences = context.getSharedPreferences(
				SP_FILE_NAME_USER, Context.MODE_PRIVATE);	
	}
    
    
    
}
