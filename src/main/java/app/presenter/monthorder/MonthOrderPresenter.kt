package app.presenter.monthorder

import app.api.ApiClient
import app.util2.ToastUtil
import com.solravo.app.model.my.MyMonthOrderInfo
import mvpkit.present.BasePresenter
import mvpkit.net.ApiException
import mvpkit.net.ApiSubscriber
import mvpkit.net.RxUtils

/**
 * Presenter for the monthly order list; every load pushes its result to the attached view, and
 * nothing runs if no view is bound when lifecycle binding is composed.
 */
class MonthOrderPresenter : BasePresenter<MonthOrderView>() {

    /**
     * page: 분页页数
     */
    fun loadOrders(page: Int) {
        // Page size is fixed at 20, so a page returning fewer than 20 items is the last one.
        ApiClient.getCachedService().getMonthOrders(page, 20)
            .compose(mvpView?.bindLifecycle())
            .compose(RxUtils.ioToMain())
            .compose(RxUtils.handleResult())
            .subscribe(object : ApiSubscriber<MyMonthOrderInfo>() {
                // On failure the loading indicator is hidden here, because showOrders is never
                // reached to replace it.
                override fun onError(ex: ApiException?) {
                    ToastUtil.showToast("error")
                    mvpView?.hideLoading()
                }

                override fun onSuccess(bean: MyMonthOrderInfo?) {
                    mvpView?.showOrders(bean)
                }
            })
    }

    fun loadOrdersForMonth(page: Int, month: Int) {
        // The month argument is not passed on; this request sends only page and the fixed size of
        // 20.
        ApiClient.getCachedService().getMonthOrdersByMonth(page, 20)
            .compose(mvpView?.bindLifecycle())
            .compose(RxUtils.ioToMain())
            .compose(RxUtils.handleResult())
            .subscribe(object : ApiSubscriber<MyMonthOrderInfo>() {
                override fun onError(error: ApiException) {
                    ToastUtil.showToast("error")
                    mvpView?.hideLoading()
                }

                override fun onSuccess(bean: MyMonthOrderInfo?) {
                    mvpView?.showOrders(bean)
                }
            })
    }

    /**
     * Same flow as loadOrders but against the page-based endpoint, with the same size of 20.
     */
    fun loadOrdersByPage(page: Int) {
        ApiClient.getCachedService().getOrdersByPage(page, 20)
            .compose(mvpView?.bindLifecycle())
            .compose(RxUtils.ioToMain())
            .compose(RxUtils.handleResult())
            .subscribe(object : ApiSubscriber<MyMonthOrderInfo>() {
                override fun onError(error: ApiException) {
                    ToastUtil.showToast("error")
                    mvpView?.hideLoading()
                }

                override fun onSuccess(bean: MyMonthOrderInfo?) {
                    mvpView?.showOrders(bean)
                }
            })
    }
}
