/*
 * bindLifecycle is generic so the screen can supply a LifecycleTransformer for any reply type.
 * showOrders accepts null, so the screen has to handle a missing page.
 */
package app.presenter.monthorder

import cn.droidlover.xdroidmvp.mvp.IView
import com.solravo.app.model.my.MyMonthOrderInfo
import com.trello.rxlifecycle2.LifecycleTransformer

/**
 * The screen MonthOrderPresenter drives: it binds requests to its lifecycle, shows a loaded page
 * and hides its loading indicator when a request fails.
 */
interface MonthOrderView : IView {
    fun <T> bindLifecycle(): LifecycleTransformer<T>

    fun hideLoading()

    fun showOrders(data: MyMonthOrderInfo?)
}
