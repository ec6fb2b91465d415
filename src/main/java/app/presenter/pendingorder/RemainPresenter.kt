/*
 * Three requests share one pattern: bind to MyRemainActivity's lifecycle with the reply type
 * spelled out, unwrap the envelope, switch threads, then pass the payload on. loadRemainInfo and
 * refreshAfterWithdraw call the same endpoint and differ only in what the view gets: the whole
 * MyRemainMoneyInfo or just its money field. After the shared error handler, every failure only
 * dismisses loading.
 */
package app.presenter.pendingorder

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager
import app.net.api.HttpResult
import com.solravo.app.model.my.ApplyBean
import com.solravo.app.model.my.MyRemainMoneyInfo
import com.solravo.app.ui.my.remain.MyRemainActivity

/**
 * Balance screen: the withdrawable balance and the user's withdrawal applications, page by page.
 */
class RemainPresenter(appState: AppState) : ActivityPresenter<MyRemainActivity>(appState) {

    fun loadApplyList(page: Int) {
        // The type argument on bindLifecycle has to be written out, because the binding is applied
        // while the stream still carries HttpResult<ApplyBean>, before resultTransformer unwraps
        // it.
        ApiClient.getCachedService().getUserApplyList(page)
            .compose(view.bindLifecycle<HttpResult<ApplyBean>>())
            .compose(HttpClientManager.resultTransformer())
            .compose(HttpClientManager.ioThreadTransformer())
            .subscribe(object : ApiObserver<ApplyBean>(errorHandler) {
                override fun onFailure(error: ApiException?) {
                    // The safe call skips the view update when view is null.
                    view?.dismissLoading()
                }

                override fun onSuccess(bean: ApplyBean) {
                    // Only bean.data is passed on; the page number is not sent back to the view.
                    view?.showApplyList(bean.data)
                }
            })
    }

    fun loadRemainInfo() {
        ApiClient.getCachedService().getMoneyAgent()
            .compose(view.bindLifecycle<HttpResult<MyRemainMoneyInfo>>())
            .compose(HttpClientManager.resultTransformer())
            .compose(HttpClientManager.ioThreadTransformer())
            .subscribe(object : ApiObserver<MyRemainMoneyInfo>(errorHandler) {
                override fun onFailure(error: ApiException?) {
                    view?.dismissLoading()
                }

                override fun onSuccess(info: MyRemainMoneyInfo) {
                    view?.showRemainInfo(info)
                }
            })
    }

    /**
     * After a withdrawal only the balance figure changes.
     */
    fun refreshAfterWithdraw() {
        ApiClient.getCachedService().getMoneyAgent()
            .compose(view.bindLifecycle<HttpResult<MyRemainMoneyInfo>>())
            .compose(HttpClientManager.resultTransformer())
            .compose(HttpClientManager.ioThreadTransformer())
            .subscribe(object : ApiObserver<MyRemainMoneyInfo>(errorHandler) {
                override fun onFailure(error: ApiException?) {
                    view?.dismissLoading()
                }

                override fun onSuccess(info: MyRemainMoneyInfo) {
                    view?.showMoney(info.money)
                }
            })
    }
}
