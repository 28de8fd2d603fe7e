/*
 * Tests the old home screen (HomeActivity), opened through AppHost on the section named by its
 * "id" extra. The tests cover the menu arrows and the local engine on port 9906, tile clicks,
 * launching or downloading apps, the update offer, and the network icon. Each start shows the
 * update dialog. open() checks that dialog and dismisses it with BACK, which the host routes to
 * the dialog window. ok() presses OK without letting the host follow, so a test can inspect the
 * Intent a tile starts while the home stays in front.
 */
package com.rentaRio.cibn_otttv.oldhome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.android.volley.NetworkDispatcher;
import com.rentaRio.cibn_otttv.HomeActivity;
import com.rentaRio.cibn_otttv.R;
import com.rentaRio.cibn_otttv.SecondCategoriesActivity;
import com.rentaRio.cibn_otttv.host.AppHost;
import com.rentaRio.cibn_otttv.utils.Constant;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;

/** The old home (HomeActivity), its sections and the app update, reached as the "homepage" route sends it. */
@RunWith(RobolectricTestRunner.class)
public class OldHomeTest {
	private final AppHost host = new AppHost();
	private final Application app = RuntimeEnvironment.getApplication();

	@After
	public void tearDown() {
		// Pops and destroys whatever the test left open; after a test that already emptied the
		// stack this does nothing.
		host.finishAll();
	}

	/** Starts the old home on the section of the given menu type; the update offer is put off with BACK. */
	private HomeActivity open(String section) {
		HomeActivity home = host.start(HomeActivity.class, new Intent().putExtra("id", section));
		assertTrue(host.texts().contains("版本升级"));
		host.key(KeyEvent.KEYCODE_BACK);
		return home;
	}

	private void keys(int... codes) {
		for (int code : codes) {
			host.key(code);
		}
	}

	/** OK on the focused tile without the host following: the Intent the app starts. */
	private Intent ok() {
		// This bypasses host.key: there is no settle, so the clock does not move, and no follow().
		// getNextStartedActivity also consumes the Intent, so a later settle never starts
		// SecondCategoriesActivity and later keys still reach the home.
		View decor = host.front().getWindow().getDecorView();
		long t = SystemClock.uptimeMillis();
		decor.getViewRootImpl().enqueueInputEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER, 0));
		decor.getViewRootImpl().enqueueInputEvent(new KeyEvent(t, t, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER, 0));
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(app).getNextStartedActivity();
	}

	private static void assertOpens(Intent intent, String type, String id) {
		assertEquals(SecondCategoriesActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(type, intent.getStringExtra("type"));
		assertEquals(id, intent.getStringExtra("id"));
	}

	/**
	 * A connection accepted within 1000 ms counts as listening; a refusal, a timeout or any other
	 * exception counts as not listening.
	 */
	private static boolean engineListens() {
		Socket s = new Socket();
		try {
			s.connect(new InetSocketAddress("127.0.0.1", 9906), 1000);
			s.close();
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private static int shown(HomeActivity home, int id) {
		return home.findViewById(id).getVisibility();
	}

	@Test
	public void menuSectionsMoveWithTheMenuAndTheEngineRunsWithTheLiveSection() {
		HomeActivity home = open("home");
		// The engine already listens right after the home opens on the "home" section.
		assertTrue(engineListens());
		assertEquals(View.VISIBLE, shown(home, R.id.down_arrow));
		assertEquals(View.INVISIBLE, shown(home, R.id.up_arrow));
		keys(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_DOWN); // menu, then the live section
		assertTrue(host.texts().contains("CIBN购物"));
		assertEquals(View.VISIBLE, shown(home, R.id.up_arrow));
		keys(KeyEvent.KEYCODE_DPAD_DOWN); // leaving the live section stops the engine
		assertFalse(engineListens());
		// Two more steps down reach the apps section; RIGHT then moves focus into its tiles.
		keys(KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT);
		assertTrue(host.texts().contains("天气预报")); // the apps section, last of the menu
		assertEquals(View.INVISIBLE, shown(home, R.id.down_arrow));
		// BACK on the home asks for confirmation to quit; OK on that dialog finishes the home, so
		// follow() pops the last controller and front() becomes null.
		host.key(KeyEvent.KEYCODE_BACK);
		assertTrue(host.texts().contains("确定要退出TV商城吗？"));
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(null, host.front());
		host.assertClockStopsWhenDestroyed(home);
	}

	/** The system recreates the old home (a configuration change); its sections are made again from the saved state. */
	@Test
	public void homeIsRecreatedFromItsSavedState() {
		open("home");
		keys(KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_DOWN,
				KeyEvent.KEYCODE_DPAD_DOWN); // down to the apps section: every section has been made
		// recreate() keeps the same controller but returns a new activity instance; it shows the
		// update offer again on creation.
		HomeActivity again = (HomeActivity) host.recreate();
		assertTrue(host.texts().contains("版本升级"));
		assertEquals(View.VISIBLE, shown(again, R.id.down_arrow)); // the menu has come
	}

	@Test
	public void shoppingGuideTilesOpenTheSecondLevelPage() {
		open("home");
		// ok() leaves the home in front, so the next key moves focus from the same tile.
		assertOpens(ok(), "firstproductcategory", "000"); // the fixed tile that has focus first
		host.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertTrue(host.texts().contains("冬季暖心专场"));
		assertOpens(ok(), "topics", "201");
	}

	@Test
	public void onDemandTilesOpenTheirRecommendation() {
		open("on_demand");
		keys(KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_DOWN);
		assertTrue(host.texts().contains("家电以旧换新"));
		assertOpens(ok(), "topics", "204");
	}

	@Test
	public void aSectionOfOneCrossTileShowsIt() {
		open("imgtext");
		keys(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertTrue(host.texts().contains("珠宝节"));
		assertOpens(ok(), "topics", "205");
	}

	@Test
	public void installedAppIsLaunched() {
		// Installs a fake package with a MAIN/LAUNCHER activity so the app's launch lookup finds
		// it; its package differs from the app's, so follow() puts the Intent in toSystem instead
		// of starting it.
		PackageInfo weather = new PackageInfo();
		weather.packageName = "com.example.tv.weather";
		shadowOf(app.getPackageManager()).installPackage(weather);
		ComponentName main = new ComponentName("com.example.tv.weather", "com.example.tv.weather.Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
		open("application");
		// Counts live Volley dispatchers before the clicks; the final check shows the clicks did
		// not add threads.
		int dispatchers = volleyThreads();
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		assertEquals(main, host.toSystem.get(0).getComponent());
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		// The second OK adds a second entry, so each click launches the app again.
		assertEquals(main, host.toSystem.get(1).getComponent());
		// each click's count goes through the section's queue (threads of earlier screens may still be ending)
		assertTrue(volleyThreads() <= dispatchers);
	}

	private static int volleyThreads() {
		int n = 0;
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			// Counts every live NetworkDispatcher thread in the JVM, not just this screen's.
			n += t instanceof NetworkDispatcher && t.isAlive() ? 1 : 0;
		}
		return n;
	}

	@Test
	public void appNotInstalledIsDownloadedAndHandedToTheInstaller() {
		open("application");
		host.key(KeyEvent.KEYCODE_DPAD_RIGHT);
		assertTrue(host.texts().contains("电视相册"));
		host.key(KeyEvent.KEYCODE_DPAD_CENTER);
		// The download may outlast one settle, so up to ten more run, stopping once the installer
		// Intent arrives; if none arrives, get(0) throws.
		for (int i = 0; i < 10 && host.toSystem.isEmpty(); i++) {
			host.settle();
		}
		Intent install = host.toSystem.get(0);
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The Intent's data is a file URI under Constant.PUBLIC_DIR named after the app's package.
		File apk = new File(install.getData().getPath());
		assertEquals(new File(Constant.PUBLIC_DIR, "com.example.tv.album.apk"), apk);
		assertTrue(apk.length() > 0);
	}

	@Test
	public void updateOfferShowsItsRemarkAndAcceptingDownloadsAndInstalls() {
		// Starts without open() so the update dialog stays up; its remark text holds a newline
		// between its two points.
		host.start(HomeActivity.class, new Intent().putExtra("id", "home"));
		assertTrue(host.texts().contains("1.新增电视直播回看\n2.优化商品详情加载速度"));
		// While the dialog shows, host.key sends this key to the dialog's window, not the home.
		host.key(KeyEvent.KEYCODE_DPAD_CENTER); // 等不及了，立即更新
		for (int i = 0; i < 10 && host.toSystem.isEmpty(); i++) {
			host.settle();
		}
		// Accepting dismisses the dialog before the APK is handed to the system.
		assertEquals(null, host.dialog());
		File apk = new File(host.toSystem.get(0).getData().getPath());
		assertEquals(new File(Constant.PUBLIC_DIR, "cibn_otttv-1.1.apk"), apk);
		assertTrue(apk.length() > 0);
	}

	@Test
	public void networkIconShowsNoNetworkOnceWifiIsLost() {
		HomeActivity home = open("home");
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		NetworkInfo lost = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
		ImageView icon = (ImageView) home.findViewById(R.id.iv_net_state);
		// The first pass checks the Wi-Fi icon, the second the lost-network icon; each pass sends
		// a plain, non-sticky connectivity broadcast and settles so the receiver can run.
		for (NetworkInfo now : new NetworkInfo[] { wifi, lost }) {
			shadowOf(cm).setActiveNetworkInfo(now);
			shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, now);
			app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
			host.settle();
			// Worked case: the first pass expects R.drawable.wifi, the second R.drawable.wifi_n.
			assertEquals(now == wifi ? R.drawable.wifi : R.drawable.wifi_n, shadowOf(icon.getDrawable()).getCreatedFromResId());
		}
	}
}
