/*
 * Drives a goods-detail screen marked @Deprecated. It loads goods detail and related goods, adds
 * and removes favourites, and looks up free-buy info, each request bound to the activity
 * lifecycle. Calls on the cached service use the result or check-result transformer plus the
 * thread transformer, and each ApiObserver gets the presenter's error handler. fetchGoodsByPair
 * instead uses the plain service, sets the io and main-thread schedulers itself and branches on
 * the raw response code. Outcomes go back through BaoPinGoodsInfoActivity methods.
 */
package app.presenter.goods;

import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.model.home.FreeGoodsBuyInfo;
import com.solravo.app.ui.goods.BaoPinGoodsInfoActivity;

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

@Deprecated
public class BaoPinGoodsPresenter extends ActivityPresenter<BaoPinGoodsInfoActivity> {
    public BaoPinGoodsPresenter(AppState appState) {
        super(appState);
    }

    /**
     * Makes no network check. A failure dismisses loading and calls showError with an empty
     * message, whereas fetchGoodsDetailWithError passes the server's detail text.
     */
    public void fetchGoodsDetail(String goods_id, String mf_id) {
        ApiClient.getCachedService().getGoodsDetail(goods_id, mf_id)
                .compose(getView().bindLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<GoodsDetail>(getErrorHandler()) {
                    @Override
                    public void onFailure(ApiException error) {
                        BaoPinGoodsPresenter.this.getView().dismissLoading();
                        BaoPinGoodsPresenter.this.getView().showError("");
                    }

                    @Override
                    public void onSuccess(GoodsDetail goodsDetail) {
                        BaoPinGoodsPresenter.this.getView().showGoodsDetail(goodsDetail);
                        BaoPinGoodsPresenter.this.getView().dismissLoading();
                    }
                });
    }



    /**添加收藏
     */
    public void addFavorite(final String goodsId) {
        if(NetworkUtils.isNetworkUnavailable(getView())){
            return;
        }

        // checkResultTransformer hands the observer the HttpResult itself rather than unwrapped
        // data. onFailure is empty, so nothing is shown from it when the call fails.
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
                        BaoPinGoodsPresenter.this.getView().showFavoriteResult("收藏成功");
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
                        BaoPinGoodsPresenter.this.getView().showFavoriteResult("已取消收藏");
                    }
                });

    }

    /**
     * Checks the network first, then behaves like fetchGoodsDetail except that showError gets the
     * server's detail message.
     */
    public void fetchGoodsDetailWithError(String goods_id, String mf_id) {
        if(NetworkUtils.isNetworkUnavailable(getView())){
            return;
        }
        ApiClient.getCachedService().getGoodsDetail(goods_id, mf_id)
                .compose(getView().bindLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(new ApiObserver<GoodsDetail>(getErrorHandler()) {
                    @Override
                    public void onFailure(ApiException error) {
                        BaoPinGoodsPresenter.this.getView().dismissLoading();
                        BaoPinGoodsPresenter.this.getView().showError(error.getDetailMessage());
                    }

                    @Override
                    public void onSuccess(GoodsDetail goodsDetail) {
                        BaoPinGoodsPresenter.this.getView().showGoodsDetail(goodsDetail);
                        BaoPinGoodsPresenter.this.getView().dismissLoading();
                    }
                });
    }

    /**
     * type is forwarded to getRelatedProducts. The list reaches onGoodsListLoaded unchanged, and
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
                        BaoPinGoodsPresenter.this.getView().onGoodsListLoaded(goodsDetails);
                   }
                });
    }

    /**
     * With the plain service no transformer checks the code, so it is branched here. Code 200
     * casts the data to FreeGoodsBuyInfo and passes its send URL to onErrorMessage. Code 5002
     * passes the data to onFreeBuyInfoLoaded. Any other code toasts the response msg. There is no
     * network check, and the empty throwable handler discards stream errors.
     */
    public void fetchGoodsByPair(String goodsId, String skuId) {
        ApiClient.getPlainService()
                .getFree(goodsId, skuId)
                .compose(getView().bindLifecycle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response.getCode() == 200)
                        getView().onErrorMessage(((FreeGoodsBuyInfo) response.data).getSend_url());
                    else if(response.getCode() == 5002)
                        getView().onFreeBuyInfoLoaded((FreeGoodsBuyInfo) response.getData());
                    else
                        ToastUtil.showToast(response.msg);
                }, throwable -> {
                });
    }
}
