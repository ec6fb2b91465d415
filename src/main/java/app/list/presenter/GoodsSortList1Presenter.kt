/*
 * Loads a sorted page of goods, the gift types of a category, and the cart for
 * GoodsSortList_1Activity. Each request binds to the activity's lifecycle, unwraps the result,
 * applies ioThreadTransformer and reports through an ApiObserver that shares errorHandler. The
 * goods and cart requests both ask for 10 items per page. The cart is used only to decide whether
 * the view shows a "new" marker, not to list its items.
 */
package app.list.presenter

import com.solravo.app.model.gift.GiftGoodsList
import com.solravo.app.model.gift.GiftType
import com.solravo.app.model.order.ShopCarList
import com.solravo.app.ui.list.GoodsSortList_1Activity

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import app.util2.NetworkUtils

import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager

class GoodsSortList1Presenter(appConfig: AppState) : ActivityPresenter<GoodsSortList_1Activity>(appConfig) {
    fun loadGoods(sort: Int, page: Int, type: Long, categorizeId: Int, salesSort: Int) {
        // Page size is fixed at 10, and the four sort and filter values are forwarded in the order
        // the service expects.
        ApiClient.getCachedService().getVipGoodsSorted(sort, page, type, categorizeId, salesSort, 10)
                .compose(view.bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(object : ApiObserver<GiftGoodsList>(errorHandler) {
                    override fun onFailure(error: ApiException) {
                        // Failure only hides the loading indicator and leaves any goods already
                        // shown in place.
                        view.hideLoading()
                    }

                    override fun onSuccess(list: GiftGoodsList?) {
                        // The result must be non-null here, because the !! throws on null before
                        // hideLoading on the next line can run.
                        view.showGoodsList(list!!)
                        view.hideLoading()
                    }
                })
    }

    fun loadGiftTypes(id: Int) {
        // With no network the method returns before subscribing, so setGiftTypes2 is not called
        // and the view keeps its current types.
        if (NetworkUtils.isNetworkUnavailable(view)) return
        ApiClient.getCachedService().getTypeLists(id)
                .compose(view.bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(object : ApiObserver<List<GiftType>>(errorHandler) {
                    override fun onFailure(error: ApiException) {}

                    override fun onSuccess(giftTypes: List<GiftType>) {
                        // The types are copied into a new mutable list, and the view is touched
                        // only while it is still attached.
                        if (isViewAttached()) view.setGiftTypes2(giftTypes.toMutableList())
                    }

                })
    }


    fun loadCart(page: Int) {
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
                            // setShowNew gets true only for a non-null result with a non-null,
                            // non-empty data list; a null result, null data or 0 items all give
                            // false.
                            view.setShowNew(list != null && list.data != null && (list.data?.size != 0))
                            view.hideLoading()
                        }
                    }
                })
    }

}
