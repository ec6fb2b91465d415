/*
 * Drives the order detail screen's server calls: loading an order, confirming receipt, cancelling,
 * paying and re-querying payment state, each sending one request whose result is passed back to
 * the OrderInfoActivity view. Every method builds the same chain on the cached service: tie the
 * request to the view's lifecycle, transform the response, apply the IO thread transformer, then
 * subscribe an ApiObserver whose callbacks call into the view. Calls whose observer takes
 * HttpResult use checkResultTransformer, while calls whose observer takes a payload type such as
 * OrderDetailInfo or PayResultInfo use resultTransformer. The class holds no fields of its own;
 * pay and updateOrderState hand their results to the view as fields or events.
 */
package app.presenter.order;

import app.api.ApiClient;
import app.base.ActivityPresenter;
import app.base.AppState;
import com.solravo.app.model.order.OrderDetailInfo;
import com.solravo.app.model.order.PayResultInfo;
import app.pay.PayUtils;
import com.solravo.app.ui.order.detail.OrderInfoActivity;
import com.solravo.app.utils.EventMessage;
import app.util2.NetworkUtils;
import app.util2.ToastUtil;

import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpResult;
import app.net.api.HttpClientManager;

public class OrderInfoPresenter extends ActivityPresenter<OrderInfoActivity> {

    public OrderInfoPresenter(AppState appState) {
        super(appState);
    }

    //*****************确定货单**********************************************
    public void confirmReceipt(String orderNo, int shopId) {
        // Confirms receipt of orderNo and, on success, asks an attached view to reload the order
        // through refreshOrder.
        ApiClient.getCachedService().confirmOrderReceipt(orderNo)
                .compose(getView().bindLifecycle())
                .compose(HttpClientManager.checkResultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<HttpResult>(getErrorHandler()) {
                    @Override
                    public void onSuccess(HttpResult result) {
                        if (isViewAttached()) {
                            getView().refreshOrder();
                        }
                    }

                    @Override
                    public void onFailure(ApiException codeError) {

                    }
                });
    }

    /**
     * All payment fields go out in one request. The reply's pay_type picks the wallet call:
     * "wxpay" passes the whole data object to PayUtils.payWechat, and any other value passes only
     * its alipay_order string to payAlipay. Before either call, out_trade_no and pay_type are
     * copied into the view's payOrderNo and payOrderType fields, so both are set by the time the
     * payment flow starts.
     */
    public void pay(String orderNo, int payType, int payChannelId, String remark, int addrId, String couponCode, String payPassword) {
        ApiClient.getCachedService().multiplePay(orderNo, payType, payChannelId, remark, addrId, couponCode, payPassword)
                .compose(getView().bindLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<PayResultInfo>() {
                    @Override
                    public void onSuccess(PayResultInfo payResult) {
                        // hideLoading runs before the payment call, so the loading state is
                        // cleared even though the payment then continues in the external flow.
                        if (getView() == null) return;
                        getView().hideLoading();
                        getView().payOrderNo = payResult.getOut_trade_no();
                        getView().payOrderType = payResult.getPay_type();
                        // The literal is compared first, so a null pay_type falls to the else
                        // branch instead of throwing.
                        if ("wxpay".equals(payResult.getPay_type())) {
                            PayUtils.payWechat(payResult.getData());
                        } else {
                            PayUtils.payAlipay(getView(), payResult.getData().getAlipay_order());
                        }
                    }

                    @Override
                    public void onFailure(ApiException codeError) {
                        if (getView() == null) return;
                        // On failure the server's detail message is shown as a toast, and then the
                        // loading indicator is hidden.
                        ToastUtil.showToast(codeError.getDetailMessage());
                        getView().hideLoading();
                    }

                });
    }

    /**
     * Returns at once when NetworkUtils reports no network, so no request is made and the view
     * gets no callback. On success the detail goes to showOrderDetail; on failure the view is told
     * to close through closeOnError.
     */
    public void loadOrderDetail(String orderNo, int payChannelId) {
        if (NetworkUtils.isNetworkUnavailable(getView())) return;
        ApiClient.getCachedService().getOrderDetail(orderNo)
                .compose(getView().bindLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<OrderDetailInfo>(getErrorHandler()) {

                    @Override
                    public void onSuccess(OrderDetailInfo orderDetailInfo) {
                        if (isViewAttached()) {
                            getView().showOrderDetail(orderDetailInfo);
                        }
                    }

                    @Override
                    public void onFailure(ApiException codeError) {
                        if (isViewAttached()) {
                            getView().closeOnError();
                        }
                    }
                });
    }

    /**
     * Uses the same network check. Both outcomes report to onSureGoodsResult, with true on success
     * and false on failure, so the view handles both results in one method.
     */
    public void cancelOrder(final int shopId, final String orderNo) {
        if (NetworkUtils.isNetworkUnavailable(getView())) return;
        ApiClient.getCachedService().cancelOrder(orderNo)
                .compose(getView().bindLifecycle())
                .compose(HttpClientManager.checkResultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult t) {
                        if (isViewAttached()) {
                            getView().onSureGoodsResult(true);
                        }
                    }

                    @Override
                    public void onFailure(ApiException codeError) {
                        if (isViewAttached()) {
                            getView().onSureGoodsResult(false);
                        }
                    }
                });
    }

    /**
     * Re-queries the payment state of orderNo on payChannel. One EventMessage is created before
     * the request and captured by both callbacks. Its code is set to 0 on success or -1 on
     * failure, and the message is then passed to onEventUpdate.
     */
    public void updateOrderState(String orderNo, String payChannel) {
        if (NetworkUtils.isNetworkUnavailable(getView())) return;
        EventMessage eventMessage = new EventMessage();
        ApiClient.getCachedService().queryOrder(orderNo, payChannel)
                .compose(getView().bindLifecycle())
                .compose(HttpClientManager.checkResultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<HttpResult>(getErrorHandler()) {
                    @Override
                    public void onSuccess(HttpResult baseInfo) {
                        // This path checks for a null view, while the failure path uses isViewAttached();
                        // both skip the update when no view is attached.
                        if (getView() == null) return;
                        eventMessage.setCode(0);
                        getView().onEventUpdate(eventMessage);
                    }

                    @Override
                    public void onFailure(ApiException codeError) {
                        if (isViewAttached()) {
                            eventMessage.setCode(-1);
                            getView().onEventUpdate(eventMessage);
                        }
                    }
                });
    }

}
