package com.shop.app.ui.my.car;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.solravo.app.model.bean.AddressInfo;
import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.model.bean.MaintainGoods;
import com.solravo.app.model.order.PayResultInfo;
import com.solravo.app.model.order.ShopCarGoods;
import com.solravo.app.model.order.ShopCarList;
import com.solravo.app.ui.my.car.ShopCarActivity;
import com.solravo.app.utils.EventMessage;

import java.util.ArrayList;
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
 * Presenter for the goods-list cart screen: the cart (cart_list, as the cart tab loads it), the
 * quantity and delete calls, the default address and the order.
 */
public class ShopCarPresenter extends ActivityPresenter<ShopCarActivity> {

    public ShopCarPresenter(AppState appState) {
        super(appState);
    }

    /**
     * The whole cart in one page. Each entry becomes a row whose count starts at its cart
     * quantity; the screen's pay options come from the defaults below, since the cart reply
     * carries none.
     */
    public void loadShopCar() {
        ApiClient.getCachedService().getCartList(1, 1000)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<ShopCarList>(getErrorHandler()) {
                    @Override
                    public void onFailure(ApiException error) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                        }
                    }

                    @Override
                    public void onSuccess(ShopCarList list) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            getView().showShopCar(toMaintainGoods(list));
                        }
                    }
                });
    }

    private MaintainGoods toMaintainGoods(ShopCarList list) {
        MaintainGoods goods = new MaintainGoods();
        goods.address = 1;
        goods.wxPay = 1;
        goods.zfbPay = 1;
        goods.userAccount = "0";
        goods.buyMoneyMin = "0";
        goods.data = new ArrayList<>();
        if (list != null && list.getData() != null) {
            for (ShopCarGoods item : list.getData()) {
                GoodsDetail detail = new GoodsDetail();
                detail.productId = item.getProduct_id();
                detail.cartId = item.getProduct_id();
                detail.banner = item.getProduct_img();
                detail.setTitle(item.getProduct_name());
                detail.setSalePrice(item.getSale_price());
                detail.againNum = item.getNum();
                detail.againStep = 1;
                // NumControlView's own default upper limit
                detail.maxNum = 10;
                goods.data.add(detail);
            }
        }
        return goods;
    }

    public void updateCartNum(String cartId, int num) {
        ApiClient.getCachedService().addCartProduct(cartId, num, "normal")
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.checkResultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<HttpResult>() {
                    @Override
                    public void onFailure(ApiException error) {
                        if (!TextUtils.isEmpty(error.getDetailMessage())) {
                            ToastUtil.showToast(error.getDetailMessage());
                        }
                    }

                    @Override
                    public void onSuccess(HttpResult response) {
                    }
                });
    }

    public void deleteCart(int position, String cartId) {
        ApiClient.getCachedService().deleteCartProduct(cartId)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.checkResultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<HttpResult>() {
                    @Override
                    public void onFailure(ApiException error) {
                        if (!TextUtils.isEmpty(error.getDetailMessage())) {
                            ToastUtil.showToast(error.getDetailMessage());
                        }
                    }

                    @Override
                    public void onSuccess(HttpResult response) {
                        if (isViewAttached()) {
                            getView().removeItem(position);
                        }
                    }
                });
    }

    public void loadAddress() {
        ApiClient.getCachedService().getSelectedAddress()
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<AddressInfo>() {
                    @Override
                    public void onFailure(ApiException error) {
                        if (isViewAttached()) {
                            getView().showAddress(null);
                        }
                    }

                    @Override
                    public void onSuccess(AddressInfo info) {
                        if (isViewAttached()) {
                            getView().showAddress(info);
                        }
                    }
                });
    }

    /**
     * Sends the order as the JSON body of create_order (the interface name is not part of the
     * request). Balance and offline orders are settled at once; WeChat and Alipay orders go on
     * to the payment app, whose answer arrives as a "pay_result" event.
     */
    public void createOrder(String appInterface, String name, String province, String city, String county, String areaName,
                            String phone, String address, String remark, int exchangeNum, int addressType, int type,
                            int payType, String goodsList) {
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
                        if (!TextUtils.isEmpty(error.getDetailMessage())) {
                            ToastUtil.showToast(error.getDetailMessage());
                        }
                        if (isViewAttached()) {
                            EventMessage message = new EventMessage();
                            message.setCode(-1);
                            getView().onPayResult(message);
                        }
                    }

                    @Override
                    public void onSuccess(HttpResult response) {
                        if (!isViewAttached()) {
                            return;
                        }
                        Gson gson = new Gson();
                        PayResultInfo info = gson.fromJson(gson.toJson(response.getData()), PayResultInfo.class);
                        if (info == null || "accountpay".equals(info.getPay_type()) || "offlinepay".equals(info.getPay_type())) {
                            EventMessage message = new EventMessage();
                            message.setCode(0);
                            getView().onPayResult(message);
                        } else {
                            getView().dismissLoading();
                            getView().payType = info.getPay_type();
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
