// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator:1.7.0, not served on Maven Central): only the members this app calls, written from its call sites.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** A title of CommonNavigator (a View), told when it is selected and how far a move has gone. */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** leavePercent 0: still fully selected; 1: fully left. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** enterPercent 0: not entered; 1: fully selected. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
