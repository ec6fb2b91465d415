package app.map

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import app.util2.CoordTransform
import com.solravo.app.model.LatLng
import com.solravo.app.model.oil.OilStationData
import com.solravo.app.ui.yijiayou.GasStationSearchActivity
import j.c.a.j.a
import j.c.a.j.b
import j.c.a.j.j_2

class GasStationSearchPresenter(appConfig: AppState) : ActivityPresenter<GasStationSearchActivity>(appConfig) {

    /**
     * Same search as the list screen, but with a type filter and a station name query.
     */
    fun loadStations(oilNum: Int, latlng: LatLng, type: String, gasName: String, page: Int) {
        // Input is GCJ-02; the request is sent WGS-84 coordinates.
        val wgs = CoordTransform.gcj02ToWgs84(latlng.lat, latlng.lng)
        ApiClient.cachedService.searchOilStations(
                oilNum, wgs.lat, wgs.lng, page, type, gasName)
                .v0(activity.x())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(object : b<List<OilStationData>?>(errorHandler) {
                    override fun d(error: a?) {
                        // Failure empties the results before hiding loading.
                        activity.clearSearchResults()
                        activity.hideLoading()
                    }

                    override fun e(data: List<OilStationData>?) {
                        activity.showSearchResults(data as MutableList<OilStationData>?)
                    }

                })
    }
}
