package app.presenter.home;

import app.api.ApiClient;
import app.base.AppState;
import app.base.UserInfoPresenter;
import com.solravo.app.model.bean.NavInfo;
import com.solravo.app.ui.fragment.HomeFragment;
import app.util2.NetworkUtils;

import j.c.a.j.ApiException;
import j.c.a.j.BaseObserver;
import j.c.a.j.RxSchedulers;

import java.util.List;

public class HomePresenter extends UserInfoPresenter<HomeFragment> {
    public HomePresenter(AppState appState) {
        super(appState);
    }

    /**
     * 加载首页导航栏列表
     */
    public void loadHomeNavList(String typeId) {
        // Offline calls return quietly, leaving the current navigation tabs as they are.
        if (NetworkUtils.isNetworkUnavailable(getView().getHostContext())){
            return;
        }
        ApiClient.getCachedService()
                .loadNavList(typeId)
                .v0(getView().bindToLifecycle())
                .v0(RxSchedulers.unwrapData())
                .v0(RxSchedulers.applySchedulers())
                .g6(new BaseObserver<List<NavInfo>>(getAppState()) {
                        @Override
                        public void onFail(ApiException exception) {
                        }

                        @Override
                        public void onSuccess(List<NavInfo> navInfoList) {
                            getView().setNavInfos(navInfoList);
                        }
                });
    }

}
