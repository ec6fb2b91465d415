package app.base;

import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.UserInfo;

import j.c.a.d.e;
import j.c.a.j.a;
import j.c.a.j.j_2;

import java.io.IOException;

import app.api.ApiClient;
import app.util2.LifecycleEvent;

import m.a.b0;
import m.a.f1.b;
import m.a.g0;
import m.a.h0;

import u.f0;
import u.i0;
import u.k0;
import u.k_2;

/**
 * 给具备生命周期的 Activity 用，多了 bindLifecycle()、onRetry() 和 fetchUserInfo()
 * 工具方法（基于 RxLifecycle 思路） ---------- 结合 Activity/Fragment 生命周期管理异步操作
 */
public class ActivityPresenter<T extends BaseActivity> extends BaseMvpPresenter<T> {

    /**
     * RxLifecycle的生命周期管理，自动根据生命周期取消绑定的组件
     */
    public b<LifecycleEvent> lifecycleSubject = b.m8();

    /**
     * 构造函数，用于创建ActivityPresenter实例
     *
     * @param appState 应用状态对象，用于管理应用状态
     */
    public ActivityPresenter(AppState appState) {
        super(appState);
    }


    /**
     * Lets source emit until lifecycleSubject reports DESTROY or DETACH, then ends it.
     */
    private g0 bindUntilEvent(b0 source) {
        b0 observable = lifecycleSubject;
        return observable.k6(observable.u5((m.a.x0.r_2<LifecycleEvent>) lifecycleEvent -> {
            // noinspection SimplifiableIfStatement
            if (lifecycleEvent == LifecycleEvent.DESTROY || lifecycleEvent == LifecycleEvent.DETACH) {
                return false;
            }
            return true;
        }));
    }


    /**
     * Use with compose; events must be pushed into lifecycleSubject by the host, or nothing is
     * ever cancelled.
     */
    public <T> h0<T, T> bindLifecycle() {
        return source -> bindUntilEvent(source);
    }


    /**
     * 加载用户信息
     */
    public void fetchUserInfo() {
        // Errors go to the shared handler, which forwards them to the attached view; the view
        // receives the loaded user info through onUserInfoLoaded.
        ApiClient.getCachedService()
                .getUserInfo()
                .v0(((BaseActivity) e()).x())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new j.c.a.j.b<UserInfo>(getErrorHandler()) {
                    @Override
                    public void e(UserInfo userInfo) {
                        ((BaseActivity) ActivityPresenter.this.e()).onUserInfoLoaded(userInfo);
                    }

                    @Override
                    public void d(a a1) {

                    }
                });
    }

    /**
     * 请求指定地址，并将返回内容存入SharedPreferences
     * @param result 请求的URL
     */
    public void fetchAddress(String result) {
        f0 okHttpClient = new f0();

        // Builds a plain GET for the given URL; no lifecycle binding, so the callback can run
        // after the activity is gone.
        i0 request = new i0.a()
                .q(result)
                .f()
                .b();

        okHttpClient.a(request).X(new k_2() {
            @Override
            public void onFailure(u.j_2 call, IOException e) {    // 后台的异步线程
            }

            @Override
            public void onResponse(u.j_2 call, k0 response) throws IOException { //后台的异步线程
                // Runs on an OkHttp background thread; the body is read fully as a string, and a
                // failed request leaves the stored value unchanged.
                String responseData = response.e().u();      // 通过response.e()获取一个ResponseBody对象，然后通过.u()这个方法把返回的内容转换成字符串类型
                String address = responseData;
                // 存入SharedPreferences
                e sp = e.c(App.screenWidth());
                // The body is stored as-is, with no check of the response status.
                sp.l("address-info", address);
            }
        });
    }

    public void onRetry() {

    }
}
