/*
 * Loads the user's angel profile into AngleUserInfoActivity and submits the edited profile fields.
 * loadUserInfo uses resultTransformer, so the observer receives the unwrapped AngleUserInfo.
 * submitUserInfo uses checkResultTransformer, so it receives the HttpResult and only tells the
 * view to mark completion. Both pass errorHandler to ApiObserver, and both failure paths only hide
 * the loading state.
 */
package app.angle

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import com.solravo.app.model.my.AngleUserInfo
import com.solravo.app.ui.my.angle.AngleUserInfoActivity
import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager
import app.net.api.HttpResult

class AngleUserInfoPresenter(appConfig: AppState) : ActivityPresenter<AngleUserInfoActivity>(appConfig) {

    // 加载用户信息
    fun loadUserInfo() {

        ApiClient.getCachedService().getAngelInfo()
                .compose(view.bindLifecycle<HttpResult<AngleUserInfo>>())
                .compose(HttpClientManager.ioThreadTransformer())
                .compose(HttpClientManager.resultTransformer())
                .subscribe(object : ApiObserver<AngleUserInfo?>(errorHandler) {
                    override fun onFailure(ex: ApiException?) {
                        view.hideLoading()
                    }

                    override fun onSuccess(t: AngleUserInfo?) {
                        // The data may be null and is passed to bindUserInfo without a check.
                        view.bindUserInfo(t)
                    }
                })
    }

    // 提交信息
    fun submitUserInfo(name : String,mobile : String,identity : String,areaName : String,address : String,mailbox : String) {

        // The six strings go to insertAngelInfo in the same order, with no check for empty values
        // here.
        ApiClient.getCachedService().insertAngelInfo(name,mobile,identity,areaName,address,mailbox)
                .compose(view.bindLifecycle<HttpResult<*>>())
                .compose(HttpClientManager.ioThreadTransformer())
                .compose(HttpClientManager.checkResultTransformer())
                .subscribe(object : ApiObserver<HttpResult<*>?>(errorHandler) {
                    override fun onFailure(ex: ApiException?) {
                        view.hideLoading()
                    }

                    override fun onSuccess(t: HttpResult<*>?) {
                        // Success calls only markCompleted.
                        view.markCompleted()
                    }
                })
    }
}
