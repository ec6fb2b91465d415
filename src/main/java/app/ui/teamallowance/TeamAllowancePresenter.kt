/*
 * Fetches the team detail as a TeamAllowance and shows it on TeamAllowanceActivity. The response
 * is unwrapped from HttpResult by resultTransformer and delivered on the I/O thread transformer's
 * scheduler.
 */
package app.ui.teamallowance

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import com.solravo.app.model.my.TeamAllowance
import com.solravo.app.ui.my.teamallowance.TeamAllowanceActivity
import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager
import app.net.api.HttpResult

class TeamAllowancePresenter(appConfig: AppState) : ActivityPresenter<TeamAllowanceActivity>(appConfig) {

    fun loadTeamAllowance() {
        ApiClient.getCachedService()
                .getTeamDetailed()
                .compose(view.bindLifecycle<HttpResult<TeamAllowance>>())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(object : ApiObserver<TeamAllowance>(errorHandler) {
                    // No view update on failure. The errorHandler passed to the observer is the
                    // only handler given.
                    override fun onFailure(error: ApiException?) {}

                    override fun onSuccess(allowance: TeamAllowance?) {
                        // The result is dropped if the view has been detached before the response
                        // arrives. allowance may be null and is passed on unchanged.
                        if (isViewAttached) {
                            view.showTeamAllowance(allowance)
                        }
                    }
                })
    }
}
