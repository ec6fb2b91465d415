package app.order.list

import app.api.ApiClient
import app.base.AppState
import app.base.UserInfoPresenter
import com.solravo.app.model.bean.OrderList
import app.util2.NetworkUtils
import j.c.a.j.a
import j.c.a.j.b
import j.c.a.j.j_2

class OrderListPresenter(appConfig: AppState) : UserInfoPresenter<OrderListFragment>(appConfig) {//继承 基类 别改

    /***
     * 加载订单列表分页数据
     * @param orderType 订单类型
     * @param page 页码
     */
    fun loadOrders(orderType: Int, page: Int) {
        //判断网络是否可用
        if (NetworkUtils.isNetworkUnavailable(mvpView.H())) {
            //网络不可用时结束刷新和加载
            mvpView.showNetworkError()
            // Returning here skips the request entirely, so the page counter in the fragment is
            // not rolled back after a load-more attempt.
            return
        }
        //接口请求
        val call = ApiClient.getCachedService().q(orderType, page)
        // Both callbacks update the view only while the view is still attached;
        // a failed request ends any refresh or load-more
        // animation through the error callback.
        call.v0(mvpView.x())
            .v0(j_2.g())
            .v0(j_2.q())
            .g6(object : b<OrderList>() {
                override fun e(orderList: OrderList) {
                    //判断view附着是否成功
                    if (this@OrderListPresenter.c()) {
                        //显示订单数据
                        mvpView.showOrders(orderList)
                    }
                }

                override fun d(error: a) {
                    //请求失败时结束刷新和加载
                    if (this@OrderListPresenter.c()) {
                        mvpView.showNetworkError()
                    }
                }
            })
    }
}
