/*
 * Presenter for the free-goods status screen. It asks the cached API service for recommended goods
 * and hands the list to the view, or calls onRequestFailed if the request fails.
 */
package app.pelnotix.freegoods.presenter

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import com.solravo.app.model.bean.GoodsInfo
import com.solravo.app.ui.pelnotix.freegoods.StatusOfFreeGoodsActivity
import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager

class FreeGoodsStatusPresenter(
    appConfig: AppState
) : ActivityPresenter<StatusOfFreeGoodsActivity>(appConfig) {

    fun loadGoodsList() {
        ApiClient.getCachedService().getTenRecommendGoods()
            .compose(view.bindToLifecycle())
            .compose(HttpClientManager.ioThreadTransformer())
            .compose(HttpClientManager.resultTransformer())
            .subscribe(object : ApiObserver<List<GoodsInfo>>() {
                override fun onFailure(e: ApiException?) {
                    view.onRequestFailed()
                }

                override fun onSuccess(t: List<GoodsInfo>?) {
                    // The list goes straight to showRecommendGoods, with no filtering or paging
                    // applied here.
                    view.showRecommendGoods(t!!)
                }
            })
    }
}
