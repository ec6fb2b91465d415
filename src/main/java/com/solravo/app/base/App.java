/*
 * Sets up process-wide state when the application starts. onCreate records the context and
 * instance, sets up screen adaptation and reads screen metrics, and installs a default HTTP
 * configuration whose interceptor adds headers to each request. It then builds the shared AppState
 * from a Repository and a new CurrentUser, and starts analytics, leak monitoring and the
 * network-state receiver. Other classes reach this state through the static fields and getters,
 * which hold values only after onCreate has run.
 */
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

import cn.droidlover.xdroidmvp.cache.SharedPref;

import java.io.IOException;

import app.api.ApiClient;
import app.base.AppState;
import app.base.Repository;
import app.net.api.ApiException;
import app.net.api.HttpClientManager;
import app.net.api.HttpConfig;
import app.net.api.NetworkInterceptorHook;
import app.util2.AnalyticsUtils;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;

import com.squareup.leakcanary.LeakCanary;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class App extends Application {
    /**
     * Assigned first in onCreate; getAppContext and getContext both return it, and the request
     * interceptor and CurrentUser.getToken reach SharedPref through it.
     */
    private static Context appContext;
    /**
     * Screen width, height and density are read once in onCreate, so they keep the values from
     * startup.
     */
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

    private void initAutoSize() {
        // initCompatMultiProcess starts AutoSize so that additional processes are adapted as well,
        // and setCustomFragment(true) lets fragments supply their own adaptation settings.
        AutoSize.initCompatMultiProcess(this);
        AutoSizeConfig.getInstance().setCustomFragment(true);
    }

    private void initAnalytics() {
        // The stored flag defaults to false, so until it is set only the preInit in onCreate runs;
        // BaseActivity reads the same key to gate push and share.
        boolean permissionAgreed = SharedPref.getInstance(this).getBoolean("show_user_permission_tip", false);
        if (permissionAgreed) {
            AnalyticsUtils.init();
        }
    }

    private void initScreenMetrics() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        screenDensity = metrics.density;
    }

    private void initLeakMonitor() {
        // LeakCanary analyses heaps in a separate process that also creates this Application, so
        // installation is skipped there.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }
        LeakCanary.install(this);
    }

    private void configureHttp() {
        HttpClientManager.setDefaultConfig(new HttpConfig() {
            @Override
            public boolean hasRetryInterceptor() {
                return false;
            }

            @Override
            public CookieJar getCookieJar() {
                return null;
            }

            @Override
            public NetworkInterceptorHook getInterceptorHook() {
                return null;
            }

            @Override
            public long getReadTimeout() {
                return 0;
            }

            @Override
            public boolean hasDefaultHeaders() {
                return true;
            }

            @Override
            public long getConnectTimeout() {
                return 0;
            }

            @Override
            public boolean handleApiError(ApiException e) {
                return false;
            }

            @Override
            public Interceptor[] getInterceptors() {
                return new Interceptor[0];
            }

            @Override
            public void customizeBuilder(OkHttpClient.Builder builder) {
                builder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        // The token is read from SharedPref on each request rather than captured
                        // once, so a token saved after startup is sent without rebuilding the
                        // client.
                        String token = SharedPref.getInstance(getAppContext()).getString("token", "");
                        // header() replaces any header of the same name already on the request, so
                        // these values override ones set by callers.
                        return chain.proceed(chain.request().newBuilder().header("Authorization", token).header("Site", "app_mugwort").header("Platform", "").build());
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
    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        initAutoSize();
        initScreenMetrics();
        instance=this;
        // The default HTTP config is installed before ApiClient.getCachedService() is called on
        // the next line.
        configureHttp();
        userStore = new AppState(new Repository(ApiClient.getCachedService()), new CurrentUser());
        // preInit runs on every launch; initAnalytics then decides whether to complete
        // initialisation.
        AnalyticsUtils.preInit(this);
        initAnalytics();
        initLeakMonitor();
        initNetStateReceiver();
    }
}
