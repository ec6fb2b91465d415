package app.list.presenter

import com.solravo.app.model.BaseList
import com.solravo.app.model.sdd.SddFreeGoodsOrderInfo
import com.solravo.app.ui.list.ReceiveListOfGiftActivity

import lib.mvp.core.net.ApiSubscriber
import lib.mvp.core.net.ApiTransformers

import app.api.YmApi
import app.base.ActivityPresenter
import app.base.AppState

class ReceiveGiftListPresenter(appConfig: AppState) :
        ActivityPresenter<ReceiveListOfGiftActivity>(appConfig) {

    //加载已领取礼品
        fun loadReceivedGifts(page: Int, type: Int) {
            YmApi.getYmService()
                    .getGiftOrderList(type,page,40)
                    .compose(mvpView.bindToLifecycle())
                    .compose(ApiTransformers.apiTransformer())
                    .compose(ApiTransformers.scheduler())
                    .subscribe(object : ApiSubscriber<BaseList<SddFreeGoodsOrderInfo>>() {
                        override fun onFail(error: lib.mvp.core.net.ApiError?) {
                            mvpView.hideLoading()
                        }

                        override fun onNext(list: BaseList<SddFreeGoodsOrderInfo>?) {
                            // A successful page does not hide loading, and a null list is passed
                            // on unchanged.
                            mvpView.showGiftOrders(list)
                        }


                    })
        }
}
