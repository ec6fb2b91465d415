/*
 * Manages an activity's favourites list: loadCollects fetches a page of saved goods and
 * deleteCollect removes one by id. Both check the network first, call showLoading before the
 * request and pass the shared error handler to the observer. In both, onFailure only dismisses
 * loading. The AppState is handed to ActivityPresenter and no fields are kept here.
 */
package app.presenter.my;

import com.solravo.app.model.my.MyCollectGoodsBean;
import com.solravo.app.ui.my.MyCollectGoodsActivity;

import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;

import app.api.ApiClient;
import app.base.ActivityPresenter;
import app.base.AppState;
import app.util2.NetworkUtils;
import app.util2.ToastUtil;

/**
 * 我的收藏.
 *
 */
public class MyCollectGoodsPresenter extends ActivityPresenter<MyCollectGoodsActivity> {

    public MyCollectGoodsPresenter(AppState appState) {
        super(appState);
    }

    /**
     * i is the page number and 20 is the page size. When offline, refresh and load-more are
     * re-enabled on the view and the method returns before showLoading, so no loading indicator
     * appears.
     */
    public void loadCollects(int i) {
        // 是否有网
        if (NetworkUtils.isNetworkUnavailable(getView())) {
            getView().enableRefreshAndLoadMore();
            return;
        }
        getView().showLoading();
        ApiClient.getCachedService().getCollectionList(i, 20)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<MyCollectGoodsBean>(getErrorHandler()) {
                    @Override
                    public void onSuccess(MyCollectGoodsBean bean) {
                        // Success does not call dismissLoading here, so clearing the indicator on
                        // this path is up to showGoods.
                        MyCollectGoodsPresenter.this.getView().showGoods(bean);
                    }

                    // On error the loading indicator is dismissed so the view leaves its loading
                    // state.
                    @Override
                    public void onFailure(ApiException apiError) {
                        MyCollectGoodsPresenter.this.getView().dismissLoading();
                    }
                });
    }

    /**
     * When offline it returns silently, with no view call and no toast.
     */
    public void deleteCollect(String id) {
        if (NetworkUtils.isNetworkUnavailable(getView())) {
            return;
        }
        getView().showLoading();
        ApiClient.getCachedService().removeCollection(id)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<Object>(getErrorHandler()) {
                    @Override
                    public void onSuccess(Object data) {
                        // removeItem receives no id, so which row disappears is decided inside the
                        // activity.
                        ToastUtil.showToast("删除成功");
                        MyCollectGoodsPresenter.this.getView().removeItem();
                    }

                    @Override
                    public void onFailure(ApiException apiError) {
                        MyCollectGoodsPresenter.this.getView().dismissLoading();
                    }
                });
    }

}
