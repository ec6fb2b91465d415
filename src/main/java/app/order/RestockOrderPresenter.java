/*
 * Runs three requests for subclass screens and hands each answer to an abstract callback:
 * loadGoods to onGoods, loadAddress to onAddress, and createOrder to onPayResult or onPayChannel.
 * Callbacks run only while the view is attached. createOrder builds its body as an ordered map
 * serialised to JSON. It then reads the pay type from the reply to decide whether the order is
 * finished or goes on through PayUtils, whose answer comes back as an EventBus event and not
 * through this class.
 */
package app.order;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.AddressInfo;
import com.solravo.app.model.bean.MaintainGoods;
import com.solravo.app.model.order.PayResultInfo;
import com.solravo.app.utils.EventMessage;

import java.util.LinkedHashMap;

import app.api.ApiClient;
import app.base.ActivityPresenter;
import app.base.AppState;
import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;
import app.net.api.HttpResult;
import app.pay.PayUtils;
import app.util2.ToastUtil;

import okhttp3.RequestBody;

/**
 * The screens that list goods with a quantity each and pay for the chosen ones (the older cart and the agent re-stock
 * screens: repurchase, maintain, instrument): the goods offered (pick_select, a MaintainGoods), the default address
 * and the order. Each screen takes these under its own method names.
 */
public abstract class RestockOrderPresenter<V extends BaseActivity> extends ActivityPresenter<V> {

    public RestockOrderPresenter(AppState appState) {
        super(appState);
    }

    /**
     * Receives the pick_select payload converted to MaintainGoods. It is never called on failure;
     * then only the loading indicator is dismissed.
     */
    protected abstract void onGoods(MaintainGoods goods);

    /** The default address, or null when the user has none. */
    protected abstract void onAddress(AddressInfo address);

    /** A finished order: code 0 paid (balance or offline), -1 failed. */
    protected abstract void onPayResult(EventMessage message);

    /** The payment app the order went on to ("wxpay", "alipay"), whose answer arrives as a "pay_result" event. */
    protected abstract void onPayChannel(String payType);

    /**
     * checkResultTransformer keeps the whole HttpResult, so data arrives untyped. Serialising it
     * back to JSON and parsing it again with Gson turns it into a MaintainGoods.
     */
    public void loadGoods() {
        ApiClient.getCachedService().pickSelect()
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.checkResultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<HttpResult>(getErrorHandler()) {
                    @Override
                    public void onFailure(ApiException error) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                        }
                    }

                    @Override
                    public void onSuccess(HttpResult response) {
                        if (isViewAttached()) {
                            Gson gson = new Gson();
                            onGoods(gson.fromJson(gson.toJson(response.getData()), MaintainGoods.class));
                        }
                    }
                });
    }

    /**
     * Unlike loadGoods, this observer is built without getErrorHandler(). Any failure becomes
     * onAddress(null), the same as having no default address.
     */
    public void loadAddress() {
        ApiClient.getCachedService().getSelectedAddress()
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<AddressInfo>() {
                    @Override
                    public void onFailure(ApiException error) {
                        if (isViewAttached()) {
                            onAddress(null);
                        }
                    }

                    @Override
                    public void onSuccess(AddressInfo info) {
                        if (isViewAttached()) {
                            onAddress(info);
                        }
                    }
                });
    }

    /**
     * Sends the order as the JSON body of create_order (the interface name is not part of the request). Balance and
     * offline orders are settled at once; WeChat and Alipay orders go on to the payment app.
     */
    public void createOrder(String appInterface, String name, String province, String city, String county, String areaName,
                            String phone, String address, String remark, int exchangeNum, int addressType, int type,
                            int payType, String goodsList) {
        // A LinkedHashMap keeps insertion order, so the JSON keys are written in the order they
        // are put.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        map.put("consignee", name);
        map.put("goodsList", goodsList);
        map.put("payType", payType);
        map.put("type", type);
        map.put("addressType", addressType);
        // Only addressType 1 sends the address parts. With any other value, province, city,
        // county, areaName and address are left out of the body.
        if (addressType == 1) {
            map.put("city", city);
            map.put("province", province);
            map.put("county", county);
            map.put("area_name", areaName);
            map.put("address", address);
        }
        map.put("mobile", phone);
        // A null or empty remark leaves the note key out entirely; no empty string is sent.
        if (!TextUtils.isEmpty(remark)) {
            map.put("note", remark);
        }
        map.put("exchangeNum", exchangeNum);
        map.put("systemType", 1);
        RequestBody body = RequestBody.create(ApiClient.JSON_TYPE, JSON.toJSONString(map));
        ApiClient.getCachedService().createOrder(body)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.checkResultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<HttpResult>() {
                    @Override
                    public void onFailure(ApiException error) {
                        // The detail message is shown as a toast whenever present, even after the
                        // view has detached; only the -1 result needs an attached view.
                        if (!TextUtils.isEmpty(error.getDetailMessage())) {
                            ToastUtil.showToast(error.getDetailMessage());
                        }
                        if (isViewAttached()) {
                            EventMessage message = new EventMessage();
                            message.setCode(-1);
                            onPayResult(message);
                        }
                    }

                    @Override
                    public void onSuccess(HttpResult response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        Gson gson = new Gson();
                        PayResultInfo info = gson.fromJson(gson.toJson(response.getData()), PayResultInfo.class);
                        // A missing payload, accountpay and offlinepay all count as settled at
                        // once and report code 0. For example, a reply whose pay_type is
                        // "offlinepay" never reaches PayUtils.
                        if (info == null || "accountpay".equals(info.getPay_type()) || "offlinepay".equals(info.getPay_type())) {
                            EventMessage message = new EventMessage();
                            message.setCode(0);
                            onPayResult(message);
                        } else {
                            // onPayChannel runs before PayUtils is called, so the channel is
                            // recorded before any pay_result event that the PayUtils call posts.
                            getView().dismissLoading();
                            onPayChannel(info.getPay_type());
                            // Any pay type other than wxpay, including an unknown one, goes to
                            // Alipay. It passes data's alipay_order, or null when data is missing.
                            if ("wxpay".equals(info.getPay_type())) {
                                PayUtils.payWithWechat(info.getData());
                            } else {
                                PayUtils.payWithAlipay(getView(), info.getData() == null ? null : info.getData().getAlipay_order());
                            }
                        }
                    }
                });
    }
}
