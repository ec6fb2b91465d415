/*
 * Loads hot search terms for the search screen and passes the result to the view's showHotSearch.
 * A failure only shows the error message as a toast; no loading state is touched.
 */
package app.search

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import app.config.showToast
import com.solravo.app.model.home.TaoBaoHotSearch
import com.solravo.app.ui.search.SearchActivity
import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager

class HotSearchPresenter(appConfig: AppState?) : ActivityPresenter<SearchActivity>(appConfig) {

    fun loadHotSearch() {
        ApiClient.getCachedService().hotSearch
                .compose(view?.bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(object : ApiObserver<TaoBaoHotSearch?>() {
                    // t may be null and is forwarded unchanged; a null view skips the call.
                    override fun onSuccess(t: TaoBaoHotSearch?) {
                        view?.apply {
                            showHotSearch(t)
                        }
                    }

                    override fun onFailure(e: ApiException?) {
                        // No toast is shown when the exception or its message is null.
                        e?.detailMessage?.let { it.showToast() }
                    }
                })
    }
}
