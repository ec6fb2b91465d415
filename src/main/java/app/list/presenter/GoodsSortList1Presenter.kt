package app.list.presenter

import com.solravo.app.model.gift.GiftGoodsList
import com.solravo.app.model.gift.GiftType
import com.solravo.app.model.order.ShopCarList
import com.solravo.app.ui.list.GoodsSortList_1Activity

import app.api.YmApi
import app.base.ActivityPresenter
import app.base.AppState
import app.util2.NetworkUtils

import lib.mvp.core.net.ApiError
import lib.mvp.core.net.ApiSubscriber
import lib.mvp.core.net.ApiTransformers

class GoodsSortList1Presenter(appConfig: AppState) : ActivityPresenter<GoodsSortList_1Activity>(appConfig) {
    fun loadGoods(sort: Int, page: Int, type: Long, categorizeId: Int, salesSort: Int) {
        // The filter request always asks for ten goods per page.
        YmApi.getYmService().getVipGoodsByFilter(sort, page, type, categorizeId, salesSort, 10)
                .compose(mvpView.bindToLifecycle())
                .compose(ApiTransformers.apiTransformer())
                .compose(ApiTransformers.scheduler())
                .subscribe(object : ApiSubscriber<GiftGoodsList>(errorHandler) {
                    // Unlike the cart callbacks, this one does not check isViewAttached before
                    // using the view.
                    override fun onFail(error: ApiError) {
                        mvpView.hideLoading()
                    }

                    override fun onNext(list: GiftGoodsList?) {
                        // The list is asserted non-null, so a null body throws here, before
                        // hideLoading runs.
                        mvpView.showGoodsList(list!!)
                        mvpView.hideLoading()
                    }
                })
    }

    fun loadGiftTypes(id: Int) {
        // With no network the request is skipped, and the view gets no callback at all.
        if (NetworkUtils.isNetworkUnavailable(mvpView)) return
        YmApi.getYmService().getGiftTypes(id)
                .compose(mvpView.bindToLifecycle())
                .compose(ApiTransformers.apiTransformer())
                .compose(ApiTransformers.scheduler())
                .subscribe(object : ApiSubscriber<List<GiftType>>(errorHandler) {
                    override fun onFail(error: ApiError) {}

                    override fun onNext(giftTypes: List<GiftType>) {
                        // Gift types go to setGiftTypes2, as a new mutable copy of the list.
                        if (isViewAttached()) mvpView.setGiftTypes2(giftTypes.toMutableList())
                    }

                })
    }


    /**
     * Cart pages use a fixed size of ten, and a failure only hides the loading indicator.
     */
    fun loadCart(page: Int) {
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
                            // Null data and an empty list both set the flag to false; only a
                            // non-empty list sets it to true.
                            mvpView.setShowNew(list != null && list.data != null && (list.data?.size != 0))
                            mvpView.hideLoading()
                        }
                    }
                })
    }

}
