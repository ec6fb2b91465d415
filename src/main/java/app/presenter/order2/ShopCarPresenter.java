/*
 * Loads, edits and deletes shopping-cart items for the cart fragment. Each method sends one
 * request bound to the fragment's lifecycle. While the fragment is still attached, the callback
 * dismisses its loading indicator and updates the list. A fetched list is shown whole, a quantity
 * change updates one row, and a deletion sends a refresh event instead of removing the row
 * locally. Failures with a detail message are shown as a toast, except in loadCartList, which
 * leaves errors to the presenter's error handler.
 */
package app.presenter.order2;

import android.text.TextUtils;

import app.api.ApiClient;
import app.base.UserInfoPresenter;
import app.base.AppState;
import com.solravo.app.model.order.ShopCarList;
import com.solravo.app.ui.order.sureorder.shopcar.ShopCarFragment;
import app.util2.LoopLog;
import app.util2.ToastUtil;

import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;
import app.net.api.HttpResult;

public class ShopCarPresenter extends UserInfoPresenter<ShopCarFragment> {

    public ShopCarPresenter(AppState appState) {
        super(appState);
    }

    public void loadCartList() {
        // Fetches the cart in a single request with the fixed arguments 1 and 1000; no follow-up
        // request is made for more items.
        ApiClient.getCachedService().getCartList(1, 1000)
            .compose(getView().bindToLifecycle())
            .compose(HttpClientManager.resultTransformer())
            .compose(HttpClientManager.ioThreadTransformer())
            .subscribe(new ApiObserver<ShopCarList>(getErrorHandler()) {
                @Override
                public void onFailure(ApiException error) {
                    if (ShopCarPresenter.this.isViewAttached()) {
                        getView().dismissLoading();
                    }
                }

                @Override
                public void onSuccess(ShopCarList list) {
                    if (ShopCarPresenter.this.isViewAttached()) {
                        getView().dismissLoading();
                        getView().showCarData(list);
                    }
                }
            });
    }

    /**
     * position is the row in the fragment's list and num is the new quantity. Both are applied to
     * the view only after the server accepts the change, sent through addCartProduct with the type
     * "normal".
     */
    public void updateCartItem(String cartId, int num, int position) {
        ApiClient.getCachedService().addCartProduct(cartId, num, "normal")
            .compose(getView().bindToLifecycle())
            .compose(HttpClientManager.checkResultTransformer())
            .compose(HttpClientManager.ioThreadTransformer())
            .subscribe(new ApiObserver<HttpResult>() {
                @Override
                public void onFailure(ApiException error) {
                    if (ShopCarPresenter.this.isViewAttached()) {
                        getView().dismissLoading();
                        // On failure the list is redrawn from the adapter and num is not applied,
                        // so the row keeps its old quantity instead of the rejected one.
                        getView().refreshAdapter();
                        if (!TextUtils.isEmpty(error.getDetailMessage())) {
                            ToastUtil.showToast(error.getDetailMessage());
                        }
                    }
                }

                @Override
                public void onSuccess(HttpResult response) {
                    if (ShopCarPresenter.this.isViewAttached()) {
                        getView().dismissLoading();
                        getView().updateGoodsNum(position, num);
                        ToastUtil.showToast("修改成功");
                    }
                }
            });
    }

    public void deleteCartItem(String cartId) {
        LoopLog.logMessageOnly("删除购物车参数：" + cartId);
        // checkResultTransformer passes the raw HttpResult to the observer, because only success
        // or failure matters here.
        ApiClient.getCachedService().deleteCartProduct(cartId)
            .compose(getView().bindToLifecycle())
            .compose(HttpClientManager.checkResultTransformer())
            .compose(HttpClientManager.ioThreadTransformer())
            .subscribe(new ApiObserver<HttpResult>() {
                @Override
                public void onFailure(ApiException error) {
                    if (ShopCarPresenter.this.isViewAttached()) {
                        getView().dismissLoading();
                        if (!TextUtils.isEmpty(error.getDetailMessage())) {
                            ToastUtil.showToast(error.getDetailMessage());
                        }
                    }
                }

                @Override
                public void onSuccess(HttpResult response) {
                    if (ShopCarPresenter.this.isViewAttached()) {
                        getView().dismissLoading();
                        ToastUtil.showToast("删除成功");
                        // The row is not removed locally; the fragment's refresh event is relied
                        // on to reload the list.
                        getView().sendRefreshEvent();
                    }
                }
            });
    }

}
