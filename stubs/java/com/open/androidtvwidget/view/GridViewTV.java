// Stand-in for the androidtvwidget library's GridViewTV (not served by any registry): the TV grid, a plain GridView.
package com.open.androidtvwidget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewTV extends GridView {

	public GridViewTV(Context context) {
		super(context);
	}

	public GridViewTV(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
