/*
 * Fetches goods, gift types and cart contents for a GoodsView through the cached API service. Each
 * load wraps the service call in the same chain, using view.x() and two j_2 values, and subscribes
 * an observer built on the presenter's errorHandler. The view is updated from that observer's e
 * and d overrides. The goods and cart loads call hideLoading, while the gift-type load leaves it
 * alone.
 */
package app.oil.station.listing

import com.solravo.app.model.gift.GiftGoodsList
import com.solravo.app.model.gift.GiftType
import com.solravo.app.model.order.ShopCarList

import app.api.ApiClient
import app.base.AppState
import app.base.BaseMvpPresenter

import j.c.a.j.a
import j.c.a.j.b
import j.c.a.j.j_2

class GoodsPresenter(
    appConfig: AppState
) : BaseMvpPresenter<GoodsView>(appConfig) {
    fun loadGoods(sort: Int, page: Int, type: Long, categorizeId: Int, salesSort: Int) {
        // Asks for ten goods per page and passes sort, type, categorizeId and salesSort through
        // unchanged.
        ApiClient.getCachedService().getVipGoodsByFilter(sort, page, type, categorizeId, salesSort, 10)
                .v0(view.x())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(object : b<GiftGoodsList?>(errorHandler) {
                    override fun e(data: GiftGoodsList?) {
                        this@GoodsPresenter.view.showGoods(data!!)
                        this@GoodsPresenter.view.hideLoading()
                    }

                    override fun d(error: a) {
                        this@GoodsPresenter.view.hideLoading()
                    }
                })
    }

    fun loadGiftTypes(id:Int) {
        ApiClient.getCachedService()
                .getGiftTypes(id)
                .v0(view.x())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(object : b<List<GiftType>>(errorHandler) {
                    override fun e(giftTypes: List<GiftType>) {
                        // Gift types reach the view only while it is attached, and they arrive as
                        // a new mutable copy of the received list.
                        if (this@GoodsPresenter.isViewAttached())
                            this@GoodsPresenter.view.showGiftTypes(giftTypes.toMutableList())
                    }

                    override fun d(error: a) {
                    }
                })
    }

    fun loadShopCart(page:Int) {
        ApiClient.getCachedService()
                .getCartList(page,10)
                .v0(view.x())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(object : b<ShopCarList?>(errorHandler) {

                    override fun e(t: ShopCarList?) {
                        // The cart counts as non-empty only when the reply and its data are
                        // present and the size is non-zero. For example, data of size 0 gives
                        // false.
                        if (this@GoodsPresenter.isViewAttached()){                        this@GoodsPresenter.view.setCartNotEmpty(t != null && t.data != null && (t.data?.size != 0))
                            this@GoodsPresenter.view.hideLoading()}

                    }

                    override fun d(error: a) {
                        if (this@GoodsPresenter.isViewAttached())
                        this@GoodsPresenter.view.hideLoading()
                    }
                })
    }
}
