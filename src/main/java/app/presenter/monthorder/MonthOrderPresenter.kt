/*
 * Requests three paged order lists from different endpoints, each with a fixed page size of 20,
 * and hands whichever result arrives to MonthOrderView.showOrders. Every method repeats one chain:
 * bind to the view's lifecycle, apply the IO thread transformer, then apply the result
 * transformer, which yields MyMonthOrderInfo from HttpResult. Every failure shows the same toast
 * and then hides loading, so the view cannot tell the three sources apart by their callbacks.
 */
package app.presenter.monthorder

import app.api.ApiClient
import app.util2.ToastUtil
import com.solravo.app.model.my.MyMonthOrderInfo
import cn.droidlover.xdroidmvp.mvp.XPresent
import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager
import app.net.api.HttpResult

class MonthOrderPresenter : XPresent<MonthOrderView>() {

    /**
     * page: 분页页数
     */
    fun loadOrders(page: Int) {
        ApiClient.getCachedService().getPendingRebateList(page, 20)
            .compose(view?.bindLifecycle<HttpResult<MyMonthOrderInfo>>())
            .compose(HttpClientManager.ioThreadTransformer())
            .compose(HttpClientManager.resultTransformer())
            .subscribe(object : ApiObserver<MyMonthOrderInfo>() {
                override fun onFailure(ex: ApiException?) {
                    // ToastUtil does not go through the view, so the toast still appears when view
                    // is null, while hideLoading is skipped by the safe call.
                    ToastUtil.showToast("error")
                    view?.hideLoading()
                }

                // The nullable bean is forwarded unchanged, so showOrders receives null if the
                // observer delivers null.
                override fun onSuccess(bean: MyMonthOrderInfo?) {
                    view?.showOrders(bean)
                }
            })
    }

    fun loadOrdersForMonth(page: Int, month: Int) {
        ApiClient.getCachedService().getPendingRebateJdList(page, 20)
            .compose(view?.bindLifecycle<HttpResult<MyMonthOrderInfo>>())
            .compose(HttpClientManager.ioThreadTransformer())
            .compose(HttpClientManager.resultTransformer())
            .subscribe(object : ApiObserver<MyMonthOrderInfo>() {
                override fun onFailure(error: ApiException) {
                    ToastUtil.showToast("error")
                    view?.hideLoading()
                }

                override fun onSuccess(bean: MyMonthOrderInfo?) {
                    view?.showOrders(bean)
                }
            })
    }

    fun loadOrdersByPage(page: Int) {
        ApiClient.getCachedService().getCreditCardSettlement(page, 20)
            .compose(view?.bindLifecycle<HttpResult<MyMonthOrderInfo>>())
            .compose(HttpClientManager.ioThreadTransformer())
            .compose(HttpClientManager.resultTransformer())
            .subscribe(object : ApiObserver<MyMonthOrderInfo>() {
                override fun onFailure(error: ApiException) {
                    ToastUtil.showToast("error")
                    view?.hideLoading()
                }

                override fun onSuccess(bean: MyMonthOrderInfo?) {
                    view?.showOrders(bean)
                }
            })
    }
}
