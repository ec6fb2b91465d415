package app.withdraw

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import app.util2.NetworkUtils
import com.solravo.app.model.my.ApplyInfo
import com.solravo.app.ui.my.remain.withdraw.WithdrawListActivity
import j.c.a.j.a
import j.c.a.j.b
import j.c.a.j.j_2

class WithdrawListPresenter(appConfig: AppState) : ActivityPresenter<WithdrawListActivity>(appConfig) {

    fun loadApplyList() {
        // Returns before any request when the network check fails, so the list keeps whatever it
        // showed before.
        if (NetworkUtils.isNetworkUnavailable(mvpView)) return
        ApiClient.getYmService().accountList
            .v0(mvpView.bindToLifecycle())
            .v0(j_2.g())
            .v0(j_2.q())
            .g6(object : b<List<ApplyInfo>>() {
                override fun e(bean: List<ApplyInfo>) {
                    mvpView.showApplyList(bean)
                }

                // A failed load changes nothing on screen and starts no retry.
                override fun d(error: a) {
                    // errors are ignored here
                }
            })
    }

}
