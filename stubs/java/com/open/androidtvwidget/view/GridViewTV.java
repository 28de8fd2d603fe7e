// Stand-in for the androidtvwidget library's GridViewTV (not served by any registry): the TV grid, a GridView that draws the child brought to front last.
package com.open.androidtvwidget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class GridViewTV extends GridView {
	/** Index of the child drawn last (on top); -1 for the plain order. */
	private int front = -1;

	public GridViewTV(Context context) {
		super(context);
		setChildrenDrawingOrderEnabled(true);
	}

	public GridViewTV(Context context, AttributeSet attrs) {
		super(context, attrs);
		setChildrenDrawingOrderEnabled(true);
	}

	/** As the library does: only draws the child on top; the children keep their order (= positions). */
	@Override
	public void bringChildToFront(View child) {
		front = indexOfChild(child);
		invalidate();
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		if (front < 0 || front >= childCount) {
			return i;
		}
		if (i == childCount - 1) {
			return front;
		}
		return i == front ? childCount - 1 : i;
	}
}
