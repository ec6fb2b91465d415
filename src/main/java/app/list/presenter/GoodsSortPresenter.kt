package app.list.presenter

import com.solravo.app.model.gift.GiftGoodsList
import com.solravo.app.model.gift.GiftType
import com.solravo.app.model.order.ShopCarList
import com.solravo.app.ui.list.GoodsSortListActivity

import app.api.YmApi
import app.base.ActivityPresenter
import app.base.AppState
import app.util2.NetworkUtils

import lib.mvp.core.net.ApiError
import lib.mvp.core.net.ApiSubscriber
import lib.mvp.core.net.ApiTransformers

@Deprecated("使用：同GoodsSortListActivity")
class GoodsSortPresenter(appConfig: AppState) : ActivityPresenter<GoodsSortListActivity>(appConfig) {
    fun loadGoods(sort: String, page: Int, type: Long, goodsType: Int) {
        // The last argument is always an empty string, so this screen never sets that filter.
        YmApi.getYmService().getVipGoods(sort, page, type, goodsType, "")
                .compose(mvpView.bindToLifecycle())
                .compose(ApiTransformers.apiTransformer())
                .compose(ApiTransformers.scheduler())
                .subscribe(object : ApiSubscriber<GiftGoodsList>(errorHandler) {
                    // Each callback checks isViewAttached first, because the view may have
                    // detached before the response arrives.
                    override fun onFail(error: ApiError) {
                        if (isViewAttached()) mvpView.hideLoading()
                    }

                    override fun onNext(giftGoodsList: GiftGoodsList) {
                        if (isViewAttached()) {
                            mvpView.hideLoading()
                            mvpView.showGoodsList(giftGoodsList)
                        }
                    }

                })
    }

    fun loadGiftTypes(id: Int) {
        // Without a network connection the gift types are not requested at all, and no callback
        // runs.
        if (NetworkUtils.isNetworkUnavailable(mvpView)) return
        YmApi.getYmService().getGiftTypes(id)
                .compose(mvpView.bindToLifecycle())
                .compose(ApiTransformers.apiTransformer())
                .compose(ApiTransformers.scheduler())
                .subscribe(object : ApiSubscriber<List<GiftType>>(errorHandler){
                    // A failure here is ignored, so the view keeps whatever gift types it already
                    // shows.
                    override fun onFail(error: ApiError) {
                    }

                    override fun onNext(giftTypes: List<GiftType>) {
                        // The result is copied into a new mutable list before it reaches the view.
                        if (isViewAttached()) mvpView.setGiftTypes(giftTypes.toMutableList())
                    }
                })
    }

    fun loadCart(page: Int) {
        // Cart pages are always requested ten items at a time.
        YmApi.getYmService().getCartList(page, 10)
                .compose(mvpView.bindToLifecycle())
                .compose(ApiTransformers.apiTransformer())
                .compose(ApiTransformers.scheduler())
                .subscribe(object : ApiSubscriber<ShopCarList>(errorHandler) {
                    override fun onFail(error: ApiError) {
                        if (isViewAttached()) mvpView.hideLoading()
                    }

                    override fun onNext(list: ShopCarList?) {
                        if (isViewAttached()) {
                            // The flag is true only when the list and its data are both non-null
                            // and the data has at least one item, so null and empty both count as
                            // false.
                            mvpView.setShowNew(list != null && list.data != null && (list.data?.size != 0))
                            mvpView.hideLoading()
                        }
                    }
                })
    }

}
