// Stand-in for Umeng analytics (com.umeng.umsdk:common, not served on Maven Central): only the members this app calls, written from its call sites; plain stand-in: the service is not available here.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Event reporting. Nothing is recorded or sent here.
 */
public final class MobclickAgent {

    private MobclickAgent() {
    }

    public enum PageMode {
        /**
         * Only AUTO exists here; the library's enum also has manual and legacy modes.
         */
        AUTO
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
