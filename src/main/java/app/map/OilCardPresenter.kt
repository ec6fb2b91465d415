package app.map

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import app.config.showToast
import com.solravo.app.model.oilcard.OilCardData
import com.solravo.app.ui.yijiayou.OilCardActivity
import j.c.a.j.a
import j.c.a.j.b
import j.c.a.j.c_2
import j.c.a.j.j_2

class OilCardPresenter(appConfig: AppState) : ActivityPresenter<OilCardActivity>(appConfig) {

    fun bindOilCard(code: String) {
        // Redeems a code to bind an oil card; uses j_2.h() instead of j_2.g() used by the other
        // calls.
        ApiClient.cachedService.receiveOilCode(code)
                .v0(activity.x())
                .v0(j_2.h())
                .v0(j_2.q())
                .g6(object : b<c_2<*>?>() {
                    override fun d(error: a?) {
                        activity.hideLoading()
                        // Toasts the error's message only when one is present; loading is hidden
                        // either way.
                        error?.b()?.let {
                            showToast(it)
                        }

                    }

                    // The response payload is not read; any success counts as bound.
                    override fun e(data: c_2<*>?) {
                        activity.showPaySuccess()
                    }

                })
    }

    fun loadOilCards() {
        ApiClient.cachedService.getOilUserData()
                .v0(activity.x())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(object : b<OilCardData>() {
                    override fun d(error: a?) {
                        // Failure passes null so the activity can reset its card display.
                        activity?.updateOilCardData(null)
                    }

                    override fun e(data: OilCardData?) {
                        activity?.updateOilCardData(data)
                    }

                })

    }
}
