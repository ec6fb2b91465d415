// Stand-in for Umeng share (com.umeng.umsdk:share-core, not served on Maven Central): only the members this app calls, written from its call sites; plain stand-in: the service is not available here.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Third-party sign-in. There is no WeChat here: getPlatformInfo answers with the identity given in
 * the system property {@code umeng.auth.identity} ("key=value;key=value", e.g.
 * "openid=o1;unionid=u1;name=Tom;iconurl=http://x/a.png;gender=男"), or cancels when it is unset.
 */
public final class UMShareAPI {

    static final String IDENTITY_PROPERTY = "umeng.auth.identity";

    private static UMShareAPI instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final String identity = System.getProperty(IDENTITY_PROPERTY);
        mainHandler.post(() -> {
            listener.onStart(platform);
            if (TextUtils.isEmpty(identity)) {
                listener.onCancel(platform, UMAuthListener.ACTION_GET_PROFILE);
            } else {
                listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, parse(identity));
            }
        });
    }

    /**
     * Empty, unlike the library, which hands the sign-in result back from here; the answer here
     * comes only from getPlatformInfo.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }

    private static Map<String, String> parse(String identity) {
        Map<String, String> map = new HashMap<>();
        for (String pair : identity.split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        return map;
    }
}
