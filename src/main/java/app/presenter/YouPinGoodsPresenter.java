/*
 * Loads data for a gift-goods screen with three separate requests: a page of goods, the gift types
 * of a category and the shop cart. Each response goes through the view's lifecycle binding, the
 * result transformer and the io-thread transformer, and the view is only touched while attached.
 * The goods and types loaders first check the network and return early when it is unavailable.
 * loadShopCart has no such check. The cart result is not shown as a list; it only decides whether
 * the new-item badge is visible.
 */
package app.presenter;

import com.solravo.app.model.gift.GiftGoodsList;
import com.solravo.app.model.gift.GiftType;
import com.solravo.app.model.order.ShopCarList;
import com.solravo.app.ui.YouPinGoodsActivity;

import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;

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

    public void loadGiftGoods(String sort, int page, long giftType,
                              int type) {
        // When offline, the refresh indicator is stopped so the screen does not stay refreshing;
        // no request is made and dismissLoading is not called.
        if (NetworkUtils.isNetworkUnavailable(getView())) {
            getView().finishRefreshing();
            return;
        }
        ApiClient.getCachedService().getVipGoods(sort, page,
                giftType, type, "")
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<GiftGoodsList>(getErrorHandler()) {
                    // On failure only the loading indicator is closed; the goods already on screen
                    // are left unchanged.
                    @Override
                    public void onFailure(ApiException err) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                        }
                    }

                    @Override
                    public void onSuccess(GiftGoodsList dataList) {
                        if (isViewAttached()) {
                            // Goods are handed over before loading is dismissed.
                            getView().onGiftGoodsLoaded(dataList);
                            getView().dismissLoading();
                        }
                    }
                });
    }

    public void loadGiftTypes(int categoryId) {
        // When offline, this returns silently and leaves the view untouched.
        if (NetworkUtils.isNetworkUnavailable(getView())) {
            return;
        }
        ApiClient.getCachedService().getTypeLists(categoryId)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<List<GiftType>>(getErrorHandler()) {
                    @Override
                    public void onSuccess(List<GiftType> giftTypes) {
                        if (isViewAttached()) {
                            getView().onGiftTypesLoaded(giftTypes);
                        }
                    }

                    // Failures are ignored here, so the types on screen stay as they were.
                    @Override
                    public void onFailure(ApiException err) {
                    }
                });
    }

    public void loadShopCart(int page) {
        // The page size is fixed at 10.
        ApiClient.getCachedService().getCartList(page,
                10)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<ShopCarList>(getErrorHandler()) {
                    @Override
                    public void onFailure(ApiException err) {
                        if (isViewAttached()) {
                            getView().dismissLoading();

                        }
                    }

                    @Override
                    public void onSuccess(ShopCarList shoppingCartInfo) {
                        if (isViewAttached()) {
                            getView().dismissLoading();
                            // The badge is shown only for a non-null response whose data list has
                            // items. For example, a page with 3 items shows it, while a null
                            // response, null data or an empty page hides it. Only the requested
                            // page counts, so an empty second page hides the badge even if the
                            // first page had items.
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
