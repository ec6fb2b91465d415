package app.angle

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import com.solravo.app.model.my.AngleUserInfo
import com.solravo.app.ui.my.angle.AngleUserInfoActivity
import lib.mvp.core.net.ApiException
import lib.mvp.core.net.BaseObserver
import lib.mvp.core.net.BaseResponse
import lib.mvp.core.net.RxUtils

class AngleUserInfoPresenter(appConfig: AppState) : ActivityPresenter<AngleUserInfoActivity>(appConfig) {

    // 加载用户信息
    fun loadUserInfo() {

        ApiClient.getCachedService().fetchAngleUserInfo()
                .compose(mvpView.getLifecycleProvider())
                .compose(RxUtils.applyIoMain())
                .compose(RxUtils.applyErrorHandling())
                .subscribe(object : BaseObserver<AngleUserInfo?>(errorHandler) {
                    override fun onError(ex: ApiException?) {
                        mvpView.hideLoading()
                    }

                    override fun onNext(t: AngleUserInfo?) {
                        mvpView.bindUserInfo(t)
                    }
                })
    }

    // 提交信息
    fun submitUserInfo(name : String,mobile : String,identity : String,areaName : String,address : String,mailbox : String) {

        // All six fields are sent in this order, and the submit uses the loading variant of the
        // IO/main transformer. Only a successful response marks the form completed.
        ApiClient.getCachedService().submitAngleUserInfo(name,mobile,identity,areaName,address,mailbox)
                .compose(mvpView.getLifecycleProvider())
                .compose(RxUtils.applyIoMainWithLoading())
                .compose(RxUtils.applyErrorHandling())
                .subscribe(object : BaseObserver<BaseResponse<*>?>(errorHandler) {
                    override fun onError(ex: ApiException?) {
                        mvpView.hideLoading()
                    }

                    override fun onNext(t: BaseResponse<*>?) {
                        mvpView.markCompleted()
                    }
                })
    }
}
