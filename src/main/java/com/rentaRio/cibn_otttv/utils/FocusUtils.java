/*
 * Moves and resizes a focus frame (imageFocus) so it sits over the focused view v, sizes a caption
 * view (mTextView) to match, and slides the frame there with an ObjectAnimator. Each
 * setFocusImageView variant first picks a width and height ratio and a vertical nudge (ifix_y),
 * either from the tag or as fixed values, and stores the ratios in the shared static fields. It
 * then reads v's on-screen rectangle, computes the frame and caption sizes, and animates the
 * frame's x and y relative to mroot. FocusViewBig scales a single view through
 * ScaleAnimationHelper.
 */
package com.rentaRio.cibn_otttv.utils;

import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.rentaRio.cibn_otttv.R;
import com.rentaRio.cibn_otttv.view.MarqueeTextView;

public class FocusUtils {
    /**
     * Both ratio fields are static and shared by every caller: each setFocusImageView call
     * overwrites them, and in setFocusImageView a negative tag assigns nothing, so the previous
     * call's ratios are used.
     */
    public static float curwidht = 0.74f;//焦点框宽比率
    public static float curheight = 0.65f;//焦点框高比率
    static float currwidth = 0.101f;


    /**
     * Tags 0 to 2 hide the caption and use short ratios; tags from 3 up show it and use taller
     * ones. isvisible is not read here. islistviewfocus only decides whether the frame is shown
     * after it has been moved.
     */
    public static void setFocusImageView(View v, FrameLayout imageFocus, Context mcontext, FrameLayout mroot, AnimatorListenerAdapter adapter, int duration, boolean isvisible, int tag, MarqueeTextView mTextView, String viewname, boolean islistviewfocus) {


        // Stays 0 only for a negative tag, which falls to the default of the first switch, so the
        // frame gets no vertical nudge.
        int ifix_y = 0;
        if (tag <= 2) {


            switch (tag) {
                case 0:
                    ifix_y = DisplayUtil.getDimenValue(R.dimen.sm_51, (Activity) mcontext);
                    curwidht = 0.7f;
                    curheight = 0.67f;
                    mTextView.setVisibility(View.GONE);
                    break;
                case 1:
                    ifix_y = DisplayUtil.getDimenValue(R.dimen.sm_50, (Activity) mcontext);
                    curwidht = 0.69f;
                    curheight = 0.37f;
                    mTextView.setVisibility(View.GONE);
                    break;
                case 2:
                    ifix_y = DisplayUtil.getDimenValue(R.dimen.sm_50, (Activity) mcontext);
                    curwidht = 0.69f;
                    curheight = 0.37f;
                    mTextView.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }else{
            // z numbers the captioned layouts from 1, e.g. tag 3 gives z 1 and the 0.7825 by 0.85
            // ratios.
            int z = tag - 2;
            if (z <= 10) {
                switch (z) {
                    case 1:
                        ifix_y = DisplayUtil.getDimenValue(R.dimen.sm_58, (Activity) mcontext);
                        curwidht = 0.7825f;
                        curheight = 0.85f;
                        mTextView.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        ifix_y = DisplayUtil.getDimenValue(R.dimen.sm_58, (Activity) mcontext);
                        curwidht = 0.78f;
                        curheight = 0.61f;
                        mTextView.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        ifix_y = DisplayUtil.getDimenValue(R.dimen.sm_50, (Activity) mcontext);
                        curwidht = 0.615f;
                        curheight = 0.7f;
                        mTextView.setVisibility(View.VISIBLE);
                        break;
                    case 4:
                        ifix_y = DisplayUtil.getDimenValue(R.dimen.sm_50, (Activity) mcontext);
                        curwidht = 0.615f;
                        curheight = 0.7f;
                        mTextView.setVisibility(View.VISIBLE);
                        break;
                    case 5:
                        ifix_y = DisplayUtil.getDimenValue(R.dimen.sm_58, (Activity) mcontext);
                        curwidht = 0.7825f;
                        curheight = 0.85f;
                        mTextView.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        ifix_y = DisplayUtil.getDimenValue(R.dimen.sm_58, (Activity) mcontext);
                        curwidht = 0.78f;
                        curheight = 0.61f;
                        mTextView.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                        ifix_y = DisplayUtil.getDimenValue(R.dimen.sm_58, (Activity) mcontext);
                        curwidht = 0.78f;
                        curheight = 0.61f;
                        mTextView.setVisibility(View.VISIBLE);
                        break;
                    case 8:
                        ifix_y = DisplayUtil.getDimenValue(R.dimen.sm_58, (Activity) mcontext);
                        curwidht = 0.7825f;
                        curheight = 0.85f;
                        mTextView.setVisibility(View.VISIBLE);
                        break;
                    case 9:
                        ifix_y = DisplayUtil.getDimenValue(R.dimen.sm_58, (Activity) mcontext);
                        curwidht = 0.78f;
                        curheight = 0.61f;
                        mTextView.setVisibility(View.VISIBLE);
                        break;
                    default:
                        // Since z is at least 1 and cases 1 to 9 are listed, this branch only
                        // catches z 10, which is tag 12.
                        ifix_y = DisplayUtil.getDimenValue(R.dimen.sm_58, (Activity) mcontext);
                        curwidht = 0.78f;
                        curheight = 0.61f;
                        mTextView.setVisibility(View.VISIBLE);
                        break;
                }
            } else {
                // beyond the first ten items the layout repeats every three
                switch ((z - 10) % 3) {
                    // Worked cases: tag 13 gives z 11, (11 - 10) % 3 = 1, ratios 0.7825 by 0.85;
                    // tag 15 gives z 13, remainder 0, ratios 0.78 by 0.61.
                    case 0:
                        ifix_y = DisplayUtil.getDimenValue(R.dimen.sm_58, (Activity) mcontext);
                        curwidht = 0.78f;
                        curheight = 0.61f;
                        mTextView.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        ifix_y = DisplayUtil.getDimenValue(R.dimen.sm_58, (Activity) mcontext);
                        curwidht = 0.7825f;
                        curheight = 0.85f;
                        mTextView.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        ifix_y = DisplayUtil.getDimenValue(R.dimen.sm_58, (Activity) mcontext);
                        curwidht = 0.78f;
                        curheight = 0.61f;
                        mTextView.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        }

        Rect r = new Rect();

        // Fills r with v's visible bounds in screen coordinates; r stays all zero when nothing is
        // filled in.
        v.getGlobalVisibleRect(r);

        int ifix = 0;
        // An all-zero rectangle ends the call without moving the frame, but the ratios and caption
        // visibility set above have already changed.
        if (r.top == 0 && r.left == 0 && r.bottom == 0) {
            return;
        }
        Rect rAll = new Rect();
        mroot.getGlobalVisibleRect(rAll);
        // At first both offsets hold the focus_image_offset dimension in pixels, used as padding
        // on each side in the size formula. They are reused below as the centring shift.
        float xOffset = mcontext.getResources().getDimensionPixelSize(R.dimen.focus_image_offset);
        float yOffset = mcontext.getResources().getDimensionPixelSize(R.dimen.focus_image_offset);

        ViewGroup.LayoutParams para1 = mTextView.getLayoutParams();
        ViewGroup.LayoutParams para = imageFocus.getLayoutParams();

        // ifix is added to both frame dimensions and ifix_x shifts the frame left. Both switch to
        // the smaller sm_100 and sm_52 values when the frame's width, as left by the previous
        // layout, is below sm_310.
        ifix = DisplayUtil.getDimenValue(R.dimen.sm_120, (Activity) mcontext);
        int ifix_x = DisplayUtil.getDimenValue(R.dimen.sm_58, (Activity) mcontext);

        if (para.width < DisplayUtil.getDimenValue(R.dimen.sm_310, (Activity) mcontext)) {
            ifix = DisplayUtil.getDimenValue(R.dimen.sm_100, (Activity) mcontext);
            ifix_x = DisplayUtil.getDimenValue(R.dimen.sm_52, (Activity) mcontext);
        }


        // Example with r 200 by 120, ratios 0.78 by 0.61, an offset of 10 and ifix 100: height
        // (int)(73.2 + 20) + 100 = 193, width (int)(156 + 20) + 100 = 276.
        para.height = (int) (r.height() * curheight + (int) (xOffset * 2)) + ifix;
        para.width = (int) (r.width() * curwidht + (int) (yOffset * 2)) + ifix;
        // Tags 5 and 6 (z 3 and 4) get a narrower caption. For a 276 wide frame that is (int)(276
        // * 0.783) = 216, against (int)(276 * 0.883) = 243 for every other tag.
        switch (tag - 2){
            case 3:
                para1.width = (int) (para.width * 0.783);
                break;
            case 4:
                para1.width = (int) (para.width * 0.783);
                break;
            default:
                para1.width = (int) (para.width * 0.883);
                break;
        }

        // The new sizes take effect only once the modified params are set back on each view.
        imageFocus.setLayoutParams(para);
        mTextView.setLayoutParams(para1);
        mTextView.setText(viewname);


        // Half the difference between the scaled size and the view's size is the centring shift.
        // For 200 by 120 at 0.78 by 0.61 it gives -22 and -23.4, so the frame moves right and down
        // by those amounts.
        xOffset = ((r.width() * curwidht) - r.width()) / 2;
        yOffset = ((r.height() * curheight) - r.height()) / 2;

        // The frame is drawn through a hardware layer while it animates.
        imageFocus.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Subtracting rAll turns screen coordinates into offsets from mroot's visible area. For
        // example, r.left 500, rAll.left 0, shift -22 and ifix_x 52 give x = 500 + 22 - 52 = 470.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("x", r.left - rAll.left - xOffset - ifix_x);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("y", r.top - rAll.top - yOffset - ifix_y);

        // The animator runs the frame's x and y from their current values to the targets over
        // duration milliseconds and reports to the caller's adapter.
        ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(imageFocus, pvhX, pvhY);
        oa.addListener(adapter);
        oa.setDuration(duration);


        oa.start();


        // The frame is resized and moved even when it is then hidden, so a later call that shows
        // it starts from this spot.
        if (islistviewfocus) {
            imageFocus.setVisibility(View.INVISIBLE);
        } else {
            imageFocus.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Tag 0 selects 0.7825 by 0.85 and any other tag 0.78 by 0.61, always with the sm_58 vertical
     * nudge. This variant leaves the visibility of the caption and the frame as they are, and
     * isvisible is not read.
     */
    public static void setFocusImageView1(View v, FrameLayout imageFocus, Context mcontext, FrameLayout mroot, AnimatorListenerAdapter adapter, int duration, boolean isvisible, int tag, MarqueeTextView mTextView, String viewname) {


        int ifix_y;
        switch (tag) {
            case 0:
                ifix_y = DisplayUtil.getDimenValue(R.dimen.sm_58, (Activity) mcontext);
                curwidht = 0.7825f;
                curheight = 0.85f;
                break;
            case 1:
                ifix_y = DisplayUtil.getDimenValue(R.dimen.sm_58, (Activity) mcontext);
                curwidht = 0.78f;
                curheight = 0.61f;
                break;
            default:
                ifix_y = DisplayUtil.getDimenValue(R.dimen.sm_58, (Activity) mcontext);
                curwidht = 0.78f;
                curheight = 0.61f;
        }


        Rect r = new Rect();

        v.getGlobalVisibleRect(r);

        int ifix = 0;

        if (r.top == 0 && r.left == 0 && r.bottom == 0) {
            return;
        }
        Rect rAll = new Rect();
        mroot.getGlobalVisibleRect(rAll);
        float xOffset = mcontext.getResources().getDimensionPixelSize(R.dimen.focus_image_offset);
        float yOffset = mcontext.getResources().getDimensionPixelSize(R.dimen.focus_image_offset);

        ViewGroup.LayoutParams para1 = mTextView.getLayoutParams();
        ViewGroup.LayoutParams para = imageFocus.getLayoutParams();

        ifix = DisplayUtil.getDimenValue(R.dimen.sm_120, (Activity) mcontext);
        int ifix_x = DisplayUtil.getDimenValue(R.dimen.sm_58, (Activity) mcontext);

        if (para.width < DisplayUtil.getDimenValue(R.dimen.sm_310, (Activity) mcontext)) {
            ifix = DisplayUtil.getDimenValue(R.dimen.sm_100, (Activity) mcontext);
            ifix_x = DisplayUtil.getDimenValue(R.dimen.sm_52, (Activity) mcontext);
        }



        // Each branch runs the same sizing and animation steps as setFocusImageView, with the
        // caption at 0.883 of the frame width. Only the ratios chosen above differ.
        if (1 == tag) {
            para.height = (int) (r.height() * curheight + (int) (xOffset * 2)) + ifix;
            para.width = (int) (r.width() * curwidht + (int) (yOffset * 2)) + ifix;
            para1.width = (int) (para.width * 0.883);

            imageFocus.setLayoutParams(para);
            mTextView.setLayoutParams(para1);
            mTextView.setText(viewname);


            xOffset = ((r.width() * curwidht) - r.width()) / 2;
            yOffset = ((r.height() * curheight) - r.height()) / 2;

            imageFocus.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("x", r.left - rAll.left - xOffset - ifix_x);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("y", r.top - rAll.top - yOffset - ifix_y);

            ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(imageFocus, pvhX, pvhY);
            oa.addListener(adapter);
            oa.setDuration(duration);


            oa.start();
        } else if (0 == tag) {
            para.height = (int) (r.height() * curheight + (int) (xOffset * 2)) + ifix;
            para.width = (int) (r.width() * curwidht + (int) (yOffset * 2)) + ifix;
            para1.width = (int) (para.width * 0.883);

            imageFocus.setLayoutParams(para);
            mTextView.setLayoutParams(para1);
            mTextView.setText(viewname);


            xOffset = ((r.width() * curwidht) - r.width()) / 2;
            yOffset = ((r.height() * curheight) - r.height()) / 2;

            imageFocus.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("x", r.left - rAll.left - xOffset - ifix_x);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("y", r.top - rAll.top - yOffset - ifix_y);

            ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(imageFocus, pvhX, pvhY);
            oa.addListener(adapter);
            oa.setDuration(duration);


            oa.start();
        } else {
            para.height = (int) (r.height() * curheight + (int) (xOffset * 2)) + ifix;
            para.width = (int) (r.width() * curwidht + (int) (yOffset * 2)) + ifix;
            para1.width = (int) (para.width * 0.883);

            imageFocus.setLayoutParams(para);
            mTextView.setLayoutParams(para1);
            mTextView.setText(viewname);


            xOffset = ((r.width() * curwidht) - r.width()) / 2;
            yOffset = ((r.height() * curheight) - r.height()) / 2;

            imageFocus.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("x", r.left - rAll.left - xOffset - ifix_x);
            PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("y", r.top - rAll.top - yOffset - ifix_y);

            ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(imageFocus, pvhX, pvhY);
            oa.addListener(adapter);
            oa.setDuration(duration);


            oa.start();
        }
    }


    /**
     * Uses fixed 0.89 by 0.82 ratios, an sm_60 vertical nudge and a caption 0.929 of the frame
     * width, whatever the tag. Visibility is left unchanged.
     */
    public static void setFocusImageView2(View v, FrameLayout imageFocus, Context mcontext, FrameLayout mroot, AnimatorListenerAdapter adapter, int duration, boolean isvisible, int tag, MarqueeTextView mTextView, String viewname) {


        int ifix_y = DisplayUtil.getDimenValue(R.dimen.sm_60, (Activity) mcontext);
        curwidht = 0.89f;
        curheight = 0.82f;

        Rect r = new Rect();

        v.getGlobalVisibleRect(r);

        int ifix = 0;
        if (r.top == 0 && r.left == 0 && r.bottom == 0) {
            return;
        }
        Rect rAll = new Rect();
        mroot.getGlobalVisibleRect(rAll);
        float xOffset = mcontext.getResources().getDimensionPixelSize(R.dimen.focus_image_offset);
        float yOffset = mcontext.getResources().getDimensionPixelSize(R.dimen.focus_image_offset);

        ViewGroup.LayoutParams para1 = mTextView.getLayoutParams();
        ViewGroup.LayoutParams para = imageFocus.getLayoutParams();

        ifix = DisplayUtil.getDimenValue(R.dimen.sm_120, (Activity) mcontext);
        int ifix_x = DisplayUtil.getDimenValue(R.dimen.sm_58, (Activity) mcontext);

        if (para.width < DisplayUtil.getDimenValue(R.dimen.sm_310, (Activity) mcontext)) {
            ifix = DisplayUtil.getDimenValue(R.dimen.sm_100, (Activity) mcontext);
            ifix_x = DisplayUtil.getDimenValue(R.dimen.sm_52, (Activity) mcontext);
        }


        para.height = (int) (r.height() * curheight + (int) (xOffset * 2)) + ifix;
        para.width = (int) (r.width() * curwidht + (int) (yOffset * 2)) + ifix;
        para1.width = (int) (para.width * 0.929);

        imageFocus.setLayoutParams(para);
        mTextView.setLayoutParams(para1);
        mTextView.setText(viewname);


        xOffset = ((r.width() * curwidht) - r.width()) / 2;
        yOffset = ((r.height() * curheight) - r.height()) / 2;

        imageFocus.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("x", r.left - rAll.left - xOffset - ifix_x);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("y", r.top - rAll.top - yOffset - ifix_y);

        ObjectAnimator oa = ObjectAnimator.ofPropertyValuesHolder(imageFocus, pvhX, pvhY);
        oa.addListener(adapter);
        oa.setDuration(duration);


        oa.start();
    }


    /**
     * Builds a new ScaleAnimationHelper on every call. isfocus chooses between its
     * ScaleOutAnimation and ScaleInAnimation, both given the caller's listener and duration.
     */
    public static void FocusViewBig(View v, boolean isfocus, Context mcontext, Animation.AnimationListener animlistenr, long duration) {

        ScaleAnimationHelper scaleHelper = new ScaleAnimationHelper(mcontext, 1);


        if (isfocus) {

            // Moving v to the top of its parent's child order makes it draw over its siblings
            // while it is scaled.
            v.bringToFront();
            scaleHelper.ScaleOutAnimation(v, animlistenr, duration);
        } else {

            scaleHelper.ScaleInAnimation(v, animlistenr, duration);
        }


    }
}
