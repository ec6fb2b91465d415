/*
 * Fetches the user's settled orders in a single unpaged request and shows them on
 * PendingOrderActivity.
 */
package app.presenter.pendingorder

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import com.solravo.app.model.bean.OrderList
import com.solravo.app.ui.my.remain.PendingOrderActivity
import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager
import app.net.api.HttpResult

/**
 * Presenter for pending orders.
 */
class PendingOrderPresenter(appConfig: AppState) : ActivityPresenter<PendingOrderActivity>(appConfig) {

    fun loadPendingOrders() {
        ApiClient.getCachedService().getUserSettledOrder()
            .compose(view.bindLifecycle<HttpResult<OrderList>>())
            .compose(HttpClientManager.ioThreadTransformer())
            .compose(HttpClientManager.checkResultTransformer())
            .subscribe(object : ApiObserver<HttpResult<OrderList>>(errorHandler) {
                // The empty onFailure sends nothing to the view when the request fails.
                override fun onFailure(error: ApiException) {}

                // checkResultTransformer keeps the HttpResult<OrderList> type, unlike
                // resultTransformer elsewhere, so onSuccess gets the whole wrapper and reads the
                // OrderList from data.data.
                override fun onSuccess(data: HttpResult<OrderList>) {
                    view.showPendingOrders(data.data)
                }
            })
    }
}
