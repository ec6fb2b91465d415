package app.withdraw

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import app.util2.NetworkUtils
import app.util2.ToastUtils
import com.solravo.app.model.my.ApplyBean
import com.solravo.app.model.my.MyUserCenterInfo
import com.solravo.app.ui.my.remain.withdraw.WithdrawActivity
import com.solravo.app.utils.EventMessage
import j.c.a.j.a
import j.c.a.j.b
import j.c.a.j.c_2
import j.c.a.j.j_2
import org.greenrobot.eventbus.EventBus

class WithdrawPresenter(appConfig: AppState) : ActivityPresenter<WithdrawActivity>(appConfig) {

    /**
     * Loads the user's balance
     */
    fun loadBalance() {
        ApiClient.getYmService().userCenterInfo
            .v0(mvpView.bindToLifecycle())
            .v0(j_2.g())
            .v0(j_2.q())
            .g6(object : b<MyUserCenterInfo>(context) {
                // A null response or a null money field leaves the shown balance unchanged.
                override fun e(info: MyUserCenterInfo?) {
                    info?.money?.let {
                        mvpView.setBalance(it)
                    }
                }

                override fun d(error: a?) {
                }
            })
    }

    /**
     * Submits a withdraw request and notifies listeners on success
     */
    fun applyWithdraw(id: String, money: String) {
        // Unlike the other loads here, this one does no network check first, and it uses j_2.h()
        // where they use j_2.g().
        ApiClient.getYmService().applyWithdraw(id, money)
            .v0(mvpView.bindToLifecycle())
            .v0(j_2.h())
            .v0(j_2.q())
            .g6(object : b<c_2<*>>(context) {
                // Only the loading indicator is cleared on failure; the screen stays open so the
                // request can be sent again.
                override fun d(error: a) {
                    mvpView.dismissLoading()
                }

                // The response body is never read; any success callback counts as accepted, closes
                // the screen and posts a "withdraw" event to EventBus listeners.
                override fun e(response: c_2<*>?) {
                    ToastUtils.show("申请成功")
                    mvpView.finish()
                    val message = EventMessage()
                    message.setType("withdraw")
                    EventBus.getDefault().post(message)
                }
            })
    }

    fun loadApplyInfo() {
        // Returns without clearing loading when the network check fails.
        if (NetworkUtils.isNetworkUnavailable(mvpView)) return
        ApiClient.getYmService().applyInfo
            .v0(mvpView.bindToLifecycle())
            .v0(j_2.g())
            .v0(j_2.q())
            .g6(object : b<ApplyBean>() {
                override fun d(error: a) {
                    mvpView.dismissLoading()
                }

                override fun e(data: ApplyBean) {
                    mvpView.setApplyTip(data.msg)
                }
            })
    }

}
