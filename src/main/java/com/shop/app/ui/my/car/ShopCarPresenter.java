/*
 * Loads the cart for ShopCarActivity and turns it into the MaintainGoods shape the restock order
 * screens use. The same showShopCar therefore renders both a loaded cart and goods from
 * RestockOrderPresenter's onGoods. Quantity changes and deletes are sent one at a time. A quantity
 * change only reports errors, while a delete removes the screen row by its position once the
 * server accepts it. Address, pay result and pay channel come from the base class and are handed
 * straight to the screen.
 */
package com.shop.app.ui.my.car;

import android.text.TextUtils;

import com.solravo.app.model.bean.AddressInfo;
import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.model.bean.MaintainGoods;
import com.solravo.app.model.order.ShopCarGoods;
import com.solravo.app.model.order.ShopCarList;
import com.solravo.app.ui.my.car.ShopCarActivity;
import com.solravo.app.utils.EventMessage;

import java.util.ArrayList;

import app.api.ApiClient;
import app.order.RestockOrderPresenter;
import app.base.AppState;
import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;
import app.net.api.HttpResult;
import app.util2.ToastUtil;


/**
 * Presenter for the goods-list cart screen: the cart (cart_list, as the cart tab loads it), the
 * quantity and delete calls; the default address and the order are RestockOrderPresenter's.
 */
public class ShopCarPresenter extends RestockOrderPresenter<ShopCarActivity> {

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
                        // The view is checked before use because the reply can come after the
                        // screen has detached.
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
        // These values are the same for every cart, whatever the reply holds.
        goods.address = 1;
        goods.wxPay = 1;
        goods.zfbPay = 1;
        goods.userAccount = "0";
        goods.buyMoneyMin = "0";
        goods.data = new ArrayList<>();
        // A null list or null data gives an empty list, never null, so the screen can always
        // iterate it.
        if (list != null && list.getData() != null) {
            // Rows keep the cart's order: a two-entry cart gives two GoodsDetail rows, each
            // starting at its cart count and stepping by 1.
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
                        // Only a non-empty detail message is shown as a toast; a failure without
                        // one, and any success, leave the screen untouched.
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
                        // The row goes only after the server confirms, using the position passed
                        // when the delete was requested.
                        if (isViewAttached()) {
                            getView().removeItem(position);
                        }
                    }
                });
    }

    @Override
    protected void onGoods(MaintainGoods goods) {
        // Goods from the base class reuse showShopCar, the same entry point loadShopCar uses.
        getView().showShopCar(goods);
    }

    @Override
    protected void onAddress(AddressInfo address) {
        getView().showAddress(address);
    }

    @Override
    protected void onPayResult(EventMessage message) {
        getView().onPayResult(message);
    }

    @Override
    protected void onPayChannel(String payType) {
        getView().payType = payType;
    }
}
