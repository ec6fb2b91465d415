/*
 * Handles two oil-card actions for OilCardActivity: redeeming a code to bind a card, and loading
 * the user's card data. Both calls bind to the view lifecycle and pass through the I/O thread
 * transformer. Binding uses the check transformer and receives the whole HttpResult instead of an
 * unwrapped payload.
 */
package app.map

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import app.config.showToast
import com.solravo.app.model.oilcard.OilCardData
import com.solravo.app.ui.yijiayou.OilCardActivity
import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager
import app.net.api.HttpResult

class OilCardPresenter(appConfig: AppState) : ActivityPresenter<OilCardActivity>(appConfig) {

    fun bindOilCard(code: String) {
        // Redeems a code to bind an oil card; uses checkResultTransformer instead of the
        // resultTransformer used by the other calls.
        ApiClient.getCachedService().receiveOilCode(code)
                .compose(view.bindToLifecycle())
                .compose(HttpClientManager.checkResultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(object : ApiObserver<HttpResult<*>?>() {
                    override fun onFailure(error: ApiException?) {
                        // Loading is hidden first, and a toast appears only when both the error
                        // and its detailMessage are non-null.
                        view.hideLoading()
                        error?.detailMessage?.let {
                            showToast(it)
                        }

                    }

                    override fun onSuccess(data: HttpResult<*>?) {
                        // The HttpResult contents are not inspected, so any success leads straight
                        // to the pay-success screen.
                        view.showPaySuccess()
                    }

                })
    }

    fun loadOilCards() {
        ApiClient.getCachedService().getOilUserData()
                .compose(view.bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(object : ApiObserver<OilCardData>() {
                    override fun onFailure(error: ApiException?) {
                        // Both outcomes go through updateOilCardData, with null standing for
                        // failure, so the view must accept null.
                        view?.updateOilCardData(null)
                    }

                    override fun onSuccess(data: OilCardData?) {
                        view?.updateOilCardData(data)
                    }

                })

    }
}
