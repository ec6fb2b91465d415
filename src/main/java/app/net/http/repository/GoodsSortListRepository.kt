/*
 * Wraps three remote service calls (goods listing, goods types and the shopping cart) in safeCall,
 * so callers receive an ApiCall result rather than the raw service response.
 */
package app.net.http.repository

import app.net.http.ApiCall
import com.solravo.app.model.gift.GiftGoodsList
import com.solravo.app.model.gift.GiftType
import com.solravo.app.model.order.ShopCarList

class GoodsSortListRepository:BaseRepository() {
    suspend fun getGoodsList(
        sort: String,
        page: Int,
        type: Long,
        goodsType: Int
    ): ApiCall<GiftGoodsList> =
        safeCall { service.getStarGoods(sort, page, type, goodsType) }

    suspend fun getGoodsTypes(id: Int): ApiCall<List<GiftType>> =
        safeCall { service.getStarTypeLists(id) }

    /**
     * The cart is always requested with the fixed arguments 1 and 1, and callers cannot change
     * them.
     */
    suspend fun getShopCar(): ApiCall<ShopCarList> = safeCall { service.getCartList(1, 1) }

}
