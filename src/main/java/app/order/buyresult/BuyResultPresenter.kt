/*
 * Backs the purchase result screen with two independent requests. loadOrder fetches the list of
 * code strings for an order id. loadShareInfo fetches a share message by type and opens the share
 * dialog with it. A failure in either request clears the loading state and shows the server's
 * error message as a toast.
 */
package app.order.buyresult

import android.text.TextUtils
import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import app.config.showToast
import com.solravo.app.model.sdd.ShareMsg
import com.solravo.app.ui.order.sureorder.BuyResultActivity
import app.util2.ToastUtil
import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager

class BuyResultPresenter(appConfig: AppState?) : ActivityPresenter<BuyResultActivity>(appConfig) {
    /**
     * Every view access uses a safe call, so a null view makes success and failure do nothing on
     * screen.
     */
    fun loadOrder(orderId: String) {
        ApiClient.getCachedService().getAcode(orderId)
                .compose(view?.bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(object : ApiObserver<List<String>>() {
                    override fun onSuccess(codes: List<String>?) {
                        view?.apply {
                            dismissLoading()
                            // Loading is cleared before the codes are set.
                            setCodes(codes!!)
                        }
                    }

                    override fun onFailure(e: ApiException?) {
                        view?.dismissLoading()
                        // A null exception or message skips the toast. An empty message still
                        // reaches showToast here, unlike in loadShareInfo.
                        e?.detailMessage?.apply {
                            showToast(this)
                        }
                    }
                })
    }

    fun loadShareInfo(type: Int) {
        // The second argument is always an empty string in this call.
        ApiClient.getCachedService().getShareMessage(type, "")
            .compose(view.bindToLifecycle())
            .compose(HttpClientManager.resultTransformer())
            .compose(HttpClientManager.ioThreadTransformer())
            .subscribe(object : ApiObserver<ShareMsg?>() {
                override fun onSuccess(info: ShareMsg?) {
                    // The ShareMsg may be null and is forwarded as is.
                    view.showShareDialog(info)
                }

                override fun onFailure(error: ApiException) {
                    view.dismissLoading()
                    // Uses a centred toast, and only when the message is non-empty.
                    if (!TextUtils.isEmpty(error.detailMessage)) {
                        ToastUtil.showCenterToast(error.detailMessage)
                    }
                }
            })
    }
}
