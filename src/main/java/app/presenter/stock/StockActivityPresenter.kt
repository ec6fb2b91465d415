/*
 * Fetches a goods total for the given type from the cached API service and passes the returned
 * StockBean to StockActivity through showStockBean. The request is tied to the view's lifecycle
 * and runs on the I/O thread.
 */
package app.presenter.stock

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import com.solravo.app.model.bean.StockBean
import com.solravo.app.ui.my.stock.StockActivity
import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager
import app.net.api.HttpResult

class StockActivityPresenter(appConfig: AppState) : ActivityPresenter<StockActivity>(appConfig) {

    fun loadStockBean(type:Int) {
        // checkResultTransformer leaves the stream typed as HttpResult<StockBean>, so the observer
        // gets the whole wrapper, not the bare bean.
        ApiClient.getCachedService()
                .getGoodsTotalNum(type, 9)
                .compose(view.bindLifecycle<HttpResult<StockBean>>())
                .compose(HttpClientManager.checkResultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(object : ApiObserver<HttpResult<StockBean>>(errorHandler) {

                    // No view update happens on failure. errorHandler is passed to the observer's
                    // constructor.
                    override fun onFailure(error: ApiException) {

                    }

                    override fun onSuccess(data: HttpResult<StockBean>) {
                        // Unwraps the bean from the HttpResult and passes it on with no null
                        // check.
                        view.showStockBean(data.data)
                    }

                })
    }
}
