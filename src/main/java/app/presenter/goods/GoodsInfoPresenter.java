/*
 * Drives GoodsInfoActivity. It loads goods detail and related goods, adds and removes favourites,
 * adds one unit to the cart, checks whether the cart has items, and looks up free-buy info.
 * Cached-service calls are bound to the activity lifecycle and go through the result or
 * check-result transformer plus the thread transformer. Cart checks and addToCart share the
 * activity's new-item flag: checkCartStatus sets it from the cart page contents, and a successful
 * add turns it on. fetchCartResponse uses the plain service and leaves code handling to
 * handleCartResponse.
 */
package app.presenter.goods;

import android.text.TextUtils;
import android.widget.Toast;

import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.model.home.FreeGoodsBuyInfo;
import com.solravo.app.model.order.ShopCarList;
import com.solravo.app.ui.goods.GoodsInfoActivity;

import app.net.api.ApiException;
import app.net.api.ApiObserver;
import app.net.api.HttpClientManager;
import app.net.api.HttpResult;

import java.util.List;

import app.api.ApiClient;
import app.base.ActivityPresenter;
import app.base.AppState;
import app.util2.NetworkUtils;
import app.util2.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GoodsInfoPresenter extends ActivityPresenter<GoodsInfoActivity> {
    public GoodsInfoPresenter(AppState appState) {
        super(appState);
    }

    /**
     * Makes no network check. A failure dismisses loading and calls showErrorAndExit with an empty
     * message.
     */
    public void fetchGoodsDetail(String goods_id, String mf_id) {
        ApiClient.getCachedService().getGoodsDetail(goods_id, mf_id)
                .compose(getView().bindLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<GoodsDetail>(getErrorHandler()) {
                    @Override
                    public void onFailure(ApiException error) {
                        GoodsInfoPresenter.this.getView().dismissLoading();
                        GoodsInfoPresenter.this.getView().showErrorAndExit("");
                    }

                    @Override
                    public void onSuccess(GoodsDetail goodsDetail) {
                      GoodsInfoPresenter.this.getView().showGoodsDetail(goodsDetail);
                      GoodsInfoPresenter.this.getView().dismissLoading();
                    }
                });
    }


    /**添加收藏
     */
    public void addFavorite(final String goodsId) {
        if(NetworkUtils.isNetworkUnavailable(getView())){
            return;
        }

        // checkResultTransformer hands the observer the HttpResult itself. onFailure is empty, so
        // a failed add shows nothing from here.
        ApiClient.getCachedService().addCollection(goodsId)
                .compose(getView().bindLifecycle())
                .compose(HttpClientManager.checkResultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<HttpResult>(getErrorHandler()) {
                    @Override
                    public void onFailure(ApiException error) {

                    }

                    @Override
                    public void onSuccess(HttpResult goodsDetail) {
                        GoodsInfoPresenter.this.getView().showFavoriteResult("收藏成功");
                    }
                });
    }

    /**取消收藏
     */
    public void removeFavorite(final String goodsId) {
        if(NetworkUtils.isNetworkUnavailable(getView())){
            return;
        }

        // Mirrors addFavorite using deleteCollection; only the message passed to
        // showFavoriteResult differs.
        ApiClient.getCachedService().deleteCollection(goodsId)
                .compose(getView().bindLifecycle())
                .compose(HttpClientManager.checkResultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<HttpResult>(getErrorHandler()) {
                    @Override
                    public void onFailure(ApiException error) {

                    }

                    @Override
                    public void onSuccess(HttpResult goodsDetail) {
                        GoodsInfoPresenter.this.getView().showFavoriteResult("已取消收藏");
                    }
                });

    }

    /**
     * Unlike fetchGoodsDetail, it checks the network first, passes the server's detail text to
     * showErrorAndExit, and builds its observer without the presenter's error handler.
     */
    public void fetchGoodsDetailWithError(String goods_id, String mf_id) {
        if(NetworkUtils.isNetworkUnavailable(getView())){
            return;
        }
        ApiClient.getCachedService().getGoodsDetail(goods_id, mf_id)
                .compose(getView().bindLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<GoodsDetail>() {
                    @Override
                    public void onFailure(ApiException error) {
                        GoodsInfoPresenter.this.getView().dismissLoading();
                        GoodsInfoPresenter.this.getView().showErrorAndExit(error.getDetailMessage());
                    }

                    @Override
                    public void onSuccess(GoodsDetail goodsDetail) {
                        GoodsInfoPresenter.this.getView().showGoodsDetail(goodsDetail);
                        GoodsInfoPresenter.this.getView().dismissLoading();
                    }
                });
    }

    /**
     * Fetches the given cart page with 10 items per page and only checks whether that page has
     * entries. A null result, null data or an empty list hides the flag; anything else shows it. A
     * failure leaves the flag unchanged.
     */
    public void checkCartStatus(int page){
        ApiClient.getCachedService().getCartList(page ,10)
                .compose(getView().bindLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<ShopCarList>(getErrorHandler()){
                    @Override
                    public void onSuccess(ShopCarList shopCarList) {
                        if(shopCarList ==null || shopCarList.getData() == null || shopCarList.getData().size() == 0){
                            GoodsInfoPresenter.this.getView().setNewFlagVisible(false);
                        }else{
                            GoodsInfoPresenter.this.getView().setNewFlagVisible(true);
                        }
                    }

                    @Override
                    public void onFailure(ApiException error) {

                    }
                });
    }


    /**
     * type is forwarded to getRelatedProducts, the list goes to showRecommendList unchanged, and
     * failures do nothing in onFailure.
     */
    public void fetchGoodsList(final String type) {
        if(NetworkUtils.isNetworkUnavailable(getView())){
            return;
        }

        ApiClient.getCachedService().getRelatedProducts(type)
                .compose(getView().bindLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<List<GoodsDetail>>(getErrorHandler()) {
                    @Override
                    public void onFailure(ApiException error) {

                    }

                    @Override
                    public void onSuccess(List<GoodsDetail> goodsDetails) {
                        GoodsInfoPresenter.this.getView().showRecommendList(goodsDetails);
                   }
                });
    }


    /**
     * Adds quantity 1 with the "add" action, with no network check and no error handler on the
     * observer. On failure the detail message is toasted only if it is non-empty. On success the
     * flag is turned on without re-querying the cart, and a replacing toast is shown.
     */
    public void addToCart(final String goodsId) {
        ApiClient.getCachedService()
                .addCartProduct(goodsId, 1, "add")
                .compose(getView().bindLifecycle())
                .compose(HttpClientManager.checkResultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<HttpResult>() {
                    @Override
                    public void onFailure(ApiException error) {
                        GoodsInfoPresenter.this.getView().dismissLoading();
                        if (!TextUtils.isEmpty(error.getDetailMessage()))
                            ToastUtil.showToast(error.getDetailMessage());
                    }

                    @Override
                    public void onSuccess(HttpResult obj) {
                        GoodsInfoPresenter.this.getView().dismissLoading();
                        GoodsInfoPresenter.this.getView().setNewFlagVisible(true);
                        ToastUtil.showReplacingToast("添加成功", Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * A stream error only dismisses loading. A response goes to handleCartResponse, which also
     * dismisses loading before branching.
     */
    public void fetchCartResponse(String goodsId, String skuId) {
        ApiClient.getPlainService()
                .getFree(goodsId, skuId)
                .compose(getView().bindLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleCartResponse(response),
                        throwable -> getView().dismissLoading());

    }

    /**
     * The plain service applies no result transformer, so this method branches on the raw code.
     * Code 200 opens the data's send URL, 5002 shows the free-goods dialog with the data, and any
     * other code toasts msg. It is declared to throw Exception because RxJava's Consumer.accept,
     * which the subscribe lambda implements, allows that.
     */
    private void handleCartResponse(HttpResult<FreeGoodsBuyInfo> response) throws Exception {
        getView().dismissLoading();
        if (response.getCode() == 200) {
            getView().openUrl(response.data.getSend_url());
        } else if (response.getCode() == 5002) {
            getView().showFreeGoodsDialog(response.getData());
        } else {
            ToastUtil.showToast(response.msg);
        }
    }
}
