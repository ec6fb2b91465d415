/*
 * Presenter for the free-goods list screen. Each method sends one request through the cached API
 * service, ties it to the view's lifecycle, runs it through the IO-thread and result transformers,
 * and then calls back into the view. A share-message request ends in showShareDialog, or in
 * onRequestFailed plus a centered toast. A goods-page request ends in onGoodsListLoaded or
 * onGoodsListFailed.
 */
package app.pelnotix.freegoods.presenter

import android.text.TextUtils
import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import app.config.showToast
import app.util2.ToastUtil
import com.solravo.app.model.sdd.SddFreeGoodsData
import com.solravo.app.model.sdd.ShareMsg
import com.solravo.app.ui.pelnotix.freegoods.FreeGoodsListActivity
import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager

class FreeGoodsListPresenter(
    appConfig: AppState
) : ActivityPresenter<FreeGoodsListActivity>(appConfig) {

    fun fetchShareMsg(type: Int) {
        // Binding to the view's lifecycle comes first in the chain, so the subscription is tied to
        // the activity before threading and result handling are applied.
        ApiClient.getCachedService().getShareMessage(type, "")
            .compose(view.bindToLifecycle())
            .compose(HttpClientManager.ioThreadTransformer())
            .compose(HttpClientManager.resultTransformer())
            .subscribe(object : ApiObserver<ShareMsg>() {
                override fun onFailure(error: ApiException) {
                    view.onRequestFailed()
                    // The toast appears only when the error carries non-empty text; the view is
                    // told of the failure either way.
                    if (!TextUtils.isEmpty(error.detailMessage))
                        ToastUtil.showCenterToast(error.detailMessage)
                }

                override fun onSuccess(t: ShareMsg?) {
                    view.showShareDialog(t!!)
                }
            })
    }

    fun loadFreeGoods(goodsId: String, shareId: String, page: Int) {
        // Pages are a fixed 20 items; goodsId, shareId and the caller's page number pass through
        // unchanged.
        ApiClient.getCachedService().getAllSendGoods(
            goodsId,
            shareId,
            page,
            20
        ).compose(view.bindToLifecycle())
            .compose(HttpClientManager.ioThreadTransformer())
            .compose(HttpClientManager.resultTransformer())
            .subscribe(object : ApiObserver<SddFreeGoodsData>() {
                override fun onFailure(e: ApiException?) {
                    // Failures toast the error text when present and let the view end a load-more.
                    e?.detailMessage?.let { error -> showToast(error) }
                    view?.onGoodsListFailed()
                }

                override fun onSuccess(t: SddFreeGoodsData?) {
                    // The possibly null result goes to the view as is, so the view decides how to
                    // handle an empty or missing page.
                    view?.onGoodsListLoaded(t)
                }
            })

    }
}
