/*
 * Loads the hot-search terms for YouPinSearchActivity through the lifecycle, IO-thread and result
 * transformers, then passes them to showHotSearch. Both outcomes dismiss loading first. Every view
 * access uses a safe call, so none of these steps runs when the view is null.
 */
package app.search.youpin

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import com.solravo.app.model.home.YouPinHotSearch
import com.solravo.app.ui.search.youpin.YouPinSearchActivity
import app.config.showToast
import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager

class YouPinHotSearchPresenter(appConfig: AppState) : ActivityPresenter<YouPinSearchActivity>(appConfig) {

    fun loadHotSearch() {
        ApiClient.getCachedService()
                .fineSearch
                .compose(view?.bindToLifecycle())
                .compose(HttpClientManager.ioThreadTransformer())
                .compose(HttpClientManager.resultTransformer())
                .subscribe(object : ApiObserver<YouPinHotSearch>() {

                    // A failure with a null exception or a null message still dismisses loading
                    // but shows no toast. Otherwise the message is displayed through the showToast
                    // extension.
                    override fun onFailure(data: ApiException?) {
                        view?.dismissLoading()
                        data?.message?.run {
                            this.showToast()
                        }
                    }

                    override fun onSuccess(data: YouPinHotSearch?) {
                        view?.dismissLoading()
                        view?.showHotSearch(data)
                    }
                })
    }
}
