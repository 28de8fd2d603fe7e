/*
 * Provides tile-focus handling for home-screen fragments hosted in HomeActivity. The focus frame
 * is shown the moment a tile gains focus, and the scale animations run longer than in the other
 * base fragments. onCreate keeps the host activity in home. initLinstener, run once imglst is
 * filled, gives each tile a listener that stores the tile and its tag values in shared fields,
 * scrolls the row and scales the tile through FocusUtils.FocusViewBig. When that animation ends,
 * animlistenr passes the tile, the frame and menuAnimatorlisten to FocusUtils.setFocusImageView2.
 */
package com.rentaRio.cibn_otttv.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.rentaRio.cibn_otttv.HomeActivity;
import com.rentaRio.cibn_otttv.R;
import com.rentaRio.cibn_otttv.model.RecommonBean;
import com.rentaRio.cibn_otttv.utils.DisplayUtil;
import com.rentaRio.cibn_otttv.utils.FocusUtils;
import com.rentaRio.cibn_otttv.view.IconImageView;
import com.rentaRio.cibn_otttv.view.MarqueeTextView;

import java.util.List;

public abstract class BaseHomeFragment2 extends Fragment {
	protected List<RecommonBean> bsrecommonlist;
	protected int IMAGEVIEWSIZE = 0;
	/**
	 * Layout inflated by onCreateView; a subclass must set it before the view is created.
	 */
	protected int Rlayoutid = 0;
	public boolean isLeftFrom = true;
	public List<IconImageView> imglst;
	/**
	 * Unlike the other base fragments, now comes from tag index 1 and max from index 2.
	 */
	protected int max;
	protected int now;
	protected int totalwidth;
	protected LinearLayout chooselinear;
	protected HorizontalScrollView scrollview;
	public View curimg;
	/**
	 * Static and shared by every instance; each onCreateView sets it back to true.
	 */
	public static boolean isfirst = true;
	public static boolean istab = false;
	protected FrameLayout framelayout;
	public FrameLayout focusimgFrameLayout;
	protected MarqueeTextView mTextView;
	protected String viewtagnew;
	protected int viewtag;
	protected int viewid;
	boolean isleft = false;
	protected boolean isfocus = false;
	protected String[] localchoosetxt = null;
	protected int RelayoutWidth = 0;
	/**
	 * Set in onCreate by casting the host activity, so this fragment must be attached to a
	 * HomeActivity or the cast throws ClassCastException.
	 */
	protected HomeActivity home;

	public abstract void onEnter(boolean isroot);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		isfirst = true;
		// Inflates the layout a subclass sets in Rlayoutid; subclasses that build their view
		// otherwise override this method.
		View view = inflater.inflate(Rlayoutid, container, false);
		return view;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		home = (HomeActivity) getActivity();

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	// 动画结束后 处理显示事件
	protected Animation.AnimationListener animlistenr = new Animation.AnimationListener() {
		// Handles the end of both the 300 ms grow and the 150 ms shrink, acting on whichever tile
		// curimg holds at that moment.
		public void onAnimationEnd(Animation animation) {

			try {
				if (curimg != null) {
					FocusUtils.setFocusImageView2(curimg, focusimgFrameLayout,
							getActivity(), framelayout, menuAnimatorlisten, 0,
							true, viewid, mTextView, viewtagnew);
				}
			} catch (Exception e) {
			}
		}

		public void onAnimationRepeat(Animation animation) {
		}

		public void onAnimationStart(Animation animation) {
		}
	};
	protected AnimatorListenerAdapter menuAnimatorlisten = new AnimatorListenerAdapter() {
		public void onAnimationEnd(Animator animation) {
			if (curimg != null) {
				curimg.bringToFront();
			}
			// Raised after the tile so the frame stays drawn on top of it.
			if (focusimgFrameLayout != null) {
				focusimgFrameLayout.bringToFront();
			}
		}

		public void onAnimationStart(Animator animation) {
		}
	};

	public void initLinstener() {
		for (IconImageView view : imglst) {
			view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@SuppressLint("NewApi")
				@Override
				public void onFocusChange(View v, boolean hasFocus) {

					if (v != null) {

						try {
							// Set before parsing so the tile is still scaled even if its tag is
							// unreadable.
							curimg = v;
							@SuppressWarnings("unchecked")
							List<String> lst = (List<String>) v.getTag();
							viewtagnew = lst.get(0);
							now = Integer.valueOf(lst.get(1));
							max = Integer.valueOf(lst.get(2));
							totalwidth = Integer.valueOf(lst.get(3));

							viewid = curimg.getId();

						} catch (Exception e) {
						}

						if (hasFocus) {

							try {
								focusimgFrameLayout = (FrameLayout) getView()
										.findViewById(R.id.focusimgFrameLayout);
								// Made visible before the lookups and the scaling, so the frame
								// appears even if a later step in this block throws.
								focusimgFrameLayout.setVisibility(View.VISIBLE);
								mTextView = (MarqueeTextView) getView()
										.findViewById(R.id.focusname);
								scrollview = (HorizontalScrollView) getView()
										.findViewById(R.id.horizontalscroll);
								if (scrollview != null) {
									// A tile whose left edge is under 490 (scaled by DisplayUtil)
									// posts a scroll back to x 0, which runs after this callback
									// returns.
									if (curimg.getLeft() < DisplayUtil
											.getDisplayValue(490, getActivity())) {
										scrollview.setSmoothScrollingEnabled(true);
										new Handler().post(new Runnable() {
											public void run() {
												scrollview.smoothScrollTo(0, 0);
											}
										});
									}

									// For example, tag values now 4, max 4 and totalwidth 1320
									// post a scroll to x 1320, bringing the far end of the row
									// into view.
									if (now == max) {
										scrollview.setSmoothScrollingEnabled(true);
										new Handler().post(new Runnable() {
											public void run() {
												System.out.println(max + "中"
														+ now);

												scrollview.smoothScrollTo(
														totalwidth, 0);

											}
										});

									}
								}

								// Grows the tile over 300 ms, paired with a 150 ms shrink on focus
								// loss.
								FocusUtils.FocusViewBig(curimg, true,
										getActivity(), animlistenr, 300);
							} catch (Exception e) {

							}
						} else {
							try {
								focusimgFrameLayout = (FrameLayout) getView()
										.findViewById(R.id.focusimgFrameLayout);
								// Hidden before the shrink starts, so the frame does not stay
								// around the tile that lost focus.
								focusimgFrameLayout.setVisibility(View.INVISIBLE);
								FocusUtils.FocusViewBig(curimg, false,
										getActivity(), animlistenr, 150);
							} catch (Exception e) {

							}
						}
					}
				}
			});
		}

	}

	/**
	 * Empty hook that subclasses may override for page-specific setup.
	 */
	protected void initValidate() {
	}
}
