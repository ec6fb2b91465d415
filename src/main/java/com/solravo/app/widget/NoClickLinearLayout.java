/*
 * A LinearLayout that blocks touches to its children.
 */
package com.solravo.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class NoClickLinearLayout extends LinearLayout {

    public NoClickLinearLayout(Context context) {
        super(context);
    }

    public NoClickLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoClickLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NoClickLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true for every event intercepts the whole gesture from its first down event,
        // so children never see it and the events go to this layout's own onTouchEvent.
        return true;
    }
}
