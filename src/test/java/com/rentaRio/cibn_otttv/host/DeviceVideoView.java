package com.rentaRio.cibn_otttv.host;

import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Lets the platform VideoView run as on a device instead of Robolectric's recording ShadowVideoView:
 * it plays through MediaPlayer (Robolectric's ShadowMediaPlayer, which knows the streams given to
 * AppHost.knowMedia). Use with {@code @Config(shadows = DeviceVideoView.class)}; surfaces(root) then
 * gives each shown video view its surface, as the device's compositor does once the view is on
 * screen.
 */
@Implements(VideoView.class)
public class DeviceVideoView extends ShadowSurfaceView {
	private boolean created;

	/**
	 * Walks only shown views, so a video view gets its surface once it and all its parents show.
	 */
	public static void surfaces(View v) {
		if (!v.isShown()) {
			return;
		}
		if (v instanceof VideoView) {
			Object shadow = Shadow.extract(v);
			// created makes surfaceCreated arrive once per view, however often surfaces is called.
			if (shadow instanceof DeviceVideoView && !((DeviceVideoView) shadow).created) {
				DeviceVideoView d = (DeviceVideoView) shadow;
				d.created = true;
				// Copied to an array first, because a callback may add or remove callbacks while
				// they are being called.
				for (SurfaceHolder.Callback c : d.getFakeSurfaceHolder().getCallbacks().toArray(new SurfaceHolder.Callback[0])) {
					c.surfaceCreated(((SurfaceView) v).getHolder());
				}
			}
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				surfaces(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
