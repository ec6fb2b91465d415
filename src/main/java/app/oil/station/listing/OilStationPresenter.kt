/*
 * Searches for oil stations near a position for an OilStationView. The GCJ-02 coordinates are
 * first converted to WGS-84. The search then goes to the cached API service with the fuel number
 * and page, and the view gets either the station list or a load-failure call.
 */
package app.oil.station.listing

import com.solravo.app.model.LatLng
import com.solravo.app.model.oil.OilStationData

import app.api.ApiClient
import app.base.AppState
import app.base.BaseMvpPresenter
import app.util2.CoordTransform

import j.c.a.j.a
import j.c.a.j.b
import j.c.a.j.j_2

class OilStationPresenter(appConfig: AppState) : BaseMvpPresenter<OilStationView>(appConfig) {
    fun loadNearbyStations(oilNum: Int, latLng: LatLng, page: Int) {
        // 转为 GPS 坐标
        val gps = CoordTransform.gcj02ToWgs84(latLng.getLat(), latLng.getLng())
        ApiClient.getCachedService()
                .searchOilStations(oilNum, gps.getLng(), gps.getLat(), page, "", "")
                .v0(view.x())
                .v0(j_2.g())
                .v0(j_2.q())
                .g6(object : b<List<OilStationData>?>() {
                    override fun e(item: List<OilStationData>?) {
                        this@OilStationPresenter.view.showStations(item as MutableList<OilStationData>?)
                    }

                    override fun d(err: a?) {
                        this@OilStationPresenter.view.onLoadFailed()
                        this@OilStationPresenter.view.hideLoading()
                    }
                })
    }
}
