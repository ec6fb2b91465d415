package app.presenter.deduct

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import com.solravo.app.model.BaseList
import com.solravo.app.model.my.DeductMoneyDetail
import com.solravo.app.ui.my.remain.deduct.DeductMoneyActivity
import mvpkit.net.ApiException
import mvpkit.net.ApiSubscriber
import mvpkit.net.RxUtils

/**
 * Presenter for the deduction history, fetched one page at a time.
 */
class DeductMoneyPresenter(appConfig: AppState) : ActivityPresenter<DeductMoneyActivity>(appConfig) {

    fun loadDeductDetails(page: Int) {
        // No page size is sent here, so the server decides how many items a page holds.
        ApiClient.getCachedService().getDeductMoneyDetails(page)
            .compose(mvpView.bindLifecycle())
            .compose(RxUtils.ioToMain())
            .compose(RxUtils.handleResult())
            .subscribe(object : ApiSubscriber<BaseList<DeductMoneyDetail>>() {
                // The loading indicator is dismissed on error, since showDeductList never runs.
                override fun onError(ex: ApiException?) {
                    mvpView?.dismissLoading()
                }

                override fun onSuccess(bean: BaseList<DeductMoneyDetail>?) {
                    mvpView?.showDeductList(bean)
                }
            })
    }
}
