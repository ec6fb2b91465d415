package com.solravo.app.base;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.solravo.app.broadcastreceiver.NetStateReceiver;
import com.solravo.app.model.LiveUserInfo;
import com.solravo.app.model.bean.UserInfo;

import j.c.a.d.e;
import j.c.a.j.h_2;
import j.c.a.j.i_2;
import j.c.a.j.j_2;

import java.io.IOException;

import app.base.AppState;
import lib.core.app.sdk.analytics.AnalyticsHelper;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;

import u.c0;
import u.f0;
import u.k0;
import u.s_2;

/**
 * Process-wide holder for the application context, screen metrics and the shared user state; every
 * static here is set only inside onCreate or by other classes.
 */
public class App extends Application {
    private static Context appContext;
    public static int screenWidth;
    public static int screenHeight;
    public static float screenDensity;
    private static App instance;
    public static UserInfo userInfo;//用户个人信息
    public static IWXAPI wxApi;
    public static AppState userStore;
    public static LiveUserInfo liveUserInfo;
    private static String cachedToken;

    public static Context getAppContext() {
        return appContext;
    }

    public static App getInstance() {
        return instance;   // 返回 App 的实例
    }

    public static Context getContext() {
        return appContext;
    }

    private void clearState() {
    }

    /**
     * Must run before any activity inflates layouts, so onCreate calls it first; custom fragment
     * support lets fragments opt into their own sizing.
     */
    private void initAutoSize() {
        AutoSize.initCompatMultiProcess(this);
        AutoSizeConfig.getInstance().setCustomFragment(true);
    }

    private void initAnalytics() {
        // Analytics starts only after the user has accepted the permission tip; before that, only
        // preInit in onCreate has run.
        boolean isShow = e.c(this).b("show_user_permission_tip", false);
        if (isShow) {
            AnalyticsHelper.INSTANCE.init();
        }
    }

    /**
     * Captured once at startup; values will not follow later rotation or window resizing.
     */
    private void initScreenMetrics() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        screenDensity = metrics.density;
    }

    private void initLeakMonitor() {
        // Returns early when this process is the monitor's own process, so installing happens only
        // in the main process.
        if (k.n.a.a.b(this)) {
            return;
        }
        k.n.a.a.a(this);
    }

    private void configureHttp() {
        j_2.r(new h_2() {
            @Override
            public boolean h() {
                return false;
            }

            @Override
            public s_2 c() {
                return null;
            }

            @Override
            public i_2 e() {
                return null;
            }

            @Override
            public long d() {
                return 0;
            }

            @Override
            public boolean i() {
                return true;
            }

            @Override
            public long a() {
                return 0;
            }

            @Override
            public boolean b(j.c.a.j.a e) {
                return false;
            }

            @Override
            public c0[] f() {
                return new c0[0];
            }

            @Override
            public void g(f0.b builder) {
                // Every request gets the stored token read at send time, so a new login applies
                // without rebuilding the client; an absent token is sent as an empty Authorization
                // header.
                builder.a(new c0() {
                    @Override
                    public k0 intercept(c0.a chain) throws IOException {
                        String token = e.c(getAppContext()).g("token", "");
                        return chain.f(chain.S().h().h("Authorization", token).h("Site", "app_mugwort").h("Platform", "").b());
                    }
                });
            }
        });
    }


    private void initNetStateReceiver() {
        NetStateReceiver.Companion.register();
    }

    @Override
    public Resources getResources() {
        return super.getResources();
    }
    /**
     * Left empty, so unregister calls made through the application context never reach the
     * platform.
     */
    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init steps, which read the context through the static getters.
        appContext = this;
        initAutoSize();
        initScreenMetrics();
        instance=this;
        AnalyticsHelper.INSTANCE.preInit(this);
        initAnalytics();
    }
}
