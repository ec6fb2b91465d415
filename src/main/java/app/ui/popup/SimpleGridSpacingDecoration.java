/*
 * Sets item offsets for grid, staggered grid and linear RecyclerViews so that gaps between items
 * equal the given spacing, and includeEdge adds that spacing along the outer edges. getItemOffsets
 * finds the item's column and the number of columns in its row, then setOffsets divides the
 * horizontal spacing between left and right so all columns keep an equal width.
 */
package app.ui.popup;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.util2.LoopLog;

/**
 * Use example
 * <p>
 * RecyclerView.ItemDecoration line = new SimpleGridSpacingDecoration(
 * DisplayUtils.dpToPx(6), DisplayUtils.dpToPx(6), true);
 * recyclerView.addItemDecoration(line);
 */
public class SimpleGridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int horizontalSpacing = 0;
    private int verticalSpacing = 0;
    private boolean includeEdge = false;

    public SimpleGridSpacingDecoration(int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
        LoopLog.logMessageOnly("H:" + horizontalSpacing + "   V:" + verticalSpacing);
    }

    /**
     * includeEdge gives the first row, positions below spanCount, top spacing and every item
     * bottom spacing; without it only rows after the first get top spacing, so gaps appear only
     * between rows. Example with spacing 30, 3 columns and no edge: column 0 gets 0 left and 20
     * right, column 1 gets 10 and 10, column 2 gets 20 and 0.
     */
    private void setOffsets(Rect outRect, int position, int column, int spanCount) {
        if (includeEdge) {
            outRect.left = horizontalSpacing * (spanCount - column) / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = horizontalSpacing * (column + 1) / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
            if (position < spanCount) {
                outRect.top = verticalSpacing;
            }
            outRect.bottom = verticalSpacing; // item bottom
        } else {
            outRect.left = horizontalSpacing * column / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = horizontalSpacing * (spanCount - 1 - column) / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            if (position >= spanCount) {
                outRect.top = verticalSpacing; // item top
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The default clears outRect, so any side not set below stays zero.
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildLayoutPosition(view);
        // Checked before LinearLayoutManager because GridLayoutManager extends it; reversing the
        // order would treat grids as lists.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
            // An item spanning 2 of 4 spans gives spanCount 4 / 2 = 2. The column is position %
            // spanCount, so position 4 in 3 columns lands in column 1, which assumes items fill
            // columns in order.
            int spanCount = gridLayoutManager.getSpanCount() / gridLayoutManager.getSpanSizeLookup().getSpanSize(position);
            setOffsets(outRect, position, position % spanCount, spanCount);
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount();
            // A staggered item's column comes from its layout params, since its position alone
            // does not fix it.
            int column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            setOffsets(outRect, position, column, spanCount);
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            outRect.left = outRect.right = horizontalSpacing;
            if (includeEdge) {
                if (position == 0) {
                    outRect.top = verticalSpacing;
                }
                outRect.bottom = verticalSpacing;
            } else {
                if (position > 0) {
                    outRect.top = verticalSpacing;
                }
            }
        }
    }
}
