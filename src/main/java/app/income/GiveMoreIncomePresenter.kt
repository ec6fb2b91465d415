/*
 * Each public method sends one request on the cached API service, binds it to the fragment's
 * lifecycle, checks or unwraps the reply envelope and switches threads before reporting to
 * GiveMoreIncomeFragment. Nothing is kept between calls; the caller passes the page, tab type or
 * order id every time. After errorHandler has seen a failure, the observers only reset loading or
 * refresh state. The exception is settle, which reports false.
 */
package app.income

import android.view.View
import app.api.ApiClient
import app.base.AppState
import app.base.UserInfoPresenter
import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager
import app.net.api.HttpResult
import app.util2.NetworkUtils
import com.solravo.app.model.BaseList
import com.solravo.app.model.my.GiveMoreIncomeDetail

/**
 * Loads one tab of send-more income (type 2 gifts, type 1 gift packs), settles an order and fetches
 * the explanation shown for a pending order.
 */
class GiveMoreIncomePresenter(appState: AppState) : UserInfoPresenter<GiveMoreIncomeFragment>(appState) {

    fun loadList(page: Int, type: Int) {
        // Offline, the call ends here without a request or an error handler, and resetting the
        // refresh state is the only feedback.
        if (NetworkUtils.isNetworkUnavailable(view.activity)) {
            view.resetRefreshState()
            return
        }
        // Asks for 20 rows of the given type and page. resultTransformer unwraps the envelope, so
        // the observer receives the data payload as a BaseList.
        ApiClient.getCachedService().getSendMoreIncome(type, page, 20)
            .compose(view.bindToLifecycle())
            .compose(HttpClientManager.resultTransformer())
            .compose(HttpClientManager.ioThreadTransformer())
            .subscribe(object : ApiObserver<BaseList<GiveMoreIncomeDetail>>(errorHandler) {
                override fun onSuccess(data: BaseList<GiveMoreIncomeDetail>?) {
                    view.showIncomeList(data)
                }

                override fun onFailure(error: ApiException?) {
                    view.dismissLoading()
                    view.resetRefreshState()
                }
            })
    }

    /**
     * checkResultTransformer passes the whole HttpResult through, so success only means the server
     * accepted the order; no payload is read.
     */
    fun settle(orderId: String) {
        ApiClient.getCachedService().settle(orderId)
            .compose(view.bindToLifecycle())
            .compose(HttpClientManager.checkResultTransformer())
            .compose(HttpClientManager.ioThreadTransformer())
            .subscribe(object : ApiObserver<HttpResult<*>>(errorHandler) {
                override fun onSuccess(result: HttpResult<*>?) {
                    view.onSettleResult(true)
                }

                override fun onFailure(error: ApiException?) {
                    view.onSettleResult(false)
                }
            })
    }

    /**
     * The observer holds on to anchor, so the tips are shown next to the tapped view once the
     * explanation arrives. On failure only the loading indicator is dismissed.
     */
    fun tipClick(anchor: View, orderId: String) {
        ApiClient.getCachedService().getPendingGiftExplain(orderId)
            .compose(view.bindToLifecycle())
            .compose(HttpClientManager.resultTransformer())
            .compose(HttpClientManager.ioThreadTransformer())
            .subscribe(object : ApiObserver<List<String>>(errorHandler) {
                override fun onSuccess(data: List<String>?) {
                    view.showTips(anchor, data)
                }

                override fun onFailure(error: ApiException?) {
                    view.dismissLoading()
                }
            })
    }
}
