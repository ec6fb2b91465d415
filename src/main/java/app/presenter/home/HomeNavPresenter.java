package app.presenter.home;

import app.api.ApiClient;
import app.base.AppState;
import app.base.UserInfoPresenter;
import com.solravo.app.model.bean.GoodsInfo;
import com.solravo.app.model.bean.NavInfo;
import com.solravo.app.ui.fragment.HomeNavFragment;
import app.util2.NetworkUtils;

import j.c.a.j.ApiException;
import j.c.a.j.BaseObserver;
import j.c.a.j.RxSchedulers;

import java.util.List;

public class HomeNavPresenter extends UserInfoPresenter<HomeNavFragment> {
    public HomeNavPresenter(AppState appState) {
        super(appState);
    }

    /**
     * 加载nav列表
     */
    public void loadNavList(String big_classify) {

        // With no network, this ends the load-more state so the loading footer does not spin
        // forever, then skips the request.
        if (NetworkUtils.isNetworkUnavailable(getView().getHostContext())){
            getView().finishLoadMore();
            return;
        }
        ApiClient.getCachedService()
                .loadNavList(big_classify)
                .v0(getView().bindToLifecycle())
                .v0(RxSchedulers.unwrapData())
                .v0(RxSchedulers.applySchedulers())
                .g6(new BaseObserver<List<NavInfo>>(getAppState()) {
                        @Override
                        public void onFail(ApiException exception) {
                        }

                        @Override
                        public void onSuccess(List<NavInfo> navInfo) {
                            getView().showNavList(navInfo);
                        }
                });
    }

    /**
     * 加载商品列表
     */
    public void loadNavGoods(String big_classify , String small_classify, int page, int page_size) {
        // Same offline guard as loadNavList: finishing load-more keeps the list from getting stuck
        // in its loading state.
        if (NetworkUtils.isNetworkUnavailable(getView().getHostContext())){
            getView().finishLoadMore();
            return;
        }
        ApiClient.getCachedService()
                .loadNavGoods(big_classify,small_classify,page,page_size)
                .v0(getView().bindToLifecycle())
                .v0(RxSchedulers.unwrapData())
                .v0(RxSchedulers.applySchedulers())
                .g6(new BaseObserver<List<GoodsInfo>>(getAppState()) {
                        // The loading indicator is dismissed on both outcomes, but on failure the
                        // list is left unchanged.
                        @Override
                        public void onFail(ApiException exception) {
                            getView().dismissLoading();
                        }

                        @Override
                        public void onSuccess(List<GoodsInfo> goodsInfoList) {
                            getView().dismissLoading();
                            getView().showGoodsList(goodsInfoList);
                        }
                });
    }
}
