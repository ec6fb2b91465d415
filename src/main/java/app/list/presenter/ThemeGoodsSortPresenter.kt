package app.list.presenter

import com.solravo.app.model.BaseList
import com.solravo.app.model.gift.GiftGoods
import com.solravo.app.ui.list.ThemeGoodsSortListActivity

import lib.mvp.core.net.ApiError
import lib.mvp.core.net.ApiSubscriber
import lib.mvp.core.net.ApiTransformers

import app.api.YmApi
import app.base.ActivityPresenter
import app.base.AppState

class ThemeGoodsSortPresenter(appConfig: AppState) : ActivityPresenter<ThemeGoodsSortListActivity>(appConfig) {
    fun loadThemeGoods(id: String, page: Int, sort: String) {
        // The service takes sort before page, which is the reverse of this method's own parameter
        // order.
        YmApi.getYmService().getTopicInfo(id, sort, page)
                .compose(mvpView?.bindToLifecycle())
                .compose(ApiTransformers.apiTransformer())
                .compose(ApiTransformers.scheduler())
                .subscribe(object : ApiSubscriber<BaseList<GiftGoods>>(errorHandler) {
                    // Loading is hidden only when a call fails; a successful result leaves it as
                    // it is.
                    override fun onFail(error: ApiError?) {
                        mvpView.hideLoading()
                    }

                    // The result is declared non-null here, so the page is handed to the view as
                    // received.
                    override fun onNext(t: BaseList<GiftGoods>) {
                        mvpView?.showGoodsList(t)
                    }
                })
    }
}
