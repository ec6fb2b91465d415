package app.search.youpin

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import com.solravo.app.model.home.YouPinHotSearch
import com.solravo.app.showToast
import lib.mvp.core.net.ApiCallback
import lib.mvp.core.net.ApiError
import lib.mvp.core.net.ApiTransformers

class YouPinHotSearchPresenter(appConfig: AppState) : ActivityPresenter<YouPinSearchActivity>(appConfig) {

    fun loadHotSearch() {
        ApiClient.getCachedService()
                .fineSearch
                .v0(mvpView?.bindToLifecycle())
                .v0(ApiTransformers.schedulerTransformer())
                .v0(ApiTransformers.resultTransformer())
                .g6(object : ApiCallback<YouPinHotSearch>() {

                    override fun onFail(data: ApiError?) {
                        mvpView?.dismissLoading()
                        // A failure with no message only closes the loading view.
                        data?.message?.run {
                            this.showToast()
                        }
                    }

                    override fun onSuccess(data: YouPinHotSearch?) {
                        mvpView?.dismissLoading()
                        mvpView?.showHotSearch(data)
                    }
                })
    }
}
