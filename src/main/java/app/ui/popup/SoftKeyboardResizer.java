/*
 * Keeps an Activity's content view as tall as the part of the window left visible, so it shrinks
 * while the soft keyboard covers the bottom. attach creates an instance that stays alive through
 * the global layout listener it registers, and each layout pass calls resizeContent.
 */
package app.ui.popup;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftKeyboardResizer {
    private View contentView;
    private FrameLayout.LayoutParams contentParams;
    private int previousHeight;

    public static void attach(Activity activity) {
        new SoftKeyboardResizer(activity);
    }

    private SoftKeyboardResizer(Activity activity) {
        // Requires the content root to be a FrameLayout whose first child uses
        // FrameLayout.LayoutParams; otherwise the casts throw.
        FrameLayout root = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = root.getChildAt(0);

        contentView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        resizeContent();
                    }
                });

        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }

    private void resizeContent() {
        int height = getVisibleHeight();
        // previousHeight starts at 0, so the first pass always applies; the requestLayout below
        // triggers another pass, which finds the height unchanged and stops.
        if (height != previousHeight) {
            int rootHeight = contentView.getRootView().getHeight();
            int heightDifference = rootHeight - height;
            // Example: root 2000 and visible 1200 give a difference of 800, which exceeds 500, so
            // the content height becomes 1200.
            if (heightDifference > (rootHeight / 4)) {
                // keyboard is probably visible
                contentParams.height = rootHeight - heightDifference;
            } else {
                // keyboard is probably hidden
                contentParams.height = rootHeight;
            }
            contentView.requestLayout();
            previousHeight = height;
        }
    }
}
