// Stand-in for MagicIndicator (com.github.hackware1993:MagicIndicator:1.7.0, not served on Maven Central): only the members this app calls, written from its call sites.
package net.lucode.hackware.magicindicator.abs;

/** What a MagicIndicator shows: told about page changes and about being attached or detached. */
public interface IPagerNavigator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    /** The pages changed; rebuild from the adapter. */
    void notifyDataSetChanged();
}
