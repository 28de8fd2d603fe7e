/*
 * Grid view that turns D-pad presses at the top or bottom row into page-flip events. Callers keep
 * mTotalCount and the page counter in sync. The listener is told which direction to flip, and
 * reloading the adapter is left to it. On each key press, dispatchKeyEvent works out the page
 * count from the total, finds the selected item's row within a page of mRows by mColumns cells,
 * and either consumes the key, flips the page, or passes it to the parent class.
 */
package com.rentaRio.cibn_otttv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

public class FlipPagesGridView extends SelectedBackgroundGridView {

	private int mTotalCount = 0; // total count

	private int mRows = 8; // display rows of each page.

	private int mColumns = 2; // columns of per row.

	private boolean mDisableRight = true;// disable go to right.

	private int mCurrentPages = 0;// current pages.

	private onFlipPagesListener mOnFlipPagesListener;

	public FlipPagesGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getRows() {
		return mRows;
	}

	public void setRows(int rows) {
		mRows = rows;
	}

	public int getColumns() {
		return mColumns;
	}

	public void setColumns(int columns) {
		mColumns = columns;
	}

	public boolean isDisableRight() {
		return mDisableRight;
	}

	public void setDisableRight(boolean disableRight) {
		mDisableRight = disableRight;
	}

	public void setOnFlipPagesListener(
			onFlipPagesListener onFlipPagesListener) {
		this.mOnFlipPagesListener = onFlipPagesListener;
	}

	public interface onFlipPagesListener {
		int FLIPPAGES_UP = 0x00;
		int FLIPPAGES_DOWN = 0x01;
		public void onFlipPages(int direction);
	}

	public int getTotalCount() {
		return mTotalCount;
	}

	public void setTotalCount(int totalCount) {
		this.mTotalCount = totalCount;
	}

	public void setCurrentPages(int currentPages) {
		this.mCurrentPages = currentPages;
	}

	public int getCurrentPages() {
		return mCurrentPages;
	}

	/**
	 * Only ACTION_DOWN events are examined; an adapter must be set, since its count is read.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// blocked keys are reported as consumed
		boolean isHandle = true;

		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			break;
		default:
			return super.dispatchKeyEvent(event);
		}

		final int itemCount = getAdapter().getCount();

		// With mRows 8 and mColumns 2, a page holds 16 items; a total of 20 gives
		// computerPages(19) = ceil(20/16) - 1 = 1, so pageCount is 2. A total of 0 gives -1 + 1 =
		// 0.
		final int pageCount = computerPages(getTotalCount() - 1) + 1;

		// no need to turn pages
		if (pageCount <= 0) {
			return super.dispatchKeyEvent(event);
		}

		int position = getSelectedItemPosition();

        switch (event.getKeyCode()) {
        case KeyEvent.KEYCODE_DPAD_UP:
            // On the first row the page counter is decremented before the listener runs, so the
            // listener sees the new page; the key still goes to super. On page 0 the key is
            // swallowed.
            if (isAtFirstRow(position)) {
            	if(getCurrentPages() > 0){
            		mCurrentPages--;
            		
					if(mOnFlipPagesListener != null){
						mOnFlipPagesListener.onFlipPages(onFlipPagesListener.FLIPPAGES_UP);
					}
            	}else{
            		return isHandle;
            	}
            }
            break;

        case KeyEvent.KEYCODE_DPAD_DOWN:

            if(isAtLastRow(position)){
            	// Flipping down needs a full page loaded (itemCount equals 16 in the example) and
            	// a later page to exist; otherwise the key is consumed so focus cannot leave the
            	// grid.
            	if(!(itemCount == (mRows * mColumns)) || !(getCurrentPages() < pageCount-1)){
            		return isHandle;
            	}else{
            		mCurrentPages++;
            		if(mOnFlipPagesListener != null){
            			mOnFlipPagesListener.onFlipPages(onFlipPagesListener.FLIPPAGES_DOWN);
            		}
            	}
			}
        	break;
        case KeyEvent.KEYCODE_DPAD_RIGHT:
        	position = getSelectedItemPosition();
        	if(mDisableRight){
        		// With 2 columns, position 1 gives (1+1) % 2 == 0, so a right press in the last
        		// column is swallowed.
        		if((position + 1) % mColumns == 0 ){
        			return isHandle;	
        		}
        	}
        	break;
        default:
            break;
        }
		isHandle = super.dispatchKeyEvent(event);

		return isHandle;
	}

    private int computerPages(int absLastPosition) {
        float count = ((float) (absLastPosition + 1)) / (mColumns * mRows);
        int pages = ((int) Math.ceil(count)) - 1;
        return pages;
    }

    /**
     * Zero-based row of a position within the page: with mColumns 2, position 14 gives ceil(15/2)
     * - 1 = 7, the last row when mRows is 8.
     */
    private int computerRows(int abslutePosition) {
        float count = ((float) (abslutePosition + 1)) / mColumns;
        int rows = ((int) Math.ceil(count)) - 1;
        return rows;
    }

	private boolean isAtLastRow(final int position) {		
		return computerRows(position) == (mRows - 1);
	}

	private boolean isAtFirstRow(final int position) {
		return computerRows(position) == 0;
	}

}
