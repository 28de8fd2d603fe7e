package com.rentaRio.cibn_otttv.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import stubserver.ShopServer;

/**
 * The host's part under Robolectric: starts activities as the system would, delivers remote-control
 * keys to the front one, follows the activities the app starts and finishes, and shows what is on
 * screen (texts and a screenshot).
 */
public class AppHost {
	/**
	 * The last controller is the front screen; start pushes it, and follow pops it once it is
	 * finishing.
	 */
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	/**
	 * Running screenshot number, the file-name prefix: shot 3 named "BACK" gives "03-BACK.png".
	 */
	private int shot = 0;
	// activity started for a result -> its request code
	private final Map<Activity, Integer> requests = new HashMap<Activity, Integer>();
	/** Intents the app started that the host hands on to the system (other apps, the installer). */
	public final List<Intent> toSystem = new ArrayList<Intent>();

	public AppHost() {
		// settle waits on ShopServer.quiet, so the server has to be running before any screen
		// starts.
		ShopServer.ensureRunning();
		// a TV has no touch screen: its windows are never in touch mode (views not yet shown: TvResources)
		((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().setInTouchMode(false);
		// A device's decoder knows any stream it is given; Robolectric's player needs to be told.
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			@Override
			public void onCreate(android.media.MediaPlayer player, ShadowMediaPlayer shadow) {
				// A call the player's current state does not allow is ignored instead of failing
				// the run.
				shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.SILENT);
			}
		});
		// The device is on Wi-Fi, and the system announces it with its sticky connectivity broadcast.
		Application app = RuntimeEnvironment.getApplication();
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true);
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		// The active network is set before the broadcast is sent, so receivers that read it on the
		// broadcast see Wi-Fi.
		shadowOf(cm).setActiveNetworkInfo(wifi);
		// Sticky, so a receiver that registers later still gets this broadcast at once.
		app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	/** Registers media info for a data source, as a device's decoder would find it. */
	public static void knowMedia(String url) {
		// 60000 ms duration and no preparation delay, so prepareAsync reports prepared on the next
		// looper run.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	/**
	 * A null intent becomes an empty one; setClass replaces any component the intent names.
	 */
	public <T extends Activity> T start(Class<T> cls, Intent intent) {
		if (intent == null) {
			intent = new Intent();
		}
		intent.setClass(RuntimeEnvironment.getApplication(), cls);
		if (intent.getData() != null) {
			knowMedia(intent.getData().toString());
		}
		// The screen below is paused and stopped but not destroyed, so follow can restart it when
		// the new one finishes.
		if (!stack.isEmpty()) {
			// the screen below keeps its focused view for when it comes back; its window loses the focus
			stack.get(stack.size() - 1).windowFocusChanged(false).pause().stop();
		}
		// Window focus comes after setup's resume, as on a device, so the first key finds a
		// focused window.
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup().windowFocusChanged(true);
		stack.add(c);
		settle();
		return c.get();
	}

	public Activity front() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** Recreates the front screen as the system does on a configuration change, handing it its saved state. */
	public Activity recreate() {
		// Needs an open screen; with an empty stack, get(-1) throws.
		stack.get(stack.size() - 1).recreate();
		settle();
		return front();
	}

	/** Sends one key as a remote does: down and up through the view root, with focus search. */
	public void key(int code) {
		// Needs an open screen: with no front, front() is null and this throws.
		View decor = front().getWindow().getDecorView();
		PopupWindow p = popup();
		// A dialog wins over a popup when both show.
		if (dialog() != null) {
			// a dialog shown over the screen is the focused window
			decor = dialog().getWindow().getDecorView();
		} else if (p != null && p.isFocusable()) {
			// a focusable popup window takes the keys while it shows
			decor = p.getContentView().getRootView();
		}
		// The front window already got focus in start or follow; only a dialog or popup window may
		// still lack it.
		if (decor != front().getWindow().getDecorView() && !decor.hasWindowFocus()) {
			((ShadowViewRootImpl) Shadow.extract(decor.getViewRootImpl())).callWindowFocusChanged(true);
		}
		long t = SystemClock.uptimeMillis();
		decor.getViewRootImpl().enqueueInputEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, code, 0));
		decor.getViewRootImpl().enqueueInputEvent(new KeyEvent(t, t, KeyEvent.ACTION_UP, code, 0));
		settle();
	}

	/** Runs the main looper for a while, so that replies from other threads arrive, and follows activity changes. */
	public void settle() {
		// 30 rounds of 100 ms move the looper clock about 3 s, and the 20 ms real sleeps let other
		// threads post their replies between rounds.
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			follow();
			if (front() != null) {
				prepareVideos(front().getWindow().getDecorView());
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// The sleep clears the thread's interrupted status, so a caller cannot tell that
				// settle returned early.
				return;
			}
		}
		// replies (and images) still on their way: run the looper without moving the clock until the server is quiet
		for (int i = 0; i < 250 && !ShopServer.quiet(300); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			follow();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void follow() {
		Application app = RuntimeEnvironment.getApplication();
		Intent next = shadowOf(app).getNextStartedActivity();
		// The for-result record is read only when an Intent was started, so the two queues stay in
		// step.
		ShadowActivity.IntentForResult asked = next == null || stack.isEmpty() ? null : shadowOf(front()).getNextStartedActivityForResult();
		// An implicit Intent, or one naming another package, is recorded for the system and no
		// activity is built for it.
		if (next != null && (next.getComponent() == null
				|| !next.getComponent().getPackageName().equals(app.getPackageName()))) {
			toSystem.add(next);
			System.out.println("== to the system: " + next);
			return;
		}
		if (next != null) {
			try {
				// start calls settle, so follow runs again inside it before this call returns.
				Activity started = start((Class) Class.forName(next.getComponent().getClassName()), next);
				// A negative request code means no result was asked for, so nothing is recorded.
				if (asked != null && asked.requestCode >= 0) {
					requests.put(started, asked.requestCode);
				}
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
			return;
		}
		if (!stack.isEmpty() && front().isFinishing()) {
			Activity done = front();
			// Destroyed outright; the finished Activity object stays usable below as the key into
			// requests.
			stack.remove(stack.size() - 1).pause().stop().destroy();
			if (!stack.isEmpty()) {
				ActivityController<? extends Activity> back = stack.get(stack.size() - 1).restart().start();
				Integer request = requests.remove(done);
				if (request != null) {
					// The result arrives after restart and start but before resume, the order the
					// system uses.
					shadowOf(back.get()).callOnActivityResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
				}
				back.resume().windowFocusChanged(true);
			}
		}
	}

	/**
	 * Robolectric's VideoView only keeps the source it is given; as a device's player would, prepare
	 * each new source on a MediaPlayer (knowMedia) and tell the view's prepared listener.
	 */
	private final Map<View, String[]> prepared = new WeakHashMap<View, String[]>();

	private void prepareVideos(View v) {
		if (v instanceof VideoView && Shadow.extract(v) instanceof ShadowVideoView) {
			ShadowVideoView sv = Shadow.extract(v);
			String[] now = { sv.getVideoURIString(), sv.getVideoPath() };
			String[] old = prepared.put(v, now);
			// A changed URI wins; the path counts only when the URI is unchanged. On a view's
			// first visit the URI is taken, or the path if the URI is null.
			String src = old == null || !Objects.equals(old[0], now[0]) ? now[0] : null;
			if (src == null && (old == null || !Objects.equals(old[1], now[1]))) {
				src = now[1];
			}
			// Without a prepared listener the new source is recorded but never prepared, and a
			// listener set later does not trigger it.
			if (src != null && sv.getOnPreparedListener() != null) {
				try {
					knowMedia(src);
					MediaPlayer mp = new MediaPlayer();
					mp.setDataSource(src);
					// The view's listener receives this new player, not one the view created.
					mp.setOnPreparedListener(sv.getOnPreparedListener());
					mp.prepareAsync();
				} catch (java.io.IOException e) {
					throw new IllegalStateException(e);
				}
			}
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				prepareVideos(((ViewGroup) v).getChildAt(i));
			}
		}
	}

	/** The texts that are shown on the front screen, in view order. */
	public List<String> texts() {
		// Order: the front screen's texts, then the popup's, then the dialog's.
		List<String> out = new ArrayList<String>();
		if (front() != null) {
			collect(front().getWindow().getDecorView(), out);
		}
		if (popup() != null) {
			collect(popup().getContentView().getRootView(), out);
		}
		if (dialog() != null) {
			collect(dialog().getWindow().getDecorView(), out);
		}
		return out;
	}

	/** The dialog shown over the front screen, if any: it takes the keys, as the focused window. */
	public Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		if (d == null || !d.isShowing() || front() == null) {
			return null;
		}
		// A dialog counts only when its context wraps the front activity directly; this cast fails
		// for a dialog whose context is not a ContextWrapper.
		return ((ContextWrapper) d.getContext()).getBaseContext() == front() ? d : null;
	}

	/** The front screen's popup window while it shows, or null. */
	public PopupWindow popup() {
		PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		// Counts only when the content view's context is the front activity itself.
		return p != null && p.isShowing() && p.getContentView().getContext() == front() ? p : null;
	}

	private static void collect(View v, List<String> out) {
		// A hidden view is skipped together with its whole subtree.
		if (!v.isShown()) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), out);
			}
		}
	}

	/** Writes a screenshot of the front screen to target/run/ and returns its file. */
	public File screenshot(String name) throws Exception {
		View decor = front().getWindow().getDecorView();
		// createBitmap rejects a zero width or height, which a decor view has before layout.
		Bitmap bmp = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		decor.draw(canvas);
		if (popup() != null) {
			View root = popup().getContentView().getRootView();
			int[] at = new int[2];
			root.getLocationOnScreen(at);
			canvas.translate(at[0], at[1]);
			root.draw(canvas);
		}
		if (dialog() != null) {
			View d = dialog().getWindow().getDecorView();
			// Centred: a 1920x1080 bitmap and an 800x400 dialog give an offset of (560, 340).
			canvas.translate((bmp.getWidth() - d.getWidth()) / 2, (bmp.getHeight() - d.getHeight()) / 2);
			d.draw(canvas);
		}
		File dir = new File("target/run");
		dir.mkdirs();
		File f = new File(dir, String.format("%02d-%s.png", shot++, name));
		FileOutputStream o = new FileOutputStream(f);
		bmp.compress(Bitmap.CompressFormat.PNG, 100, o);
		o.close();
		return f;
	}

	/** Destroys every screen still open; then the given screen's one-second clock must stand still (its colon blinks no more). */
	public void assertClockStopsWhenDestroyed(Activity a) {
		// Destroyed without settle. Three seconds then gives a one-second clock three chances to
		// change the colon.
		finishAll();
		View colon = a.findViewById(com.rentaRio.cibn_otttv.R.id.time_colon);
		int shown = colon.getVisibility();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
		org.junit.Assert.assertEquals("the clock ticks on a destroyed screen", shown, colon.getVisibility());
	}

	public void finishAll() {
		while (!stack.isEmpty()) {
			// Top first; no results are delivered and no lower screen is restarted.
			stack.remove(stack.size() - 1).pause().stop().destroy();
		}
	}
}
