/*
 * TextView that always reports itself as focused, so any focus-dependent behaviour acts as if it
 * had focus. Only the XML-inflation constructor makes it clickable and focusable.
 */
package com.rentaRio.cibn_otttv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FouseTextView extends TextView {

    public FouseTextView(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    public FouseTextView(Context context, AttributeSet attrs){
        super(context,attrs);
        this.setClickable(true);
        this.setFocusable(true);
    }

    public FouseTextView(Context context){
        super(context);
        this.setClickable(false);
        this.setFocusable(false);
    }

    @Override
    public boolean isFocused() {
        return true;
    }

}
