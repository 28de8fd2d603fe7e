// Stand-in for the androidtvwidget library's GridViewTV (not served by any registry): the TV grid, a plain GridView.
package com.open.androidtvwidget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class GridViewTV extends GridView {
	/** Item position of the child brought to the front, or -1 */
	private int front = -1;

	public GridViewTV(Context context) {
		super(context);
		setChildrenDrawingOrderEnabled(true);
	}

	public GridViewTV(Context context, AttributeSet attrs) {
		super(context, attrs);
		setChildrenDrawingOrderEnabled(true);
	}

	/** A child brought to the front (the focused, enlarged item) is drawn last; the cells keep their places. */
	@Override
	public void bringChildToFront(View child) {
		int index = indexOfChild(child);
		front = index < 0 ? -1 : getFirstVisiblePosition() + index;
		invalidate();
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int i) {
		int index = front - getFirstVisiblePosition();
		if (index < 0 || index >= childCount) {
			return i;
		}
		if (i == childCount - 1) {
			return index;
		}
		return i < index ? i : i + 1;
	}
}
