package com.rentaRio.cibn_otttv;

import android.app.Activity;

/**
 * Sign-in screen started for a result from MySettingActivity (first form).
 */
public class LoginActivity extends Activity {

	public LoginActivity() {
	}
}
