package app.pelnotix.freegoods.presenter

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import com.solravo.app.model.bean.GoodsInfo
import com.solravo.app.ui.pelnotix.freegoods.StatusOfFreeGoodsActivity
import j.c.a.j.a
import j.c.a.j.b
import j.c.a.j.j_2

class FreeGoodsStatusPresenter(
    appConfig: AppState
) : ActivityPresenter<StatusOfFreeGoodsActivity>(appConfig) {

    /**
     * Loads recommended goods for the status screen; any failure is reported to the view without a
     * message.
     */
    fun loadGoodsList() {
        ApiClient.getCachedService().getRecommendGoods()
            .compose(mvpView.bindToLifecycle())
            .compose(j_2.g())
            .compose(j_2.q())
            .subscribe(object : b<List<GoodsInfo>>() {
                override fun d(e: a?) {
                    mvpView.onRequestFailed()
                }

                override fun e(t: List<GoodsInfo>?) {
                    // A null list throws here instead of showing an empty list.
                    mvpView.showRecommendGoods(t!!)
                }
            })
    }
}
