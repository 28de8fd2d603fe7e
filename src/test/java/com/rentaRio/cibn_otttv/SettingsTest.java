/*
 * Drives the settings screen with remote keys through AppHost, as a user would. It signs in on the
 * login screen, signs out again, and opens the about screen, which must show the weather stored
 * beforehand. It then backs out and asks for an update check. The signed-in id lives in
 * SharedPreferences under "id", and the tests read it there. Every key settles the looper before
 * the next one, so each assertion sees the screen the keys led to.
 */
package com.rentaRio.cibn_otttv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.rentaRio.cibn_otttv.host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * JUnit makes a new test instance for each test method, so each test gets its own host with an
	 * empty activity stack.
	 */
	private final AppHost host = new AppHost();
	private final Context app = RuntimeEnvironment.getApplication();

	@After
	public void tearDown() {
		host.finishAll();
	}

	private void keys(int... codes) {
		for (int c : codes) {
			host.key(c);
		}
	}

	@Test
	public void signInSignOutAboutAndUpdateCheck() {
		// the weather as the main screen stores it
		SharedPreferencesUtils.setParam(app, "wendu", "18");
		// The temperature is stored as a String and the weather as an int; the about screen turns
		// "18" into "18°C" and weather 1 into weather01.
		SharedPreferencesUtils.setParam(app, "weather", 1);
		Activity settings = host.start(MySettingActivity.class, null);
		assertTrue(host.texts().contains("登录"));

		keys(KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(host.front() instanceof LoginActivity);
		// Types 8001, then moves down from the input and presses OK; the login screen finishes and
		// the host's follow() brings the settings screen back.
		keys(KeyEvent.KEYCODE_8, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_0, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(host.front() instanceof MySettingActivity);
		assertEquals("8001", SharedPreferencesUtils.getParam(app, "id", ""));
		assertTrue(host.texts().contains("切换"));

		keys(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals("", SharedPreferencesUtils.getParam(app, "id", ""));
		assertTrue(host.texts().contains("登录"));
		assertFalse(host.texts().contains("注销"));

		// Three steps right from the sign-out item reach the item that opens the about screen.
		keys(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_CENTER);
		Activity about = host.front();
		assertTrue(about instanceof CibnAboutUsActivity);
		assertTrue(host.texts().contains("关于我们"));
		assertTrue(host.texts().contains("18°C"));
		ImageView weather = (ImageView) host.front().findViewById(R.id.top_back_weather);
		assertEquals(R.drawable.weather01, shadowOf(weather.getDrawable()).getCreatedFromResId());

		// the server offers a newer version than the installed one
		keys(KeyEvent.KEYCODE_BACK, KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_CENTER);
		assertNotNull(host.dialog());
		assertTrue(host.texts().contains("版本升级"));
		// The first call destroys every open screen, the about screen among them; the second finds
		// the stack empty and only watches the settings screen's colon.
		host.assertClockStopsWhenDestroyed(about);
		host.assertClockStopsWhenDestroyed(settings);
	}
}
