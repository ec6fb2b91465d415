// Stand-in for Umeng share (com.umeng.umsdk:share-core, not served on Maven Central): only the members this app calls, written from its call sites; plain stand-in: the service is not available here.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {

    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
