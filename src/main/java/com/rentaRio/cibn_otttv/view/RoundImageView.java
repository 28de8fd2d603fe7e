/*
 * Clips the image to a shape path that is rebuilt from the current width and height on every draw,
 * so the shape follows resizes without keeping extra size state. The constructor resolves the
 * radius and type from XML, and setType redraws only when the value actually changes.
 */
package com.rentaRio.cibn_otttv.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.rentaRio.cibn_otttv.R;

/**
 * ImageView clipped to a circle (type 0) or to a rectangle with rounded corners (type 1, radius
 * borderRadius, 10dp by default). Attributes: R.styleable.RoundImageView {borderRadius, type}.
 */
public class RoundImageView extends ImageView {
	private static final int TYPE_CIRCLE = 0;
	private static final int TYPE_ROUND = 1;

	/**
	 * Any value other than TYPE_ROUND draws as a circle, because onDraw only tests for TYPE_ROUND.
	 */
	private int type = TYPE_CIRCLE;
	private float borderRadius;
	private final Path clipPath = new Path();
	private final RectF rect = new RectF();

	public RoundImageView(Context context) {
		this(context, null);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The 10dp default is computed first, so a layout that omits borderRadius keeps it.
		borderRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
				getResources().getDisplayMetrics());
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
			borderRadius = a.getDimension(R.styleable.RoundImageView_borderRadius, borderRadius);
			type = a.getInt(R.styleable.RoundImageView_type, TYPE_CIRCLE);
			a.recycle();
		}
		// clipPath needs a software layer on older hardware-accelerated canvases.
		setLayerType(LAYER_TYPE_SOFTWARE, null);
	}

	public void setType(int type) {
		if (this.type != type) {
			this.type = type;
			invalidate();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = getHeight();
		clipPath.reset();
		if (type == TYPE_ROUND) {
			// The rectangle covers the whole view and ignores padding.
			rect.set(0, 0, w, h);
			clipPath.addRoundRect(rect, borderRadius, borderRadius, Path.Direction.CW);
		} else {
			// The circle is centred, and its diameter is the shorter side: for a 200x100 view, the
			// radius is 50 at (100, 50).
			clipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
		}
		// save/restore limits the clip to the image, so drawing done after this call is not
		// clipped.
		canvas.save();
		canvas.clipPath(clipPath);
		super.onDraw(canvas);
		canvas.restore();
	}
}
