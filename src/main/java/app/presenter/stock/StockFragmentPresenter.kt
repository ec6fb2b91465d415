package app.presenter.stock

import app.api.ApiClient
import app.base.AppState
import app.base.UserInfoPresenter
import com.solravo.app.model.bean.OrderInfo
import com.solravo.app.model.bean.StockBean
import com.solravo.app.ui.my.stock.StockFragment
import j.c.a.j.a
import j.c.a.j.b
import j.c.a.j.j_2

/**
 * Presenter for the stock fragment; each load posts its result to the attached view and leaves
 * errors with an empty handler, so a failed request shows nothing.
 */
class StockFragmentPresenter(appConfig: AppState) : UserInfoPresenter<StockFragment>(appConfig) {

    /**
     * Fetches the stock list for the given type and product, bound to the view's lifecycle.
     */
    fun loadStockList(type:Int, productId:String) {
        ApiClient.cachedService
                .getStockList(type, productId)
                .compose(mvpView.bindLifecycle())
                .compose(j_2.g())
                .compose(j_2.q())
                .subscribe(object : b<StockBean>() {

                    override fun d(error: a) {

                    }

                    override fun e(orderList: StockBean) {
                        mvpView.showStockData(orderList)
                    }

                })
    }

    /**
     * Here type is a String and productId an Int, the reverse of loadStockList; the argument order
     * must match getOrderInfo.
     */
    fun loadOrderInfo(type:String, productId:Int){
        ApiClient.cachedService
                .getOrderInfo(type, productId)
                .compose(mvpView.bindLifecycle())
                .compose(j_2.g())
                .compose(j_2.q())
                .subscribe(object : b<OrderInfo>(){
                    override fun e(orderList: OrderInfo) {
                        mvpView.showOrderDetail(orderList)
                    }

                    override fun d(error: a) {

                    }

                })
    }

}
