package app.coupon

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import com.solravo.app.model.meituan.MeiTuanData
import com.solravo.app.ui.meituan.MeiTuanCouponActivity
import lib.mvp.core.net.ApiException
import lib.mvp.core.net.BaseObserver
import lib.mvp.core.net.RxUtils

class MeiTuanCouponPresenter(appConfig: AppState) : ActivityPresenter<MeiTuanCouponActivity>(appConfig) {

    // 加载美团优惠券
    fun loadCoupons() {

        // The call is bound to the view's lifecycle before the IO/main threading and error
        // handling are applied. A null result is ignored without clearing loading, so only the
        // error path hides it here.
        ApiClient.getCachedService().fetchMeiTuanCoupons()
                .compose(mvpView.getLifecycleProvider())
                .compose(RxUtils.applyIoMain())
                .compose(RxUtils.applyErrorHandling())
                .subscribe(object : BaseObserver<MeiTuanData> () {
                    override fun onError(ex: ApiException?) {
                        mvpView.hideLoading()
                    }

                    override fun onNext(t: MeiTuanData?) {
                        if(t!=null){
                            mvpView.updateCoupon(t)
                        }
                    }
                })
    }

}
