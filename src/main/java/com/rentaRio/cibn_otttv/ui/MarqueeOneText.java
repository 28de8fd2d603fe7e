/*
 * Draws one line of text that scrolls left by one pixel every 30 ms, with the first occurrence of
 * a separator substring in red and the rest in white. A Handler on the thread that builds the view
 * drives the motion. Each message 0 shifts mCoordinateX and calls invalidate, so onDraw repaints
 * at the new offset, and the message reposts itself unless mStopMarquee is set. Text must come
 * from setmMyText before anything is drawn; attaching to a window restarts ticking after 2 s, and
 * detaching stops it.
 */
package com.rentaRio.cibn_otttv.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.regex.Pattern;

public class MarqueeOneText extends TextView {

    private CharSequence mText;
    private float mCoordinateX;
    private boolean mStopMarquee;
    private float mTextWidth;
    private String mcolor;
    private String subtext;


    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Once the text has moved its full width plus 5 px off the left, it jumps back
                    // to 0 and pauses 1 s. For example, a width of 200 resets when x reaches -206.
                    if (Math.abs(mCoordinateX) > (mTextWidth + 5)) {
                        mCoordinateX = 0;
                        invalidate();
                        if (!mStopMarquee)
                            sendEmptyMessageDelayed(0, 1000);
                    } else {
                        mCoordinateX--;
                        invalidate();
                        if (!mStopMarquee)
                            sendEmptyMessageDelayed(0, 30);
                    }
                    break;
            }

            super.handleMessage(msg);
        }
    };

    public MarqueeOneText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmMyText(CharSequence text, String txsep, String color) {
        this.mText = text;
        this.subtext = txsep;
        this.mcolor = color;

        // The width is measured once, with the paint's text size at this moment; the handler uses
        // it to decide when to wrap.
        this.mTextWidth = getPaint().measureText(mText.toString());
        // Pending ticks are cleared before posting, so new text keeps a single tick chain instead
        // of doubling the scroll speed.
        if (mHandler.hasMessages(0))
            mHandler.removeMessages(0);
        mHandler.sendEmptyMessageDelayed(0, 2000);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onAttachedToWindow() {
        mStopMarquee = false;
        // A tick still pending from setmMyText is replaced, so only one tick chain runs.
        if (mHandler.hasMessages(0))
            mHandler.removeMessages(0);
        if (mText != null && (!mText.toString().isEmpty()))
            mHandler.sendEmptyMessageDelayed(0, 2000);

        super.onAttachedToWindow();
    }


    @Override
    protected void onDetachedFromWindow() {
        // Setting the flag and removing queued ticks ends the chain, so nothing keeps invalidating
        // a detached view.
        mStopMarquee = true;
        if (mHandler.hasMessages(0))
            mHandler.removeMessages(0);
        super.onDetachedFromWindow();
    }


    @SuppressLint("NewApi") @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);


        // Nothing is drawn until setmMyText has supplied both the text and the separator.
        if (mText == null || subtext == null)
            return;
        // 26 px serves as the baseline y, and in the split branch also as the text size.
        float txsize = 26;

        // The separator is quoted, so split matches it literally, as it is drawn below.
        String strArr[] = mText.toString().split(Pattern.quote(subtext));

        // One piece means the separator is absent or only at the end, because split drops trailing
        // empty strings: "ab|" with "|" gives ["ab"].
        if (strArr.length == 1) {
            getPaint().setColor(Color.WHITE);
            canvas.drawText(mText, 0, mText.length(), mCoordinateX, txsize, getPaint());
        }
        else {
            // text before the separator in white, the separator in red, the rest in white
            getPaint().setTextSize(txsize);
            getPaint().setColor(Color.WHITE);
            canvas.drawText(mText, 0, strArr[0].length(), mCoordinateX, txsize, getPaint());

            getPaint().setColor(Color.RED);
            getPaint().setTextSize(txsize);
            // The red span starts where the white prefix ends, at the offset plus the prefix's
            // measured width. For "A-B-C" with "-", "A" is white, index 1 to 2 is red, and "B-C"
            // is white.
            canvas.drawText(mText, strArr[0].length(), (strArr[0].length()+subtext.length()),
                    mCoordinateX + getPaint().measureText(mText.subSequence(0, strArr[0].length()).toString()), txsize, getPaint());

            getPaint().setColor(Color.WHITE);
            getPaint().setTextSize(txsize);
            canvas.drawText(mText, (strArr[0].length()+subtext.length()), mText.length(),
                    mCoordinateX + getPaint().measureText(mText.subSequence(0, (strArr[0].length()+subtext.length())).toString()), txsize, getPaint());

        }


    }
}
