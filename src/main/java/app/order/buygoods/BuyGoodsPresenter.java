/*
 * Drives the single-item checkout screen: it picks the shipping address, builds and submits the
 * order, loads the balance, pays and requests SMS codes, reporting each result back to
 * BuyGoodsActivity. Most calls go through ApiClient's cached service, bound to the view's
 * lifecycle, passed through HttpClientManager transformers and delivered to ApiObserver callbacks;
 * submitOrderHttp instead posts with a plain OkHttp client and moves view work onto the UI thread
 * itself. Payment and SMS outcomes reach the view as an EventMessage through onPayResult, code 0
 * for success and -1 for failure. Before handing off to WeChat or Alipay, the presenter writes the
 * trade number and channel into the view's orderStatus and payChannel fields. A 6001 payment error
 * resets the chosen pay method and chains into loadYoumiBalance to refresh the balance.
 */
package app.order.buygoods;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.model.bean.AddressInfo;
import com.solravo.app.model.my.MyRemainMoneyInfo;
import com.solravo.app.model.order.PayResultInfo;
import com.solravo.app.ui.order.sureorder.singleGoods.BuyGoodsActivity;
import com.solravo.app.utils.EventMessage;

import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;
import app.net.api.HttpResult;

import io.reactivex.FlowableTransformer;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;

import com.google.gson.Gson;

import app.api.ApiClient;
import app.base.ActivityPresenter;
import app.base.AppState;
import app.pay.PayUtils;
import app.util2.LoopLog;
import app.util2.NetworkUtils;
import app.util2.ResourceUtils;
import app.util2.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Holds no fields of its own; every method reaches the screen through getView(), and several
 * callbacks that may run after the screen is gone check for a null or detached view before
 * touching it.
 */
@Deprecated
public class BuyGoodsPresenter extends ActivityPresenter<BuyGoodsActivity> {
    /**
     * The AppState is only handed to ActivityPresenter; this class keeps no reference of its own.
     */
    public BuyGoodsPresenter(AppState appState) {
        super(appState);
    }

    /**
     * 获取地址信息
     */
    public void loadAddressList() {
        // Requests page 1 of the address list; the result transformer turns the response into the
        // List<AddressInfo> that onSuccess receives, and errors arrive as ApiException in
        // onFailure.
        ApiClient.getCachedService()
                .getAddressList(1)
                .compose(getView().bindLifecycle())
                .compose(HttpClientManager.resultTransformer()).compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<List<AddressInfo>>() {
                    @Override
                    public void onFailure(ApiException responseThrowable) {
                        getView().dismissLoading();
                        // The toast is skipped when the server gave no detail message, so an empty
                        // toast is not shown.
                        if (!TextUtils.isEmpty(responseThrowable.getDetailMessage())) {
                            ToastUtil.showToast(responseThrowable.getDetailMessage());
                        }
                    }

                    @Override
                    public void onSuccess(List<AddressInfo> addressList) {
                        // An empty list still calls onAddressLoaded, with a blank AddressInfo, so
                        // the view is notified in every success case and never receives null.
                        if (addressList.size() == 0) {
                            getView().onAddressLoaded(new AddressInfo());
                        } else {
                            // Starts from the first entry; the loop does not break, so when
                            // several entries have isDefault "1" the last one wins. Example: flags
                            // [0,1,1] end with selectIndex 2, while flags [0,0] keep index 0.
                            int selectIndex = 0;
                            for (int i = 0; i < addressList.size(); i++) {
                                if (TextUtils.equals(addressList.get(i).getIsDefault(), "1")) {
                                    selectIndex = i;
                                }
                            }
                            getView().onAddressLoaded(addressList.get(selectIndex));
                        }
                    }
                });
    }
    // 下单
    public void submitOrder(String userId, String name, String province, String city, String county, String areaName, String phone,
                            String address, String remark,
                            int exchangeNum, int addressType, int type, int payType, String goodsList) {


        // Returns before building the body when the network is unavailable, so no request is sent
        // and no callback runs.
        if (NetworkUtils.isNetworkUnavailable(getView())) {
            return;
        }
        // A LinkedHashMap keeps insertion order, so the JSON keys and the logged parameter string
        // appear in the order they are put.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();

        map.put("consignee", name);
        map.put("goodsList", goodsList);
        map.put("payType", payType);
        map.put("type", type);
        map.put("addressType", addressType);
        // Region and street fields are sent only for addressType 1; for any other type the body
        // carries consignee, mobile and the order fields without an address.
        if (addressType == 1) {
            map.put("city", city);
            map.put("province", province);
            map.put("county", county);
            map.put("area_name", areaName);
            map.put("address", address);
        }
        map.put("mobile", phone);
        // note is left out entirely when remark is null or empty, rather than sent as an empty
        // string.
        if (!TextUtils.isEmpty(remark)) {
            map.put("note", remark);
        }
        map.put("exchangeNum", 0);
        map.put("systemType", 1);
        LoopLog.logMessageOnly("参数:" + map.toString());
        // fastjson serialises the map into the request body, tagged with ApiClient.JSON_TYPE as
        // its media type.
        RequestBody requestBody = RequestBody.create(ApiClient.JSON_TYPE, JSON.toJSONString(map));
        // 发送请求
        ApiClient.getCachedService()
                .createOrder(requestBody)
                .compose(getView().bindLifecycle())
                .compose(HttpClientManager.ioThreadTransformer())
                .compose((FlowableTransformer) HttpClientManager.resultTransformer())
                .subscribe(new ApiObserver<PayResultInfo>() {
                    @Override
                    public void onFailure(ApiException responseThrowable) {
                        // The toast runs ahead of the view null check, so it is attempted even
                        // when the screen has already gone.
                        if (!TextUtils.isEmpty(responseThrowable.getDetailMessage())) {
                            ToastUtil.showToast(responseThrowable.getDetailMessage());
                        }
                        if (getView() == null) {
                            return;
                        }
                        getView().dismissLoading();
                        // Branches on the server error code: 4003 passes true and the password
                        // message to updateLoading, 4004 shows the balance message and dismisses,
                        // 6001 shows the server text, clears the pay choice and reloads the
                        // balance, and any other code ends loading and reports failure.
                        if (responseThrowable.getCode() == 4003) {
                            // 密码错误
                            getView().updateLoading(true, ResourceUtils.getStringById(R.string.psw_error));
                        } else if (responseThrowable.getCode() == 4004) {
                            // 余额不足
                            getView().showToastAndDismiss(ResourceUtils.getStringById(R.string.balance_poor));
                        } else if (responseThrowable.getCode() == 6001) {
                            getView().showToastAndDismiss(responseThrowable.getDetailMessage());
                            // 清零选择的支付方式
                            getView().resetPayState();
                            // 重新加载优米总额
                            loadYoumiBalance();
                        } else {
                            // Any other code ends the loading state and reports a -1 EventMessage
                            // through onPayResult, the same path the view receives for a failed
                            // payment.
                            getView().updateLoading(false, "");
                            EventMessage eventMessage = new EventMessage();
                            eventMessage.setCode(-1);
                            getView().onPayResult(eventMessage);
                        }
                    }
                    @Override
                    public void onSuccess(PayResultInfo payResultInfo) {
                    }
                });
    }
    /**
     * 用户余额
     */
    public void loadRemainMoney() {

        // Calls the same getMoneyAgent endpoint as loadYoumiBalance but only surfaces failures;
        // unlike the other handlers, the detail message is toasted without checking it for
        // emptiness.
        ApiClient.getCachedService()
                .getMoneyAgent()
                .compose(getView().bindLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<MyRemainMoneyInfo>() {
                    @Override
                    public void onFailure(ApiException responseThrowable) {
                        ToastUtil.showToast(responseThrowable.getDetailMessage());
                    }

                    @Override
                    public void onSuccess(MyRemainMoneyInfo remainMoneyInfo) {

                    }
                });
    }
    /**
     * 加载优米余额
     */
    public void loadYoumiBalance() {

        // Same request as loadRemainMoney, but with the presenter's error handler passed to
        // ApiObserver and with view updates on both outcomes; payment failures with code 6001 call
        // it to refresh the balance.
        ApiClient.getCachedService()
                .getMoneyAgent()
                .compose(getView().bindLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<MyRemainMoneyInfo>(getErrorHandler()) {
                    @Override
                    public void onFailure(ApiException responseThrowable) {
                        // Both callbacks act only while the view is attached; a failure dismisses
                        // loading, toasts a fixed message and finishes the activity, so the screen
                        // closes rather than staying open without a balance.
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            ToastUtil.showToast("优米数量获取失败 请稍后再试");
                            getView().finish();
                        }
                    }

                    @Override
                    public void onSuccess(MyRemainMoneyInfo moneyInfo) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            // setShowYoumi(true) is applied to the received object before
                            // onRemainMoneyInfo, so the view gets it already flagged.
                            moneyInfo.setShowYoumi(true);
                            getView().onRemainMoneyInfo(moneyInfo);
                        }
                    }
                });
    }

    /**
     * 余额支付
     *
     * @param id 订单id
     * @param wechat  wechat支付金额
     * @param alipay  alipay支付金额
     * @param account 余额支付金额
     * @param type 订单类型
     * @param password  支付密码
     */
    public void payWithBalance(String id, int wechat, int alipay, String account, int type, String password, int deduction_account) {
        // 密码不写入日志
        LoopLog.logMessageOnly("支付金额: " +
                "\nid:" + id +
                " \nwx:" + wechat +
                " \nali:" + alipay +
                " \naccount:" + account +
                " \norderType:" + type +
                " \npsw:" + "***" +
                " \ndeduction_account:" + deduction_account);
        // The arguments go straight to multiplePay, with deduction_account turned into a String;
        // separate WeChat, Alipay and balance amounts let one order be split across channels.
        ApiClient.getCachedService()
                .multiplePay(id, wechat, alipay, account, type, password, String.valueOf(deduction_account))
                .compose(getView().bindLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<PayResultInfo>() {
                    @Override
                    public void onFailure(ApiException responseThrowable) {
                        if (!TextUtils.isEmpty(responseThrowable.getDetailMessage())) {
                            ToastUtil.showToast(responseThrowable.getDetailMessage());
                        }
                        // Failure handling matches submitOrder: toast first, then the null check,
                        // then the same branches on 4003, 4004, 6001 and every other code.
                        if (getView() == null) {
                            return;
                        }
                        getView().dismissLoading();
                        if (responseThrowable.getCode() == 4003) {
                            // 密码错误
                            getView().updateLoading(true, ResourceUtils.getStringById(R.string.psw_error));
                        } else if (responseThrowable.getCode() == 4004) {
                            // 余额不足
                            getView().showToastAndDismiss(ResourceUtils.getStringById(R.string.balance_poor));
                        } else if (responseThrowable.getCode() == 6001) {
                            getView().showToastAndDismiss(responseThrowable.getDetailMessage());
                            // 清零选择的支付方式
                            getView().resetPayState();
                            // 重新加载优米总额
                            loadYoumiBalance();
                        } else {
                            getView().updateLoading(false, "");
                            EventMessage eventMessage = new EventMessage();
                            eventMessage.setCode(-1);
                            getView().onPayResult(eventMessage);
                        }
                    }

                    @Override
                    public void onSuccess(PayResultInfo payResultInfo) {
                        if (getView() == null) {
                            return;
                        }
                        // pay_type decides the path: "accountpay" means the balance covered the
                        // order and success with code 0 is reported at once; any other value is
                        // handled as an external payment.
                        if ("accountpay".equals(payResultInfo.getPay_type())) {
                            // 优米支付完成
                            EventMessage eventMessage = new EventMessage();
                            eventMessage.setCode(0);
                            getView().onPayResult(eventMessage);
                        } else {
                            // 微信或者支付宝支付
                            getView().dismissLoading();
                            // The trade number and channel are written into the view first, so
                            // they are already set when the external payment app takes over.
                            getView().orderStatus = payResultInfo.getOut_trade_no();
                            getView().payChannel = payResultInfo.getPay_type();
                            // Only "wxpay" goes to WeChat; every other non-accountpay type,
                            // including an unknown one, goes to Alipay with the alipay_order from
                            // the data.
                            if ("wxpay".equals(payResultInfo.getPay_type())) {
                                PayUtils.payWithWechat(payResultInfo.getData());
                            } else {
                                PayUtils.payWithAlipay(getView(), payResultInfo.getData().getAlipay_order());
                            }
                        }
                    }
                });
    }

    /**
     * 获取验证码
     *
     * @param phoneNum 手机号
     * @param type     验证码类型
     */
    public void sendVerifyCode(String phoneNum, String type) {

        // Like submitOrder, this returns before any request when the network is unavailable.
        if (NetworkUtils.isNetworkUnavailable(getView())) {
            return;
        }
        // One EventMessage is created up front and filled by whichever callback runs, so its code
        // is set just before onPayResult.
        EventMessage eventMessage = new EventMessage();

        // checkResultTransformer is used here and the observer receives the whole HttpResult;
        // onSuccess ignores its content and only reports code 0.
        ApiClient.getCachedService()
                .sendSms(phoneNum, type, "1")
                .compose(getView().bindLifecycle())
                .compose(HttpClientManager.checkResultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<HttpResult>(getErrorHandler()) {
                    @Override
                    public void onFailure(ApiException responseThrowable) {

                        if (getView() == null) {
                            return;
                        }
                        // The SMS outcome is reported through onPayResult as well, -1 for failure
                        // and 0 for success, so the view tells it apart from a payment result only
                        // by context.
                        eventMessage.setCode(-1);
                        getView().onPayResult(eventMessage);
                    }

                    @Override
                    public void onSuccess(HttpResult orderConfirm) {
                        if (getView() == null) {
                            return;
                        }
                        eventMessage.setCode(0);
                        getView().onPayResult(eventMessage);
                    }
                });
    }

    /**
     * HTTP提交订单
     */
    public void submitOrderHttp(String path, String name, String province, String city, String county, String areaName, String phone,
                                String address, String remark,
                                int exchangeNum, int addressType, int type, int payType, String goodsList) {

        // Builds the same body as submitOrder, with the same address rule for addressType 1 and
        // the same optional note, but makes no network check first; an offline call ends in
        // onFailure.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();

        map.put("consignee", name);
        map.put("goodsList", goodsList);
        map.put("payType", payType);
        map.put("type", type);
        map.put("addressType", addressType);
        if (addressType == 1) {
            map.put("city", city);
            map.put("province", province);
            map.put("county", county);
            map.put("area_name", areaName);
            map.put("address", address);
        }
        map.put("mobile", phone);
        if (!TextUtils.isEmpty(remark)) {
            map.put("note", remark);
        }
        map.put("exchangeNum", 0);
        map.put("systemType", 1);
        LoopLog.logMessage("参数:" + map.toString());
        RequestBody requestBody = RequestBody.create(ApiClient.JSON_TYPE, JSON.toJSONString(map));

        // The base URL comes from the system property shop.order.url, falling back to a fixed
        // host, and path is appended to it unchanged.
        String url = System.getProperty("shop.order.url", "https://api.shop.example/") + path;
        // A new OkHttpClient is built for each call; the Authorization header carries the token
        // stored in SharedPref, or an empty string when none is saved, and Platform is sent empty.
        Call call =
                new OkHttpClient()
                        .newCall(new Request.Builder()
                                .url(url)
                                .addHeader("Authorization", SharedPref.getInstance(App.getContext()).getString("token", ""))
                                .header("Platform", "")
                                .post(requestBody)
                                .build());

        LoopLog.logMessageOnly(url + "===");
        // enqueue runs the request off the main thread and calls back on an OkHttp worker thread,
        // which is why view work is wrapped in runOnUiThread below.
        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                // The view is read once into a final local so the Runnable uses the same instance
                // that passed the null check.
                final BuyGoodsActivity view = getView();
                if (view == null) {
                    return;
                }
                view.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.dismissLoading();
                        view.updateLoading(false, "");

                        EventMessage eventMessage = new EventMessage();
                        eventMessage.setCode(-1);
                        view.onPayResult(eventMessage);
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // dismissLoading is called on the callback thread right after the null check,
                // before the body is read.
                if (getView() == null) {
                    return;
                }
                getView().dismissLoading();
                try {
                    // response.body().string() consumes the body, so it can be read only once;
                    // this single string is both parsed here and logged at the end.
                    String body = response.body().string();
                    JSONObject object = new JSONObject(body);
                    // data is read before the code is checked; a missing data key throws
                    // JSONException, which lands in the catch below and is reported as -1 even
                    // when code is 200.
                    String data = object.getString("data");
                    // Only code 200 counts as success; the data string is then parsed with Gson
                    // into PayResultInfo.
                    if (object.getInt("code") == 200) {

                        Gson gson = new Gson();
                        PayResultInfo info = gson.fromJson(data, PayResultInfo.class);

                        // Here "offlinepay" also counts as finished alongside "accountpay", and
                        // the trade number is put in the message so the view receives the order
                        // number with code 0.
                        if ("accountpay".equals(info.getPay_type()) || "offlinepay".equals(info.getPay_type())) {
                            // 优米支付完成
                            EventMessage eventMessage = new EventMessage();
                            eventMessage.setCode(0);
                            eventMessage.setMsg(info.getOut_trade_no());
                            getView().onPayResult(eventMessage);
                        } else {
                            // 微信或者支付宝支付
                            getView().dismissLoading();
                            getView().orderStatus = info.getOut_trade_no();
                            getView().payChannel = info.getPay_type();
                            // As in payWithBalance, "wxpay" goes to WeChat and every other
                            // external type to Alipay.
                            if ("wxpay".equals(info.getPay_type())) {
                                PayUtils.payWithWechat(info.getData());
                            } else {
                                PayUtils.payWithAlipay(getView(), info.getData().getAlipay_order());
                            }
                        }

                    } else {
                        // For a non-200 code the failure is reported directly, and only the toast
                        // of the server's msg field is posted to the UI thread.
                        EventMessage eventMessage = new EventMessage();
                        eventMessage.setCode(-1);
                        getView().onPayResult(eventMessage);
                        getView().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ToastUtil.showToast(object.getString("msg"));
                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        });
                    }
                    // The raw body is logged only when nothing above threw.
                    LoopLog.logMessageOnly("=======" + body);
                } catch (Exception e) {
                    // Any failure while reading, parsing or dispatching ends here: the view is
                    // read again and, if present, loading is reset and -1 reported on the UI
                    // thread.
                    e.printStackTrace();
                    final BuyGoodsActivity view = getView();
                    if (view != null) {
                        view.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.updateLoading(false, "");
                                EventMessage eventMessage = new EventMessage();
                                eventMessage.setCode(-1);
                                view.onPayResult(eventMessage);
                            }
                        });
                    }
                }
            }
        });
    }
}
