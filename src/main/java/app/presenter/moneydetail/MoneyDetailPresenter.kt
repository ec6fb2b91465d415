/*
 * Loads four paged account record lists and delivers each one to
 * MyMoneyDetailActivity.onDetailLoaded, so the activity gets a single MyMoneyDetailInfo shape
 * whatever endpoint supplied it. Every method repeats one chain: bind to the view's lifecycle,
 * apply the IO thread transformer, then apply the result transformer, which turns
 * HttpResult<MyMoneyDetailInfo> into the MyMoneyDetailInfo the observer gets. The methods share no
 * state. They differ only in endpoint, in whether the base presenter's errorHandler goes to the
 * observer, and in how a failure is shown.
 */
package app.presenter.moneydetail

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import app.util2.ToastUtil
import com.solravo.app.model.my.MyMoneyDetailInfo
import com.solravo.app.ui.my.remain.detail.MyMoneyDetailActivity
import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager
import app.net.api.HttpResult

class MoneyDetailPresenter(appConfig: AppState) : ActivityPresenter<MyMoneyDetailActivity>(appConfig) {

    fun loadMoneyDetail(page: Int) {
        ApiClient.getCachedService().getAccountDetail(page)
            .compose(view.bindLifecycle<HttpResult<MyMoneyDetailInfo>>())
            .compose(HttpClientManager.ioThreadTransformer())
            .compose(HttpClientManager.resultTransformer())
            .subscribe(object : ApiObserver<MyMoneyDetailInfo>() {
                // Account detail and withdrawal failures show the same toast and never dismiss
                // loading, unlike the recharge and detail page loads further down.
                override fun onFailure(error: ApiException) {
                    ToastUtil.showToast("get data error")
                }

                override fun onSuccess(bean: MyMoneyDetailInfo) {
                    view.onDetailLoaded(bean)
                }
            })
    }

    fun loadWithdrawDetail(page: Int) {
        ApiClient.getCachedService().getUserWithdrawalList(page)
            .compose(view.bindLifecycle<HttpResult<MyMoneyDetailInfo>>())
            .compose(HttpClientManager.ioThreadTransformer())
            .compose(HttpClientManager.resultTransformer())
            .subscribe(object : ApiObserver<MyMoneyDetailInfo>() {
                override fun onFailure(error: ApiException) {
                    ToastUtil.showToast("get data error")
                }

                override fun onSuccess(bean: MyMoneyDetailInfo) {
                    view.onDetailLoaded(bean)
                }
            })
    }

    fun loadRechargeDetail(page: Int) {
        ApiClient.getCachedService().getCoinList(page)
            .compose(view.bindLifecycle<HttpResult<MyMoneyDetailInfo>>())
            .compose(HttpClientManager.ioThreadTransformer())
            .compose(HttpClientManager.resultTransformer())
            .subscribe(object : ApiObserver<MyMoneyDetailInfo>(errorHandler) {
                // This observer and the one in loadDetailPage are built with the base presenter's
                // errorHandler, and their onFailure only dismisses loading rather than showing a
                // toast.
                override fun onFailure(error: ApiException) {
                    view.dismissLoading()
                }

                override fun onSuccess(bean: MyMoneyDetailInfo) {
                    view.onDetailLoaded(bean)
                }
            })
    }

    fun loadDetailPage(page: Int) {
        // This is the only one of the four requests that sends a page size, fixed at 20, after the
        // caller's page number.
        ApiClient.getCachedService().getElectronicDetail(page, 20)
            .compose(view.bindLifecycle<HttpResult<MyMoneyDetailInfo>>())
            .compose(HttpClientManager.ioThreadTransformer())
            .compose(HttpClientManager.resultTransformer())
            .subscribe(object : ApiObserver<MyMoneyDetailInfo>(errorHandler) {
                override fun onFailure(error: ApiException) {
                    view.dismissLoading()
                }

                override fun onSuccess(bean: MyMoneyDetailInfo) {
                    view.onDetailLoaded(bean)
                }
            })
    }
}
