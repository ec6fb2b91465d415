package app.presenter.home;

import app.api.ApiClient;
import app.base.AppState;
import app.base.UserInfoPresenter;
import com.solravo.app.model.bean.LiveListInfo;
import com.solravo.app.ui.live.LiveFragment;
import app.util2.NetworkUtils;

import j.c.a.j.ApiException;
import j.c.a.j.BaseObserver;
import j.c.a.j.RxSchedulers;

public class LivePresenter extends UserInfoPresenter<LiveFragment> {
    public LivePresenter(AppState appState) {
        super(appState);
    }

    public void loadLiveList(int page) {

        // Offline, this ends load-more so paging can be retried later.
        if (NetworkUtils.isNetworkUnavailable(getView().getHostContext())){
            getView().finishLoadMore();
            return;
        }
        ApiClient.getCachedService()
                .loadLiveList(page)
                .v0(getView().bindToLifecycle())
                .v0(RxSchedulers.unwrapData())
                .v0(RxSchedulers.applySchedulers())
                .g6(new BaseObserver<LiveListInfo>(getAppState()) {
                        // Failures leave the current list unchanged and show no message.
                        @Override
                        public void onFail(ApiException exception) {

                        }

                        @Override
                        public void onSuccess(LiveListInfo liveListInfo) {
                            getView().showLiveList(liveListInfo);
                        }
                });
    }
}
