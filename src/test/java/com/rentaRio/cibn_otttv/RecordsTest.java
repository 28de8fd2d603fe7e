/*
 * Tests the browsing-records screen CibnRecondActivity for a signed-in member and for a guest.
 * Member records are created on the server with HTTP calls; guest records are a comma list stored
 * in SharedPreferences under localrecond. Each test checks the page counter and a card, presses OK
 * and reads the Intent that would start, then deletes everything through the button and its dialog
 * and checks that the store is emptied.
 */
package com.rentaRio.cibn_otttv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentaRio.cibn_otttv.host.AppHost;
import com.rentaRio.cibn_otttv.utils.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {
	private final AppHost host = new AppHost();
	private final Context app = RuntimeEnvironment.getApplication();

	@After
	public void tearDown() {
		host.finishAll();
	}

	private static String get(String url) throws Exception {
		InputStream in = new URL(url).openStream();
		try {
			// The whole reply is read as one token; an empty reply makes next() throw.
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} finally {
			in.close();
		}
	}

	private void keys(int... codes) {
		for (int c : codes) {
			host.key(c);
		}
	}

	/** OK on the selected record: the screen it starts (not followed: the product screens are other jobs) */
	private Intent ok() {
		Activity a = host.front();
		// OK is dispatched straight to the activity, so the started screen is recorded but never
		// followed.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
		// The for-result record is taken off the activity's shadow and dropped; the Intent
		// returned is the application's next started activity.
		shadowOf(a).getNextStartedActivityForResult();
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private void deleteAll() {
		// the delete button above the right column, then OK in the dialog
		keys(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_UP, KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_DPAD_CENTER);
	}

	@Test
	public void memberSeesServerRecordsOpensOneAndDeletesThem() throws Exception {
		// A member id made from nanoTime keeps this run from seeing server records left by earlier
		// runs.
		String member = "m" + System.nanoTime();
		// Seven records, 1001 to 1007, span two pages, so the counter shows "1/2".
		for (int i = 1; i <= 7; i++) {
			get(Constant.RECONDSENDURL + member + "&mid=100" + i);
		}
		SharedPreferencesUtils.setParam(app, "id", member);
		host.start(CibnRecondActivity.class, null);
		assertTrue(host.texts().contains("1/2"));
		assertTrue(host.texts().contains("TV1007"));

		keys(KeyEvent.KEYCODE_DPAD_DOWN);
		// the focused first card, brought to the front, keeps its place
		View first = ((ViewGroup) host.front().findViewById(R.id.fragment_cate_gv)).getChildAt(0);
		assertEquals("TV1007", ((TextView) first.findViewById(R.id.product_id)).getText().toString());
		Intent opened = ok();
		assertEquals(ProdectTvActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("1007", opened.getStringExtra("id"));

		deleteAll();
		assertFalse(host.texts().contains("TV1007"));
		assertFalse(host.texts().contains("1/2"));
		// Deleting must also empty the member's list on the server.
		assertTrue(get("http://shop.example/shop/api/tv/viewList.jhtml?memberid=" + member).contains("\"list\":[]"));
	}

	@Test
	public void guestSeesLocalRecordsAndDeleteClearsTheLocalList() {
		SharedPreferencesUtils.setParam(app, "localrecond", "1004,1003");
		Activity records = host.start(CibnRecondActivity.class, null);
		assertTrue(host.texts().contains("1/1"));
		assertTrue(host.texts().contains("TV1003"));

		Intent opened = ok();
		// OK opens the first local record, 1004, whose screen is the picture product.
		assertEquals(CibnPicDetailActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("1004", opened.getStringExtra("id"));

		deleteAll();
		// The default "x" separates an unset key from an emptied one: the delete must leave the
		// key stored as "".
		assertEquals("", SharedPreferencesUtils.getParam(app, "localrecond", "x"));
		assertFalse(host.texts().contains("TV1003"));
		host.assertClockStopsWhenDestroyed(records);
	}
}
