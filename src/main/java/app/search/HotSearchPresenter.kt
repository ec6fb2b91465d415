package app.search

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import com.solravo.app.config.showToast
import com.solravo.app.model.home.TaoBaoHotSearch
import com.solravo.app.ui.search.SearchActivity
import j.c.a.j.a
import j.c.a.j.b
import j.c.a.j.j_2

class HotSearchPresenter(appConfig: AppState?) : ActivityPresenter<SearchActivity>(appConfig) {

    fun loadHotSearch() {
        ApiClient.getCachedService().hotSearch
                .v0(mvpView?.x())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(object : b<TaoBaoHotSearch?>() {
                    // A null result is passed to showHotSearch unchanged; it is skipped only when
                    // the view is null.
                    override fun e(t: TaoBaoHotSearch?) {
                        mvpView?.apply {
                            showHotSearch(t)
                        }
                    }

                    // Failure shows the message if there is one and never touches loading state.
                    override fun d(e: a?) {
                        e?.b()?.let { showToast(it) }
                    }
                })
    }
}
