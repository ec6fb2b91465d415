package app.presenter.order2;

import android.text.TextUtils;

import app.api.ApiClient;
import app.base.UserInfoPresenter;
import app.base.AppState;
import com.solravo.app.model.order.ShopCarList;
import com.solravo.app.ui.order.sureorder.shopcar.ShopCarFragment;
import app.util2.LoopLog;
import app.util2.ToastUtil;

import j.c.a.j.a;
import j.c.a.j.b;
import j.c.a.j.c_2;
import j.c.a.j.j_2;

/**
 * Presenter for the cart list: loading it, changing item quantities and deleting items.
 */
public class ShopCarPresenter extends UserInfoPresenter<ShopCarFragment> {

    public ShopCarPresenter(AppState appState) {
        super(appState);
    }

    /**
     * Requests page 1 with a page size of 1000, so the whole cart is expected to arrive in one
     * page.
     */
    public void loadCartList() {
        ApiClient.getCachedService().getShopCarList(1, 1000)
            .v0(getMvpView().x())
            .v0(j_2.g())
            .v0(j_2.q())
            .g6(new b<ShopCarList>(getErrorHandler()) {
                @Override
                public void d(a error) {
                    if (ShopCarPresenter.this.isViewAttached()) {
                        getMvpView().dismissLoading();
                    }
                }

                @Override
                public void e(ShopCarList list) {
                    if (ShopCarPresenter.this.isViewAttached()) {
                        getMvpView().dismissLoading();
                        getMvpView().showCarData(list);
                    }
                }
            });
    }

    /**
     * The "normal" argument is passed to the server unchanged. On success the local count at
     * position is set to num; on failure the adapter is refreshed so the list goes back to the
     * count it holds.
     */
    public void updateCartItem(String cartId, int num, int position) {
        ApiClient.getCachedService().updateShopCarNum(cartId, num, "normal")
            .v0(getMvpView().x())
            .v0(j_2.h())
            .v0(j_2.q())
            .g6(new b<c_2>() {
                @Override
                public void d(a error) {
                    if (ShopCarPresenter.this.isViewAttached()) {
                        getMvpView().dismissLoading();
                        getMvpView().refreshAdapter();
                        // Only a non-empty error message is shown as a toast.
                        if (!TextUtils.isEmpty(error.b())) {
                            ToastUtil.showToast(error.b());
                        }
                    }
                }

                @Override
                public void e(c_2 response) {
                    if (ShopCarPresenter.this.isViewAttached()) {
                        getMvpView().dismissLoading();
                        getMvpView().updateGoodsNum(position, num);
                        ToastUtil.showToast("修改成功");
                    }
                }
            });
    }

    /**
     * cartId is passed through unchanged and logged before the request.
     */
    public void deleteCartItem(String cartId) {
        LoopLog.logMessageOnly("删除购物车参数：" + cartId);
        ApiClient.getCachedService().deleteShopCar(cartId)
            .v0(getMvpView().x())
            .v0(j_2.h())
            .v0(j_2.q())
            .g6(new b<c_2>() {
                @Override
                public void d(a error) {
                    if (ShopCarPresenter.this.isViewAttached()) {
                        getMvpView().dismissLoading();
                        if (!TextUtils.isEmpty(error.b())) {
                            ToastUtil.showToast(error.b());
                        }
                    }
                }

                @Override
                public void e(c_2 response) {
                    if (ShopCarPresenter.this.isViewAttached()) {
                        getMvpView().dismissLoading();
                        ToastUtil.showToast("删除成功");
                        // After a successful delete, a refresh event is sent instead of removing
                        // the row locally.
                        getMvpView().sendRefreshEvent();
                    }
                }
            });
    }

}
