/*
 * Turns a scanned oil-card code into card details: submitCode sends the code to the cached API
 * service, binds the request to the activity lifecycle, applies HttpClientManager's result and
 * IO-thread transformers, and then hands the CaptureActivity view either the card or a scan error.
 */
package app.capture

import com.solravo.app.model.oilcard.OilCardInfo
import com.solravo.app.ui.capture.CaptureActivity

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState

import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager

class CaptureOilCardPresenter(appConfig: AppState) :
    ActivityPresenter<CaptureActivity>(appConfig) {

    /**
     * 扫码后查询加油卡信息
     */
    fun submitCode(code: String) {
        ApiClient.getCachedService()
                .checkOilCode(code)
            .compose(view.bindToLifecycle())
            .compose(HttpClientManager.resultTransformer())
            .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(object : ApiObserver<OilCardInfo?>() {
                    override fun onSuccess(item: OilCardInfo?) {
                        // Stamps the scanned code onto the returned card so the view receives both
                        // together.
                        item?.let { it.code = code }
                        this@CaptureOilCardPresenter.view.returnOilCardResult(item!!)
                    }

                    override fun onFailure(err: ApiException?) {
                        // Every failure shows the same used-card message, whatever its cause, and
                        // invites the user to tap and scan again.
                        this@CaptureOilCardPresenter.view.showScanError("充值失败，该加油卡已被使用\n轻触屏幕继续扫描")
                    }
                })
    }

}
