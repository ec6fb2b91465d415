package app.map

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import app.util2.CoordTransform
import com.solravo.app.model.LatLng
import com.solravo.app.model.oil.OilBannerData
import com.solravo.app.model.oil.OilStationData
import com.solravo.app.ui.yijiayou.GasStationListActivity
import j.c.a.j.a
import j.c.a.j.b
import j.c.a.j.j_2

/**
 * Presenter for the gas station list screen: banner plus paged nearby stations.
 */
class GasStationListPresenter(appConfig: AppState) : ActivityPresenter<GasStationListActivity>(appConfig) {

    fun loadBanner() {
        ApiClient.cachedService.getOilBanners()
                .v0(activity.x())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(object : b<OilBannerData?>() {
                    // Only hides loading; the banner area keeps whatever it showed before.
                    override fun d(error: a?) {
                        activity.hideLoading()
                    }

                    override fun e(data: OilBannerData?) {
                        activity.showBanners(data)
                    }

                })
    }

    fun loadOilStations(oilNum: Int, latLng: LatLng, page: Int) {
        // The map supplies GCJ-02 coordinates, while the search call is sent WGS-84 values, so the
        // conversion must run before the request.
        val wgs84LatLng = CoordTransform.gcj02ToWgs84(latLng.lat, latLng.lng)

        // Empty type and gas name strings mean no extra filter beyond fuel number and location.
        ApiClient.cachedService.searchOilStations(
                oilNum, wgs84LatLng.lat, wgs84LatLng.lng, page, "", "")
                .v0(activity.x())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(object : b<List<OilStationData>?>() {
                    override fun d(error: a?) {
                        // Clears the list before hiding loading so a failed page does not leave
                        // stale stations on screen.
                        activity.clearStations()
                        activity.hideLoading()
                    }

                    override fun e(data: List<OilStationData>?) {
                        // The cast assumes the list is mutable; a null result passes through as
                        // null.
                        activity.showStations(data as MutableList<OilStationData>?)
                    }

                })
    }
}
