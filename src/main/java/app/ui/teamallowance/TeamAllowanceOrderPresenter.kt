/*
 * loadOrders sends the type as a string together with the page, unwraps the reply and passes it to
 * the fragment. On failure it only stops refreshing.
 */
package app.ui.teamallowance

import app.api.ApiClient
import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager
import app.net.api.HttpResult
import cn.droidlover.xdroidmvp.mvp.XPresent
import com.solravo.app.model.my.MyTodayOrderInfo

/**
 * Loads one page of the team allowance orders of one type for TeamAllowanceOrderFragment.
 */
class TeamAllowanceOrderPresenter : XPresent<TeamAllowanceOrderFragment>() {

    fun loadOrders(type: Int, page: Int) {
        ApiClient.getCachedService().getTeamIncomeList(type.toString(), page)
            .compose(view.bindLifecycle<HttpResult<MyTodayOrderInfo>>())
            .compose(HttpClientManager.resultTransformer())
            .compose(HttpClientManager.ioThreadTransformer())
            .subscribe(object : ApiObserver<MyTodayOrderInfo>() {
                override fun onFailure(error: ApiException?) {
                    view?.stopRefreshing()
                }

                override fun onSuccess(data: MyTodayOrderInfo) {
                    view?.showOrders(data)
                }
            })
    }
}
