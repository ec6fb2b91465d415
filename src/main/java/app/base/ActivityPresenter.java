/*
 * Presenter base for BaseActivity views that adds Rx lifecycle binding, a user-info request and a
 * fetch whose response body is cached. bindLifecycle wraps an Observable so it completes when the
 * public lifecycleSubject emits DESTROY or DETACH, so whoever drives that subject controls when
 * bound streams stop. fetchUserInfo pushes a loaded UserInfo into the activity. fetchAddress
 * stores a successful HTTP body in SharedPref under "address-info" from an OkHttp background
 * thread.
 */
package app.base;

import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.UserInfo;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import app.net.api.ApiException;
import app.net.api.HttpClientManager;

import java.io.IOException;

import app.api.ApiClient;
import app.util2.LifecycleEvent;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Callback;

/**
 * 给具备生命周期的 Activity 用，多了 bindLifecycle()、onRetry() 和 fetchUserInfo()
 * 工具方法（基于 RxLifecycle 思路） ---------- 结合 Activity/Fragment 生命周期管理异步操作
 */
public class ActivityPresenter<T extends BaseActivity> extends BaseMvpPresenter<T> {

    /**
     * RxLifecycle的生命周期管理，自动根据生命周期取消绑定的组件
     */
    public BehaviorSubject<LifecycleEvent> lifecycleSubject = BehaviorSubject.create();

    /**
     * 构造函数，用于创建ActivityPresenter实例
     *
     * @param appState 应用状态对象，用于管理应用状态
     */
    public ActivityPresenter(AppState appState) {
        super(appState);
    }


    /**
     * skipWhile drops every event until the first DESTROY or DETACH, so takeUntil ends the source
     * only then. Because the subject is a BehaviorSubject, a source bound after DESTROY has
     * already been emitted completes at once.
     */
    private ObservableSource bindUntilEvent(Observable source) {
        Observable observable = lifecycleSubject;
        return source.takeUntil(observable.skipWhile((io.reactivex.functions.Predicate<LifecycleEvent>) lifecycleEvent -> {
            // noinspection SimplifiableIfStatement
            if (lifecycleEvent == LifecycleEvent.DESTROY || lifecycleEvent == LifecycleEvent.DETACH) {
                return false;
            }
            return true;
        }));
    }


    /**
     * Returns a transformer for use with compose(); each application wraps that upstream with
     * bindUntilEvent.
     */
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return source -> bindUntilEvent(source);
    }


    /**
     * 加载用户信息
     */
    public void fetchUserInfo() {
        // Errors go to the shared handler, which forwards them to the attached view; the view
        // receives the loaded user info through updateUserInfo.
        ApiClient.getCachedService()
                .getUserInfo()
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new app.net.api.ApiObserver<UserInfo>(getErrorHandler()) {
                    // Receives the value that reaches the subscriber after all three transformers;
                    // the view is cast to BaseActivity to call updateUserInfo.
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        ((BaseActivity) ActivityPresenter.this.getView()).updateUserInfo(userInfo);
                    }

                    @Override
                    public void onFailure(ApiException a1) {

                    }
                });
    }

    /**
     * 请求指定地址，并将返回内容存入SharedPreferences
     * @param result 请求的URL
     */
    public void fetchAddress(String result) {
        OkHttpClient okHttpClient = new OkHttpClient();

        Request request = new Request.Builder()
                .url(result)
                .get()
                .build();

        // enqueue returns at once; a request that fails without a response is ignored and leaves
        // any stored value unchanged.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {    // 后台的异步线程
            }

            @Override
            public void onResponse(okhttp3.Call call, Response response) throws IOException { //后台的异步线程
                // A non-2xx response is closed and ignored, keeping the previously stored
                // "address-info" value.
                if (!response.isSuccessful()) {
                    response.close();
                    return;
                }
                // string() reads the whole body into memory and closes it, so this path needs no
                // explicit close.
                String responseData = response.body().string();      // 通过response.body()获取一个ResponseBody对象，然后通过.string()这个方法把返回的内容转换成字符串类型
                // 存入SharedPreferences
                SharedPref sp = SharedPref.getInstance(App.getAppContext());
                // The body of a successful response is stored as-is.
                sp.putString("address-info", responseData);
            }
        });
    }

    public void onRetry() {

    }
}
