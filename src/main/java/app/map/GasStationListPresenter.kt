/*
 * Loads the banner and paged station searches for GasStationListFragment. Each request goes to the
 * cached API service and is bound to the fragment's lifecycle. The response is then passed through
 * the result transformer and the I/O thread transformer. Finally an ApiObserver updates the
 * fragment.
 */
package app.map

import app.api.ApiClient
import app.base.UserInfoPresenter
import app.base.AppState
import app.util2.CoordTransform
import com.solravo.app.model.LatLng
import com.solravo.app.model.oil.OilBannerData
import com.solravo.app.model.oil.OilStationData
import com.solravo.app.ui.yijiayou.GasStationListFragment
import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager

class GasStationListPresenter(appConfig: AppState) : UserInfoPresenter<GasStationListFragment>(appConfig) {

    fun loadBanner() {
        ApiClient.getCachedService().getOilBanner()
                .compose(view.bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(object : ApiObserver<OilBannerData?>() {
                    // A failed banner load only hides the loading state; on success showBanners
                    // may receive a null payload.
                    override fun onFailure(error: ApiException?) {
                        view.hideLoading()
                    }

                    override fun onSuccess(data: OilBannerData?) {
                        view.showBanners(data)
                    }

                })
    }

    /**
     * The incoming position is GCJ-02 and is converted to WGS-84 before the request. Type and name
     * filters are sent as empty strings, so this search uses only oil number, position and page.
     */
    fun loadOilStations(oilNum: Int, latLng: LatLng, page: Int) {
        val wgs84LatLng = CoordTransform.gcj02ToWgs84(latLng.lat, latLng.lng)

        ApiClient.getCachedService().searchOilStations(
                oilNum, wgs84LatLng.lng, wgs84LatLng.lat, page, "", "")
                .compose(view.bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(object : ApiObserver<List<OilStationData>?>() {
                    override fun onFailure(error: ApiException?) {
                        // The list is cleared before loading is hidden, so a failed page leaves no
                        // earlier stations on screen.
                        view.clearStations()
                        view.hideLoading()
                    }

                    override fun onSuccess(data: List<OilStationData>?) {
                        // The nullable List is cast to a nullable MutableList for the view; a null
                        // payload passes through as null.
                        view.showStations(data as MutableList<OilStationData>?)
                    }

                })
    }
}
