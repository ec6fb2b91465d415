package com.solravo.app.base;

import com.squareup.leakcanary.internal.LeakCanaryInternals;

/**
 * Robolectric's stand-in name for the app under test: it is the app itself, but LeakCanary, which installs once per
 * process, is let install again, as Robolectric creates the app once per test in one process.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        LeakCanaryInternals.installedRefWatcher = null;
        super.onCreate();
    }
}
