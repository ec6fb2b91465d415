/*
 * Requests the agreement contract and hands its url to SignAgreementActivity. resultTransformer
 * unwraps the HttpResult, so the observer receives AgreementInfo. Errors go through ApiObserver
 * with errorHandler, and a failure only hides the loading state.
 */
package app.angle

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import com.solravo.app.model.my.AgreementInfo
import com.solravo.app.ui.my.angle.SignAgreementActivity
import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager
import app.net.api.HttpResult

class SignAgreementPresenter(appConfig: AppState) : ActivityPresenter<SignAgreementActivity>(appConfig) {

    // 获取协议
    fun loadAgreement() {

        ApiClient.getCachedService().getAngelContract()
                .compose(view.bindLifecycle<HttpResult<AgreementInfo>>())
                .compose(HttpClientManager.ioThreadTransformer())
                .compose(HttpClientManager.resultTransformer())
                .subscribe(object : ApiObserver<AgreementInfo?>(errorHandler) {
                    override fun onFailure(ex: ApiException?) {
                        view.hideLoading()
                    }

                    override fun onSuccess(t: AgreementInfo?) {
                            // A null response gives a null url, which is passed on as it is.
                            view.showAgreementUrl(t?.url)
                    }
                })
    }
}
