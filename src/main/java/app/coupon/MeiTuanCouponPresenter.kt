/*
 * Fetches the Meituan coupon data and gives it to MeiTuanCouponActivity. The call binds with
 * bindToLifecycle, runs on the IO thread transformer and unwraps the HttpResult to MeiTuanData.
 * ApiObserver is built without an errorHandler.
 */
package app.coupon

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import com.solravo.app.model.meituan.MeiTuanData
import com.solravo.app.ui.meituan.MeiTuanCouponActivity
import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager

class MeiTuanCouponPresenter(appConfig: AppState) : ActivityPresenter<MeiTuanCouponActivity>(appConfig) {

    // 加载美团优惠券
    fun loadCoupons() {

        ApiClient.getCachedService().getMeiTuanUrl()
                .compose(view.bindToLifecycle())
                .compose(HttpClientManager.ioThreadTransformer())
                .compose(HttpClientManager.resultTransformer())
                .subscribe(object : ApiObserver<MeiTuanData> () {
                    override fun onFailure(ex: ApiException?) {
                        // A failure only hides the loading state.
                        view.hideLoading()
                    }

                    override fun onSuccess(t: MeiTuanData?) {
                        // A null body is dropped, so updateCoupon only gets non-null data, and in
                        // that case the view receives no call.
                        if(t!=null){
                            view.updateCoupon(t)
                        }
                    }
                })
    }

}
