// Stand-in for Banner 1.4 (com.youth.banner:banner:1.4.10, not served on Maven Central): only the members this app calls, written from its call sites.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Loads one banner image (path is whatever was passed to Banner.setImages) into its ImageView. */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
