/*
 * Drives one order tab through four calls built on the same chain: the request is bound to the
 * view's lifecycle, unwrapped by resultTransformer, passed through ioThreadTransformer and then
 * subscribed. The two loading calls hand their result straight to the view and call enableLoading
 * on failure; the two examine calls share ExamineObserver, which drops the returned list and asks
 * the view to reload. Every call reads getView() when it starts, so a view must be attached first.
 */
package com.solravo.app.presenter.order.list;

import com.solravo.app.model.bean.ExamineBean;
import com.solravo.app.model.bean.ExamineBean1;
import com.solravo.app.model.bean.OrderInfo;
import com.solravo.app.model.bean.OrderList;
import com.solravo.app.ui.order.list.OrderFragment2;

import java.util.List;

import app.api.ApiClient;
import app.base.AppState;
import app.base.UserInfoPresenter;
import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;
import app.net.api.HttpResult;

/**
 * One tab of the order centre: its orders (order_list by the screen's source mode and the tab's order type), the
 * customers' orders paid offline that wait for review (order_offline), and the review (offline_examine: rejected
 * with a reason, or accepted into a stock type), after which the tab loads again.
 */
public class OrderPresenter extends UserInfoPresenter<OrderFragment2> {

    public OrderPresenter(AppState appState) {
        super(appState);
    }

    /**
     * Both arguments go to getOrderList unchanged; a success passes the whole OrderList to
     * showOrderList.
     */
    public void requestOrderList(int sourceMode, int orderType) {
        // bindLifecycle is typed with HttpResult<OrderList>, not OrderList, because it is composed
        // before resultTransformer unwraps the result; moving it later would need the unwrapped
        // type.
        ApiClient.getCachedService().getOrderList(sourceMode, orderType)
                .compose(getView().<HttpResult<OrderList>>bindLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<OrderList>(getErrorHandler()) {
                    @Override
                    public void onSuccess(OrderList orderList) {
                        getView().showOrderList(orderList);
                    }

                    @Override
                    public void onFailure(ApiException error) {
                        // On failure no list reaches the view; only enableLoading is called.
                        getView().enableLoading();
                    }
                });
    }

    /**
     * Takes no arguments; the offline orders come back as a plain list, which goes to
     * showOrderInfos as is, an empty list included.
     */
    public void requestOrderInfos() {
        ApiClient.getCachedService().getOfflineOrders()
                .compose(getView().<HttpResult<List<OrderInfo>>>bindLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<List<OrderInfo>>(getErrorHandler()) {
                    @Override
                    public void onSuccess(List<OrderInfo> orderInfos) {
                        getView().showOrderInfos(orderInfos);
                    }

                    @Override
                    public void onFailure(ApiException error) {
                        getView().enableLoading();
                    }
                });
    }

    /**
     * The reply is typed as a list of orders, but ExamineObserver discards it and reloads the tab
     * instead.
     */
    public void examineOrder(ExamineBean bean) {
        ApiClient.getCachedService().offlineExamine(bean)
                .compose(getView().<HttpResult<List<OrderInfo>>>bindLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ExamineObserver());
    }

    /**
     * Same chain as examineOrder but with ExamineBean1 and offlineExamineOrders; both end in the
     * same reload.
     */
    public void updateStockType(ExamineBean1 bean) {
        ApiClient.getCachedService().offlineExamineOrders(bean)
                .compose(getView().<HttpResult<List<OrderInfo>>>bindLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ExamineObserver());
    }

    /** A review answered: the tab loads its orders again. */
    private class ExamineObserver extends ApiObserver<List<OrderInfo>> {
        /**
         * An inner class, so each instance takes getErrorHandler() from the enclosing presenter
         * when it is created.
         */
        ExamineObserver() {
            super(getErrorHandler());
        }

        @Override
        public void onSuccess(List<OrderInfo> orderInfos) {
            // The returned list is ignored; reloadOrders on the view brings the tab up to date
            // instead.
            getView().reloadOrders();
        }

        /**
         * Failure does nothing here: no reload and no enableLoading, unlike the two loading calls.
         */
        @Override
        public void onFailure(ApiException error) {
        }
    }
}
