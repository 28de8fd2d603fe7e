/*
 * Gives home-screen fragments tile-focus handling with a four-part tile tag and a focus frame that
 * is shown as soon as a tile gains focus. initLinstener must run after imglst is filled. Each
 * tile's listener records the tile and its tag values in shared fields, adjusts the horizontal
 * scroll and then scales the tile with FocusUtils.FocusViewBig. When that animation ends,
 * animlistenr calls FocusUtils.setFocusImageView1 with the tile and menuAnimatorlisten; when an
 * Animator that menuAnimatorlisten is attached to ends, it raises the tile and then the frame.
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

import com.rentaRio.cibn_otttv.R;
import com.rentaRio.cibn_otttv.model.RecommonBean;
import com.rentaRio.cibn_otttv.utils.DisplayUtil;
import com.rentaRio.cibn_otttv.utils.FocusUtils;
import com.rentaRio.cibn_otttv.view.IconImageView;
import com.rentaRio.cibn_otttv.view.MarqueeTextView;

import java.util.List;

public abstract class BaseHomeFragment1 extends Fragment {
	protected List<RecommonBean> bsrecommonlist;
	protected int IMAGEVIEWSIZE = 0;
	/**
	 * Layout inflated by onCreateView; a subclass must set it before the view is created, because
	 * 0 names no layout.
	 */
	protected int Rlayoutid = 0;
	public boolean isLeftFrom = true;
	public List<IconImageView> imglst;
	protected int max;
	protected int now;
	/**
	 * max, now and totalwidth are parsed from tag positions 1, 2 and 3; now equal to max marks the
	 * tile that scrolls the row to totalwidth.
	 */
	protected int totalwidth;
	protected LinearLayout chooselinear;
	protected HorizontalScrollView scrollview;
	public View curimg;
	/**
	 * Static, so every instance shares one value, and each onCreateView resets it to true.
	 */
	public static boolean isfirst = true;
	protected FrameLayout framelayout;
	protected FrameLayout focusimgFrameLayout;
	protected MarqueeTextView mTextView;
	protected String viewtagnew;
	protected int viewtag;
	protected int viewid;
	boolean isleft = false;
	protected boolean isfocus=false;
	protected String[]localchoosetxt=null;
	protected int RelayoutWidth=0;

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
	}

	// 初始化页面定制参数
	protected void initValidate() {
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	// 动画结束后 处理显示事件
	protected Animation.AnimationListener animlistenr = new Animation.AnimationListener() {
		// Also runs after the shrink on focus loss, so it acts on curimg as set by the most recent
		// focus event, not necessarily the tile whose animation ended.
		public void onAnimationEnd(Animation animation) {

			try {
				if (curimg != null) {
					FocusUtils.setFocusImageView1(curimg, focusimgFrameLayout,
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
			if (focusimgFrameLayout != null) {
				// Raised after the tile so the frame draws above it.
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
							// Recorded before parsing so the tile still scales even if its tag
							// cannot be read.
							curimg = v;
							@SuppressWarnings("unchecked")
							List<String> lst = (List<String>) v.getTag();
							max = Integer.valueOf(lst.get(1));
							now = Integer.valueOf(lst.get(2));
							totalwidth = Integer.valueOf(lst.get(3));
							viewtagnew = lst.get(0);
							System.out.println("max"+max);
							viewid = curimg.getId();
							
							
						} catch (Exception e) {
						}
						if (hasFocus) {
							try {
								// Looked up on each focus gain; getView() must be non-null,
								// otherwise the exception is caught and the tile is neither
								// scrolled nor scaled.
								focusimgFrameLayout = (FrameLayout) getView()
										.findViewById(R.id.focusimgFrameLayout);
								mTextView = (MarqueeTextView) getView()
										.findViewById(R.id.focusname);
								scrollview = (HorizontalScrollView) getView()
										.findViewById(R.id.horizontalscroll);
								if (scrollview != null) {
									// Tiles whose left edge is under 490 (scaled by DisplayUtil)
									// return the row to x 0; posting delays the scroll until this
									// callback has finished.
									if (curimg.getLeft() < DisplayUtil
											.getDisplayValue(490, getActivity())) {
										scrollview.setSmoothScrollingEnabled(true);
										new Handler().post(new Runnable() {
											public void run() {
												scrollview.smoothScrollTo(0, 0);
											}
										});
									}

									// For example, a tag with max 6, now 6 and totalwidth 900
									// posts a scroll to x 900. If the tile is also near the left
									// edge, both scrolls are posted in order and this one runs
									// second.
									if (now == max) {
										scrollview.setSmoothScrollingEnabled(true);
										new Handler().post(new Runnable() {
											public void run() {
												System.out.println("中" + now);

												scrollview.smoothScrollTo(
														totalwidth, 0);

											}
										});

									}
								}

								FocusUtils.FocusViewBig(curimg, true,
										getActivity(), animlistenr, 220);
								// Shown only after FocusViewBig has been started, and skipped if
								// any earlier step in this block throws.
								focusimgFrameLayout.setVisibility(View.VISIBLE);
							} catch (Exception e) {

							}
						} else {
							try {
								focusimgFrameLayout = (FrameLayout) getView()
										.findViewById(R.id.focusimgFrameLayout);
								// Hidden before the 130 ms shrink, so the frame disappears as soon
								// as focus leaves.
								focusimgFrameLayout.setVisibility(View.INVISIBLE);
								FocusUtils.FocusViewBig(curimg, false,
										getActivity(), animlistenr, 130);
							} catch (Exception e) {

							}
						}
					}
				}
			});
		}

	}
}
