// Stand-in for the androidtvwidget library's ReflectItemView (not served by any registry): a focusable tile (the library's reflection is not drawn), a plain FrameLayout.
package com.open.androidtvwidget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ReflectItemView extends FrameLayout {

	public ReflectItemView(Context context) {
		super(context);
	}

	public ReflectItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
