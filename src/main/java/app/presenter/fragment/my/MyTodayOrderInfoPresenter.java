/*
 * Serves an order-list fragment through two requests. loadTodayOrders fetches a page of today's
 * orders by type, and loadTags fetches text tags for one order and shows them next to a given
 * view. Both subscribe on the cached service bound to the fragment's lifecycle. No fields are
 * kept; the anchor view reaches the callback by closure.
 */
package app.presenter.fragment.my;

import android.text.TextUtils;
import android.view.View;

import com.solravo.app.model.my.MyTodayOrderInfo;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;

import java.util.List;

import app.api.ApiClient;
import app.ui.fragment.my.MyOrderFragment;
import app.util2.NetworkUtils;
import app.util2.ToastUtil;

/**
 * 我的今日订单.
 */
public class MyTodayOrderInfoPresenter extends XPresent<MyOrderFragment> {


    /**
     * Sends page, type and a fixed page size of 20. When offline, it re-enables refresh and
     * load-more on the view and returns without a request.
     */
    public void loadTodayOrders(int page, int type) {
        // 是否有网
        if (NetworkUtils.isNetworkUnavailable(getView().getActivity())) {
            getView().markRefreshAndLoadMoreEnabled();
            return;
        }
        ApiClient.getCachedService()
                .getTodayOrder(page, type, 20)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<MyTodayOrderInfo>() {
                    @Override
                    public void onSuccess(MyTodayOrderInfo data) {
                        MyTodayOrderInfoPresenter.this.getView().showTodayOrderInfo(data);
                    }

                    @Override
                    public void onFailure(ApiException apiError) {
                        // Failure shows only a fixed toast, and unlike loadTags no loading state
                        // is cleared here.
                        ToastUtil.showToast("error");
                    }
                });
    }


    /**
     * Fetches tags for orderId and shows them anchored at the given view. A server message is toasted
     * only when one is present and non-empty.
     */
    public void loadTags(View view, String orderId) {
        // No network check runs before this request.
        ApiClient.getCachedService()
                .getPendingGiftExplain(orderId)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<List<String>>() {
                    @Override
                    public void onSuccess(List<String> data) {
                        // The View passed to loadTags is captured by this callback, so each
                        // response is anchored to the view of its own call even when several calls
                        // overlap.
                        MyTodayOrderInfoPresenter.this.getView().showJoinedTips(view, data);
                    }

                    @Override
                    public void onFailure(ApiException apiError) {
                        // Loading is dismissed first whatever the error, and the null check guards
                        // the read of the detail message.
                        MyTodayOrderInfoPresenter.this.getView().dismissLoading();
                        if (apiError != null && !TextUtils.isEmpty(apiError.getDetailMessage())) {
                            ToastUtil.showCenterToast(apiError.getDetailMessage());
                        }
                    }
                });
    }

}
