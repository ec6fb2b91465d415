// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator:1.7.0, not served on Maven Central): only the members this app calls, written from its call sites.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/** Where one title view sits inside the navigator's content, in pixels. */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    /**
     * MagicIndicator's PositionData also holds the content bounds, such as mContentLeft; this stub
     * lacks them.
     */
    public int mBottom;

    public int width() {
        return mRight - mLeft;
    }

    public int height() {
        return mBottom - mTop;
    }
}
