// Stand-in for the sign-in service, which is not rebuilt here: takes a member id as entered.
package com.rentaRio.cibn_otttv;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Sign-in screen started for a result from MySettingActivity (first form).
 */
public class LoginActivity extends Activity {

	public LoginActivity() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cibn_login);
		// final so the click listener can read the field.
		final EditText phonenumber = (EditText) findViewById(R.id.phonenumber);
		Button login_register = (Button) findViewById(R.id.login_register);
		login_register.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// the member id, where every screen reads the signed-in member
				SharedPreferencesUtils.setParam(getApplicationContext(), "id", phonenumber.getText().toString().trim());
				// The result intent carries no extras, so the id travels only through preferences.
				// An empty field stores an empty id, because trim leaves "".
				setResult(RESULT_OK, new Intent());
				finish();
			}
		});
	}
}
