package app.presenter.goods;

import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.model.home.FreeGoodsBuyInfo;
import com.solravo.app.ui.goods.BaoPinGoodsInfoActivity;

import j.c.a.j.a;
import j.c.a.j.c_2;
import j.c.a.j.j_2;

import java.util.List;

import app.api.ApiClient;
import app.base.ActivityPresenter;
import app.base.AppState;
import app.util2.NetworkUtils;
import app.util2.ToastUtil;

/**
 * Same requests as GoodsInfoPresenter for the older BaoPin goods screen.
 */
@Deprecated
public class BaoPinGoodsPresenter extends ActivityPresenter<BaoPinGoodsInfoActivity> {
    public BaoPinGoodsPresenter(AppState appState) {
        super(appState);
    }

    /**
     * No network check here, unlike the other loaders in this class.
     */
    public void fetchGoodsDetail(String goods_id, String mf_id) {
        ApiClient.getCachedService().getGoodsDetail(goods_id, mf_id)
                .v0(e().bindLifecycle())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new j.c.a.j.b<GoodsDetail>(f()) {
                    @Override
                    public void d(a error) {
                        BaoPinGoodsPresenter.this.e().dismissLoading();
                        // An empty string is shown, so the screen shows its generic error state
                        // rather than a server message.
                        BaoPinGoodsPresenter.this.e().showError("");
                    }

                    @Override
                    public void e(GoodsDetail goodsDetail) {
                        // The detail is shown before the loading view is dismissed.
                        BaoPinGoodsPresenter.this.e().showGoodsDetail(goodsDetail);
                        BaoPinGoodsPresenter.this.e().dismissLoading();
                    }
                });
    }



    /**添加收藏
     */
    public void addFavorite(final String goodsId) {
        if(NetworkUtils.isNetworkUnavailable(e())){
            return;
        }

        ApiClient.getCachedService().addFavorite(goodsId)
                .v0(e().bindLifecycle())
                .v0(j_2.h())
                .v0(j_2.q())
                .g6(new j.c.a.j.b<c_2>(f()) {
                    @Override
                    public void d(a error) {

                    }

                    @Override
                    public void e(c_2 goodsDetail) {
                        BaoPinGoodsPresenter.this.e().showFavoriteResult("收藏成功");
                    }
                });
    }

    /**取消收藏
     */
    public void removeFavorite(final String goodsId) {
        if(NetworkUtils.isNetworkUnavailable(e())){
            return;
        }

        ApiClient.getCachedService().removeFavorite(goodsId)
                .v0(e().bindLifecycle())
                .v0(j_2.h())
                .v0(j_2.q())
                .g6(new j.c.a.j.b<c_2>(f()) {
                    @Override
                    public void d(a error) {

                    }

                    @Override
                    public void e(c_2 goodsDetail) {
                        BaoPinGoodsPresenter.this.e().showFavoriteResult("已取消收藏");
                    }
                });

    }

    public void fetchGoodsDetailWithError(String goods_id, String mf_id) {
        if(NetworkUtils.isNetworkUnavailable(e())){
            return;
        }
        ApiClient.getCachedService().getGoodsInfo(goods_id, mf_id)
                .v0(e().bindLifecycle())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new j.c.a.j.b<GoodsDetail>(f()) {
                    @Override
                    public void d(a error) {
                        BaoPinGoodsPresenter.this.e().dismissLoading();
                        // This variant shows the server's error message instead of the empty one
                        // used by fetchGoodsDetail.
                        BaoPinGoodsPresenter.this.e().showError(error.b());
                    }

                    @Override
                    public void e(GoodsDetail goodsDetail) {
                        BaoPinGoodsPresenter.this.e().showGoodsDetail(goodsDetail);
                        BaoPinGoodsPresenter.this.e().dismissLoading();
                    }
                });
    }

    public void fetchGoodsList(final String type) {
        if(NetworkUtils.isNetworkUnavailable(e())){
            return;
        }

        ApiClient.getCachedService().getRecommendGoods(type)
                .v0(e().bindLifecycle())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new j.c.a.j.b<List<GoodsDetail>>(f()) {
                    @Override
                    public void d(a error) {

                    }

                    @Override
                    public void e(List<GoodsDetail> goodsDetails) {
                        BaoPinGoodsPresenter.this.e().onGoodsListLoaded(goodsDetails);
                   }
                });
    }

    public void fetchGoodsByPair(String goodsId, String skuId) {
        // This path uses the plain service and reads the reply code itself instead of going
        // through the shared callback.
        ApiClient.getPlainService()
                .getFreeGoodsBuyInfo(goodsId, skuId)
                .r0(e().bindLifecycle())
                .H5(m.a.e1.b.c())
                .Z3(m.a.s0.d.a.c())
                .C5(response -> {
                    // On 200 the send URL goes to onErrorMessage; on 5002 the free-buy info is
                    // shown; any other code toasts the server message.
                    if (response.getCode() == 200)
                        e().onErrorMessage(((FreeGoodsBuyInfo) response.data).getSend_url());
                    else if(response.getCode() == 5002)
                        e().onFreeBuyInfoLoaded((FreeGoodsBuyInfo) response.getData());
                    else
                        ToastUtil.showToast(response.msg);
                });
    }
}
