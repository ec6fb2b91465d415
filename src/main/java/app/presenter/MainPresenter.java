package app.presenter;

import com.solravo.app.MainActivity;
import com.solravo.app.model.LiveUserInfo;
import com.solravo.app.model.bean.VersionInfo;

import j.c.a.j.j_2;

import app.api.ApiClient;
import app.base.ActivityPresenter;
import app.base.AppState;

public class MainPresenter
        extends ActivityPresenter<MainActivity> {
    public MainPresenter(AppState appState) {
        super(appState);
    }

    public void loadLiveUser() {
        ApiClient.getService().getLiveUserInfo()
                .v0(getView().bindToLifecycle())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new j.c.a.j.b<LiveUserInfo>(getErrorHandler()) {
                    @Override
                    public void e(LiveUserInfo liveUserInfo) {
                        if (isViewAttached()) {
                            getView().setLiveUserInfo(liveUserInfo);
                        }
                    }

                    // Errors are ignored here apart from what the shared error handler does; no
                    // view state is changed.
                    @Override
                    public void d(j.c.a.j.a err) {

                    }
                });
    }

    public void loadVersion() {
        ApiClient.getService().getVersionInfo()
                .v0(getView().bindToLifecycle())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new j.c.a.j.b<VersionInfo>(getErrorHandler()) {
                    @Override
                    public void d(j.c.a.j.a err) {
                        if (isViewAttached()) {

                            // A failure is passed on as null, so handleVersionInfo must accept
                            // null as "no version info".
                            getView().handleVersionInfo(null);
                        }
                    }

                    @Override
                    public void e(VersionInfo data) {
                        if (isViewAttached()) {

                            getView().handleVersionInfo(data);
                        }
                    }
                });
    }
}
