// Stand-in for Banner 1.4 (com.youth.banner:banner:1.4.10, not served on Maven Central): only the members this app calls, written from its call sites.
package com.youth.banner;

import androidx.viewpager.widget.ViewPager;

import com.youth.banner.transformer.DefaultTransformer;

/** Page animations for Banner.setBannerAnimation. */
public class Transformer {
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;
}
