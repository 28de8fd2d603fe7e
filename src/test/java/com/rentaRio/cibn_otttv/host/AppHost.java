package com.rentaRio.cibn_otttv.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowViewRootImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubserver.ShopServer;

/**
 * The host's part under Robolectric: starts activities as the system would, delivers remote-control
 * keys to the front one, follows the activities the app starts and finishes, and shows what is on
 * screen (texts and a screenshot).
 */
public class AppHost {
	private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	private int shot = 0;
	// activity started for a result -> its request code
	private final Map<Activity, Integer> requests = new HashMap<Activity, Integer>();

	public AppHost() {
		ShopServer.ensureRunning();
		// a TV has no touch screen: its windows are never in touch mode (views not yet shown: TvResources)
		((android.app.ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().setInTouchMode(false);
		// A device's decoder knows any stream it is given; Robolectric's player needs to be told.
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			@Override
			public void onCreate(android.media.MediaPlayer player, ShadowMediaPlayer shadow) {
				shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.SILENT);
			}
		});
	}

	/** Registers media info for a data source, as a device's decoder would find it. */
	public static void knowMedia(String url) {
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	public <T extends Activity> T start(Class<T> cls, Intent intent) {
		if (intent == null) {
			intent = new Intent();
		}
		intent.setClass(RuntimeEnvironment.getApplication(), cls);
		if (intent.getData() != null) {
			knowMedia(intent.getData().toString());
		}
		if (!stack.isEmpty()) {
			// the screen below keeps its focused view for when it comes back; its window loses the focus
			stack.get(stack.size() - 1).windowFocusChanged(false).pause().stop();
		}
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup().windowFocusChanged(true);
		stack.add(c);
		settle();
		return c.get();
	}

	public Activity front() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** Sends one key as a remote does: down and up through the view root, with focus search. */
	public void key(int code) {
		View decor = dialog() != null ? dialog().getWindow().getDecorView() : front().getWindow().getDecorView();
		if (!decor.hasWindowFocus()) {
			// a dialog shown over the screen is the focused window
			((ShadowViewRootImpl) Shadow.extract(decor.getViewRootImpl())).callWindowFocusChanged(true);
		}
		long t = SystemClock.uptimeMillis();
		decor.getViewRootImpl().enqueueInputEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, code, 0));
		decor.getViewRootImpl().enqueueInputEvent(new KeyEvent(t, t, KeyEvent.ACTION_UP, code, 0));
		settle();
	}

	/** Runs the main looper for a while, so that replies from other threads arrive, and follows activity changes. */
	public void settle() {
		for (int i = 0; i < 30; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
			follow();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void follow() {
		Application app = RuntimeEnvironment.getApplication();
		Intent next = shadowOf(app).getNextStartedActivity();
		ShadowActivity.IntentForResult asked = next == null || stack.isEmpty() ? null : shadowOf(front()).getNextStartedActivityForResult();
		if (next != null && next.getComponent() != null) {
			try {
				Activity started = start((Class) Class.forName(next.getComponent().getClassName()), next);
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
			stack.remove(stack.size() - 1).pause().stop().destroy();
			if (!stack.isEmpty()) {
				ActivityController<? extends Activity> back = stack.get(stack.size() - 1).restart().start();
				Integer request = requests.remove(done);
				if (request != null) {
					shadowOf(back.get()).callOnActivityResult(request, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
				}
				back.resume().windowFocusChanged(true);
			}
		}
	}

	/** The texts that are shown on the front screen, in view order. */
	public List<String> texts() {
		List<String> out = new ArrayList<String>();
		if (front() != null) {
			collect(front().getWindow().getDecorView(), out);
		}
		if (dialog() != null) {
			collect(dialog().getWindow().getDecorView(), out);
		}
		return out;
	}

	private static void collect(View v, List<String> out) {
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
		Bitmap bmp = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bmp);
		decor.draw(canvas);
		if (dialog() != null) {
			View d = dialog().getWindow().getDecorView();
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

	/** The dialog shown over the front screen, if any: it takes the keys, as the focused window. */
	public Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		if (d == null || !d.isShowing() || front() == null) {
			return null;
		}
		return ((ContextWrapper) d.getContext()).getBaseContext() == front() ? d : null;
	}

	public void finishAll() {
		while (!stack.isEmpty()) {
			stack.remove(stack.size() - 1).pause().stop().destroy();
		}
	}
}
