/*
 * Builds scale animations that enlarge a view by 8% around its center and shrink it back again.
 * Both methods replace the shared myAnimation_Scale field, run with an accelerating interpolator
 * for the given duration, pass the caller's listener through, and keep their end scale after
 * finishing. The enlarged 1.08 end state of ScaleOutAnimation is exactly where ScaleInAnimation
 * starts, so the two are meant to be called as a pair.
 */
package com.rentaRio.cibn_otttv.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class ScaleAnimationHelper {

	/**
	 * Holds only the most recently started animation; each call overwrites it.
	 */
	ScaleAnimation myAnimation_Scale;

	int order;

	Context con;

	public ScaleAnimationHelper(Context con , int order) {
		this.con = con;
		this.order = order;
	}

	// 放大效果渐变
	public void ScaleOutAnimation(View view , final Animation.AnimationListener animlistener,long duration) {
		
		// Raising the view within its parent draws the enlarged view above its siblings instead of
		// under them.
		view.bringToFront();
		myAnimation_Scale = new ScaleAnimation(1f, 1.08f, 1f, 1.08f,// x,y轴的起始和结束缩放程度
				Animation.RELATIVE_TO_SELF, 0.5f,// pivotXType为动画在X轴相对于物件位置类型
				Animation.RELATIVE_TO_SELF, 0.5f);// pivotYType为动画在Y轴相对于物件位置类型
		myAnimation_Scale.setInterpolator(new AccelerateInterpolator());
		myAnimation_Scale.setDuration(duration);

		// Without fill-after the view would snap back to 1.0 once the animation ends.
		myAnimation_Scale.setFillAfter(true);
		myAnimation_Scale.setAnimationListener(animlistener);
		view.startAnimation(myAnimation_Scale);
	}

	// 缩小效果渐变
	public void ScaleInAnimation(View view , final Animation.AnimationListener animlistener, long duration) {
		
		myAnimation_Scale = new ScaleAnimation(1.08f, 1f, 1.08f, 1f,// x,y轴的起始和结束缩放程度
				Animation.RELATIVE_TO_SELF, 0.5f,// pivotXType为动画在X轴相对于物件位置类型
				Animation.RELATIVE_TO_SELF, 0.5f);// pivotYType为动画在Y轴相对于物件位置类型
		myAnimation_Scale.setAnimationListener(animlistener);
		myAnimation_Scale.setInterpolator(new AccelerateInterpolator());
		myAnimation_Scale.setDuration(duration);
		myAnimation_Scale.setFillAfter(true);
		view.startAnimation(myAnimation_Scale);
	}

}
