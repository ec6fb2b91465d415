package app.ui.popup;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Example
 * int px = DisplayUtils.dpToPx(6);
 * ItemDecoration line = new TopEdgeSpacingDecoration(px);
 * rcy.addItemDecoration(line);
 * : px  间距px
 */
public class TopEdgeSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * Offsets are in pixels as given; no dp conversion happens here.
     */
    private int spacing;

    public TopEdgeSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        // Add top margin only for the first item to avoid double space between items
        if (parent.r0(view) == 0) {
            outRect.top = spacing;
        }
    }
}
