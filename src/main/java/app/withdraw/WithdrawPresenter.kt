/*
 * Drives WithdrawActivity through three requests that share one chain: bind to the view lifecycle,
 * transform the result, then run on the IO thread. loadBalance puts the user's money into the
 * view, and loadApplyInfo shows the server's remark. applyWithdraw closes the screen on success
 * and broadcasts an EventMessage of type "withdraw" through EventBus, so that other registered
 * screens can react.
 */
package app.withdraw

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import app.util2.NetworkUtils
import app.util2.ToastUtil
import com.solravo.app.model.my.ApplyBean
import com.solravo.app.model.my.MyUserCenterInfo
import com.solravo.app.ui.my.remain.withdraw.WithdrawActivity
import com.solravo.app.utils.EventMessage
import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager
import app.net.api.HttpResult
import org.greenrobot.eventbus.EventBus

class WithdrawPresenter(appConfig: AppState) : ActivityPresenter<WithdrawActivity>(appConfig) {

    /**
     * Loads the user's balance
     */
    fun loadBalance() {
        // There is no network check here. A null info or a null money leaves the shown balance
        // unchanged, and failures are ignored.
        ApiClient.getCachedService().personCenter
            .compose(view.bindToLifecycle<HttpResult<MyUserCenterInfo>>())
            .compose(HttpClientManager.resultTransformer())
            .compose(HttpClientManager.ioThreadTransformer())
            .subscribe(object : ApiObserver<MyUserCenterInfo>() {
                override fun onSuccess(info: MyUserCenterInfo?) {
                    info?.money?.let {
                        view.setBalance(it)
                    }
                }

                override fun onFailure(error: ApiException?) {
                }
            })
    }

    /**
     * Submits a withdraw request and notifies listeners on success
     */
    fun applyWithdraw(id: String, money: String) {
        // Unlike the other loads here, this one does no network check first, and it uses
        // checkResultTransformer() where they use resultTransformer().
        ApiClient.getCachedService().applyWithdrawal(id, money)
            .compose(view.bindToLifecycle<HttpResult<*>>())
            .compose(HttpClientManager.checkResultTransformer())
            .compose(HttpClientManager.ioThreadTransformer())
            .subscribe(object : ApiObserver<HttpResult<*>>() {
                override fun onFailure(error: ApiException) {
                    // Only the loading indicator is cleared; the activity stays open, so the user
                    // can submit again.
                    view.dismissLoading()
                }

                override fun onSuccess(response: HttpResult<*>?) {
                    ToastUtil.showToast("申请成功")
                    // The activity finishes before the event is posted, so only subscribers
                    // outside this screen act on "withdraw".
                    view.finish()
                    val message = EventMessage()
                    message.setEventType("withdraw")
                    EventBus.getDefault().post(message)
                }
            })
    }

    fun loadApplyInfo() {
        // When offline it returns silently, with no loading to dismiss and no remark set.
        if (NetworkUtils.isNetworkUnavailable(view)) return
        ApiClient.getCachedService().withdrawalMsg
            .compose(view.bindToLifecycle<HttpResult<ApplyBean>>())
            .compose(HttpClientManager.resultTransformer())
            .compose(HttpClientManager.ioThreadTransformer())
            .subscribe(object : ApiObserver<ApplyBean>() {
                override fun onFailure(error: ApiException) {
                    view.dismissLoading()
                }

                override fun onSuccess(data: ApplyBean) {
                    // Only the msg field of the response is used, as the remark text.
                    view.setRemark(data.msg)
                }
            })
    }

}
