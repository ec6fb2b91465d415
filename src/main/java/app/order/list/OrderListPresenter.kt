package app.order.list

import app.api.ApiClient
import app.base.AppState
import app.base.UserInfoPresenter
import com.solravo.app.model.bean.OrderList
import app.util2.NetworkUtils
import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager
import app.net.api.HttpResult

class OrderListPresenter(appConfig: AppState) : UserInfoPresenter<OrderListFragment>(appConfig) {//继承 基类 别改

    /***
     * 加载订单列表分页数据
     * @param orderType 订单类型
     * @param page 页码
     */
    fun loadOrders(orderType: Int, page: Int) {
        //判断网络是否可用
        if (NetworkUtils.isNetworkUnavailable(view.context)) {
            //网络不可用时结束刷新和加载
            view.showNetworkError()
            // Returning here skips the request entirely, so the page counter in the fragment is
            // not rolled back after a load-more attempt.
            return
        }
        //接口请求
        val call = ApiClient.getCachedService().getMyOrders(orderType, page)
        // Only the success callback updates the view, and only while the view is still attached;
        // the error callback is empty, so a failed request leaves any refresh or load-more
        // animation running.
        call.compose(view.bindToLifecycle<HttpResult<OrderList>>())
            .compose(HttpClientManager.resultTransformer())
            .compose(HttpClientManager.ioThreadTransformer())
            .subscribe(object : ApiObserver<OrderList>() {
                override fun onSuccess(orderList: OrderList) {
                    //判断view附着是否成功
                    if (this@OrderListPresenter.isViewAttached()) {
                        //显示订单数据
                        view.showOrders(orderList)
                    }
                }

                override fun onFailure(error: ApiException) {
                }
            })
    }
}
