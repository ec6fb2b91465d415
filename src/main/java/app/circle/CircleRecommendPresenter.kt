/*
 * Fetches one page of community recommendations from the cached API service and hands the result
 * to a CircleRecommendView. The anonymous b object's two overrides either toast a fixed text or
 * pass the CicleRecommendInfo to the view.
 */
package app.circle

import app.api.ApiClient
import app.base.AppState
import app.base.UserInfoPresenter
import app.circle2.CircleRecommendView
import app.util2.ToastUtil
import com.solravo.app.model.cicle.CicleRecommendInfo
import j.c.a.j.a
import j.c.a.j.b
import j.c.a.j.j_2

class CircleRecommendPresenter(appConfig: AppState) : UserInfoPresenter<CircleRecommendView>(appConfig) {
    /**
     * Only the page varies per call; the first argument is fixed at 1 and the page size at 20.
     */
    fun loadRecommendList(page: Int) {
        ApiClient
                .cachedService
                .getCommunityList(1, page, 20)
                .v0(view.x())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(object : b<CicleRecommendInfo>() {
                    override fun d(error: a) {
                        ToastUtil.showToast("error")
                    }

                    override fun e(data: CicleRecommendInfo) {
                        view.showRecommendInfo(data)
                    }
                })

    }

}
