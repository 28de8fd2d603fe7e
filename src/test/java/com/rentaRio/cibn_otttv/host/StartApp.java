package com.rentaRio.cibn_otttv.host;

import android.view.KeyEvent;

import com.rentaRio.cibn_otttv.CibnMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the program as its launcher does: `mvn test -Dtest=StartApp -Dkeys=DPAD_DOWN,DPAD_CENTER,BACK`.
 * Each key goes to the front screen; after each step the front activity, its texts and a screenshot
 * (target/run/) are shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	/**
	 * Toasts already printed; only the latest new one is printed, so if two appear in one step,
	 * only the second is shown.
	 */
	private static int toasts = 0;

	@Test
	public void run() throws Exception {
		AppHost host = new AppHost();
		host.start(CibnMainActivity.class, null);
		show(host, "start");
		String keys = System.getProperty("keys", "");
		// With no keys property, the split gives one empty string, which the next check skips.
		for (String k : keys.split(",")) {
			if (k.trim().isEmpty()) {
				continue;
			}
			// Key names are given without the KEYCODE_ prefix, e.g. DPAD_DOWN.
			host.key(KeyEvent.keyCodeFromString("KEYCODE_" + k.trim()));
			show(host, k.trim());
			// The program has finished, so there is no front screen left to take keys.
			if (host.front() == null) {
				break;
			}
		}
		host.finishAll();
	}

	private static void show(AppHost host, String step) throws Exception {
		if (host.front() == null) {
			System.out.println("== " + step + ": the program has finished");
			return;
		}
		System.out.println("== " + step + ": " + host.front().getClass().getSimpleName());
		for (String t : host.texts()) {
			System.out.println("   " + t);
		}
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("   toast: " + ShadowToast.getTextOfLatestToast());
		}
		System.out.println("   screenshot " + host.screenshot(step));
	}
}
