/*
 * Turns list rows into swipe-to-reveal rows. A row whose root ViewGroup has exactly two children
 * can be dragged left by the width of its second child, then settles open or closed with a
 * Scroller animation. onInterceptTouchEvent records the down point and makes the touched row
 * openItem, closing a different row left open. It claims the gesture on a fast or past-slop
 * horizontal move; onTouchEvent then scrolls openItem by finger deltas and, on release, starts the
 * settle animation that computeScroll steps each frame. Touches not claimed as swipes close the
 * open row and go to normal list handling.
 */
package com.solravo.app.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

public class SlideRecyclerView extends RecyclerView {
    private static final String TAG = "SlideRecyclerView";
    /**
     * Returned by getPositionAt when no visible child contains the point, and stored in
     * touchedPosition after a gesture ends.
     */
    private static final int NO_POSITION = -1;
    /**
     * Stored in maxOffset when the touched row lacks exactly two children; moves then skip
     * scrolling and release skips the settle animation.
     */
    private static final int NO_VALUE = -1;
    /**
     * Fling threshold in pixels per second, the unit set by computeCurrentVelocity(1000).
     */
    private static final int FLING_VELOCITY = 600;

    /**
     * Adapter position under the last ACTION_DOWN, or NO_POSITION; onTouchEvent only drags while
     * this is set.
     */
    private int touchedPosition;
    /**
     * Open distance of the touched row, the width of its second child; e.g. a 180 px button allows
     * scrollX from 0 to 180.
     */
    private int maxOffset;
    /**
     * Persists across gestures so a later down on another row can close this one.
     */
    private ViewGroup openItem;
    /**
     * Reused by getPositionAt so each down event does not allocate a Rect.
     */
    private Rect hitRect;
    private int touchSlop;

    //是否正在滑动
    private boolean swiping;
    private float downX;
    private float downY;

    /**
     * Previous x during a drag, giving per-move deltas rather than the total distance from downX.
     */
    private float lastX;

    /**
     * Obtained lazily on the first event and recycled on up or cancel; both touch handlers feed
     * the same tracker.
     */
    private VelocityTracker velocityTracker;
    private Scroller scroller;


    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Device-scaled minimum distance before a move counts as a drag.
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        this.scroller = new Scroller(context);
    }

    private void addVelocityTracker(MotionEvent event) {
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        this.velocityTracker.addMovement(event);
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            // Nulled after recycling so addVelocityTracker obtains a fresh tracker for the next
            // gesture.
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    //关闭打开的view
    public void closeOpenItem() {
        // Snaps back without animation, and only when the row is actually scrolled.
        if (openItem != null && openItem.getScrollX() != 0) openItem.scrollTo(0, 0);
    }

    /**
     * Requires a LinearLayoutManager. Walks children from last to first and adds the matching
     * child index to the first visible position; e.g. child 2 with first visible position 10 gives
     * 12. Children that are not VISIBLE are skipped.
     */
    public int getPositionAt(int x, int y) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        Rect localRect = this.hitRect;
        if (localRect == null) {
            localRect = new Rect();
            this.hitRect = localRect;
        }

        for (int i = getChildCount() - 1; i >= 0; i--) {
            View itemView = getChildAt(i);
            if (itemView.getVisibility() == View.VISIBLE) {
                itemView.getHitRect(localRect);
                if (localRect.contains(x, y)) return first + i;
            }
        }
        return NO_POSITION;
    }


    @Override
    public void computeScroll() {
        // Runs on each redraw while the Scroller is active; invalidate asks for the next frame
        // until the settle animation ends.
        if (scroller.computeScrollOffset()) {
            openItem.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        int eventX = (int) event.getX();
        int eventY = (int) event.getY();
        addVelocityTracker(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch freezes any settle animation at its current offset.
                if (!scroller.isFinished()) scroller.abortAnimation();
                lastX = downX = eventX;
                downY = eventY;

                touchedPosition = getPositionAt(eventX, eventY);

                if (touchedPosition != NO_POSITION) {
                    // Converts the adapter position back to a child index by subtracting the first
                    // visible position.
                    ViewGroup viewGroup = (ViewGroup) getChildAt(touchedPosition - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition());
                    ViewGroup click = openItem;
                    //如果不是同一个itemView
                    openItem = viewGroup;
                    // Snaps the previously open row shut when a different row is touched.
                    if (click != null && viewGroup != click && click.getScrollX() != 0) click.scrollTo(0, 0);

                    // Only a row with exactly two children is swipeable; the second child's width
                    // is the full open distance.
                    if (openItem.getChildCount() == 2) maxOffset = openItem.getChildAt(1).getWidth();
                    else maxOffset = NO_VALUE;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // A fast, mostly horizontal move claims the gesture even before the finger has
                // crossed the touch slop.
                velocityTracker.computeCurrentVelocity(1000);
                float xVelocity = velocityTracker.getXVelocity();
                float yVelocity = velocityTracker.getYVelocity();
                if (Math.abs(xVelocity) > FLING_VELOCITY && Math.abs(xVelocity) > Math.abs(yVelocity)) {
                    swiping = true;
                    return true;
                }
                // Otherwise the gesture is claimed once horizontal travel reaches touchSlop and
                // exceeds vertical travel, so vertical list scrolling still reaches the list.
                if (Math.abs(eventX - downX) >= touchSlop && Math.abs(eventX - downX) > Math.abs(eventY - downY)) {
                    swiping = true;
                    return true;
                }

                break;

            case MotionEvent.ACTION_UP:
                recycleVelocityTracker();
                break;
        }

        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //如果正在滑动并且touch到present的item
        if (swiping && touchedPosition != NO_POSITION) {
            float eventX = event.getX();
            float dx;
            addVelocityTracker(event);

            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // Rows without a second child are not dragged, but the gesture stays consumed.
                    if (maxOffset == NO_VALUE) break;
                    // A finger moving left gives a positive dx, which scrolls the content left and
                    // reveals the second child.
                    dx = lastX - eventX;
                    // Moves that would leave the range (0, maxOffset] are dropped, not clamped;
                    // with maxOffset 180 and scrollX 170, a dx of 15 is ignored.
                    if (openItem.getScrollX() + dx <= maxOffset && openItem.getScrollX() + dx > 0)
                        openItem.scrollBy((int) dx, 0);
                    lastX = eventX;
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (maxOffset != NO_VALUE) {
                        int scrollX = openItem.getScrollX();
                        velocityTracker.computeCurrentVelocity(1000);

                        // A leftward fling faster than 600 px/s opens fully; the duration in
                        // milliseconds equals the remaining distance in pixels.
                        if (velocityTracker.getXVelocity() < -FLING_VELOCITY) {
                            scroller.startScroll(scrollX, 0, maxOffset - scrollX, 0, Math.abs(maxOffset - scrollX));
                        } else if (velocityTracker.getXVelocity() >= FLING_VELOCITY) {
                            //正向极快速滑动
                            scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                        } else {
                            // A slow release snaps to the nearer end: with maxOffset 180, a
                            // scrollX of 90 or more opens and less closes.
                            if (scrollX >= maxOffset / 2)
                                scroller.startScroll(scrollX, 0, maxOffset - scrollX, 0, Math.abs(maxOffset - scrollX));
                            else
                                scroller.startScroll(scrollX, 0, -scrollX, 0, Math.abs(scrollX));
                        }
                        // Triggers computeScroll, which steps the animation.
                        invalidate();
                    }

                    // Clears the gesture state so the next swipe must again be claimed by
                    // onInterceptTouchEvent.
                    maxOffset = NO_VALUE;
                    swiping = false;
                    touchedPosition = NO_POSITION;

                    recycleVelocityTracker();
                    break;

            }
        } else {
            // Non-swipe touches close the open row instantly before the list handles them.
            closeOpenItem();
            recycleVelocityTracker();
            return super.onTouchEvent(event);
        }
        // Swipe events are consumed so the list itself does not scroll.
        return true;
    }

}
