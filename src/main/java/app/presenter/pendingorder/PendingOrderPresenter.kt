package app.presenter.pendingorder

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import com.solravo.app.model.bean.OrderList
import com.solravo.app.ui.my.remain.PendingOrderActivity
import mvpkit.net.ApiException
import mvpkit.net.ApiResponse
import mvpkit.net.ApiSubscriber
import mvpkit.net.RxUtils

/**
 * Presenter for pending orders; loading UI is driven by ioToMainWithLoading rather than by the
 * callbacks.
 */
class PendingOrderPresenter(appConfig: AppState) : ActivityPresenter<PendingOrderActivity>(appConfig) {

    fun loadPendingOrders() {
        ApiClient.getCachedService().getPendingOrders()
            .compose(mvpView.bindLifecycle())
            .compose(RxUtils.ioToMainWithLoading())
            .compose(RxUtils.handleResult())
            .subscribe(object : ApiSubscriber<ApiResponse<OrderList>>(errorHandler) {
                override fun onError(error: ApiException) {}

                override fun onSuccess(data: ApiResponse<OrderList>) {
                    // Only the payload inside the response wrapper reaches the view.
                    mvpView.showPendingOrders(data.data)
                }
            })
    }
}
