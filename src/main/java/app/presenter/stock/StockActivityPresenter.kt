package app.presenter.stock

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import com.solravo.app.model.bean.StockBean
import com.solravo.app.ui.my.stock.StockActivity
import j.c.a.j.a
import j.c.a.j.b
import j.c.a.j.c_2
import j.c.a.j.j_2

/**
 * Presenter for the stock activity; failures go to the shared errorHandler before the empty
 * callback.
 */
class StockActivityPresenter(appConfig: AppState) : ActivityPresenter<StockActivity>(appConfig) {

    fun loadStockBean(type:Int) {
        // Requests stock for the given type with a fixed second argument of 9; the response is
        // wrapped, so only its data field reaches the view.
        ApiClient.cachedService
                .getStockBean(type, 9)
                .compose(mvpView.bindLifecycle())
                .compose(j_2.h())
                .compose(j_2.q())
                .subscribe(object : b<c_2<StockBean>>(errorHandler) {

                    override fun d(error: a) {

                    }

                    override fun e(data: c_2<StockBean>) {
                        mvpView.showStockBean(data.data)
                    }

                })
    }
}
