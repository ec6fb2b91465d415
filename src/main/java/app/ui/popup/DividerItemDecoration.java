/*
 * Draws the theme's list divider between RecyclerView items, reserving room for it through item
 * offsets and painting it into that room after the items are drawn. Orientation 0 puts a divider
 * to the right of each child and orientation 1 puts one below each child; any other value draws
 * nothing and leaves offsets at zero.
 */
package app.ui.popup;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 分割线
 * <p>
 * orientation: 0 horizontal list, 1 vertical list
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // Reads android:listDivider from the context's theme; the TypedArray is recycled at once
        // because only the drawable is kept.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        divider = a.getDrawable(0);
        a.recycle();
    }


    /**
     * Adds nothing to the default; dividers are painted in onDrawOver so they sit above the
     * children.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        if (orientation == 0) {
            drawHorizontal(c, parent,state);
        } else if (orientation == 1) {
            drawVertical(c, parent,state);
        }
    }

    /**
     * Each divider spans the child's width and starts at its bottom edge, filling the gap that
     * getItemOffsets reserved.
     */
    private void drawVertical(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            int left = child.getLeft();
            int top = child.getBottom();
            int right = child.getRight();
            int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * Each divider runs from the child's top to its bottom, starting at its right edge and as wide
     * as the drawable's intrinsic width.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);

            int left = child.getRight();
            int top = child.getTop();
            int right = left + divider.getIntrinsicWidth();
            int bottom = child.getBottom();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The default sets all offsets to zero, so an unmatched orientation gets no spacing.
        super.getItemOffsets(outRect, view, parent, state);
        if (orientation == 0) {
            outRect.set(0,0,divider.getIntrinsicWidth(),0);
        } else if (orientation == 1) {
            outRect.set(0,0,0,divider.getIntrinsicHeight());
        }
    }
}
