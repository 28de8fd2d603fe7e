// Stand-in for the androidtvwidget library's MainUpView (not served by any registry): the focus frame that its effect bridge moves over the focused view.
package com.open.androidtvwidget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.open.androidtvwidget.bridge.OpenEffectBridge;

public class MainUpView extends FrameLayout {

	private OpenEffectBridge mEffectBridge;
	private Drawable mUpRectDrawable;
	private Drawable mShadowDrawable;
	private final Rect mDrawUpRectPadding = new Rect();

	public MainUpView(Context context) {
		this(context, null);
	}

	public MainUpView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		setEffectBridge(new OpenEffectBridge());
	}

	public void setEffectBridge(OpenEffectBridge bridge) {
		mEffectBridge = bridge;
		bridge.onInitBridge(this);
		invalidate();
	}

	public OpenEffectBridge getEffectBridge() {
		return mEffectBridge;
	}

	public void setUpRectResource(int resId) {
		mUpRectDrawable = getResources().getDrawable(resId);
		invalidate();
	}

	public Drawable getUpRectDrawable() {
		return mUpRectDrawable;
	}

	public void setShadowResource(int resId) {
		mShadowDrawable = getResources().getDrawable(resId);
		invalidate();
	}

	public Drawable getShadowDrawable() {
		return mShadowDrawable;
	}

	/** Inset of the frame inside the focused view's (scaled) rect; negative values put it outside. */
	public void setDrawUpRectPadding(Rect padding) {
		mDrawUpRectPadding.set(padding);
		invalidate();
	}

	public Rect getDrawUpRectPadding() {
		return mDrawUpRectPadding;
	}

	public void setFocusView(View newView, View oldView, float scale) {
		setFocusViewByUser(newView, oldView, scale, true);
	}

	/** Restores oldView, scales newView and moves the frame over it; isShow says whether the frame shows. */
	public void setFocusViewByUser(View newView, View oldView, float scale, boolean isShow) {
		if (oldView != null && oldView != newView) {
			mEffectBridge.onOldFocusView(oldView);
		}
		if (newView != null) {
			mEffectBridge.onFocusView(newView, scale);
			setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		mEffectBridge.onDrawMainUpView(canvas);
	}
}
