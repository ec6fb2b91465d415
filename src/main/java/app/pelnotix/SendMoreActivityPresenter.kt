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
import lib.mvp.core.net.ApiCallback
import lib.mvp.core.net.ApiError
import lib.mvp.core.net.ApiTransformers
import java.util.ArrayList

class SendMoreActivityPresenter(appConfig: AppState) : ActivityPresenter<SendMoreActivity>(appConfig) {

    fun loadFreeGoods() {
        ApiClient.getCachedService().sendGoodsList
                .v0(mvpView.bindToLifecycle())
                .v0(ApiTransformers.schedulerTransformer())
                .v0(ApiTransformers.resultTransformer())
                .g6(object : ApiCallback<SddFreeGoodsList>() {

                    override fun onFail(data: ApiError?) {

                    }

                    override fun onSuccess(list: SddFreeGoodsList?) {
                        mvpView.setFreeGoodsData(list)
                    }
                })

    }

    fun loadVipGoods(page: Int) {
        // Pages are requested in fixed sizes of 20; the page number is passed through unchanged.
        ApiClient.getCachedService().getVipGoodsList(page, 20)
                .v0(mvpView.bindToLifecycle())
                .v0(ApiTransformers.schedulerTransformer())
                .v0(ApiTransformers.resultTransformer())
                .g6(object : ApiCallback<BaseList<SddVipGoodsInfo>>() {

                    override fun onFail(data: ApiError?) {


                    }

                    override fun onSuccess(list: BaseList<SddVipGoodsInfo>?) {
                        val viewList = BaseList<ViewType<SddVipGoodsInfo>>()
                        viewList.data = ArrayList()
                        // A null response throws here, because current_page is forced non-null;
                        // the later safe calls on list never see null.
                        viewList.current_page = list?.current_page!!
                        viewList.last_page = list.last_page
                        // the first two items of page 1 get view type 0, all others view type 1
                        list?.data?.forEachIndexed { i, item ->
                            viewList.data.add(ViewType(if (list.current_page == 1 && i < 2) 0 else 1, item))
                        }
                        mvpView.onVipGoodsLoaded(viewList)
                    }
                })
    }

    fun loadUserData() {
        ApiClient.getCachedService().sendMoreInfo
                .v0(mvpView.bindToLifecycle())
                .v0(ApiTransformers.schedulerTransformer())
                .v0(ApiTransformers.resultTransformer())
                .g6(object : ApiCallback<SddUserData>() {

                    override fun onFail(data: ApiError?) {


                    }

                    override fun onSuccess(data: SddUserData?) {
                        mvpView.setUserData(data)
                    }
                })
    }

    fun loadShareMsg(type: Int) {

        // Share messages are requested by type with an empty second argument.
        ApiClient.getCachedService().getShareMessage(type, "")
                .v0(mvpView.bindToLifecycle())
                .v0(ApiTransformers.schedulerTransformer())
                .v0(ApiTransformers.resultTransformer())
                .g6(object : ApiCallback<ShareMsg>() {

                    override fun onFail(error: ApiError) {

                        mvpView.dismissLoading()
                        // Failures with an empty message close the loading view and show nothing.
                        if (!TextUtils.isEmpty(error.message)) {
                            ToastUtil.showCenterToast(error.message)
                        }
                    }

                    override fun onSuccess(data: ShareMsg?) {

                        mvpView.showShareDialog(data)
                    }
                })
    }

}
