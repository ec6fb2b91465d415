/*
 * Sends the withdrawal account in ApplyInfo to insertAccount and reports back to
 * AddWithdrawActivity. The call is tied to the screen's lifecycle, passed through the result check
 * and moved through the IO-thread transformer. It then reaches an ApiObserver that also gets the
 * presenter's errorHandler. Success tells the screen through onAccountSaved; failure only ends the
 * loading indicator.
 */
package app.withdraw

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager
import app.net.api.HttpResult
import com.solravo.app.model.my.ApplyInfo
import com.solravo.app.ui.my.remain.withdraw.AddWithdrawActivity

class AddWithdrawPresenter(appConfig: AppState) : ActivityPresenter<AddWithdrawActivity>(appConfig) {

    /**
     * Saves a new withdrawal account, or the edited one when info carries the id of an existing
     * account.
     */
    fun saveAccount(info: ApplyInfo) {
        ApiClient.getCachedService().insertAccount(info)
            .compose(view.bindToLifecycle<HttpResult<*>>())
            .compose(HttpClientManager.checkResultTransformer())
            .compose(HttpClientManager.ioThreadTransformer())
            .subscribe(object : ApiObserver<HttpResult<*>>(errorHandler) {
                override fun onSuccess(result: HttpResult<*>?) {
                    view.onAccountSaved()
                }

                override fun onFailure(error: ApiException?) {
                    view.dismissLoading()
                }
            })
    }
}
