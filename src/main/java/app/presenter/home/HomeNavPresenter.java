/*
 * Backs the home navigation fragment with two requests: one fetches the nav entries for a big
 * classify, the other pages the goods under a big and small classify pair. Both check connectivity
 * first and, when offline, call finishLoadMore before returning so the fragment's load-more state
 * is closed without a request. Both run through the cached service with lifecycle binding and the
 * result and thread transformers.
 */
package app.presenter.home;

import app.api.ApiClient;
import app.base.AppState;
import app.base.UserInfoPresenter;
import com.solravo.app.model.bean.GoodsInfo;
import com.solravo.app.model.bean.NavInfo;
import com.solravo.app.ui.fragment.HomeNavFragment;
import app.util2.NetworkUtils;

import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;

import java.util.List;

public class HomeNavPresenter extends UserInfoPresenter<HomeNavFragment> {
    public HomeNavPresenter(AppState appState) {
        super(appState);
    }

    /**
     * 加载nav列表
     */
    public void loadNavList(String big_classify) {

        if (NetworkUtils.isNetworkUnavailable(getView().getContext())){
            getView().finishLoadMore();
            return;
        }
        ApiClient.getCachedService()
                .getNavigates(big_classify)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<List<NavInfo>>() {
                        // Failures are ignored here; the nav list is only replaced on success.
                        @Override
                        public void onFailure(ApiException exception) {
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
        if (NetworkUtils.isNetworkUnavailable(getView().getContext())){
            getView().finishLoadMore();
            return;
        }
        // page is sent as a string and page_size as an int, following the service signature;
        // dismissLoading runs on both outcomes, while the goods list changes only on success.
        ApiClient.getCachedService()
                .getNavigatesGoods(big_classify, small_classify, String.valueOf(page), page_size)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<List<GoodsInfo>>() {
                        @Override
                        public void onFailure(ApiException exception) {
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
