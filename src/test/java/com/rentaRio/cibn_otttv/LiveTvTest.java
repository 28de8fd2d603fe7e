package com.rentaRio.cibn_otttv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import cn.braletor.ott.ui.andr.cibnplay.p2p.ForceTV;

import com.rentaRio.cibn_otttv.application.MyApplication;
import com.rentaRio.cibn_otttv.fragment.TVShoppingFragment2;
import com.rentaRio.cibn_otttv.host.AppHost;
import com.rentaRio.cibn_otttv.host.DeviceVideoView;
import com.rentaRio.cibn_otttv.host.TvResources;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TvResources.class)
public class LiveTvTest {
	/**
	 * Only membership is checked, never order.
	 */
	private static final String[] CHANNELS = { "CIBN购物", "风尚购物", "家家购物", "环球购物", "优购物", "快乐购" };
	private final AppHost host = new AppHost();

	@Before
	public void setUp() {
		// a TV is not in touch mode, before the first key too
		ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
	}

	@After
	public void tearDown() {
		host.finishAll();
		// Stops the local P2P engine a test may have started, so it does not serve into the next
		// test.
		new ForceTV().stop();
	}

	/** Job 12: the home page's live tile opens the recommendation's channels full screen. */
	@Test
	public void fullScreenPlaysAndSwitchesChannels() throws Exception {
		// what the home page has done by then, and the Intent its live tile sends
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
		Intent intent = new Intent().putExtra("liveurl", "http://video.example/live/4011.m3u8").putExtra("id", "401")
				.putExtra("selsect", 0);
		FullScreenActivity a = host.start(FullScreenActivity.class, intent);
		assertChannelsListed(a);
		assertTrue(source(a, R.id.full_videoview), source(a, R.id.full_videoview).startsWith("http://video.example/live/4011.m3u8?md5="));
		assertEquals(View.GONE, a.findViewById(R.id.full_progressBar).getVisibility());
		assertNotNull(((ImageView) a.findViewById(R.id.qr_imageview)).getDrawable());

		host.key(KeyEvent.KEYCODE_DPAD_DOWN);
		assertTrue(source(a, R.id.full_videoview).startsWith("http://video.example/live/4012.m3u8?md5="));

		host.key(KeyEvent.KEYCODE_BACK); // closes the channel list
		host.key(KeyEvent.KEYCODE_BACK);
		assertEquals("再按一次退出全屏", ShadowToast.getTextOfLatestToast());
		host.key(KeyEvent.KEYCODE_BACK);
		assertTrue(a.isFinishing());
		// Result code 1001 carries the last channel's URL, without the md5 query, back to the
		// caller.
		assertEquals(1001, shadowOf(a).getResultCode());
		assertEquals("http://video.example/live/4012.m3u8", shadowOf(a).getResultIntent().getStringExtra("liveurl"));
		// Index 1 is 4012, the channel moved to.
		assertEquals(1, MyApplication.getAppContext().getLastchannel());
	}

	/** The home tile sends the last channel of the live section's list, which may lie past this list: a move still plays the chosen channel. */
	@Test
	public void lastChannelPastTheListStillLetsTheListSwitch() {
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(RuntimeEnvironment.getApplication()));
		Intent intent = new Intent().putExtra("liveurl", "http://video.example/live/4011.m3u8").putExtra("id", "401")
				.putExtra("selsect", CHANNELS.length);
		FullScreenActivity a = host.start(FullScreenActivity.class, intent);
		host.settle(); // the list shown on arrival hides after 5 s
		host.key(KeyEvent.KEYCODE_DPAD_LEFT);
		assertNotNull("channel list shows", host.popup());
		host.key(KeyEvent.KEYCODE_DPAD_DOWN);
		// Any channel of this list passes. The test only needs a move from an out-of-range index
		// to play one.
		assertTrue(String.valueOf(source(a, R.id.full_videoview)), source(a, R.id.full_videoview).startsWith("http://video.example/live/401"));
	}

	/** Job 17: the live section plays the selected channel through the P2P engine; OK goes full screen on it. */
	@Test
	public void tvShoppingSectionSwitchesThroughP2pAndGoesFullScreen() throws Exception {
		LiveSection home = host.start(LiveSection.class, null);
		TVShoppingFragment2 tsf = home.tsf;
		// Up to 5 settle rounds for the channel list and its URL to arrive.
		for (int i = 0; i < 5 && tsf.thisliveUrl == null; i++) {
			host.settle();
		}
		assertTrue(tsf.thisliveUrl + host.texts(), host.texts().containsAll(Arrays.asList(CHANNELS)));
		// HomeActivity's part when the live page shows (its message 3000)
		new ForceTV().initForceClient();
		tsf.canPlay = true;
		tsf.startPlay(tsf.thisliveUrl);
		host.settle();
		// The P2P engine serves each channel locally on port 9906 as <channel>.ts.
		assertEquals("http://127.0.0.1:9906/4011.ts", shadowOf(tsf.vv).getVideoPath());

		host.key(KeyEvent.KEYCODE_DPAD_DOWN);
		assertEquals("http://127.0.0.1:9906/4012.ts", shadowOf(tsf.vv).getVideoPath());
		// A real HTTP request to the local engine. It answers 200 only for the channel it was
		// switched to.
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:9906/4012.ts").openConnection();
		assertEquals(200, c.getResponseCode()); // the engine was switched to 4012

		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		FullScreenActivity full = (FullScreenActivity) host.front();
		assertChannelsListed(full);
		assertTrue(source(full, R.id.full_videoview), source(full, R.id.full_videoview).startsWith("http://127.0.0.1:9906/4012.ts?md5="));

		// Close the list, get the exit toast, then leave full screen.
		host.key(KeyEvent.KEYCODE_BACK);
		host.key(KeyEvent.KEYCODE_BACK);
		host.key(KeyEvent.KEYCODE_BACK);
		assertEquals(home, host.front());
		// The selection made before going full screen is still there on return.
		assertEquals(1, tsf.channel_ListView.getSelectedItemPosition());
		assertTrue(tsf.vv.isPlaying());
	}

	/** Job 17: after a playback error the live section plays its channel again (a device's player: DeviceVideoView). */
	@Test
	@Config(shadows = DeviceVideoView.class)
	public void tvShoppingSectionPlaysAgainAfterAnError() throws Exception {
		LiveSection home = host.start(LiveSection.class, null);
		TVShoppingFragment2 tsf = home.tsf;
		for (int i = 0; i < 5 && tsf.thisliveUrl == null; i++) {
			host.settle();
		}
		DeviceVideoView.surfaces(home.getWindow().getDecorView());
		AppHost.knowMedia("http://127.0.0.1:9906/4011.ts");
		new ForceTV().initForceClient();
		tsf.canPlay = true;
		tsf.startPlay(tsf.thisliveUrl);
		host.settle();
		assertTrue(tsf.vv.isPlaying());
		// Reaches the platform VideoView's private player by its field name to raise an error.
		// Renaming that field breaks this test.
		shadowOf((MediaPlayer) ReflectionHelpers.getField(tsf.vv, "mMediaPlayer")).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
		host.settle();
		assertTrue(tsf.vv.isPlaying());
		// Once playing again, the small progress bar is hidden.
		assertEquals(View.GONE, tsf.processBarSmall.getVisibility());
	}

	/** Waits for the channel list to arrive and hide itself (5 s); then LEFT shows it. */
	private void assertChannelsListed(FullScreenActivity a) {
		// Up to 10 rounds for a source to be set. The two further settles let the 5 s auto-hide
		// run.
		for (int i = 0; i < 10 && source(a, R.id.full_videoview) == null; i++) {
			host.settle();
		}
		host.settle();
		host.settle();
		assertNull(host.popup());
		host.key(KeyEvent.KEYCODE_DPAD_LEFT);
		assertNotNull("channel list shows", host.popup());
		List<String> texts = host.texts();
		assertTrue(texts.toString(), texts.containsAll(Arrays.asList(CHANNELS)));
	}

	/**
	 * Null until the view has been given a URI. The wait loop relies on that.
	 */
	private static String source(android.app.Activity a, int id) {
		return shadowOf((android.widget.VideoView) a.findViewById(id)).getVideoURIString();
	}

	/** Hosts the live section as HomeActivity does for its "direct_dial" menu entry. */
	public static class LiveSection extends FragmentActivity {
		TVShoppingFragment2 tsf;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			tsf = new TVShoppingFragment2("401", "");
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, tsf).commit();
		}
	}
}
