// Stand-in for Banner 1.4 (com.youth.banner:banner:1.4.10, not served on Maven Central): only the members this app calls, written from its call sites.
package com.youth.banner.listener;

/** Told the position of the image that was tapped. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
