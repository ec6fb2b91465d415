package app.presenter.goods;

import android.text.TextUtils;
import android.widget.Toast;

import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.model.home.FreeGoodsBuyInfo;
import com.solravo.app.model.order.ShopCarList;
import com.solravo.app.ui.goods.GoodsInfoActivity;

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
 * Presenter for the goods detail screen: detail, favourites, cart and recommendations.
 */
public class GoodsInfoPresenter extends ActivityPresenter<GoodsInfoActivity> {
    public GoodsInfoPresenter(AppState appState) {
        super(appState);
    }

    public void fetchGoodsDetail(String goods_id, String mf_id) {
        ApiClient.getCachedService().getGoodsDetail(goods_id, mf_id)
                .v0(e().bindLifecycle())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new j.c.a.j.b<GoodsDetail>(f()) {
                    @Override
                    public void d(a error) {
                        GoodsInfoPresenter.this.e().dismissLoading();
                        // An empty message means the screen shows its default error view.
                        GoodsInfoPresenter.this.e().showError("");
                    }

                    @Override
                    public void e(GoodsDetail goodsDetail) {
                      // Unlike BaoPinGoodsPresenter, loading is not dismissed on success here.
                      GoodsInfoPresenter.this.e().showGoodsDetail(goodsDetail);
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
                        GoodsInfoPresenter.this.e().showFavoriteResult("收藏成功");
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
                        GoodsInfoPresenter.this.e().showFavoriteResult("已取消收藏");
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
                .g6(new j.c.a.j.b<GoodsDetail>() {
                    @Override
                    public void d(a error) {
                        GoodsInfoPresenter.this.e().dismissLoading();
                        GoodsInfoPresenter.this.e().showError(error.b());
                    }

                    @Override
                    public void e(GoodsDetail goodsDetail) {
                        GoodsInfoPresenter.this.e().showGoodsDetail(goodsDetail);
                    }
                });
    }

    public void checkCartStatus(int page){
        // Only whether the first page of ten items has anything matters; it sets the cart's new
        // flag.
        ApiClient.getCachedService().getShopCarList(page ,10)
                .v0(e().bindLifecycle())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(new j.c.a.j.b<ShopCarList>(f()){
                    @Override
                    public void e(ShopCarList shopCarList) {
                        // A null body, null list or empty list all count as an empty cart.
                        if(shopCarList ==null || shopCarList.getData() == null || shopCarList.getData().size() == 0){
                            GoodsInfoPresenter.this.e().setNewFlagVisible(false);
                        }else{
                            GoodsInfoPresenter.this.e().setNewFlagVisible(true);
                        }
                    }

                    @Override
                    public void d(a error) {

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
                        GoodsInfoPresenter.this.e().showRecommendList(goodsDetails);
                   }
                });
    }


    public void addToCart(final String goodsId) {
        ApiClient.getCachedService()
                .updateCart(goodsId, 1, "add")
                .v0(e().bindLifecycle())
                .v0(j_2.h())
                .v0(j_2.q())
                .g6(new j.c.a.j.b<c_2>() {
                    @Override
                    public void d(a error) {
                        GoodsInfoPresenter.this.e().dismissLoading();
                        // Empty error text is skipped so no blank toast appears.
                        if (!TextUtils.isEmpty(error.b()))
                            ToastUtil.showToast(error.b());
                    }

                    @Override
                    public void e(c_2 obj) {
                        GoodsInfoPresenter.this.e().dismissLoading();
                        // A successful add turns the cart flag on without reloading the cart.
                        GoodsInfoPresenter.this.e().setNewFlagVisible(true);
                        // A replacing toast keeps repeated adds from stacking messages.
                        ToastUtil.showReplacingToast("添加成功", Toast.LENGTH_SHORT);
                    }
                });
    }

    public void fetchCartResponse(String goodsId, String skuId) {
        ApiClient.getPlainService()
                .getFreeGoodsBuyInfo(goodsId, skuId)
                .r0(e().bindLifecycle())
                .H5(m.a.e1.b.c())
                .Z3(m.a.s0.d.a.c())
                .C5(response -> handleCartResponse(response));

    }

    /**
     * Code 200 opens the send URL, 5002 shows the free goods dialog with the info, and anything
     * else toasts the server message.
     */
    private void handleCartResponse(c_2 response) throws Exception {
        // Loading is dismissed first so every branch below leaves the screen usable.
        e().dismissLoading();
        if (response.getCode() == 200) {
            e().openUrl(((FreeGoodsBuyInfo) response.data).getSend_url());
        } else if (response.getCode() == 5002) {
            e().showFreeGoodsDialog(((FreeGoodsBuyInfo) response.getData()));
        } else {
            ToastUtil.showToast(response.msg);
        }
    }
}
