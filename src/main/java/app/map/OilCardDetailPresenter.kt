/*
 * Loads one page of oil-card account records, 20 per page, through the cached service and shows
 * them in OilCardDetailActivity.
 */
package app.map

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import com.solravo.app.model.BaseList
import com.solravo.app.model.oilcard.OilCardOrderDetail
import com.solravo.app.ui.yijiayou.OilCardDetailActivity
import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager

class OilCardDetailPresenter(appConfig: AppState) : ActivityPresenter<OilCardDetailActivity>(appConfig) {

    fun loadOilCardOrders(page: Int) {
        ApiClient.getCachedService().getOilAccountDetail(page, 20)
                .compose(view.bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(object : ApiObserver<BaseList<OilCardOrderDetail>?>() {
                    // Failures are ignored: neither the loading state nor the shown orders change.
                    override fun onFailure(error: ApiException?) {

                    }

                    override fun onSuccess(data: BaseList<OilCardOrderDetail>?) {
                        // A null payload is dropped, so showOrders only ever receives a non-null
                        // BaseList.
                        data?.let {
                            view.showOrders(it)
                        }
                    }

                })
    }

}
