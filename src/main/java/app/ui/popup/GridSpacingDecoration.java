/*
 * Computes per-item offsets so that grid, staggered grid and linear RecyclerViews get even gaps,
 * and includeEdge adds the spacing on the outer edges too. getItemOffsets works out a column and a
 * span count for the item and hands them to setOffsets. setOffsets splits the horizontal spacing
 * between each item's left and right so that every column ends up the same width.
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
 * 用来处理GridLayoutManager 和StaggeredGridLayoutManager 的边间距
 * <p>
 * horizontalSpacing 横向间距value
 * verticalSpacing   竖向间距 value
 * includeEdge       是否包含边线
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int horizontalSpacing = 0;
    private int verticalSpacing = 0;
    private boolean includeEdge = false;

    public GridSpacingDecoration(int horizontalSpacing, int verticalSpacing, boolean includeEdge) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.includeEdge = includeEdge;
        LoopLog.logMessageOnly("H:" + horizontalSpacing + "   V:" + verticalSpacing);
    }

    /**
     * With spacing 30 and 3 columns, includeEdge gives left/right of 30/10, 20/20 and 10/30 for
     * columns 0, 1 and 2, so each inner gap is 10 + 20 = 30 and each outer edge is 30. Without
     * includeEdge they are 0/20, 10/10 and 20/0. Top spacing goes to positions up to and including
     * spanCount with includeEdge, and to positions from spanCount on without it.
     */
    private void setOffsets(Rect outRect, int position, int column, int spanCount) {
        if (includeEdge) {
            outRect.left = horizontalSpacing * (spanCount - column) / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = horizontalSpacing * (column + 1) / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
            if (position <= spanCount) {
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
        int position = parent.o0(view);
        // Checked before LinearLayoutManager because GridLayoutManager extends it; the other order
        // would send grids to the linear branch.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) parent.getLayoutManager();
            // spanCount is k() divided by the getSpanSize result of o() for this position. The
            // column is (position + spanCount - 1) % spanCount, so with 3 it maps positions 0, 1,
            // 2 and 3 to columns 2, 0, 1 and 2.
            int spanCount = gridLayoutManager.k() / gridLayoutManager.o().getSpanSize(position);
            setOffsets(outRect, position, (position + spanCount - 1) % spanCount, spanCount);
        } else if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            int spanCount = ((StaggeredGridLayoutManager) parent.getLayoutManager()).F();
            int column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).a();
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
