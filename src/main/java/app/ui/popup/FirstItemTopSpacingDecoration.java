package app.ui.popup;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Example
 * int px = DisplayUtils.dpToPx(6);
 * ItemDecoration line = new FirstItemTopSpacingDecoration(px);
 * rcy.addItemDecoration(line);
 * : px  间距px
 */
public class FirstItemTopSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public FirstItemTopSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    /**
     * Top spacing only on the item where getChildAdapterPosition returns 0, so items are separated by one bottom gap
     * instead of two.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = spacing;
        // Add top margin only for the first item to avoid double space between items
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = spacing;
        }
    }
}
