// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator:1.7.0, not served on Maven Central): only the members this app calls, written from its call sites.
package net.lucode.hackware.magicindicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives MagicIndicators for pages that are not in a ViewPager (fragments swapped in a container):
 * the caller reports the selected index and the helper tells every attached indicator.
 */
public class FragmentContainerHelper {

    /** ViewPager's scroll states, as the indicators expect them. */
    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_SETTLING = 2;

    private final List<MagicIndicator> mMagicIndicators = new ArrayList<>();
    private int mLastSelectedIndex;

    public FragmentContainerHelper() {
    }

    public void attachMagicIndicator(MagicIndicator magicIndicator) {
        mMagicIndicators.add(magicIndicator);
    }

    public void handlePageSelected(int selectedIndex) {
        handlePageSelected(selectedIndex, true);
    }

    /** smooth: the indicators are told the move is settling (so they may animate), else it is instant. */
    public void handlePageSelected(int selectedIndex, boolean smooth) {
        if (mLastSelectedIndex == selectedIndex) {
            return;
        }
        mLastSelectedIndex = selectedIndex;
        for (MagicIndicator magicIndicator : mMagicIndicators) {
            if (smooth) {
                magicIndicator.onPageScrollStateChanged(SCROLL_STATE_SETTLING);
            }
            magicIndicator.onPageSelected(selectedIndex);
            // When smooth, this stub reports the new page only at offset 0; the library's helper
            // animates onPageScrolled from the old index to the new one over a short duration.
            magicIndicator.onPageScrolled(selectedIndex, 0f, 0);
            if (smooth) {
                magicIndicator.onPageScrollStateChanged(SCROLL_STATE_IDLE);
            }
        }
    }
}
