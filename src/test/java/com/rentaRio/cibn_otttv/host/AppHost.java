package com.rentaRio.cibn_otttv.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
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
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowViewRootImpl;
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
	/** Intents the app started that the host hands on to the system (other apps, the installer). */
	public final List<Intent> toSystem = new ArrayList<Intent>();
	private Dialog focusedDialog;

	public AppHost() {
		ShopServer.ensureRunning();
		// A TV box driven by a remote is never in touch mode: the views the app asks to focus get focus.
		org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().setInTouchMode(false);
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
			front().getWindow().getDecorView().clearFocus();
			stack.get(stack.size() - 1).pause().stop();
		}
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup().windowFocusChanged(true);
		stack.add(c);
		settle();
		return c.get();
	}

	public Activity front() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
	}

	/** The dialog shown over the front screen, if any: it takes the keys. */
	public Dialog dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() ? d : null;
	}

	/** A dialog that comes up gets the window focus, as on a device. */
	private void focusDialog() {
		Dialog d = dialog();
		if (d != null && d != focusedDialog && d.getWindow().getDecorView().getViewRootImpl() != null) {
			focusedDialog = d;
			((ShadowViewRootImpl) Shadow.extract(d.getWindow().getDecorView().getViewRootImpl())).callWindowFocusChanged(true);
		}
	}

	/** Sends one key as a remote does: down and up through the view root, with focus search. */
	public void key(int code) {
		View decor = (dialog() != null ? dialog().getWindow() : front().getWindow()).getDecorView();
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
			focusDialog();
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
		if (next != null && (next.getComponent() == null
				|| !next.getComponent().getPackageName().equals(app.getPackageName()))) {
			toSystem.add(next);
			System.out.println("== to the system: " + next);
			return;
		}
		if (next != null) {
			try {
				start((Class) Class.forName(next.getComponent().getClassName()), next);
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
			return;
		}
		if (!stack.isEmpty() && front().isFinishing()) {
			stack.remove(stack.size() - 1).pause().stop().destroy();
			if (!stack.isEmpty()) {
				stack.get(stack.size() - 1).restart().start().resume().windowFocusChanged(true);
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
			canvas.translate((bmp.getWidth() - d.getWidth()) / 2f, (bmp.getHeight() - d.getHeight()) / 2f);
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

	public void finishAll() {
		while (!stack.isEmpty()) {
			stack.remove(stack.size() - 1).pause().stop().destroy();
		}
	}
}
