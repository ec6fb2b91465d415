/*
 * A self-drawn vertical picker. WheelScroller owns touch handling, fling continuation through
 * computeScroll and the current index. onDraw asks it for the item offset and the pixel offset to
 * place the texts around the centre. itemHeight is twice the text line height, and unless the
 * parent gives an exact height the view is visibleItems rows tall. Entries, cyclic and
 * visibleItems can change at any time: each setter triggers a redraw or a relayout.
 */
package com.solravo.app.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import area.picker.OnWheelChangedListener;
import area.picker.WheelScroller;

/**
 * Vertical wheel of text items; WheelScroller keeps the scroll position (item i at i * itemHeight)
 * and reports index changes. The current item is drawn in the middle between two lines.
 */
public class WheelView extends View {
    /**
     * Set once in the constructor; also the height of the band between the two centre lines.
     */
    public int itemHeight;
    private CharSequence[] entries = new CharSequence[0];
    private int visibleItems = 5;
    private boolean cyclic;
    private final WheelScroller scroller;
    private final Paint textPaint;
    private final Paint linePaint;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                getResources().getDisplayMetrics()));
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(Color.parseColor("#DEDEDE"));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // A host without font metrics (0) falls back to the text size, so the wheel can still move.
        itemHeight = (int) (Math.max(fm.descent - fm.ascent, textPaint.getTextSize()) * 2);
        scroller = new WheelScroller(context, this);
    }

    public void setEntries(CharSequence... entries) {
        this.entries = entries;
        invalidate();
    }

    public CharSequence getItem(int index) {
        return entries[index];
    }

    public int getItemSize() {
        return entries.length;
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItems(int visibleItems) {
        this.visibleItems = visibleItems;
        requestLayout();
    }

    public void setCurrentIndex(int index) {
        scroller.scrollToItem(index, false);
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        // The listener is held by the scroller, which is what reports the index changes.
        scroller.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact height from the parent wins; otherwise, e.g., 5 visible items of 80px make the
        // wheel 400px tall.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : itemHeight * visibleItems;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All touches go to the scroller, and its result decides whether this view keeps receiving
        // the gesture.
        return scroller.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // Runs on each frame while a scroll is in progress, so the scroller can advance a fling or
        // settle onto an item.
        scroller.continueScroll();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = entries.length;
        int centerY = getHeight() / 2;
        float centerX = getWidth() / 2f;
        // The separator lines frame the centre row and are drawn even when there are no entries.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
        if (count == 0) {
            return;
        }
        int current = scroller.getCurrentItem();
        int offset = scroller.getItemOffset();
        int pixel = scroller.getPixelOffset();
        // Adds one row beyond each half of the visible ones, so rows partly scrolled in at the
        // edges are drawn too: 5 visible items give half 3 and rows -3 to 3.
        int half = visibleItems / 2 + 1;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Moves the baseline so the text is centred on y: ascent is negative, so ascent -30 and
        // descent 8 give an offset of +11.
        float baseline = -(fm.ascent + fm.descent) / 2;
        for (int i = -half; i <= half; i++) {
            int index = offset + i;
            if (cyclic) {
                // Wraps negative indexes too, into 0..count-1: with 10 entries, -1 gives ((-1 %
                // 10) + 10) % 10 = 9 and 11 gives 1.
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            // Row i sits i item heights from the centre, less the scroller's pixel offset; with i
            // = 1, itemHeight 80 and pixel 20 it lands 60px below the centre.
            float y = centerY + i * itemHeight - pixel;
            // The entry whose index equals the scroller's current item is dark; in cyclic mode
            // every drawn copy of that index is dark.
            textPaint.setColor(index == current ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            canvas.drawText(entries[index].toString(), centerX, y + baseline, textPaint);
        }
    }
}
