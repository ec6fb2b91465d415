// Stand-in for Umeng push (com.umeng.umsdk:push, not served on Maven Central): only the members this app calls, written from its call sites; plain stand-in: the service is not available here.
package com.umeng.message;

import android.content.Context;

/**
 * Push registration. No push channel exists here, so the calls do nothing.
 */
public final class PushAgent {

    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }
}
