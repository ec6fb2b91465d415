/*
 * Loads the navigation entries for the home fragment's navigation bar by type id, through the
 * cached service with lifecycle binding and the result and thread transformers, and hands them to
 * setNavInfos.
 */
package app.presenter.home;

import app.api.ApiClient;
import app.base.AppState;
import app.base.UserInfoPresenter;
import com.solravo.app.model.bean.NavInfo;
import com.solravo.app.ui.fragment.HomeFragment;
import app.util2.NetworkUtils;

import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;

import java.util.List;

public class HomePresenter extends UserInfoPresenter<HomeFragment> {
    public HomePresenter(AppState appState) {
        super(appState);
    }

    /**
     * 加载首页导航栏列表
     */
    public void loadHomeNavList(String typeId) {
        // When offline it returns with no view callback, and a server failure is likewise ignored,
        // so the entries already shown stay in place.
        if (NetworkUtils.isNetworkUnavailable(getView().getContext())){
            return;
        }
        ApiClient.getCachedService()
                .getNavigates(typeId)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<List<NavInfo>>() {
                        @Override
                        public void onFailure(ApiException exception) {
                        }

                        @Override
                        public void onSuccess(List<NavInfo> navInfoList) {
                            getView().setNavInfos(navInfoList);
                        }
                });
    }

}
