package app.presenter;

import com.solravo.app.model.gift.GiftGoodsList;
import com.solravo.app.model.gift.GiftType;
import com.solravo.app.model.order.ShopCarList;
import com.solravo.app.ui.YouPinGoodsActivity;

import j.c.a.j.j_2;

import java.util.List;

import app.api.ApiClient;
import app.base.ActivityPresenter;
import app.base.AppState;
import app.util2.NetworkUtils;

public class YouPinGoodsPresenter
        extends ActivityPresenter<YouPinGoodsActivity> {
    public YouPinGoodsPresenter(AppState appState) {
        super(appState);
    }

    public void loadGiftGoods(String keyword, int page, long owner_ids,
                              int limit) {
        // With no network, only the refresh indicator is stopped and no request is made, so the
        // loading dialog stays as it was.
        if (NetworkUtils.isNetworkUnavailable(getView())) {
            getView().finishRefreshing();
            return;
        }
        ApiClient.getService().getGiftGoodsList(keyword, page,
                owner_ids, limit, "")
                .v0(getView().bindToLifecycle())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new j.c.a.j.b<GiftGoodsList>(getErrorHandler()) {
                    @Override
                    public void d(j.c.a.j.a err) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                        }
                    }

                    @Override
                    public void e(GiftGoodsList dataList) {
                        if (isViewAttached()) {
                            getView().onGiftGoodsLoaded(dataList);
                            getView().dismissLoading();
                        }
                    }
                });
    }

    public void loadGiftTypes(int categoryId) {
        if (NetworkUtils.isNetworkUnavailable(getView())) {
            // Unlike loadGiftGoods, no view state is reset when the network is unavailable.
            return;
        }
        ApiClient.getService().getGiftTypes(categoryId)
                .v0(getView().bindToLifecycle())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new j.c.a.j.b<List<GiftType>>(getErrorHandler()) {
                    @Override
                    public void e(List<GiftType> giftTypes) {
                        if (isViewAttached()) {
                            getView().onGiftTypesLoaded(giftTypes);
                        }
                    }

                    // Failures leave the type list unchanged; only the shared error handler
                    // reacts.
                    @Override
                    public void d(j.c.a.j.a err) {
                    }
                });
    }

    public void loadShopCart(int page) {
        // Page size is fixed at 10 here, independent of any limit used elsewhere.
        ApiClient.getService().getShopCarList(page,
                10)
                .v0(getView().bindToLifecycle())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new j.c.a.j.b<ShopCarList>(getErrorHandler()) {
                    @Override
                    public void d(j.c.a.j.a err) {
                        if (isViewAttached()) {
                            getView().dismissLoading();

                        }
                    }

                    @Override
                    public void e(ShopCarList shoppingCartInfo) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            // The badge shows only when the returned page holds at least one item;
                            // a null response, null data or an empty page hides it.
                            if (shoppingCartInfo == null || shoppingCartInfo.getData() == null ||
                                    shoppingCartInfo.getData().size() == 0) {
                                getView().setNewBadgeVisible(false);
                            } else {
                                getView().setNewBadgeVisible(true);
                            }
                        }
                    }
                });
    }
}
