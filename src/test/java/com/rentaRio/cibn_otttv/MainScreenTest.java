package com.rentaRio.cibn_otttv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.rentaRio.cibn_otttv.host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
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
		assertTrue(time, time.matches("\\d{2} \\d{2}"));
		assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()), date);
		host.assertClockStopsWhenDestroyed(main);
	}
}
