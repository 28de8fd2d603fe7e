/*
 * Provides the shared focus behaviour for home-screen fragments built from rows of IconImageView
 * tiles. A subclass sets Rlayoutid and fills imglst, then calls initLinstener. Each tile's focus
 * listener reads the numbers stored in the tile's tag into shared fields, scrolls the horizontal
 * row and scales the tile through FocusUtils.FocusViewBig. When that scale animation ends,
 * animlistenr hands the tile, the focus frame and menuAnimatorlisten to
 * FocusUtils.setFocusImageView. All state for the tile in focus (curimg, viewid, viewtagnew, max,
 * now) lives in fields that the latest focus event overwrites.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rentaRio.cibn_otttv.R;
import com.rentaRio.cibn_otttv.model.RecommonBean;
import com.rentaRio.cibn_otttv.utils.DisplayUtil;
import com.rentaRio.cibn_otttv.utils.FocusUtils;
import com.rentaRio.cibn_otttv.view.IconImageView;
import com.rentaRio.cibn_otttv.view.MarqueeTextView;

import java.util.List;

public abstract class BaseHomeFragment extends Fragment {
	protected List<RecommonBean> bsrecommonlist;
	protected int IMAGEVIEWSIZE = 0;
	/**
	 * Layout resource that onCreateView inflates; a subclass must set it before the view is
	 * created, because the default 0 names no layout.
	 */
	protected int Rlayoutid = 0;
	public boolean isLeftFrom = true;
	/**
	 * Tiles that initLinstener gives focus listeners to; it must be filled before that call, or
	 * the loop there has nothing to iterate.
	 */
	public List<IconImageView> imglst;
	/**
	 * max, now, type, choose, cangap and totalwidth come from tag positions 1 to 6 of the last
	 * focused tile; only max, now and totalwidth steer the scrolling in this class.
	 */
	protected int max;
	protected int now;
	protected int type;
	protected int choose;
	protected int cangap;
	protected int totalwidth;

	protected String[] localchoosetxt = null;
	protected LinearLayout chooselinear;

	protected HorizontalScrollView scrollview;
	protected int RelayoutWidth = 0;
	/**
	 * The tile that most recently gained or lost focus; both animation listeners read it.
	 */
	public View curimg;
	public FrameLayout focusimgFrameLayout;
	/**
	 * Static, so every instance and subclass shares one value, and each onCreateView sets it back
	 * to true.
	 */
	public static boolean isfirst = true;
	protected FrameLayout framelayout;
	public boolean islistviewfocus = false;
	public ImageView focusimgImageView;
	protected MarqueeTextView mTextView;
	protected String viewtagnew;
	protected int viewtag;
	protected int viewid;
	boolean isleft = false;

	public abstract void onEnter(boolean isroot);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		isfirst = true;
		// Inflates the layout a subclass sets in Rlayoutid; subclasses that build their view
		// otherwise override this method.
		return inflater.inflate(Rlayoutid, container, false);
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
		// Runs after both the grow and the shrink started by the focus listener. It acts on curimg
		// as it stands at that moment, which is already the next tile if focus moved during the
		// animation.
		public void onAnimationEnd(Animation animation) {
			try {
				if (curimg != null) {
					FocusUtils.setFocusImageView(curimg, focusimgFrameLayout,
							getActivity(), framelayout, menuAnimatorlisten, 0,
							true, viewid, mTextView, viewtagnew, islistviewfocus);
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
				// bringToFront reorders the tile within its parent so it draws over its
				// neighbours; the frame is raised after it so the frame ends up on top.
				curimg.bringToFront();
			}
			if (focusimgFrameLayout != null) {
				IconImageView imgview = (IconImageView) curimg;
				focusimgFrameLayout.bringToFront();
			}
		}

		public void onAnimationStart(Animator animation) {
		}
	};

	public void initLinstener() {
		// Each tile gets its own listener, but all of them write into the same fragment fields.
		for (final IconImageView view : imglst) 
		{
			view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@SuppressLint("NewApi")
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(v!=null){
					try {
						// Set before the tag is parsed, so a tile whose tag cannot be read is
						// still the one scaled below.
						curimg = v;
						@SuppressWarnings("unchecked")
						List<String> lst=(List<String>) curimg.getTag();
						max = Integer.valueOf(lst.get(1));
						now = Integer.valueOf(lst.get(2));
						type = Integer.valueOf(lst.get(3));
						choose = Integer.valueOf(lst.get(4));
						cangap = Integer.valueOf(lst.get(5));
						totalwidth = Integer.valueOf(lst.get(6)); // 横向滑动距离
						System.out.println("themax"+max);
						viewtagnew=lst.get(0);
						viewid=curimg.getId();
					} catch (Exception e) {
					}
					if (hasFocus) {
						try {
							// Views are looked up on every focus gain, so the fragment's view must
							// exist when focus arrives; if it does not, the exception is caught
							// and the tile is not scaled.
							focusimgFrameLayout = (FrameLayout) getView()
									.findViewById(R.id.focusimgFrameLayout);
							//初始widget时隐藏
							focusimgFrameLayout.setVisibility(View.INVISIBLE);
							focusimgImageView = (ImageView) getView().findViewById(R.id.curimg);
							mTextView = (MarqueeTextView) getView()
									.findViewById(R.id.focusname);
							scrollview = (HorizontalScrollView) getView()
									.findViewById(R.id.horizontalscroll);
							if (scrollview != null) {
								// A tile whose left edge is under 490 (scaled for the screen by
								// DisplayUtil) scrolls the row back to x 0. The scroll is posted
								// so it runs after this focus callback returns.
								if (curimg.getLeft() < DisplayUtil
										.getDisplayValue(490, getActivity())) {
									scrollview.setSmoothScrollingEnabled(true);
									new Handler().post(new Runnable() {
										public void run() {
											scrollview.smoothScrollTo(0, 0);
										}
									});
								}

								// On the last tile (now equals max) the row scrolls to totalwidth;
								// for example, max 8, now 8 and totalwidth 1500 scroll to x 1500.
								// If both conditions hold, both scrolls are posted in order and
								// this one runs second.
								if (now == max) {
									scrollview.setSmoothScrollingEnabled(true);
									new Handler().post(new Runnable() {
										public void run() {
											System.out
													.println(max + "中" + choose);

											scrollview.smoothScrollTo(
													totalwidth, 0);

										}
									});

								}
							}

							
							// Grows the tile over 220 ms; the frame, hidden just above, is not
							// made visible anywhere in this class and is left to the FocusUtils
							// call in animlistenr.
							FocusUtils.FocusViewBig(curimg, true,
									getActivity(), animlistenr, 220);
						} catch (Exception e) {

						}
					} else {
						try {
							focusimgFrameLayout = (FrameLayout) getView()
									.findViewById(R.id.focusimgFrameLayout);
							focusimgFrameLayout.setVisibility(View.INVISIBLE);
							// Hides the frame first, then shrinks the tile over 130 ms, a shorter
							// run than the 220 ms grow.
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
