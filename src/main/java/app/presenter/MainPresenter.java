/*
 * Runs two independent requests for the main screen: live user info and app version info. Both are
 * bound to the view's lifecycle, unwrapped by the result transformer and moved to the io-thread
 * transformer. A live-user failure is ignored and leaves the view as it was. A version request, by
 * contrast, always ends in handleVersionInfo while the view is attached, with the data on success
 * or null on failure.
 */
package app.presenter;

import com.solravo.app.MainActivity;
import com.solravo.app.model.LiveUserInfo;
import com.solravo.app.model.bean.VersionInfo;

import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;

import app.api.ApiClient;
import app.base.ActivityPresenter;
import app.base.AppState;

public class MainPresenter
        extends ActivityPresenter<MainActivity> {
    public MainPresenter(AppState appState) {
        super(appState);
    }

    public void loadLiveUser() {
        ApiClient.getCachedService().getLiveUser()
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<LiveUserInfo>(getErrorHandler()) {
                    @Override
                    public void onSuccess(LiveUserInfo liveUserInfo) {
                        if (isViewAttached()) {
                            // The view is only updated when still attached; otherwise the info is
                            // dropped.
                            getView().setLiveUserInfo(liveUserInfo);
                        }
                    }

                    // Left empty, so a failed live-user call changes nothing on screen beyond what
                    // the error handler does.
                    @Override
                    public void onFailure(ApiException err) {

                    }
                });
    }

    public void loadVersion() {
        ApiClient.getCachedService().getAppVersionInfo()
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<VersionInfo>(getErrorHandler()) {
                    @Override
                    public void onFailure(ApiException err) {
                        if (isViewAttached()) {

                            // Null signals to the view that no version info could be fetched, so
                            // it can proceed without it.
                            getView().handleVersionInfo(null);
                        }
                    }

                    @Override
                    public void onSuccess(VersionInfo data) {
                        if (isViewAttached()) {

                            getView().handleVersionInfo(data);
                        }
                    }
                });
    }
}
