// Stand-in for the androidtvwidget library's OpenEffectBridge (not served by any registry): moves and sizes its MainUpView over the focused view, scales that view, and draws the frame and shadow.
package com.open.androidtvwidget.bridge;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.open.androidtvwidget.view.MainUpView;

public class OpenEffectBridge {

	private MainUpView mMainUpView;
	private int mTranDurAnimTime = 300;
	private ValueAnimator mMoveAnimator;
	private boolean mPlaced;
	private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public void onInitBridge(MainUpView view) {
		mMainUpView = view;
		mFramePaint.setStyle(Paint.Style.STROKE);
		mFramePaint.setColor(Color.WHITE);
		mFramePaint.setStrokeWidth(2 * view.getResources().getDisplayMetrics().density);
	}

	public MainUpView getMainUpView() {
		return mMainUpView;
	}

	/** Duration in ms of the frame move and of the view scaling. */
	public void setTranDurAnimTime(int time) {
		mTranDurAnimTime = time;
	}

	public void onOldFocusView(View oldView) {
		oldView.animate().scaleX(1.0f).scaleY(1.0f).setDuration(mTranDurAnimTime).start();
	}

	public void onFocusView(View focusView, float scale) {
		focusView.animate().scaleX(scale).scaleY(scale).setDuration(mTranDurAnimTime).start();
		final MainUpView up = mMainUpView;
		if (!(up.getParent() instanceof View) || !(focusView.getParent() instanceof View)) {
			return;
		}
		// The focused view's rect in window coordinates once scaled about its centre.
		View focusParent = (View) focusView.getParent();
		int[] loc = new int[2];
		focusParent.getLocationInWindow(loc);
		float cx = loc[0] + focusView.getLeft() - focusParent.getScrollX() + focusView.getWidth() / 2f;
		float cy = loc[1] + focusView.getTop() - focusParent.getScrollY() + focusView.getHeight() / 2f;
		float halfW = focusView.getWidth() * scale / 2f;
		float halfH = focusView.getHeight() * scale / 2f;
		Rect frame = new Rect(Math.round(cx - halfW), Math.round(cy - halfH), Math.round(cx + halfW),
				Math.round(cy + halfH));
		Rect padding = up.getDrawUpRectPadding();
		frame.set(frame.left + padding.left, frame.top + padding.top, frame.right - padding.right,
				frame.bottom - padding.bottom);
		// MainUpView covers the frame plus the room its drawables draw outside it.
		Rect outer = outerPadding();
		frame.set(frame.left - outer.left, frame.top - outer.top, frame.right + outer.right,
				frame.bottom + outer.bottom);
		View upParent = (View) up.getParent();
		upParent.getLocationInWindow(loc);
		frame.offset(upParent.getScrollX() - loc[0], upParent.getScrollY() - loc[1]);

		if (mMoveAnimator != null) {
			mMoveAnimator.cancel();
		}
		final float fromX = up.getLeft() + up.getTranslationX();
		final float fromY = up.getTop() + up.getTranslationY();
		final int fromW = up.getWidth();
		final int fromH = up.getHeight();
		final Rect to = frame;
		if (!mPlaced || mTranDurAnimTime <= 0 || up.getVisibility() != View.VISIBLE) {
			mPlaced = true;
			moveTo(to.left, to.top, to.width(), to.height());
			return;
		}
		mMoveAnimator = ValueAnimator.ofFloat(0f, 1f);
		mMoveAnimator.setDuration(mTranDurAnimTime);
		mMoveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float f = animation.getAnimatedFraction();
				moveTo(fromX + (to.left - fromX) * f, fromY + (to.top - fromY) * f,
						Math.round(fromW + (to.width() - fromW) * f), Math.round(fromH + (to.height() - fromH) * f));
			}
		});
		mMoveAnimator.start();
	}

	/** Places MainUpView at (x, y) of its parent with the given size. */
	private void moveTo(float x, float y, int width, int height) {
		MainUpView up = mMainUpView;
		width = Math.max(0, width);
		height = Math.max(0, height);
		ViewGroup.LayoutParams lp = up.getLayoutParams();
		if (lp != null && (lp.width != width || lp.height != height)) {
			lp.width = width;
			lp.height = height;
			up.setLayoutParams(lp);
		}
		up.setTranslationX(x - up.getLeft());
		up.setTranslationY(y - up.getTop());
		up.invalidate();
	}

	/** Per side, the most that the up-rect and shadow drawables draw outside the frame. */
	private Rect outerPadding() {
		Rect outer = new Rect();
		Rect p = new Rect();
		Drawable[] drawables = { mMainUpView.getUpRectDrawable(), mMainUpView.getShadowDrawable() };
		for (Drawable d : drawables) {
			if (d != null && d.getPadding(p)) {
				outer.set(Math.max(outer.left, p.left), Math.max(outer.top, p.top),
						Math.max(outer.right, p.right), Math.max(outer.bottom, p.bottom));
			}
		}
		return outer;
	}

	/** Draws the shadow around the frame, then the up-rect drawable (or a plain border) on the frame. */
	public void onDrawMainUpView(Canvas canvas) {
		if (!mPlaced) {
			return;
		}
		Rect outer = outerPadding();
		Rect frame = new Rect(outer.left, outer.top, mMainUpView.getWidth() - outer.right,
				mMainUpView.getHeight() - outer.bottom);
		if (frame.isEmpty()) {
			return;
		}
		Rect p = new Rect();
		Drawable shadow = mMainUpView.getShadowDrawable();
		if (shadow != null) {
			shadow.getPadding(p);
			shadow.setBounds(frame.left - p.left, frame.top - p.top, frame.right + p.right, frame.bottom + p.bottom);
			canvas.save();
			canvas.clipRect(frame, Region.Op.DIFFERENCE);
			shadow.draw(canvas);
			canvas.restore();
		}
		Drawable upRect = mMainUpView.getUpRectDrawable();
		if (upRect != null) {
			p.setEmpty();
			upRect.getPadding(p);
			upRect.setBounds(frame.left - p.left, frame.top - p.top, frame.right + p.right, frame.bottom + p.bottom);
			upRect.draw(canvas);
		} else {
			float half = mFramePaint.getStrokeWidth() / 2f;
			canvas.drawRect(frame.left + half, frame.top + half, frame.right - half, frame.bottom - half, mFramePaint);
		}
	}
}
