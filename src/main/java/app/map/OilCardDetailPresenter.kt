package app.map

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import com.solravo.app.model.BaseList
import com.solravo.app.model.oilcard.OilCardOrderDetail
import com.solravo.app.ui.yijiayou.OilCardDetailActivity
import j.c.a.j.a
import j.c.a.j.b
import j.c.a.j.j_2

class OilCardDetailPresenter(appConfig: AppState) : ActivityPresenter<OilCardDetailActivity>(appConfig) {

    /**
     * Loads one page of oil card orders, 20 per page.
     */
    fun loadOilCardOrders(page: Int) {
        ApiClient.cachedService.getOilAccountDetail(page, 20)
                .v0(activity.x())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(object : b<BaseList<OilCardOrderDetail>?>() {
                    // Errors are ignored: loading state and shown orders stay unchanged.
                    override fun d(error: a?) {

                    }

                    override fun e(data: BaseList<OilCardOrderDetail>?) {
                        // A null body is skipped, so the activity only ever receives a non-null
                        // list.
                        data?.let {
                            activity.showOrders(it)
                        }
                    }

                })
    }

}
