/*
 * Drives the product screens with remote keys under Robolectric, with DeviceVideoView shadowing
 * the video player and the app talking to a server at 127.0.0.1. The start helper opens a screen
 * with an id extra and settles until its item list has children. Tests then press keys through
 * AppHost and check texts, focus, video width and position, the latest toast, the local viewing
 * list in SharedPreferences and what the server reports. Tests that play video register its URLs,
 * through AppHost.knowMedia or ShadowMediaPlayer.addMediaInfo, before the screen starts.
 */
package com.rentaRio.cibn_otttv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.rentaRio.cibn_otttv.host.AppHost;
import com.rentaRio.cibn_otttv.host.DeviceVideoView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.Scanner;

/** Jobs 4, 5 and 11: video product, picture product and order card, topic products. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceVideoView.class)
public class ProductScreensTest {
	private final AppHost host = new AppHost();

	@Before
	public void remote() {
		// a TV is driven by its remote: no touch mode, the screen's focus is there from the start
		ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
	}

	@After
	public void tearDown() {
		host.finishAll();
	}

	@Test
	public void videoProductPlaysSeeksAndOpensRelatedItem() throws Exception {
		AppHost.knowMedia("http://video.example/vod/1001.mp4");
		AppHost.knowMedia("http://video.example/vod/1015.mp4");
		// The baseline is read before the screen starts; by the helper's own note, this query adds
		// a play of 0 ms, so it leaves the sum unchanged.
		int played = playedMs("1015");
		Activity a = start(ProdectTvActivity.class, "1001");
		assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("SONY 降噪耳机 WH1000", "￥199.00", "4008001234", "相关商品")));
		assertNotNull(((BitmapDrawable) ((ImageView) a.findViewById(R.id.qr_imageview)).getDrawable()).getBitmap());
		VideoView vv = (VideoView) a.findViewById(R.id.videoview);
		assertTrue(vv.isPlaying());

		// related items: RIGHT into the list, DOWN to the second, OK opens it; UP back to the first row
		host.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		host.key(KeyEvent.KEYCODE_DPAD_DOWN);
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(host.texts().get(0), host.texts().get(0).startsWith("双立人 刀具五件套"));
		// The local list puts the newest product first: opening 1015 after 1001 gives "1015,1001".
		assertEquals("1015,1001", prefs("localrecond"));
		host.key(KeyEvent.KEYCODE_DPAD_UP);
		assertEquals("已是第一行", ShadowToast.getTextOfLatestToast());

		// OK on the video: full screen; RIGHT/LEFT seek 15 s; BACK twice: small again
		host.key(KeyEvent.KEYCODE_DPAD_LEFT);
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		// Full screen is detected by the player spanning the whole decor view's width.
		assertEquals(a.getWindow().getDecorView().getWidth(), vv.getWidth());
		int before = vv.getCurrentPosition();
		host.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		// The bounds leave slack for playback time around each key: a 15 s forward seek must show
		// at least 14 s, and a 15 s back seek at least 11 s.
		assertTrue(vv.getCurrentPosition() >= before + 14000);
		before = vv.getCurrentPosition();
		host.key(KeyEvent.KEYCODE_DPAD_LEFT);
		assertTrue(vv.getCurrentPosition() <= before - 11000);
		backTwice(a);
		// 640 is the small player's width on this screen under the test configuration.
		assertEquals(640, vv.getWidth());

		// 30 s after the product started, its play time goes to the server
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
		int ms = 0;
		for (int i = 0; i < 10 && ms == 0; i++) {
			host.settle();
			ms = playedMs("1015") - played;
		}
		assertTrue("" + ms, ms >= 20000 && ms <= 40000);
		host.assertClockStopsWhenDestroyed(a);
	}

	@Test
	public void fastForwardNearTheEndPlaysToTheEnd() {
		for (String url : Arrays.asList("http://video.example/vod/1001.mp4", "http://video.example/vod/1021.mp4")) {
			// MediaInfo(20000, 0) makes each video 20 s long, ready with no preparation delay.
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(20000, 0));
		}
		for (Class<? extends Activity> cls : Arrays.<Class<? extends Activity>>asList(ProdectTvActivity.class, TopicProdectTvActivity.class)) {
			// Topic 202's video is 1021, the second URL registered above.
			Activity a = start(cls, cls == ProdectTvActivity.class ? "1001" : "202");
			VideoView vv = (VideoView) a.findViewById(R.id.videoview);
			// full screen; with less than 15 s left RIGHT goes to the end, and the ended video is small again
			host.key(KeyEvent.KEYCODE_DPAD_CENTER);
			// From the start, the first RIGHT seeks to 15 s. That leaves 5 s, under 15 s, so the
			// second RIGHT plays to the end.
			host.key(KeyEvent.KEYCODE_DPAD_RIGHT);
			host.key(KeyEvent.KEYCODE_DPAD_RIGHT);
			assertTrue(vv.getWidth() < a.getWindow().getDecorView().getWidth());
			// Finishing here lets the next class start as the front screen.
			host.finishAll();
		}
	}

	@Test
	public void pictureProductPagesAndOrderCard() throws Exception {
		// With member m5 stored, viewing a product is also reported to the server's view list for
		// m5.
		setPrefs("id", "m5");
		Activity a = start(CibnPicDetailActivity.class, "1004");
		View pics = a.findViewById(R.id.product_image_vertical);
		host.key(KeyEvent.KEYCODE_DPAD_DOWN);
		drawFrame(a);
		// DOWN scrolls the pictures by exactly one view height; without the drawn frame the scroll
		// would not have advanced.
		assertEquals(pics.getHeight(), pics.getScrollY());
		host.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		// RIGHT moves to the next picture product. The left arrow appears, and the server's list
		// for m5 should come to name 1016, polled for up to ten settles.
		assertEquals(View.VISIBLE, a.findViewById(R.id.cibn_pic_left_arr).getVisibility());
		for (int i = 0; i < 10 && !get("tv/viewList.jhtml?memberid=m5").contains("\"goodsid\":\"1016\""); i++) {
			host.settle();
		}
		assertTrue(get("tv/viewList.jhtml?memberid=m5").contains("\"goodsid\":\"1016\""));
		// The local list still holds only 1004 here.
		assertEquals("1004", prefs("localrecond"));

		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		// OK opens the order card, which becomes the front activity.
		Activity card = host.front();
		assertTrue(card instanceof CibnPicSignelActivity);
		assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("商品订购", "虎牌 电热水瓶 3L", "59.00", "400-800-1234")));
		assertNotNull(((BitmapDrawable) ((ImageView) card.findViewById(R.id.dialog_erweima)).getDrawable()).getBitmap());
		host.assertClockStopsWhenDestroyed(card);
	}

	@Test
	public void topicProductsPictureAndVideo() throws Exception {
		start(TopicCibnPicDetailActivity.class, "201");
		host.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		// RIGHT moves to the topic's next picture product, 1048, which becomes the local list.
		assertEquals("1048", prefs("localrecond"));
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(host.texts().contains("Adidas 双肩包 BP"));
		host.finishAll();

		AppHost.knowMedia("http://video.example/vod/1021.mp4");
		AppHost.knowMedia("http://video.example/vod/1022.mp4");
		Activity a = start(TopicProdectTvActivity.class, "202");
		assertTrue(host.texts().toString(), host.texts().containsAll(Arrays.asList("金正 足浴盆 ZY-8", "专题商品", "海尔 电烤箱 32L")));
		host.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		host.key(KeyEvent.KEYCODE_DPAD_DOWN);
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertTrue(host.texts().get(0).startsWith("海尔 电烤箱 32L"));
		// The local list carries over from the picture topic above: 1022 is put in front of 1048.
		assertEquals("1022,1048", prefs("localrecond"));
		assertTrue(((VideoView) a.findViewById(R.id.videoview)).isPlaying());
		host.assertClockStopsWhenDestroyed(a);
	}

	@Test
	public void topicWithNoProductsStaysOpen() {
		Activity a = host.start(TopicProdectTvActivity.class, new Intent().putExtra("id", "207"));
		// A topic with no products must not finish its screen: it stays in front.
		assertSame(a, host.front());
	}

	@Test
	public void topicVideoJustEndedReplaysOnOk() throws Exception {
		// a stream that takes 2 s to open again after it ends
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://video.example/vod/1021.mp4"), new ShadowMediaPlayer.MediaInfo(10000, 2000));
		Activity a = start(TopicProdectTvActivity.class, "202");
		VideoView vv = (VideoView) a.findViewById(R.id.videoview);
		// The first loop waits, up to 20 s of simulated time, for playback to begin. The second
		// waits for it to end, so OK lands just after the video ends.
		for (int i = 0; i < 200 && !vv.isPlaying(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		for (int i = 0; i < 200 && vv.isPlaying(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(a.getWindow().getDecorView().getWidth(), vv.getWidth());
		assertTrue(vv.isPlaying());
	}

	private Activity start(Class<? extends Activity> cls, String id) {
		Activity a = host.start(cls, new Intent().putExtra("id", id));
		DeviceVideoView.surfaces(a.getWindow().getDecorView());
		ViewGroup items = (ViewGroup) a.findViewById(cls == ProdectTvActivity.class || cls == TopicProdectTvActivity.class ? R.id.fragment_cate_gv : R.id.cibn_pic_detail_vp);
		// The condition runs at least one settle even when items are already there, then up to 30
		// settles while the container is empty.
		for (int i = 0; i == 0 || i < 30 && items.getChildCount() == 0; i++) {
			host.settle();
		}
		return a;
	}

	/** Draws a frame of the screen, as the device does, so that scrolls run their course */
	private static void drawFrame(Activity a) {
		View decor = a.getWindow().getDecorView();
		// The bitmap matches the decor's size; Bitmap.createBitmap throws if the decor has zero
		// width or height.
		decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
	}

	/** BACK pressed twice within the screen's 2 s, as on a remote */
	private void backTwice(Activity a) {
		for (int i = 0; i < 2; i++) {
			long t = SystemClock.uptimeMillis();
			// Keys are enqueued on the view root, so they take the window's normal input path
			// instead of a direct dispatch.
			a.getWindow().getDecorView().getViewRootImpl().enqueueInputEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
			a.getWindow().getDecorView().getViewRootImpl().enqueueInputEvent(new KeyEvent(t, t, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
			// 300 ms between presses keeps both, about 600 ms apart in all, within the screen's 2
			// s window.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		}
		host.settle();
	}

	/** Play time the server has summed for a product (asking adds a play of 0 ms) */
	private static int playedMs(String id) throws Exception {
		// The regex replaces the whole reply with the captured digits. If several durations
		// appear, the greedy prefix makes the last one win; if none does, the raw reply stays and
		// parseInt throws NumberFormatException.
		return Integer.parseInt(get("plays/" + id + ".jhtml").replaceAll(".*\"duration\":\"(\\d+)\".*", "$1"));
	}

	private static String prefs(String key) {
		// An unset key reads as "".
		return (String) SharedPreferencesUtils.getParam(org.robolectric.RuntimeEnvironment.getApplication(), key, "");
	}

	private static void setPrefs(String key, String value) {
		SharedPreferencesUtils.setParam(org.robolectric.RuntimeEnvironment.getApplication(), key, value);
	}

	private static String get(String call) throws Exception {
		InputStream in = new URL("http://127.0.0.1/shop/api/" + call).openStream();
		try {
			// The \A delimiter reads the whole body as one token; an empty body makes next() throw
			// NoSuchElementException.
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} finally {
			in.close();
		}
	}
}
