package app.order.buyresult

import android.text.TextUtils
import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import com.solravo.app.config.showToast
import com.solravo.app.model.sdd.ShareMsg
import com.solravo.app.ui.order.sureorder.BuyResultActivity
import app.util2.ToastUtil
import j.c.a.j.a
import j.c.a.j.b
import j.c.a.j.j_2

class BuyResultPresenter(appConfig: AppState?) : ActivityPresenter<BuyResultActivity>(appConfig) {
    fun loadOrder(orderId: String) {
        ApiClient.getCachedService().getAcodes(orderId)
                .v0(mvpView?.x())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(object : b<List<String>>() {
                    override fun e(codes: List<String>?) {
                        mvpView?.apply {
                            dismissLoading()
                            // The success path asserts the code list is non-null, so a null
                            // payload throws here after loading has already been dismissed.
                            setCodes(codes!!)
                        }
                    }

                    override fun d(e: a?) {
                        mvpView?.dismissLoading()
                        // Only a non-null error message is shown; a null message still dismisses
                        // loading but shows no toast.
                        e?.b()?.apply {
                            showToast(this)
                        }
                    }
                })
    }

    fun loadShareInfo(type: Int) {
        ApiClient.getCachedService().getShareMessage(type, "")
            .v0(mvpView.x())
            .v0(j_2.g())
            .v0(j_2.q())
            .g6(object : b<ShareMsg?>() {
                override fun e(info: ShareMsg?) {
                    // Loading is not dismissed on success here, and a null ShareMsg is passed on
                    // to the dialog unchanged.
                    mvpView.showShareDialog(info)
                }

                override fun d(error: a) {
                    mvpView.dismissLoading()
                    if (!TextUtils.isEmpty(error.b())) {
                        ToastUtil.showCenterToast(error.b())
                    }
                }
            })
    }
}
