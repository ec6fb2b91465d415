package app.angle

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import com.solravo.app.model.my.AgreementInfo
import com.solravo.app.ui.my.angle.SignAgreementActivity
import lib.mvp.core.net.ApiException
import lib.mvp.core.net.BaseObserver
import lib.mvp.core.net.RxUtils

class SignAgreementPresenter(appConfig: AppState) : ActivityPresenter<SignAgreementActivity>(appConfig) {

    // 获取协议
    fun loadAgreement() {

        ApiClient.getCachedService().fetchAgreement()
                .compose(mvpView.getLifecycleProvider())
                .compose(RxUtils.applyIoMain())
                .compose(RxUtils.applyErrorHandling())
                .subscribe(object : BaseObserver<AgreementInfo?>(errorHandler) {
                    override fun onError(ex: ApiException?) {
                        mvpView.hideLoading()
                    }

                    override fun onNext(t: AgreementInfo?) {
                            mvpView.showAgreementUrl(t?.url)
                    }
                })
    }
}
