/*
 * loadGoodsList requests one page of a list's goods by id, with an empty string as getTopicInfo's
 * second argument, and passes the whole BaseList to the view rather than only its entries, so the
 * screen decides how to add pages.
 */
package core.common.app.presenter.list

import com.solravo.app.model.BaseList
import com.solravo.app.model.gift.GiftGoods
import com.solravo.app.ui.list.GoodsListActivity

import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState

/**
 * Goods of one list (theme) by id and page, in the list's own order (get_topic_info).
 */
class GoodsListPresenter(appConfig: AppState) : ActivityPresenter<GoodsListActivity>(appConfig) {
    fun loadGoodsList(id: String, page: Int) {
        ApiClient.getCachedService().getTopicInfo(id, "", page)
                .compose(view.bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(object : ApiObserver<BaseList<GiftGoods>>(errorHandler) {
                    // Only a failure hides the loading indicator here; on success the view gets
                    // the list and handles the indicator itself.
                    override fun onFailure(error: ApiException?) {
                        view.hideLoading()
                    }

                    override fun onSuccess(list: BaseList<GiftGoods>) {
                        view.showGoodsList(list)
                    }
                })
    }
}
