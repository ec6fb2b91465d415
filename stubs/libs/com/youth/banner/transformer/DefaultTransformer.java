// Stand-in for Banner 1.4 (com.youth.banner:banner:1.4.10, not served on Maven Central): only the members this app calls, written from its call sites.
package com.youth.banner.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** The plain slide: pages keep their place, as the ViewPager moves them. */
public class DefaultTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        // Alpha is always 1 here; the library's version also resets rotation and scale, and hides
        // pages that are a full page or more off screen.
        page.setTranslationX(0);
        page.setAlpha(1);
    }
}
