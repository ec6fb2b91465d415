/*
 * Drives the cart checkout flow against the order API and reports each outcome back to the
 * checkout activity. submitOrder posts the order as a JSON body and stores the returned order id,
 * amount and details on the view. It then chains a balance request whose result opens the pay
 * dialog. payOrder starts a combined payment: account payments finish at once, and other pay types
 * hand the returned data to the WeChat or Alipay helpers. The address, balance and remark calls
 * are independent requests, each bound to the view's lifecycle and run through the shared
 * transformers.
 */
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

import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;
import app.net.api.HttpResult;

import java.util.LinkedHashMap;

import okhttp3.RequestBody;

import org.reactivestreams.Publisher;

/**
 * Presenter for the cart checkout screen: creates the order, loads address and balance, starts
 * payment and submits the order remark. Callbacks touch the view only through getView().
 */
public class BuyGoodsPresenter extends ActivityPresenter<ShopCarBuyGoodsActivity> {

    public BuyGoodsPresenter(AppState appState) {
        super(appState);
    }

    //订单确认提交----
    public void submitOrder(String json, String consignee, String
        area_id, String area_id2, String area_id3, String area_name, String mobile, String address) {
        // When the network is unavailable this returns with no request and no callback, so the
        // view gets neither onSuccess nor onFailure for this call.
        if (NetworkUtils.isNetworkUnavailable(getView())) {
            return;
        }
        // A LinkedHashMap keeps the keys in insertion order, so fastjson writes them into the body
        // in exactly this order.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("json", json);
        params.put("consignee", consignee);
        params.put("area_id", area_id);
        params.put("area_id2", area_id2);
        params.put("area_id3", area_id3);
        params.put("area_name", area_name);
        params.put("mobile", mobile);
        params.put("address", address);
        RequestBody requestBody = RequestBody.create(ApiClient.JSON_TYPE, JSON.toJSONString(params));

        // Two requests run in sequence. The order creation result is unwrapped to CreateOrderInfo,
        // flatMap switches to the balance request, and the second resultTransformer unwraps that
        // to the MyRemainMoneyInfo the observer receives. A failure in either step ends in
        // onFailure.
        ApiClient.getCachedService().createOrderFromCart(requestBody)
            .compose(getView().bindToLifecycle())
            .compose(HttpClientManager.resultTransformer())
            .flatMap(info -> handleOrderCreated(info))
            .compose(HttpClientManager.resultTransformer())
            .compose(HttpClientManager.ioThreadTransformer())
            .subscribe(new ApiObserver<MyRemainMoneyInfo>(getErrorHandler()) {
                @Override
                public void onFailure(ApiException error) {
                    // A failure of either request lands here and only clears the loading
                    // indicator; any further handling is left to the handler from
                    // getErrorHandler().
                    if (BuyGoodsPresenter.this.isViewAttached()) {
                        getView().dismissLoading();
                    }
                }

                @Override
                public void onSuccess(MyRemainMoneyInfo info) {
                    if (BuyGoodsPresenter.this.isViewAttached()) {
                        getView().dismissLoading();
                        // The pay dialog is opened with the account balance, not the order data;
                        // the order fields were already stored on the view by handleOrderCreated.
                        getView().showPayDialog(info);
                    }
                }
            });
    }

    /**
     * Runs between the two requests. It copies the new order's id, paid amount and full info onto
     * the view, asks the view to refresh the cart, then returns the balance request to continue
     * the chain. If the view is detached the fields are not set, but the balance request is still
     * made.
     */
    private Publisher<HttpResult<MyRemainMoneyInfo>> handleOrderCreated(CreateOrderInfo info) throws Exception {
        if (isViewAttached()) {
            getView().createdOrderId = info.getId();
            getView().amountPaid = info.getAmount_paid();
            getView().createOrderInfo = info;
            getView().notifyShopCarRefresh();
        }
        return ApiClient.getCachedService().getMoneyAgent();
    }

    public void loadDefaultAddress() {
        ApiClient.getCachedService().getSelectedAddress()
            .compose(getView().bindToLifecycle())
            .compose(HttpClientManager.resultTransformer())
            .compose(HttpClientManager.ioThreadTransformer())
            .subscribe(new ApiObserver<AddressInfo>() {
                @Override
                public void onFailure(ApiException error) {
                    getView().dismissLoading();
                    // The toast appears only when the server gave a detail message; with an empty
                    // one the failure just dismisses the loader.
                    if (!TextUtils.isEmpty(error.getDetailMessage())) {
                        ToastUtil.showToast(error.getDetailMessage());
                    }
                }

                @Override
                public void onSuccess(AddressInfo info) {
                    getView().onAddressReceived(info);
                }
            });
    }

    //加载余额
    public void loadBalance() {
        // The balance is fetched but the success result is discarded, so the only visible effect
        // is a toast with the error detail on failure.
        ApiClient.getCachedService().getMoneyAgent()
            .compose(getView().bindToLifecycle())
            .compose(HttpClientManager.resultTransformer())
            .compose(HttpClientManager.ioThreadTransformer())
            .subscribe(new ApiObserver<MyRemainMoneyInfo>() {
                @Override
                public void onFailure(ApiException error) {
                    ToastUtil.showToast(error.getDetailMessage());
                }

                @Override
                public void onSuccess(MyRemainMoneyInfo info) {
                    // 成功结果不做处理
                }
            });
    }

    /**
     * Calls multiplePay with the per-channel amounts, the account, the order type and the
     * already-encoded password, plus a fixed "0" as the last argument.
     */
    public void payOrder(String orderId, int wxMoney, int aliMoney, String account, int orderType, String encodedPassword) {
        ApiClient.getCachedService().multiplePay(orderId, wxMoney, aliMoney, account, orderType, encodedPassword, "0")
            .compose(getView().bindToLifecycle())
            .compose(HttpClientManager.resultTransformer())
            .compose(HttpClientManager.ioThreadTransformer())
            .subscribe(new ApiObserver<PayResultInfo>() {
                @Override
                public void onFailure(ApiException error) {
                    // The toast is shown before the null check, so it appears even when the view
                    // is gone.
                    ToastUtil.showToast(error.getDetailMessage());
                    if (getView() == null) return;

                    getView().dismissLoading();
                    // Code 4003 reports a password result with the psw_error text. Code 4004
                    // reports a failed request with the balance_poor text. Any other code clears
                    // the password state and finishes with code -1.
                    if (error.getCode() == 4003) {
                        getView().onPayPasswordResult(true, ResourceUtils.getStringById(R.string.psw_error));
                    } else if (error.getCode() == 4004) {
                        getView().onRequestFailed(ResourceUtils.getStringById(R.string.balance_poor));
                    } else {
                        getView().onPayPasswordResult(false, "");
                        EventMessage message = new EventMessage();
                        message.setCode(-1);
                        getView().onPayFinished(message);
                    }

                }

                @Override
                public void onSuccess(PayResultInfo info) {
                    if (getView() == null) return;
                    // An account payment needs no external step, so completion with code 0 is
                    // reported at once; the loading indicator is not dismissed on this branch.
                    if ("accountpay".equals(info.getPay_type())) {
                        EventMessage message = new EventMessage();
                        message.setCode(0);
                        getView().onPayFinished(message);
                    } else {
                        getView().dismissLoading();
                        // The trade number and pay type are stored on the view before the payment
                        // is handed to the external helper.
                        getView().orderId = info.getOut_trade_no();
                        getView().payMethod = info.getPay_type();
                        if ("wxpay".equals(info.getPay_type())) {
                            PayUtils.wxPay(info.getData());
                        } else {
                            PayUtils.aliPay(getView(), info.getData().getAlipay_order());
                        }
                    }
                }
            });
    }

    //提交备注
    public void sendOrderRemark(String orderId, String content) {
        if (NetworkUtils.isNetworkUnavailable(getView())) {
            return;
        }
        // One EventMessage is created before the request and its code is set in the callback, 0 on
        // success and -1 on failure. It is reported through onPayFinished in the same way as a
        // payment result.
        EventMessage message = new EventMessage();
        ApiClient.getCachedService().submitRemark(orderId, content)
            .compose(getView().bindToLifecycle())
            .compose(HttpClientManager.checkResultTransformer())
            .compose(HttpClientManager.ioThreadTransformer())
            .subscribe(new ApiObserver<HttpResult>(getErrorHandler()) {
                @Override
                public void onFailure(ApiException error) {
                    if (BuyGoodsPresenter.this.isViewAttached()) {
                        message.setCode(-1);
                        getView().onPayFinished(message);
                    }
                }

                @Override
                public void onSuccess(HttpResult response) {
                    if (BuyGoodsPresenter.this.isViewAttached()) {
                        message.setCode(0);
                        getView().onPayFinished(message);
                    }
                }
            });
    }


}
