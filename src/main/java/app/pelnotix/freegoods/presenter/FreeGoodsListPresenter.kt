package app.pelnotix.freegoods.presenter

import android.text.TextUtils
import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import app.showToast
import app.util2.ToastUtil
import com.solravo.app.model.sdd.SddFreeGoodsData
import com.solravo.app.model.sdd.ShareMsg
import com.solravo.app.ui.pelnotix.freegoods.FreeGoodsListActivity
import j.c.a.j.a
import j.c.a.j.b
import j.c.a.j.j_2

class FreeGoodsListPresenter(
    appConfig: AppState
) : ActivityPresenter<FreeGoodsListActivity>(appConfig) {

    /**
     * Requests the share message for the given type and opens the share dialog with it; a failure
     * reports to the view and shows the error text only when it is non-empty.
     */
    fun fetchShareMsg(type: Int) {
        ApiClient.getCachedService().getShareMsg(type, "")
            .compose(mvpView.bindToLifecycle())
            .compose(j_2.g())
            .compose(j_2.q())
            .subscribe(object : b<ShareMsg>() {
                override fun d(error: a) {
                    mvpView.onRequestFailed()
                    if (!TextUtils.isEmpty(error.b()))
                        ToastUtil.showCenterToast(error.b())
                }

                override fun e(t: ShareMsg?) {
                    // A null body throws here, so success assumes the response always carries a
                    // share message.
                    mvpView.showShareDialog(t!!)
                }
            })
    }

    /**
     * Pages are fetched twenty items at a time; page selects which block of twenty.
     */
    fun loadFreeGoods(goodsId: String, shareId: String, page: Int) {
        ApiClient.getCachedService().getFreeGoodsList(
            goodsId,
            shareId,
            page,
            20
        ).compose(mvpView.bindToLifecycle())
            .compose(j_2.g())
            .compose(j_2.q())
            .subscribe(object : b<SddFreeGoodsData>() {
                override fun d(e: a?) {
                    // Failures only toast the error text when present; the view is not told,
                    // unlike the share request.
                    e?.b()?.let { error -> showToast(error) }
                }

                override fun e(t: SddFreeGoodsData?) {
                    // Passes the result on even when it is null, so the view must handle a null
                    // list.
                    mvpView?.onGoodsListLoaded(t)
                }
            })

    }
}
