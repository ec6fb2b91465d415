/*
 * Fetches the angel message for the angle screen and checks a password, passing each result to
 * AngleActivity. Both requests run the same chain: the cached service call, the view's lifecycle
 * binding, the IO thread transformer, then a result transformer. loadAngleInfo uses
 * resultTransformer, so its observer receives the unwrapped BaseAngleInfo. submitPassword uses
 * checkResultTransformer, so its observer still receives the whole HttpResult.
 */
package app.angle

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import com.solravo.app.model.my.BaseAngleInfo
import com.solravo.app.ui.my.angle.AngleActivity
import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager
import app.net.api.HttpResult

class AnglePresenter(appConfig: AppState) : ActivityPresenter<AngleActivity>(appConfig) {

    // 加载Angle信息
    fun loadAngleInfo(type : Int) {

        ApiClient.getCachedService().getAngelMessage()
                .compose(view.bindLifecycle<HttpResult<BaseAngleInfo>>())
                .compose(HttpClientManager.ioThreadTransformer())
                .compose(HttpClientManager.resultTransformer())
                .subscribe(object : ApiObserver<BaseAngleInfo?>(errorHandler) {
                    // A failed load hides the loading state and then closes the screen.
                    override fun onFailure(ex: ApiException?) {
                        view.hideLoading()
                        view.finish()
                    }

                    override fun onSuccess(t: BaseAngleInfo?) {
                        // type is passed through unchanged, and the response may be null.
                        view.showAngleInfo(t,type)
                    }
                })
    }
    // 验证密码
    fun submitPassword(psd: String) {

        ApiClient.getCachedService().angelOrder(psd)
                .compose(view.bindLifecycle<HttpResult<*>>())
                .compose(HttpClientManager.ioThreadTransformer())
                .compose(HttpClientManager.checkResultTransformer())
                .subscribe(object : ApiObserver<HttpResult<*>?>() {
                    override fun onFailure(ex: ApiException?) {
                        // A null exception or message is reported with an empty message.
                        view.showPasswordError(false,ex?.message ?: "")
                    }

                    override fun onSuccess(t: HttpResult<*>?) {
                        // true marks the password as accepted, and no message argument is given.
                        view.showPasswordError(true)
                    }
                })
    }
}
