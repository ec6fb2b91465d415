package app.ui.teamallowance

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import com.solravo.app.model.my.TeamAllowance
import com.solravo.app.ui.my.teamallowance.TeamAllowanceActivity
import j.c.a.j.a
import j.c.a.j.b
import j.c.a.j.j_2

/**
 * Presenter for the team allowance screen; errors go to the shared errorHandler and the empty
 * callback adds nothing.
 */
class TeamAllowancePresenter(appConfig: AppState) : ActivityPresenter<TeamAllowanceActivity>(appConfig) {

    fun loadTeamAllowance() {
        ApiClient.cachedService
                .getTeamAllowance()
                .compose(mvpView.bindLifecycle())
                .compose(j_2.g())
                .compose(j_2.q())
                .subscribe(object : b<TeamAllowance>(errorHandler) {
                    override fun d(error: a?) {}

                    override fun e(allowance: TeamAllowance?) {
                        // The callback can arrive after the view detaches, so it is checked before
                        // use.
                        if (isViewAttached) {
                            mvpView.showAllowance(allowance)
                        }
                    }
                })
    }
}
