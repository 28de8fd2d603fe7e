package com.rentaRio.cibn_otttv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.rentaRio.cibn_otttv.host.AppHost;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

/** Job 2: the home tiles show the server's recommendations, tile 0 plays the live preview, clicks start their screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTilesTest {
	private final AppHost host = new AppHost();

	@After
	public void tearDown() {
		host.finishAll();
	}

	@Test
	public void tilesShowRecommendationsAndOpenTheirScreens() {
		CibnMainActivity main = host.start(CibnMainActivity.class, null);
		// Recommendations 1..3 of category 101 on the tiles next to the preview, with their images.
		assertEquals("搜索", ((TextView) main.findViewById(R.id.home_two_tv)).getText().toString());
		assertEquals("全部分类", ((TextView) main.findViewById(R.id.home_three_tv)).getText().toString());
		assertEquals("我的收藏", ((TextView) main.findViewById(R.id.home_four_tv)).getText().toString());
		// the image loader hands the picture over on its own threads
		for (int i = 0; i < 10 && ((ImageView) main.findViewById(R.id.home_two_iv)).getDrawable() == null; i++) {
			host.settle();
		}
		assertNotNull(((ImageView) main.findViewById(R.id.home_two_iv)).getDrawable());

		// DOWN then RIGHT puts focus on tile 0, the live preview.
		host.key(KeyEvent.KEYCODE_DPAD_DOWN);
		host.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		ShadowVideoView preview = shadowOf((VideoView) main.findViewById(R.id.cibn_videoview));
		// The preview plays the URL with an md5 query added. The URL handed to full screen has
		// none.
		assertTrue(preview.getVideoURIString(), preview.getVideoURIString().startsWith("http://video.example/live/4011.m3u8?md5="));
		assertEquals(ShadowVideoView.START, preview.getCurrentVideoState());

		// Tile 0 is the live recommendation: full screen with the extras FullScreenActivity reads.
		Intent live = StartedIntent.press(host, KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(FullScreenActivity.class.getName(), live.getComponent().getClassName());
		assertEquals("http://video.example/live/4011.m3u8", live.getStringExtra("liveurl"));
		assertEquals("401", live.getStringExtra("id"));
		// Channel index 0, the first channel, 4011.
		assertEquals(0, live.getIntExtra("selsect", -1));

		// The tile below it shows recommendation 1 (search), its caption shown on focus.
		host.key(KeyEvent.KEYCODE_DPAD_DOWN);
		assertTrue(main.findViewById(R.id.home_two_tv).isShown());
		Intent tile = StartedIntent.press(host, KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(SecondCategoriesActivity1.class.getName(), tile.getComponent().getClassName());
		assertEquals("search", tile.getStringExtra("type"));
		assertEquals("search", tile.getStringExtra("id"));

		// LEFT from the search tile reaches the settings tile.
		host.key(KeyEvent.KEYCODE_DPAD_LEFT);
		Intent settings = StartedIntent.press(host, KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(MySettingActivity.class.getName(), settings.getComponent().getClassName());
	}

	@Test
	public void fullscreenTileOpensLiveTvOnItsChannel() {
		host.start(CibnMainActivity.class, null);
		host.key(KeyEvent.KEYCODE_DPAD_DOWN);
		// along the tiles to recommendation 18 (fullscreen, channel 4012) through the router
		for (int i = 0; i < 17; i++) {
			host.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		}
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(host.front() instanceof FullScreenActivity);
		// 4012 is the second channel of the list
		assertEquals(1, host.front().getIntent().getIntExtra("selsect", -1));
	}
}
