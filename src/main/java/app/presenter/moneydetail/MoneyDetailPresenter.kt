package app.presenter.moneydetail

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import app.util2.ToastUtil
import com.solravo.app.model.my.MyMoneyDetailInfo
import com.solravo.app.ui.my.remain.detail.MyMoneyDetailActivity
import mvpkit.net.ApiException
import mvpkit.net.ApiSubscriber
import mvpkit.net.RxUtils

/**
 * Presenter for balance details; all four loaders deliver the same MyMoneyDetailInfo type to
 * onDetailLoaded.
 */
class MoneyDetailPresenter(appConfig: AppState) : ActivityPresenter<MyMoneyDetailActivity>(appConfig) {

    fun loadMoneyDetail(page: Int) {
        ApiClient.getCachedService().getMoneyDetail(page)
            .compose(mvpView.bindLifecycle())
            .compose(RxUtils.ioToMain())
            .compose(RxUtils.handleResult())
            .subscribe(object : ApiSubscriber<MyMoneyDetailInfo>() {
                // Without an error handler, a toast is the only error feedback, and the loading
                // state is left as is.
                override fun onError(error: ApiException) {
                    ToastUtil.showToast("get data error")
                }

                override fun onSuccess(bean: MyMoneyDetailInfo) {
                    mvpView.onDetailLoaded(bean)
                }
            })
    }

    fun loadWithdrawDetail(page: Int) {
        ApiClient.getCachedService().getWithdrawDetail(page)
            .compose(mvpView.bindLifecycle())
            .compose(RxUtils.ioToMain())
            .compose(RxUtils.handleResult())
            .subscribe(object : ApiSubscriber<MyMoneyDetailInfo>() {
                override fun onError(error: ApiException) {
                    ToastUtil.showToast("get data error")
                }

                override fun onSuccess(bean: MyMoneyDetailInfo) {
                    mvpView.onDetailLoaded(bean)
                }
            })
    }

    /**
     * This one is given errorHandler, so its onError only clears the loading indicator.
     */
    fun loadRechargeDetail(page: Int) {
        ApiClient.getCachedService().getRechargeDetail(page)
            .compose(mvpView.bindLifecycle())
            .compose(RxUtils.ioToMain())
            .compose(RxUtils.handleResult())
            .subscribe(object : ApiSubscriber<MyMoneyDetailInfo>(errorHandler) {
                override fun onError(error: ApiException) {
                    mvpView.dismissLoading()
                }

                override fun onSuccess(bean: MyMoneyDetailInfo) {
                    mvpView.onDetailLoaded(bean)
                }
            })
    }

    fun loadDetailPage(page: Int) {
        // The only loader here that sends a page size, fixed at 20, where the others send only the
        // page.
        ApiClient.getCachedService().getDetailPage(page, 20)
            .compose(mvpView.bindLifecycle())
            .compose(RxUtils.ioToMain())
            .compose(RxUtils.handleResult())
            .subscribe(object : ApiSubscriber<MyMoneyDetailInfo>(errorHandler) {
                override fun onError(error: ApiException) {
                    mvpView.dismissLoading()
                }

                override fun onSuccess(bean: MyMoneyDetailInfo) {
                    mvpView.onDetailLoaded(bean)
                }
            })
    }
}
