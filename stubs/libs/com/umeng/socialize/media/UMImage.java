// Stand-in for Umeng share (com.umeng.umsdk:share-core, not served on Maven Central): only the members this app calls, written from its call sites; plain stand-in: the service is not available here.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * An image to share, from a bitmap or a URL.
 */
public class UMImage {

    private final Bitmap bitmap;
    private final String url;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
        this.url = null;
    }

    public UMImage(Context context, String url) {
        this.bitmap = null;
        this.url = url;
    }
}
