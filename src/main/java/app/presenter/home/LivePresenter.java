/*
 * Loads one page of the live list for LiveFragment: it checks connectivity, fetches the page
 * through the cached service with lifecycle binding and the result and thread transformers, and
 * hands the LiveListInfo to showLiveList.
 */
package app.presenter.home;

import app.api.ApiClient;
import app.base.AppState;
import app.base.UserInfoPresenter;
import com.solravo.app.model.bean.LiveListInfo;
import com.solravo.app.ui.live.LiveFragment;
import app.util2.NetworkUtils;

import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;

public class LivePresenter extends UserInfoPresenter<LiveFragment> {
    public LivePresenter(AppState appState) {
        super(appState);
    }

    public void loadLiveList(int page) {

        // Offline and failed requests both call enableRefreshAndLoadMore, re-enabling the
        // fragment's refresh and load-more; success only passes the data to showLiveList.
        if (NetworkUtils.isNetworkUnavailable(getView().getContext())){
            getView().enableRefreshAndLoadMore();
            return;
        }
        ApiClient.getCachedService()
                .getLiveList(page)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<LiveListInfo>() {
                        @Override
                        public void onFailure(ApiException exception) {
                            getView().enableRefreshAndLoadMore();

                        }

                        @Override
                        public void onSuccess(LiveListInfo liveListInfo) {
                            getView().showLiveList(liveListInfo);
                        }
                });
    }
}
