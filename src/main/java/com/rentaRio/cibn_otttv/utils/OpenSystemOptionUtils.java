/*
 * Opens system settings from an Activity. openRoot first writes LAUNCH_OCTV_TIMES = 1 to the
 * OCTV_LAUNCHER preferences. GlobalFlag.ISBOXSETTINGDEFINE then chooses between sending the custom
 * settings broadcast and starting the platform Settings activity. In both cases the calling
 * context is cast to Activity and finished.
 */
package com.rentaRio.cibn_otttv.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.rentaRio.cibn_otttv.global.GlobalFlag;

public class OpenSystemOptionUtils {
	public static void startSystemSetting(Context mContext) {
		openRoot(mContext);
		if (GlobalFlag.ISBOXSETTINGDEFINE) {
			Intent intent = new Intent("cn.braletor.ott.os.setting");
			mContext.sendBroadcast(intent);
			((Activity) mContext).finish();
		}else{
			Intent intent = new Intent();
			ComponentName pComponentName = new ComponentName("com.android.settings", "com.android.settings.Settings");
			intent.setComponent(pComponentName);
			intent.setAction(Intent.ACTION_VIEW);
			mContext.startActivity(intent);
			((Activity) mContext).finish();
		}
	}
	public static void openRoot(Context mContext){
		SharedPreferences sp = mContext.getSharedPreferences("OCTV_LAUNCHER", Context.MODE_PRIVATE);
		SharedPreferences.Editor edt = sp.edit();
		android.util.Log.i("[CIBN]_updSharePref", "LAUNCH_ME_TIMES, " + 1);
		edt.putInt("LAUNCH_OCTV_TIMES", 1);
		// commit writes synchronously, so the value is stored before the settings screen is
		// opened.
		edt.commit();
	}

}
