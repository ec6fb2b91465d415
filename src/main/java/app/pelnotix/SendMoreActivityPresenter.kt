/*
 * Fetches four kinds of data for SendMoreActivity from the cached API service and hands each
 * result to a matching view method. Every request goes through the same chain: it is bound to the
 * activity lifecycle, run through the IO-thread transformer, then unwrapped by the result
 * transformer before reaching an ApiObserver. The only shared state is the view supplied by
 * ActivityPresenter, and the four loaders do not depend on each other, so they can be called in
 * any order.
 */
package app.pelnotix

import android.text.TextUtils
import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import com.solravo.app.model.BaseList
import com.solravo.app.model.ViewType
import com.solravo.app.model.sdd.SddFreeGoodsList
import com.solravo.app.model.sdd.SddUserData
import com.solravo.app.model.sdd.SddVipGoodsInfo
import com.solravo.app.model.sdd.ShareMsg
import app.util2.ToastUtil
import app.net.api.ApiObserver
import app.net.api.ApiException
import app.net.api.HttpClientManager
import com.solravo.app.ui.pelnotix.SendMoreActivity
import java.util.ArrayList

class SendMoreActivityPresenter(appConfig: AppState) : ActivityPresenter<SendMoreActivity>(appConfig) {

    /**
     * Only the success path touches the view, and the empty onFailure leaves the free-goods
     * section unchanged when the request fails.
     */
    fun loadFreeGoods() {
        ApiClient.getCachedService().sendGoodsList
                .compose(view.bindToLifecycle())
                .compose(HttpClientManager.ioThreadTransformer())
                .compose(HttpClientManager.resultTransformer())
                .subscribe(object : ApiObserver<SddFreeGoodsList>() {

                    override fun onFailure(data: ApiException?) {

                    }

                    override fun onSuccess(list: SddFreeGoodsList?) {
                        view.setFreeGoodsData(list)
                    }
                })

    }

    /**
     * Requests one page of VIP goods with a fixed page size of 20 and repackages it for a list
     * that mixes two item layouts.
     */
    fun loadVipGoods(page: Int) {
        ApiClient.getCachedService().getVipGoodsList(page, 20)
                .compose(view.bindToLifecycle())
                .compose(HttpClientManager.ioThreadTransformer())
                .compose(HttpClientManager.resultTransformer())
                .subscribe(object : ApiObserver<BaseList<SddVipGoodsInfo>>() {

                    override fun onFailure(data: ApiException?) {


                    }

                    override fun onSuccess(list: BaseList<SddVipGoodsInfo>?) {
                        // Builds a new BaseList that wraps each item in ViewType and copies
                        // current_page and last_page, so the view receives both the paging info
                        // and a per-row layout type. For example, page 1 with 5 items gives types
                        // 0, 0, 1, 1, 1, while page 2 with 5 items gives 1 for all five.
                        val viewList = BaseList<ViewType<SddVipGoodsInfo>>()
                        viewList.data = ArrayList()
                        viewList.current_page = list?.current_page!!
                        viewList.last_page = list.last_page
                        // the first two items of page 1 get view type 0, all others view type 1
                        list?.data?.forEachIndexed { i, item ->
                            viewList.data.add(ViewType(if (list.current_page == 1 && i < 2) 0 else 1, item))
                        }
                        view.onVipGoodsLoaded(viewList)
                    }
                })
    }

    fun loadUserData() {
        ApiClient.getCachedService().sendMoreInfo
                .compose(view.bindToLifecycle())
                .compose(HttpClientManager.ioThreadTransformer())
                .compose(HttpClientManager.resultTransformer())
                .subscribe(object : ApiObserver<SddUserData>() {

                    override fun onFailure(data: ApiException?) {


                    }

                    override fun onSuccess(data: SddUserData?) {
                        view.setUserData(data)
                    }
                })
    }

    /**
     * Fetches the share message for the given type. On failure, loading is dismissed and any
     * server message is shown as a toast. On success, only showShareDialog is called, and the
     * presenter does not call dismissLoading there.
     */
    fun loadShareMsg(type: Int) {

        ApiClient.getCachedService().getShareMessage(type, "")
                .compose(view.bindToLifecycle())
                .compose(HttpClientManager.ioThreadTransformer())
                .compose(HttpClientManager.resultTransformer())
                .subscribe(object : ApiObserver<ShareMsg>() {

                    override fun onFailure(error: ApiException) {

                        view.dismissLoading()
                        // The toast is skipped when the exception's message is null or empty,
                        // while loading has already been dismissed either way.
                        if (!TextUtils.isEmpty(error.message)) {
                            ToastUtil.showCenterToast(error.message)
                        }
                    }

                    override fun onSuccess(data: ShareMsg?) {

                        view.showShareDialog(data)
                    }
                })
    }

}
