// Stand-in for Banner 1.4 (com.youth.banner:banner:1.4.10, not served on Maven Central): only the members this app calls, written from its call sites.
package com.youth.banner;

/** Values of Banner.setBannerStyle and Banner.setIndicatorGravity. */
public class BannerConfig {
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    public static final int NUM_INDICATOR = 2;

    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
