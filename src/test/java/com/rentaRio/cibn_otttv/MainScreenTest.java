/*
 * Checks the main screen's top bar and bottom marquee. One test starts CibnMainActivity through
 * AppHost, checks the clock and date texts, and lets AppHost check that the clock stops once the
 * screen is destroyed. The other reads the marquee's private X coordinate by reflection over 50
 * ticks of simulated time and checks how far it moves. Each test's activities are finished
 * afterwards.
 */
package com.rentaRio.cibn_otttv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.rentaRio.cibn_otttv.host.AppHost;
import com.rentaRio.cibn_otttv.ui.MarqueeOneText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	private final AppHost host = new AppHost();

	@After
	public void tearDown() {
		host.finishAll();
	}

	@Test
	public void startShowsTopBarClockAndDate() {
		CibnMainActivity main = host.start(CibnMainActivity.class, null);
		String time = ((TextView) main.findViewById(R.id.top_back_time)).getText().toString();
		String date = ((TextView) main.findViewById(R.id.top_back_tv_week)).getText().toString();
		// The time must be two two-digit groups with a space between them, for example "09 41";
		// the failure message is the text actually shown.
		assertTrue(time, time.matches("\\d{2} \\d{2}"));
		assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()), date);
		host.assertClockStopsWhenDestroyed(main);
	}

	@Test
	public void bottomTextScrollsOnePixelPerTick() throws Exception {
		CibnMainActivity main = host.start(CibnMainActivity.class, null);
		MarqueeOneText text = (MarqueeOneText) main.findViewById(R.id.cibn_bottom_autotext);
		// Reflection ties the test to this private field name; renaming it makes getDeclaredField
		// throw NoSuchFieldException.
		Field x = MarqueeOneText.class.getDeclaredField("mCoordinateX");
		x.setAccessible(true);
		float step = 0;
		for (int i = 0; i < 50; i++) { // 30 ms a tick
			float before = x.getFloat(text);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
			// Only the largest leftward move is kept. A jump back to the start position gives a
			// negative difference, so it never raises step.
			step = Math.max(step, before - x.getFloat(text));
		}
		// The delta of 0 demands exactly one pixel: a step of 2 on any tick fails.
		assertEquals(1f, step, 0f);
	}
}
