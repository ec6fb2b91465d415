// Stand-in for AndroidAutoSize (me.jessyan:autosize:1.2.1, not served on Maven Central): only the members this app calls, written from its call sites.
package me.jessyan.autosize;

import android.content.Context;

/**
 * Entry point. This stand-in keeps the configuration only; it does not rescale any screen.
 */
public final class AutoSize {

    private AutoSize() {
    }

    public static void initCompatMultiProcess(Context context) {
        AutoSizeConfig.getInstance();
    }
}
