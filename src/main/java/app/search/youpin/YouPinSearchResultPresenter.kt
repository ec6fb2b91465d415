package app.search.youpin

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import com.solravo.app.model.gift.GiftGoodsList
import lib.mvp.core.net.ApiCallback
import lib.mvp.core.net.ApiError
import lib.mvp.core.net.ApiTransformers

class YouPinSearchResultPresenter(appConfig:AppState):ActivityPresenter<YouPinSearchResultActivity>(appConfig){

    fun loadSearchResult(key:String,sort:String,page:Int){
        ApiClient.getCachedService()
                .getVipGoods(sort,page,0,3,key)
                .v0(mvpView?.bindToLifecycle())
                .v0(ApiTransformers.schedulerTransformer())
                .v0(ApiTransformers.resultTransformer())
                .g6(object :ApiCallback<GiftGoodsList>(errorHandler){
                    override fun onFail(error: ApiError) {

                        // The view may be gone when the response arrives, so loading is dismissed
                        // only while it is attached.
                        if (this@YouPinSearchResultPresenter.isViewAttached) {

                            mvpView.dismissLoading()

                        }
                    }

                    override fun onSuccess(giftGoodsList: GiftGoodsList) {
                        // Results that arrive after the view detaches are dropped.
                        if (this@YouPinSearchResultPresenter.isViewAttached) {
                            mvpView?.dismissLoading()

                            mvpView?.showSearchResult(giftGoodsList.list)
                        }

                    }
                })
    }
}
