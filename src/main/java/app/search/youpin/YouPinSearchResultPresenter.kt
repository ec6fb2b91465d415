/*
 * Runs a paged search for YouPinSearchResultActivity and reports either the result list or a
 * failure to the view. The request combines the search key, sort order and page with the fixed
 * arguments 0 and 4. It then goes through the lifecycle, IO-thread and result transformers to an
 * ApiObserver that is also given the presenter's errorHandler.
 */
package app.search.youpin

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import com.solravo.app.model.gift.GiftGoodsList
import com.solravo.app.ui.search.youpin.YouPinSearchResultActivity
import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager

class YouPinSearchResultPresenter(appConfig:AppState):ActivityPresenter<YouPinSearchResultActivity>(appConfig){

    fun loadSearchResult(key:String,sort:String,page:Int){
        ApiClient.getCachedService()
                .getVipGoods(sort,page,0,4,key)
                .compose(view?.bindToLifecycle())
                .compose(HttpClientManager.ioThreadTransformer())
                .compose(HttpClientManager.resultTransformer())
                .subscribe(object :ApiObserver<GiftGoodsList>(errorHandler){
                    override fun onFailure(error: ApiException) {

                        // The view is touched only while isViewAttached is true, so a failure that
                        // arrives after detach changes nothing. Otherwise loading is dismissed
                        // before onSearchFailed is signalled.
                        if (this@YouPinSearchResultPresenter.isViewAttached) {

                            view.dismissLoading()
                            view.onSearchFailed()

                        }
                    }

                    override fun onSuccess(giftGoodsList: GiftGoodsList) {
                        // The same attachment check guards success. Only the list field of the
                        // response reaches showSearchResult, after loading has been dismissed.
                        if (this@YouPinSearchResultPresenter.isViewAttached) {
                            view?.dismissLoading()

                            view?.showSearchResult(giftGoodsList.list)
                        }

                    }
                })
    }
}
