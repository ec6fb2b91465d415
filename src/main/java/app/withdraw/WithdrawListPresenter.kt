/*
 * Fetches the account list for WithdrawListActivity and hands it to showApplyList. The request is
 * skipped when no network is available, bound to the view's lifecycle, unwrapped from HttpResult
 * and run on the IO thread.
 */
package app.withdraw

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import app.util2.NetworkUtils
import com.solravo.app.model.my.ApplyInfo
import com.solravo.app.ui.my.remain.withdraw.WithdrawListActivity
import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager
import app.net.api.HttpResult

class WithdrawListPresenter(appConfig: AppState) : ActivityPresenter<WithdrawListActivity>(appConfig) {

    fun loadApplyList() {
        if (NetworkUtils.isNetworkUnavailable(view)) return
        ApiClient.getCachedService().getAccountList()
            .compose(view.bindToLifecycle<HttpResult<List<ApplyInfo>>>())
            .compose(HttpClientManager.resultTransformer())
            .compose(HttpClientManager.ioThreadTransformer())
            .subscribe(object : ApiObserver<List<ApplyInfo>>() {
                override fun onSuccess(bean: List<ApplyInfo>) {
                    view.showApplyList(bean)
                }

                // On failure the view receives no callback, so any loading state it shows stays as
                // it is.
                override fun onFailure(error: ApiException) {
                    // errors are ignored here
                }
            })
    }

}
