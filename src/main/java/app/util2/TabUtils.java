/*
 * adjustTabIndicator has an empty body, so calling it leaves the TabLayout unchanged.
 */
package app.util2;

import com.google.android.material.tabs.TabLayout;

@Deprecated
public class TabUtils {
    public static void adjustTabIndicator(final TabLayout tabLayout, int startPadding,
            int endPadding) {
    }
}
