// Stand-in for StatusBarUtil (com.statusbar.util, no known Maven coordinate, not served on Maven Central): only the members this app calls, written from its call sites.
package com.statusbar.util;

import android.content.Context;

public final class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * The system's status bar height in pixels, or 0 when the platform does not define it.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
