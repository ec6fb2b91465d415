/*
 * A View whose touch handling runs normally but always reports events as consumed.
 */
package com.solravo.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

public class NoClickView extends View {

    public NoClickView(Context context) {
        super(context);
    }

    public NoClickView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoClickView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NoClickView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }




    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The super call keeps touch listeners and onTouchEvent running; its result is discarded
        // and true returned, so the parent treats the view as the gesture's target even when
        // nothing handled it.
        super.dispatchTouchEvent(ev);
        return true;
    }
}
