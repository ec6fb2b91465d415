/*
 * Holds two independent loaders for StockFragment. One fetches a stock list by type and product id
 * and passes it to showStockData. The other fetches an order detail and passes it to
 * showOrderDetail. Both bind the call to the view's lifecycle and pass it through
 * resultTransformer and the I/O thread transformer.
 */
package app.presenter.stock

import app.api.ApiClient
import app.base.AppState
import app.base.UserInfoPresenter
import com.solravo.app.model.bean.OrderInfo
import com.solravo.app.model.bean.StockBean
import com.solravo.app.ui.my.stock.StockFragment
import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager
import app.net.api.HttpResult

class StockFragmentPresenter(appConfig: AppState) : UserInfoPresenter<StockFragment>(appConfig) {

    fun loadStockList(type:Int, productId:String) {
        // resultTransformer turns HttpResult<StockBean> into a bare StockBean, which is why the
        // observer is typed on StockBean.
        ApiClient.getCachedService()
                .getGoodsStockList(type, productId)
                .compose(view.bindLifecycle<HttpResult<StockBean>>())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(object : ApiObserver<StockBean>() {

                    // Failures are swallowed: the view is not told, and no errorHandler is given
                    // to this observer.
                    override fun onFailure(error: ApiException) {

                    }

                    override fun onSuccess(orderList: StockBean) {
                        view.showStockData(orderList)
                    }

                })
    }

    /**
     * bizId and bizType go to getRecommendOrderDetail's id and bizType.
     */
    fun loadOrderInfo(bizId:String, bizType:Int){
        // This call is separate from loadStockList, and the two can run in either order. Each
        // updates its own part of the view.
        ApiClient.getCachedService()
                .getRecommendOrderDetail(bizId, bizType)
                .compose(view.bindLifecycle<HttpResult<OrderInfo>>())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(object : ApiObserver<OrderInfo>(){
                    override fun onSuccess(orderList: OrderInfo) {
                        view.showOrderDetail(orderList)
                    }

                    // Failure is ignored here too, so showOrderDetail is simply never called.
                    override fun onFailure(error: ApiException) {

                    }

                })
    }

}
