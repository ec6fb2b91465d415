package app.presenter.order2;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solravo.app.R;
import app.base.ActivityPresenter;
import app.api.ApiClient;
import app.base.AppState;
import com.solravo.app.model.bean.AddressInfo;
import com.solravo.app.model.my.MyRemainMoneyInfo;
import com.solravo.app.model.order.CreateOrderInfo;
import com.solravo.app.model.order.PayResultInfo;
import app.pay.PayUtils;
import com.solravo.app.ui.order.sureorder.shopcar.ShopCarBuyGoodsActivity;
import app.util2.NetworkUtils;
import app.util2.ResourceUtils;
import app.util2.ToastUtil;
import com.solravo.app.utils.EventMessage;

import j.c.a.j.a;
import j.c.a.j.b;
import j.c.a.j.c_2;
import j.c.a.j.j_2;

import java.util.LinkedHashMap;

import u.j0;

/**
 * Presenter for the cart checkout screen: creates the order, loads address and balance, starts
 * payment and submits the order remark. Callbacks touch the view only through getMvpView().
 */
public class BuyGoodsPresenter extends ActivityPresenter<ShopCarBuyGoodsActivity> {

    public BuyGoodsPresenter(AppState appState) {
        super(appState);
    }

    //订单确认提交----
    public void submitOrder(String json, String consignee, String
        area_id, String area_id2, String area_id3, String area_name, String mobile, String address) {
        // With no network the method returns without a request and without any callback, so a
        // loading state shown by the caller is not dismissed here.
        if (NetworkUtils.isNetworkUnavailable(getMvpView())) {
            return;
        }
        // A LinkedHashMap keeps insertion order, so the serialized JSON body lists the fields in
        // the order they are put.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("json", json);
        params.put("consignee", consignee);
        params.put("area_id", area_id);
        params.put("area_id2", area_id2);
        params.put("area_id3", area_id3);
        params.put("area_name", area_name);
        params.put("mobile", mobile);
        params.put("address", address);
        j0 requestBody = j0.create(ApiClient.JSON_TYPE, JSON.toJSONString(params));

        // Two requests are chained: the order is created first, and its result is flat-mapped into
        // a balance request. The subscriber therefore receives the balance, not the created order.
        ApiClient.getCachedService().createOrder(requestBody)
            .v0(getMvpView().x())
            .v0(j_2.g())
            .o2(info -> handleOrderCreated(info))
            .v0(j_2.g())
            .v0(j_2.q())
            .g6(new b<MyRemainMoneyInfo>(getErrorHandler()) {
                // Any failure in either request ends here, so a failed create and a failed balance
                // load look the same to the view.
                @Override
                public void d(a error) {
                    if (BuyGoodsPresenter.this.isViewAttached()) {
                        getMvpView().dismissLoading();
                    }
                }

                @Override
                public void e(MyRemainMoneyInfo info) {
                    if (BuyGoodsPresenter.this.isViewAttached()) {
                        getMvpView().dismissLoading();
                        getMvpView().showPayDialog(info);
                    }
                }
            });
    }

    /**
     * Stores the new order's id, paid amount and full info on the view before the balance is
     * fetched, so the pay dialog opened later can read them. The balance request is still returned
     * when the view is detached.
     */
    private w.e.b<MyRemainMoneyInfo> handleOrderCreated(CreateOrderInfo info) throws Exception {
        if (isViewAttached()) {
            getMvpView().createdOrderId = info.getId();
            getMvpView().amountPaid = info.getAmount_paid();
            getMvpView().createOrderInfo = info;
            getMvpView().notifyShopCarRefresh();
        }
        return ApiClient.getCachedService().getRemainMoney();
    }

    /**
     * Unlike the other callbacks, these do not check isViewAttached before using the view.
     */
    public void loadDefaultAddress() {
        ApiClient.getCachedService().getDefaultAddress()
            .v0(getMvpView().x())
            .v0(j_2.g())
            .v0(j_2.q())
            .g6(new b<AddressInfo>() {
                @Override
                public void d(a error) {
                    getMvpView().dismissLoading();
                    // Only a non-empty error message is shown as a toast.
                    if (!TextUtils.isEmpty(error.b())) {
                        ToastUtil.showToast(error.b());
                    }
                }

                @Override
                public void e(AddressInfo info) {
                    getMvpView().onAddressReceived(info);
                }
            });
    }

    //加载余额
    public void loadBalance() {
        // Only failures are surfaced, as a toast; a successful balance result is discarded.
        ApiClient.getCachedService().getRemainMoney()
            .v0(getMvpView().x())
            .v0(j_2.g())
            .v0(j_2.q())
            .g6(new b<MyRemainMoneyInfo>() {
                @Override
                public void d(a error) {
                    ToastUtil.showToast(error.b());
                }

                @Override
                public void e(MyRemainMoneyInfo info) {
                    // 成功结果不做处理
                }
            });
    }

    /**
     * The last argument to pay is always "0". In the error branch the toast is shown before the
     * null check, so it appears even when the view is gone.
     */
    public void payOrder(String orderId, int type, int flag, String pwd, int id, String orderRemark) {
        ApiClient.getCachedService().pay(orderId, type, flag, pwd, id, orderRemark, "0")
            .v0(getMvpView().x())
            .v0(j_2.g())
            .v0(j_2.q())
            .g6(new b<PayResultInfo>() {
                @Override
                public void d(a error) {
                    ToastUtil.showToast(error.b());
                    if (getMvpView() == null) return;

                    getMvpView().dismissLoading();
                    // 4003 marks a wrong pay password and 4004 too low a balance; any other code
                    // is reported to the view as a finished payment with code -1.
                    if (error.a() == 4003) {
                        getMvpView().onPayPasswordResult(true, ResourceUtils.getStringById(R.string.psw_error));
                    } else if (error.a() == 4004) {
                        getMvpView().onRequestFailed(ResourceUtils.getStringById(R.string.balance_poor));
                    } else {
                        getMvpView().onPayPasswordResult(false, "");
                        EventMessage message = new EventMessage();
                        message.setCode(-1);
                        getMvpView().onPayFinished(message);
                    }

                }

                @Override
                public void e(PayResultInfo info) {
                    if (getMvpView() == null) return;
                    // Balance payment ("accountpay") finishes at once with code 0 and leaves the
                    // loading state as it is. Other pay types hand off to an external SDK and
                    // record the trade number and type for checking the result later.
                    if ("accountpay".equals(info.getPay_type())) {
                        EventMessage message = new EventMessage();
                        message.setCode(0);
                        getMvpView().onPayFinished(message);
                    } else {
                        getMvpView().dismissLoading();
                        getMvpView().orderId = info.getOut_trade_no();
                        getMvpView().payMethod = info.getPay_type();
                        // Any pay type other than "wxpay" or "accountpay" goes to Alipay.
                        if ("wxpay".equals(info.getPay_type())) {
                            PayUtils.wxPay(info.getData());
                        } else {
                            PayUtils.aliPay(getMvpView(), info.getData().getAlipay_order());
                        }
                    }
                }
            });
    }

    //提交备注
    public void sendOrderRemark(String orderId, String content) {
        if (NetworkUtils.isNetworkUnavailable(getMvpView())) {
            return;
        }
        // One message instance is shared by both callbacks; only one of them runs, so its code is
        // set once.
        EventMessage message = new EventMessage();
        ApiClient.getCachedService().submitRemark(orderId, content)
            .v0(getMvpView().x())
            .v0(j_2.h())
            .v0(j_2.q())
            .g6(new b<c_2>(getErrorHandler()) {
                @Override
                public void d(a error) {
                    if (BuyGoodsPresenter.this.isViewAttached()) {
                        message.setCode(-1);
                        getMvpView().onPayFinished(message);
                    }
                }

                @Override
                public void e(c_2 response) {
                    if (BuyGoodsPresenter.this.isViewAttached()) {
                        message.setCode(0);
                        getMvpView().onPayFinished(message);
                    }
                }
            });
    }


}
