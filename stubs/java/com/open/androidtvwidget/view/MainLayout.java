// Stand-in for the androidtvwidget library's MainLayout (not served by any registry): the home page's root layout, a plain FrameLayout.
package com.open.androidtvwidget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MainLayout extends FrameLayout {

	public MainLayout(Context context) {
		super(context);
	}

	public MainLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
