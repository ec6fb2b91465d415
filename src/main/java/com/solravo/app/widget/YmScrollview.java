/*
 * Scroll view that takes over a touch gesture once the finger has moved vertically more than the
 * touch slop from its down point. ACTION_DOWN records the raw screen position; every other case
 * falls through to ScrollView's own interception.
 */
package com.solravo.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

public class YmScrollview extends ScrollView {
    private int lastRawX;
    private int lastRawY;
    private int touchSlop;

    public YmScrollview(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public YmScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public YmScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int rawY = (int) event.getRawY();
                // Measured from the down position, not the previous move; raw screen coordinates
                // stay stable while the content scrolls.
                if (Math.abs(rawY - lastRawY) > touchSlop) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                break;

        }
        return super.onInterceptTouchEvent(event);
    }
}
