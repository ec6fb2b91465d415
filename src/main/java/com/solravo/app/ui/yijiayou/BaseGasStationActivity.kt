/*
 * Base for gas station screens: loadStationDetail fetches a station's detail bound to the activity
 * lifecycle, checks the result, and hands it to openStationDetail. openStationDetail either opens
 * the native detail screen, carrying the selected oil number, or opens the station's url in a
 * WebView. Every path after a response, success or failure, calls dismissLoading.
 */
package com.solravo.app.ui.yijiayou

import app.api.ApiClient
import app.base.ActivityPresenter
import com.solravo.app.base.BaseActivity
import com.solravo.app.base.WebViewActivity
import app.config.showToast
import com.solravo.app.model.LatLng
import com.solravo.app.model.oil.OilStationDetailData
import com.solravo.app.widget.dialog.SelectMapDialog
import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager

abstract class BaseGasStationActivity<T : ActivityPresenter<*>> : BaseActivity<T>() {

    /**
     * Selected oil number, 92 unless a subclass changes it; it is copied into the detail only for
     * types 2 and 4.
     */
    var oilNum = 92

    /**
     * Sends both the transformed and the original coordinates, each as longitude before latitude,
     * plus the caller's type.
     */
    fun loadStationDetail(id: String, transformLatLng: LatLng, originallatLng: LatLng, type: Int) {
        ApiClient.getCachedService().getOilStationDetail(
                id, transformLatLng.lng, transformLatLng.lat
                , originallatLng.lng, originallatLng.lat, type)
                .compose(bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(object : ApiObserver<OilStationDetailData>() {
                    override fun onSuccess(result: OilStationDetailData?) {
                        if (result != null) {
                            // A type 2 result with a null or empty detail is rejected with a
                            // toast, while other types go on even without detail.
                            if (result.type == 2
                                    && result.detail?.isNotEmpty() != true) {
                                dismissLoading()
                                showToast("油站数据有误，请稍后再试")
                            } else {
                                openStationDetail(result)
                            }
                        } else {
                            dismissLoading()
                            showToast("油站数据有误，请稍后再试")
                        }
                    }

                    // Failure only hides loading and shows no toast here.
                    override fun onFailure(error: ApiException?) {
                        dismissLoading()
                    }
                })
    }

    fun showMapDialog(lat: Double, lng: Double) {
        val dialog = SelectMapDialog(this, lat, lng)
        dialog.show()
    }

    fun openStationDetail(t: OilStationDetailData?) {
        dismissLoading()
        if (t != null) {
            // Types 2 and 4 open the native detail screen, and every other type falls back to the
            // WebView with t.url.
            when (t.type) {
                2, 4 -> {
                    t.selectOilNum = oilNum
                    GasStationDetailActivity.start(this, t)
                }
                else -> {
                    WebViewActivity.start(this, t.url)
                }
            }
        }
    }

}
