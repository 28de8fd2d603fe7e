package com.rentaRio.cibn_otttv;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import com.rentaRio.cibn_otttv.host.AppHost;

import org.robolectric.RuntimeEnvironment;

/**
 * Sends one remote key to the front screen and returns the Intent the app started with it, without
 * bringing that screen up (it belongs to another job).
 */
final class StartedIntent {
	private StartedIntent() {
	}

	static Intent press(AppHost host, int code) {
		View decor = host.front().getWindow().getDecorView();
		long t = SystemClock.uptimeMillis();
		decor.getViewRootImpl().enqueueInputEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, code, 0));
		decor.getViewRootImpl().enqueueInputEvent(new KeyEvent(t, t, KeyEvent.ACTION_UP, code, 0));
		// Idling without advancing the clock runs the key handling but never follows a started
		// activity, so the Intent stays queued for getNextStartedActivity; AppHost.key would
		// consume it.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}
}
