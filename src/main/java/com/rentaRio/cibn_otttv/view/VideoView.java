package com.rentaRio.cibn_otttv.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.ViewGroup;

import cn.braletor.ott.ui.andr.cibnplay.p2p.P2PAsyncTask;

/**
 * The platform VideoView plus what the player screens add: a buffering listener, resizing the
 * player, and the P2P channel switch on the local ForceTV service.
 */
public class VideoView extends android.widget.VideoView {
	/**
	 * The caller's prepared listener. The platform slot always holds the wrapper set in init,
	 * which calls this one.
	 */
	private MediaPlayer.OnPreparedListener mPreparedListener;
	private MediaPlayer.OnBufferingUpdateListener mBufferListener;

	public VideoView(Context context) {
		super(context);
		init();
	}

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// The platform view does not expose its MediaPlayer, so the buffering listener is
		// attached on every prepare.
		super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp) {
				// This runs on every prepare, even when no buffering listener is set. A listener
				// set after a prepare only reaches the player on the next prepare.
				mp.setOnBufferingUpdateListener(mBufferListener);
				if (mPreparedListener != null) {
					mPreparedListener.onPrepared(mp);
				}
			}
		});
	}

	@Override
	public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
		mPreparedListener = l;
	}

	public void setOnPlayingBufferCacheListener(MediaPlayer.OnBufferingUpdateListener l) {
		mBufferListener = l;
	}

	/** Sets the player's layout size (pixels or MATCH_PARENT/WRAP_CONTENT). */
	public void setVideoScale(int width, int height) {
		// Needs the view to already have layout params, that is, to sit in a layout.
		ViewGroup.LayoutParams lp = getLayoutParams();
		lp.width = width;
		lp.height = height;
		setLayoutParams(lp);
	}

	/** Makes the surface follow the view's new size after a resize. */
	public void resetSufHolder() {
		getHolder().setSizeFromLayout();
		requestLayout();
		invalidate();
	}

	/**
	 * Sends a command (e.g. "switch_chan") for a channel to the local P2P service; blocking, so
	 * callers run it off the main thread. True when the service answered. No user id is sent.
	 */
	public boolean sendHttpRequest(String channelId, String serverInfo, String link, String cmd) {
		return new P2PAsyncTask(getContext(), null, channelId, serverInfo, link, "", 0)
				.sendHttpRequest(channelId, serverInfo, link, cmd, "");
	}
}
