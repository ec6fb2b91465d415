/*
 * Feeds a fragment with monthly order pages through two loaders, and both deliver MyMonthOrderInfo
 * to showMonthOrderInfo. loadMonthOrders calls getPendingRebateList, while loadMonthOrdersByPage
 * checks the network first and calls getMonthOrder with the month. The class is marked deprecated
 * and keeps no state.
 */
package app.presenter.fragment.my;

import com.solravo.app.model.my.MyMonthOrderInfo;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;

import app.api.ApiClient;
import app.ui.fragment.my.MyMonthOrderFragment;
import app.util2.NetworkUtils;
import app.util2.ToastUtil;

/**
 * 我的月份订单.
 */
@Deprecated
public class MyMonthOrderInfoPresenter extends XPresent<MyMonthOrderFragment> {

    /**
     * month is accepted but not sent; the request carries the page and size 20.
     * loadMonthOrdersByPage also sends the month.
     */
    public void loadMonthOrders(int page, int month) {
        ApiClient.getCachedService()
                .getPendingRebateList(page, 20)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.ioThreadTransformer())
                .compose(HttpClientManager.resultTransformer())
                .subscribe(new ApiObserver<MyMonthOrderInfo>() {
                    @Override
                    public void onSuccess(MyMonthOrderInfo data) {
                        // Both loaders share this view callback, so the fragment cannot tell from
                        // the call which endpoint produced the data.
                        MyMonthOrderInfoPresenter.this.getView().showMonthOrderInfo(data);
                    }

                    @Override
                    public void onFailure(ApiException apiError) {
                        ToastUtil.showToast("error");
                        // Unlike loadMonthOrdersByPage, failure here also calls dismissLoading
                        // after the toast.
                        MyMonthOrderInfoPresenter.this.getView().dismissLoading();
                    }
                });
    }

    /**
     * Sends page, month and a fixed page size of 20. When offline, markRefreshAndLoadMoreEnabled
     * is called and no request is made. On failure only the toast runs, with no dismissLoading.
     */
    public void loadMonthOrdersByPage(int page, int month) {
        // 是否有网
        if (NetworkUtils.isNetworkUnavailable(getView().getActivity())) {
            getView().markRefreshAndLoadMoreEnabled();
            return;
        }
        ApiClient.getCachedService()
                .getMonthOrder(page, month, 20)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.ioThreadTransformer())
                .compose(HttpClientManager.resultTransformer())
                .subscribe(new ApiObserver<MyMonthOrderInfo>() {
                    @Override
                    public void onSuccess(MyMonthOrderInfo data) {
                        MyMonthOrderInfoPresenter.this.getView().showMonthOrderInfo(data);
                    }

                    @Override
                    public void onFailure(ApiException apiError) {
                        ToastUtil.showToast("error");
                    }
                });
    }
}
