/*
 * Lists the gift orders for ReceiveListOfGiftActivity and sends the user's answer to a pending
 * gift application. After a confirmation succeeds, the list is requested again from page 1 with
 * type 0. Listing unwraps the result with resultTransformer. Confirmation uses
 * checkResultTransformer, so its observer receives the whole HttpResult.
 */
package app.list.presenter

import com.solravo.app.model.BaseList
import com.solravo.app.model.sdd.SddFreeGoodsOrderInfo
import com.solravo.app.ui.list.ReceiveListOfGiftActivity

import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager
import app.net.api.HttpResult

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState

class ReceiveGiftListPresenter(appConfig: AppState) :
        ActivityPresenter<ReceiveListOfGiftActivity>(appConfig) {

    //加载已领取礼品
        fun loadReceivedGifts(page: Int, type: Int) {
            // Each page asks for 40 orders, and type comes before page in the call.
            ApiClient.getCachedService()
                    .getGiftOrderList(type,page,40)
                    .compose(view.bindToLifecycle())
                    .compose(HttpClientManager.resultTransformer())
                    .compose(HttpClientManager.ioThreadTransformer())
                    .subscribe(object : ApiObserver<BaseList<SddFreeGoodsOrderInfo>>() {
                        override fun onFailure(error: ApiException?) {
                            // Only failure hides the loading indicator; the success path hands the
                            // list over without calling hideLoading.
                            view.hideLoading()
                        }

                        override fun onSuccess(list: BaseList<SddFreeGoodsOrderInfo>?) {
                            view.showGiftOrders(list)
                        }


                    })
        }

    // Gives (agree) or refuses a pending gift application, then reloads the list.
    fun confirmGift(orderId: String?, agree: Boolean) {
        ApiClient.getCachedService()
                .confirmGift(orderId, if (agree) 1 else 2)
                .compose(view.bindToLifecycle())
                .compose(HttpClientManager.checkResultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(object : ApiObserver<HttpResult<*>>(errorHandler) {
                    override fun onFailure(error: ApiException?) {
                    }

                    override fun onSuccess(result: HttpResult<*>?) {
                        // Reloads page 1 with type 0 whatever page or type the screen showed
                        // before.
                        loadReceivedGifts(1, 0)
                    }
                })
    }
}
