package com.rentaRio.cibn_otttv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.rentaRio.cibn_otttv.view.DialogCommon;

/**
 * Base of the app's screens: sets context and sp, declares the view hooks that each screen
 * fills in and calls itself, and shows the exit dialog.
 */
public abstract class BaseActivity extends FragmentActivity {
	protected Context context;
	protected SharedPreferences sp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// sp opens the same file that SharedPreferencesUtils reads and writes, so values stored
		// through setParam are visible here.
		sp = getSharedPreferences(SharedPreferencesUtils.FILE_NAME, MODE_PRIVATE);
	}

	protected abstract void initView();

	protected abstract void loadViewLayout();

	protected abstract void findViewById();

	protected abstract void setListener();

	/** Asks whether to leave title; yes finishes this screen */
	public void showExitDialog(String title, Context context) {
		// The dialog is built on the context passed in, but the yes button always finishes this
		// activity.
		final DialogCommon dialog = new DialogCommon(context, R.style.Exitdialog,
				"确定要退出" + title + "吗？", 0);
		dialog.show();
		dialog.mYesView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				finish();
			}
		});
		// The no button's click is passed to the dialog itself, so only yes closes the screen.
		dialog.mNoView.setOnClickListener(dialog);
	}
}
