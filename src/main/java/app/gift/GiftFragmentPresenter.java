/*
 * Fetches gift types and pages of VIP goods for GiftFragment through the cached ApiService. Every
 * request is composed the same way: it is bound to the view's lifecycle, unwrapped by
 * resultTransformer, and moved between threads by ioThreadTransformer. Results go to an
 * ApiObserver built with getErrorHandler. Both goods loaders call dismissLoading on success and on
 * failure, so a loading indicator shown before the call is always hidden.
 */
package app.gift;

import app.api.ApiClient;
import app.base.AppState;
import app.base.UserInfoPresenter;

import com.solravo.app.model.gift.GiftGoodsList;
import com.solravo.app.model.gift.GiftType;
import com.solravo.app.ui.fragment.GiftFragment;

import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;

import java.util.List;

public class GiftFragmentPresenter extends UserInfoPresenter<GiftFragment> {

    public GiftFragmentPresenter(AppState appState) {
        super(appState);
    }

    public void loadGiftTypes(int type) {
        // Uses getTypeLists rather than the getGiftTypes call the activity presenter makes. Its
        // failure handler is empty, so the type list is simply left as it was.
        ApiClient.getCachedService().getTypeLists(type)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<List<GiftType>>(getErrorHandler()) {
                    @Override
                    public void onFailure(ApiException ex) {

                    }

                    @Override
                    public void onSuccess(List<GiftType> giftTypes) {
                        GiftFragmentPresenter.this.getView().setGiftTypes(giftTypes);
                    }
                });
    }

    public void loadGiftGoods(int priceSort, int page, long type, int categorizeId, int salesSort) {
        // Arguments go through in the order priceSort, page, type, categorizeId, salesSort,
        // followed by a fixed 10 on every call.
        ApiClient.getCachedService().getVipGoodsSorted(priceSort, page, type, categorizeId, salesSort, 10)
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<GiftGoodsList>(getErrorHandler()) {
                    @Override
                    public void onFailure(ApiException ex) {
                        // Hides the loading indicator even when no page arrives, so it does not
                        // stay on screen after an error.
                        GiftFragmentPresenter.this.getView().dismissLoading();
                    }

                    @Override
                    public void onSuccess(GiftGoodsList giftGoodsList) {
                        GiftFragmentPresenter.this.getView().showGoodsPage(giftGoodsList);
                        // Runs only after showGoodsPage, so loading stays visible until the page
                        // has been handed to the view.
                        GiftFragmentPresenter.this.getView().dismissLoading();
                    }
                });
    }

    public void loadGoodsByCategory(int categoryId, int pageNum, long priceRange, int sort) {
        // The int category is turned into a string by concatenation, so 7 becomes "7". It then
        // calls the same endpoint the activity presenter uses, with an empty fifth argument.
        ApiClient.getCachedService().getVipGoods("" + categoryId, pageNum, priceRange, sort, "")
                .compose(getView().bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<GiftGoodsList>(getErrorHandler()) {
                    @Override
                    public void onFailure(ApiException ex) {
                        GiftFragmentPresenter.this.getView().dismissLoading();
                    }

                    @Override
                    public void onSuccess(GiftGoodsList giftGoodsList) {
                        GiftFragmentPresenter.this.getView().showGoodsPage(giftGoodsList);
                        GiftFragmentPresenter.this.getView().dismissLoading();
                    }
                });
    }

}
