/*
 * Loads a page of goods, the gift types of a category, and the cart for GoodsSortListActivity,
 * with a string sort key and a goods type in place of numeric sort filters. Every request binds to
 * the activity's lifecycle, unwraps the result, applies ioThreadTransformer and reports through an
 * ApiObserver sharing errorHandler. Every callback checks that the view is still attached before
 * touching it. The cart request only decides whether a "new" marker is shown.
 */
package app.list.presenter

import com.solravo.app.model.gift.GiftGoodsList
import com.solravo.app.model.gift.GiftType
import com.solravo.app.model.order.ShopCarList
import com.solravo.app.ui.list.GoodsSortListActivity

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import app.util2.NetworkUtils

import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager

/**
 * The deprecation message names GoodsSortListActivity, the same screen this presenter is typed to.
 */
@Deprecated("使用：同GoodsSortListActivity")
class GoodsSortPresenter(appConfig: AppState) : ActivityPresenter<GoodsSortListActivity>(appConfig) {
    fun loadGoods(sort: String, page: Int, type: Long, goodsType: Int) {
        // The cached service receives sort, page, type and goodsType in the same order as this
        // method's parameters.
        ApiClient.getCachedService().getVipGoods(sort, page, type, goodsType, "")
                .compose(view.bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(object : ApiObserver<GiftGoodsList>(errorHandler) {
                    override fun onFailure(error: ApiException) {
                        // Failure only clears the loading indicator and leaves any previously
                        // shown goods untouched.
                        if (isViewAttached()) view.hideLoading()
                    }

                    override fun onSuccess(giftGoodsList: GiftGoodsList) {
                        if (isViewAttached()) {
                            // Loading is hidden before the list is shown, and both steps are
                            // skipped once the view has detached.
                            view.hideLoading()
                            view.showGoodsList(giftGoodsList)
                        }
                    }

                })
    }

    fun loadGiftTypes(id: Int) {
        // Returns before subscribing when no network is available, so the gift types keep their
        // previous state.
        if (NetworkUtils.isNetworkUnavailable(view)) return
        ApiClient.getCachedService().getTypeLists(id)
                .compose(view.bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(object : ApiObserver<List<GiftType>>(errorHandler){
                    override fun onFailure(error: ApiException) {
                    }

                    override fun onSuccess(giftTypes: List<GiftType>) {
                        // Results go to setGiftTypes as a fresh mutable copy of the returned list.
                        if (isViewAttached()) view.setGiftTypes(giftTypes.toMutableList())
                    }
                })
    }

    fun loadCart(page: Int) {
        // Requests page size 10, with the same rule as the goods list.
        ApiClient.getCachedService().getCartList(page, 10)
                .compose(view.bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(object : ApiObserver<ShopCarList>(errorHandler) {
                    override fun onFailure(error: ApiException) {
                        if (isViewAttached()) view.hideLoading()
                    }

                    override fun onSuccess(list: ShopCarList?) {
                        if (isViewAttached()) {
                            // True only when the page holds at least one item; for example, data
                            // of size 0 gives false, and so does a null result.
                            view.setShowNew(list != null && list.data != null && (list.data?.size != 0))
                            view.hideLoading()
                        }
                    }
                })
    }

}
