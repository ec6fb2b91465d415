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

import j.c.a.j.a;
import j.c.a.j.b;
import j.c.a.j.c_2;
import j.c.a.j.j_2;

public class OrderInfoPresenter extends ActivityPresenter<OrderInfoActivity> {

    public OrderInfoPresenter(AppState appState) {
        super(appState);
    }

    //*****************确定货单**********************************************
    public void confirmReceipt(int shopId, String orderNo) {
        ApiClient.getCachedService().confirmReceipt(orderNo)
                .v0(getView().bindLifecycle())
                .v0(j_2.h())
                .v0(j_2.q())
                .g6(new b<c_2>(getErrorHandler()) {
                    @Override
                    public void e(c_2 result) {
                        if (hasView()) {
                            getView().refreshOrder();
                        }
                    }

                    @Override
                    public void d(a codeError) {

                    }
                });
    }

    /**
     * On success the trade number and pay type are stored on the activity before the payment SDK
     * starts, so the result can be matched to them afterwards.
     */
    public void pay(String orderNo, int payType, int payChannelId, String remark, int addrId, String couponCode, String payPassword) {
        ApiClient.getCachedService().payOrder(orderNo, payType, payChannelId, remark, addrId, couponCode, payPassword)
                .v0(getView().bindLifecycle())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new b<PayResultInfo>() {
                    @Override
                    public void e(PayResultInfo payResult) {
                        // The payment callback may arrive after the activity has been released, so
                        // a null view ends the handling here.
                        if (getView() == null) return;
                        getView().hideLoading();
                        getView().payOrderNo = payResult.getOut_trade_no();
                        getView().payOrderType = payResult.getPay_type();
                        // Any pay type other than wxpay is treated as Alipay.
                        if ("wxpay".equals(payResult.getPay_type())) {
                            PayUtils.payWechat(payResult.getData());
                        } else {
                            PayUtils.payAlipay(getView(), payResult.getData().getAlipay_order());
                        }
                    }

                    @Override
                    public void d(a codeError) {
                        if (getView() == null) return;
                        ToastUtil.showToast(codeError.b());
                        getView().hideLoading();
                    }

                });
    }

    public void loadOrderDetail(String orderNo, int payChannelId) {
        // With no network the request is skipped without showing anything here; whether the user
        // sees a message depends on NetworkUtils.
        if (NetworkUtils.isNetworkUnavailable(getView())) return;
        ApiClient.getCachedService().getOrderDetail(orderNo)
                .v0(getView().bindLifecycle())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new b<OrderDetailInfo>(getErrorHandler()) {

                    @Override
                    public void e(OrderDetailInfo orderDetailInfo) {
                        if (hasView()) {
                            getView().showOrderDetail(orderDetailInfo);
                        }
                    }

                    @Override
                    public void d(a codeError) {
                        if (hasView()) {
                            // If the detail fails to load, the screen closes, because there is
                            // nothing valid to display.
                            getView().closeOnError();
                        }
                    }
                });
    }

    public void cancelOrder(final String orderNo, final int shopId) {
        if (NetworkUtils.isNetworkUnavailable(getView())) return;
        ApiClient.getCachedService().cancelOrder(orderNo)
                .v0(getView().bindLifecycle())
                .v0(j_2.h())
                .v0(j_2.q())
                .g6(new b<c_2>() {
                    @Override
                    public void e(c_2 t) {
                        if (hasView()) {
                            // Cancelling reports its outcome through the same callback that
                            // confirming receipt would use, with true for success and false for
                            // failure.
                            getView().onSureGoodsResult(true);
                        }
                    }

                    @Override
                    public void d(a codeError) {
                        if (hasView()) {
                            getView().onSureGoodsResult(false);
                        }
                    }
                });
    }

    public void updateOrderState(String orderNo, String payChannel) {
        if (NetworkUtils.isNetworkUnavailable(getView())) return;
        // One message object is shared by both outcomes; code 0 means the state was updated and -1
        // means it failed.
        EventMessage eventMessage = new EventMessage();
        ApiClient.getCachedService().updateOrderState(orderNo, payChannel)
                .v0(getView().bindLifecycle())
                .v0(j_2.h())
                .v0(j_2.q())
                .g6(new b<c_2>(getErrorHandler()) {
                    @Override
                    public void e(c_2 baseInfo) {
                        // This path checks for a null view, while the failure path uses hasView();
                        // both skip the update when no view is attached.
                        if (getView() == null) return;
                        eventMessage.setCode(0);
                        getView().onEventUpdate(eventMessage);
                    }

                    @Override
                    public void d(a codeError) {
                        if (hasView()) {
                            eventMessage.setCode(-1);
                            getView().onEventUpdate(eventMessage);
                        }
                    }
                });
    }

}
