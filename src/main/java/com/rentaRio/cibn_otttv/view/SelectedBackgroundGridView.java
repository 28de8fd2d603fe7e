/*
 * Grid that marks the last selected cell while the grid is out of focus. When focus leaves,
 * onFocusChanged hands the selected position to updateItemBg, which gives that child the drawable
 * read from the layout attributes and clears every other child. When focus returns, all
 * backgrounds are cleared and, unless turned off, selection jumps to the first item.
 */
package com.rentaRio.cibn_otttv.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.rentaRio.cibn_otttv.R;

public class SelectedBackgroundGridView extends GridView {

	/**
	 * Background for the selected cell while the grid lacks focus; it stays null when the
	 * attribute is not set.
	 */
	private Drawable mFocusLostDrawable = null;

	/**
	 * When true, each focus gain moves the selection back to item 0.
	 */
	private boolean mSelectFirstOnFocused = true;

	public SelectedBackgroundGridView(Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelectedBackgroundGridView);

		// Reads the first attribute of the styleable array; the TypedArray must be recycled after
		// this.
		mFocusLostDrawable = a.getDrawable(0);

		a.recycle();
	}

	public boolean isSelectFirstOnFocused() {
		return mSelectFirstOnFocused;
	}

	public void setSelectFirstOnFocused(boolean selectFirstOnFocused) {
		this.mSelectFirstOnFocused = selectFirstOnFocused;
	}

	@Override
	protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
		if (!gainFocus) {
			int selection = this.getSelectedItemPosition();
			updateItemBg(selection);
		} else {
			// INVALID_POSITION is negative, so this clears every child's background.
			updateItemBg(INVALID_POSITION);

			// getCount check keeps setSelection from being called on an empty adapter.
			if (getCount() > 0 && mSelectFirstOnFocused) {
				setSelection(0);
			}
		}
	}

	/**
	 * A negative selection clears all children. Otherwise the child whose index equals selection
	 * gets mFocusLostDrawable; for example, with selection 2 only getChildAt(2) is marked.
	 */
	protected void updateItemBg(int selection) {
		if (selection < 0) {
			for (int i = 0; i <= this.getChildCount() - 1; i++) {
				View v = this.getChildAt(i);
				v.setBackgroundResource(android.R.color.transparent);
			}
		} else {
			for (int i = 0; i <= this.getChildCount() - 1; i++) {
				View v = this.getChildAt(i);
				if (i == selection) {
					v.setBackgroundDrawable(mFocusLostDrawable);
				} else {
					v.setBackgroundResource(android.R.color.transparent);
				}
			}
		}
	}

}
