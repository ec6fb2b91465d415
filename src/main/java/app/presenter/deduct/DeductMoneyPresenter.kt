/*
 * Fetches one page of deduction records for DeductMoneyActivity. The request is bound to the
 * view's lifecycle and passed through the IO thread transformer. The result transformer then turns
 * the HttpResult<BaseList<DeductMoneyDetail>> stream into the BaseList that the observer receives.
 */
package app.presenter.deduct

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import com.solravo.app.model.BaseList
import com.solravo.app.model.my.DeductMoneyDetail
import com.solravo.app.ui.my.remain.deduct.DeductMoneyActivity
import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager
import app.net.api.HttpResult

class DeductMoneyPresenter(appConfig: AppState) : ActivityPresenter<DeductMoneyActivity>(appConfig) {

    fun loadDeductDetails(page: Int) {
        ApiClient.getCachedService().getDeductionList(page)
            .compose(view.bindLifecycle<HttpResult<BaseList<DeductMoneyDetail>>>())
            .compose(HttpClientManager.ioThreadTransformer())
            .compose(HttpClientManager.resultTransformer())
            .subscribe(object : ApiObserver<BaseList<DeductMoneyDetail>>() {
                override fun onFailure(ex: ApiException?) {
                    // On failure the loading indicator is only dismissed, and showDeductList is
                    // not called, so the view keeps whatever list it already shows.
                    view?.dismissLoading()
                }

                override fun onSuccess(bean: BaseList<DeductMoneyDetail>?) {
                    view?.showDeductList(bean)
                }
            })
    }
}
