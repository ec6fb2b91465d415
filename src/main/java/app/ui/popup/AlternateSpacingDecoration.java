package app.ui.popup;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.DisplayUtils;

/**
 * Items at even positions get spacing on the right and at the bottom,
 * the others only at the bottom.
 * <p>
 * The constructor takes the spacing in dp and converts it to px.
 */
public class AlternateSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public AlternateSpacingDecoration(int spacing) {
        this.spacing = DisplayUtils.dpToPx(spacing);
    }

    /**
     * Parity of the value from getChildPosition decides the offsets, so positions 0, 2, 4 get right spacing,
     * which suits a two-column grid.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildPosition(view) % 2 == 0) {
            outRect.set(0, 0, spacing, spacing);
        } else {
            outRect.set(0, 0, 0, spacing);
        }
    }
}
