/*
 * Binds KeyboardHeightHelper to a scroll view. A visible-height shrink scrolls the view far enough
 * to bring anchorView into view, and a growth scrolls it back to the top.
 */
package app.util2;

import android.view.View;

import com.solravo.app.base.App;

public class KeyboardScrollUtils {
    public static void release() {
        KeyboardHeightHelper.release();
    }

    public static void bindKeyboardScroll(View scrollView, View anchorView) {
        KeyboardHeightHelper.bind(scrollView, new KeyboardHeightHelper.KeyboardListener() {
            @Override
            public void onKeyboardShown(int height) {

                if (scrollView != null) {
                    scrollView.scrollTo(0, 0);
                }
            }

            @Override
            public void onKeyboardHidden(int height) {
                int[] location = new int[2];
                // The scroll amount is the reported shrink minus the space below the anchor,
                // App.screenHeight − (anchor bottom + view top on screen). Example: a shrink of
                // 800, screen height 2000, top 200 and anchor bottom 1400 leave 400 px below, so
                // the view scrolls to 400. A non-positive result leaves the scroll unchanged.
                scrollView.getLocationOnScreen(location);
                //底部距离距离自身底部距离  App.screenHeight-(anchorView.getBottom()+location[1])
                //应该滚动的距离
                int needScrollHeight =
                        height - (App.screenHeight - (anchorView.getBottom() + location[1]));
                if (needScrollHeight > 0) {
                    scrollView.scrollTo(0, needScrollHeight);
                }
            }
        });
    }



}
