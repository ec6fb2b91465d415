package app.angle

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import com.solravo.app.model.my.BaseAngleInfo
import com.solravo.app.ui.my.angle.AngleActivity
import lib.mvp.core.net.ApiException
import lib.mvp.core.net.BaseObserver
import lib.mvp.core.net.BaseResponse
import lib.mvp.core.net.RxUtils

class AnglePresenter(appConfig: AppState) : ActivityPresenter<AngleActivity>(appConfig) {

    // 加载Angle信息
    fun loadAngleInfo(type : Int) {

        ApiClient.getCachedService().fetchAngleInfo()
                .compose(mvpView.getLifecycleProvider())
                .compose(RxUtils.applyIoMain())
                .compose(RxUtils.applyErrorHandling())
                .subscribe(object : BaseObserver<BaseAngleInfo?>(errorHandler) {
                    override fun onError(ex: ApiException?) {
                        mvpView.hideLoading()
                        mvpView.finish()
                    }

                    override fun onNext(t: BaseAngleInfo?) {
                        mvpView.showAngleInfo(t,type)
                    }
                })
    }
    // 验证密码
    fun submitPassword(psd: String) {

        // The loading variant of the IO/main transformer is used here, so the password check shows
        // its own loading state.
        ApiClient.getCachedService().verifyPassword(psd)
                .compose(mvpView.getLifecycleProvider())
                .compose(RxUtils.applyIoMainWithLoading())
                .compose(RxUtils.applyErrorHandling())
                .subscribe(object : BaseObserver<BaseResponse<*>?>() {
                    override fun onError(ex: ApiException?) {
                        // The error message is force-unwrapped, so a null exception or message
                        // throws instead of reporting the failure.
                        mvpView.showPasswordError(false,ex?.message!!)
                    }

                    override fun onNext(t: BaseResponse<*>?) {
                        // Any successful response counts as a correct password; the response body
                        // is not inspected.
                        mvpView.showPasswordError(true)
                    }
                })
    }
}
