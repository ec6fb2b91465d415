/*
 * Fetches one page of addresses from the cached API service and passes the list to the bound
 * AddressListActivity, using the view's lifecycle binding, the result transformer and the
 * IO-thread transformer. Errors are swallowed.
 */
package app.address.presenter

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import com.solravo.app.address.AddressListActivity
import com.solravo.app.model.bean.AddressInfo
import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager

class AddressListPresenter(appConfig: AppState) : ActivityPresenter<AddressListActivity>(appConfig) {

    fun loadAddresses(page: Int =1) {
        ApiClient.getCachedService().getAddressList(page).compose(view.bindToLifecycle()).compose(HttpClientManager.resultTransformer()).compose(HttpClientManager.ioThreadTransformer()).subscribe(object : ApiObserver<List<AddressInfo>>() {
            override fun onSuccess(`object`: List<AddressInfo>?) {
                // The `!!` throws a NullPointerException if the observer delivers a null list.
                view.showAddressList(`object`!!)
            }

            // 加载失败时不做处理
            override fun onFailure(error: ApiException?) {}
        })
    }
}
