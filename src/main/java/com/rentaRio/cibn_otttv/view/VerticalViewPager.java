/*
 * Keeps a list of ItemInfo records, each an adapter object with its page position, and populate
 * trims that list to the pages around mCurItem. Children are matched to records through the
 * adapter's isViewFromObject and laid out in a vertical stack. setCurrentItem clamps the index,
 * repopulates, and then either starts a 300 ms Scroller animation that computeScroll advances
 * frame by frame, or snaps straight to the page. Data changes reach dataSetChanged through the
 * registered observer. Every call into the adapter is wrapped in startUpdate/finishUpdate.
 */
package com.rentaRio.cibn_otttv.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import java.util.ArrayList;

/**
 * Pages a PagerAdapter vertically, one full-size page at a time. Page i sits at y = i * height and
 * the pager scrolls to the current one. Only the current page and its two neighbours are kept
 * instantiated, and only the current page takes focus. When the pager itself has focus (pages
 * without focusable content), DPAD_UP/DOWN turn the page.
 */
public class VerticalViewPager extends ViewGroup {

	public interface OnPageChangeListener {
		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int position);

		void onPageScrollStateChanged(int state);
	}

	/**
	 * position can change after a data-set change, while object stays what instantiateItem
	 * returned.
	 */
	private static class ItemInfo {
		Object object;
		int position;
	}

	private final ArrayList<ItemInfo> mItems = new ArrayList<ItemInfo>();
	private PagerAdapter mAdapter;
	private int mCurItem;
	private Scroller mScroller;
	private OnPageChangeListener mListener;
	private int mScrollState = ViewPager.SCROLL_STATE_IDLE;
	/**
	 * Switched by notifyScroll; when false, every page change snaps instead of animating.
	 */
	private boolean mSmoothScroll = true;
	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			dataSetChanged();
		}

		@Override
		public void onInvalidated() {
			dataSetChanged();
		}
	};

	public VerticalViewPager(Context context) {
		super(context);
		init(context);
	}

	public VerticalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		mScroller = new Scroller(context);
		// Focus goes to the current page's views first, to the pager itself only if it has none.
		setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
		setFocusable(true);
	}

	public void setAdapter(PagerAdapter adapter) {
		// The old adapter's pages are destroyed before the switch, and its observer is removed so
		// its later changes no longer reach this pager.
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
			mAdapter.startUpdate(this);
			for (ItemInfo ii : mItems) {
				mAdapter.destroyItem(this, ii.position, ii.object);
			}
			mAdapter.finishUpdate(this);
			mItems.clear();
		}
		mAdapter = adapter;
		mCurItem = 0;
		mScroller.abortAnimation();
		scrollTo(0, 0);
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
			populate();
		}
	}

	public void setCurrentItem(int item) {
		if (mAdapter == null || mAdapter.getCount() == 0) {
			return;
		}
		// Out-of-range requests are clamped: with 4 pages, 7 becomes 3 and -2 becomes 0.
		item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
		boolean changed = item != mCurItem;
		mCurItem = item;
		populate();
		int destY = item * getHeight();
		// Animates only when smooth scrolling is on, a height is known (0 before the first layout)
		// and the target differs from the current scroll; otherwise it snaps.
		if (mSmoothScroll && getHeight() > 0 && destY != getScrollY()) {
			mScroller.startScroll(0, getScrollY(), 0, destY - getScrollY(), 300);
			setScrollState(ViewPager.SCROLL_STATE_SETTLING);
			ViewCompat.postInvalidateOnAnimation(this);
		} else {
			snapToCurrent();
		}
		// Fired only when the index actually changed, so re-selecting the current page reports
		// nothing.
		if (changed && mListener != null) {
			mListener.onPageSelected(item);
		}
	}

	public void setOnPageChangeListener(OnPageChangeListener listener) {
		mListener = listener;
	}

	/**
	 * Told whether the side navigation is open. While it is, page changes scroll smoothly; when it
	 * closes any running scroll ends at once, so focus moves into a settled page.
	 */
	public void notifyScroll(boolean navigationOpen) {
		mSmoothScroll = navigationOpen;
		if (!navigationOpen) {
			snapToCurrent();
		}
	}

	private void snapToCurrent() {
		mScroller.abortAnimation();
		// For page 2 at a height of 720, this scrolls to y = 1440.
		scrollTo(0, mCurItem * getHeight());
		setScrollState(ViewPager.SCROLL_STATE_IDLE);
	}

	/**
	 * Listeners hear only real transitions, never the same state twice.
	 */
	private void setScrollState(int state) {
		if (mScrollState != state) {
			mScrollState = state;
			if (mListener != null) {
				mListener.onPageScrollStateChanged(state);
			}
		}
	}

	private void dataSetChanged() {
		mAdapter.startUpdate(this);
		// The loop runs backwards so that remove(i) does not skip the next record.
		for (int i = mItems.size() - 1; i >= 0; i--) {
			ItemInfo ii = mItems.get(i);
			int newPos = mAdapter.getItemPosition(ii.object);
			if (newPos == PagerAdapter.POSITION_NONE) {
				mItems.remove(i);
				mAdapter.destroyItem(this, ii.position, ii.object);
			} else if (newPos != PagerAdapter.POSITION_UNCHANGED) {
				ii.position = newPos;
			}
		}
		mAdapter.finishUpdate(this);
		// With an empty adapter, min gives -1 and max raises it to 0; populate then creates
		// nothing and drops every record.
		mCurItem = Math.max(0, Math.min(mCurItem, mAdapter.getCount() - 1));
		populate();
		snapToCurrent();
	}

	/** Keeps the current page and its neighbours instantiated, destroys the rest. */
	private void populate() {
		if (mAdapter == null) {
			return;
		}
		int count = mAdapter.getCount();
		mAdapter.startUpdate(this);
		for (int i = mItems.size() - 1; i >= 0; i--) {
			ItemInfo ii = mItems.get(i);
			// With mCurItem 5, only positions 4 to 6 survive. Records past the end of a shrunk
			// adapter are also dropped.
			if (ii.position < mCurItem - 1 || ii.position > mCurItem + 1 || ii.position >= count) {
				mItems.remove(i);
				mAdapter.destroyItem(this, ii.position, ii.object);
			}
		}
		// The window is cut at the edges: on page 0, only pages 0 and 1 are created.
		for (int pos = Math.max(0, mCurItem - 1); pos <= Math.min(count - 1, mCurItem + 1); pos++) {
			if (infoForPosition(pos) == null) {
				ItemInfo ii = new ItemInfo();
				ii.position = pos;
				ii.object = mAdapter.instantiateItem(this, pos);
				mItems.add(ii);
			}
		}
		ItemInfo cur = infoForPosition(mCurItem);
		// The current page is passed as null when it has no record, for example with an empty
		// adapter.
		mAdapter.setPrimaryItem(this, mCurItem, cur != null ? cur.object : null);
		mAdapter.finishUpdate(this);
		// Newly created children get their places in onLayout.
		requestLayout();
	}

	private ItemInfo infoForPosition(int position) {
		for (ItemInfo ii : mItems) {
			if (ii.position == position) {
				return ii;
			}
		}
		return null;
	}

	/**
	 * A linear search over the kept records; a child with no match is neither laid out nor treated
	 * as the current page.
	 */
	private ItemInfo infoForChild(View child) {
		for (ItemInfo ii : mItems) {
			if (mAdapter.isViewFromObject(child, ii.object)) {
				return ii;
			}
		}
		return null;
	}

	private boolean isCurrentPage(View child) {
		ItemInfo ii = mAdapter == null ? null : infoForChild(child);
		return ii != null && ii.position == mCurItem;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// getDefaultSize takes the spec's size for AT_MOST and EXACTLY and 0 for UNSPECIFIED;
		// every child is then measured exactly at the pager's size.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
		int w = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				child.measure(w, h);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			ItemInfo ii = mAdapter == null ? null : infoForChild(child);
			if (ii != null && child.getVisibility() != GONE) {
				// Each page sits one height below the previous one: position 3 at a height of 720
				// has its top at 2160.
				int top = ii.position * height;
				child.layout(0, top, width, top + height);
			}
		}
		// Without an animation, the scroll follows every layout, so a resize keeps the current
		// page in view.
		if (mScroller.isFinished()) {
			scrollTo(0, mCurItem * height);
		} else if (mScroller.getFinalY() != mCurItem * height) {
			// The height changed while scrolling (a bar beside the pager was shown or hidden):
			// end at the page's new place.
			mScroller.setFinalY(mCurItem * height);
		}
	}

	@Override
	public void computeScroll() {
		// Called while drawing; postInvalidateOnAnimation below keeps frames coming until the
		// Scroller finishes.
		if (!mScroller.isFinished() && mScroller.computeScrollOffset()) {
			scrollTo(0, mScroller.getCurrY());
			int height = getHeight();
			if (mListener != null && height > 0) {
				int y = getScrollY();
				// Reports whole pages and the remainder: at y = 1080 with a height of 720, this
				// gives position 1, offset 0.5 and 360 px.
				mListener.onPageScrolled(y / height, (float) (y % height) / height, y % height);
			}
			if (mScroller.isFinished()) {
				setScrollState(ViewPager.SCROLL_STATE_IDLE);
			} else {
				ViewCompat.postInvalidateOnAnimation(this);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (mAdapter != null) {
			// At the first or last page, the key falls through to super.
			if (keyCode == KeyEvent.KEYCODE_DPAD_UP && mCurItem > 0) {
				setCurrentItem(mCurItem - 1);
				return true;
			}
			if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && mCurItem < mAdapter.getCount() - 1) {
				setCurrentItem(mCurItem + 1);
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	// Only the current page is a focus target; the neighbours are off screen.
	@Override
	public void addFocusables(ArrayList<View> views, int direction, int focusableMode) {
		int before = views.size();
		// Honours FOCUS_BLOCK_DESCENDANTS like the standard ViewGroup does.
		if (getDescendantFocusability() != FOCUS_BLOCK_DESCENDANTS) {
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				if (child.getVisibility() == VISIBLE && isCurrentPage(child)) {
					child.addFocusables(views, direction, focusableMode);
				}
			}
		}
		// The pager offers itself only when the current page offered nothing. The touch-mode test
		// keeps the platform rule that, in touch mode, only views focusable in touch mode count.
		if (views.size() == before && isFocusable()
				&& !((focusableMode & FOCUSABLES_TOUCH_MODE) == FOCUSABLES_TOUCH_MODE && isInTouchMode() && !isFocusableInTouchMode())) {
			views.add(this);
		}
	}

	@Override
	protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
		// Returning false lets ViewGroup, under FOCUS_AFTER_DESCENDANTS, fall back to focusing the
		// pager itself.
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == VISIBLE && isCurrentPage(child)
					&& child.requestFocus(direction, previouslyFocusedRect)) {
				return true;
			}
		}
		return false;
	}
}
