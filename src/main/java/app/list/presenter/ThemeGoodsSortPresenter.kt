/*
 * Loads one page of goods for a topic id with a sort key and passes it to
 * ThemeGoodsSortListActivity, using the same lifecycle, unwrap and threading chain as the other
 * presenters with the shared errorHandler.
 */
package app.list.presenter

import com.solravo.app.model.BaseList
import com.solravo.app.model.gift.GiftGoods
import com.solravo.app.ui.list.ThemeGoodsSortListActivity

import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState

class ThemeGoodsSortPresenter(appConfig: AppState) : ActivityPresenter<ThemeGoodsSortListActivity>(appConfig) {
    fun loadThemeGoods(id: String, page: Int, sort: String) {
        // The service takes id, sort, page, which differs from this method's parameter order id,
        // page, sort.
        ApiClient.getCachedService().getTopicInfo(id, sort, page)
                .compose(view?.bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(object : ApiObserver<BaseList<GiftGoods>>(errorHandler) {
                    override fun onFailure(error: ApiException?) {
                        // Failure only hides the loading indicator.
                        view.hideLoading()
                    }

                    override fun onSuccess(t: BaseList<GiftGoods>) {
                        // Success shows the goods but does not call hideLoading.
                        view?.showGoodsList(t)
                    }
                })
    }
}
