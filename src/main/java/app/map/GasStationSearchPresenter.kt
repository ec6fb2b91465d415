/*
 * Runs a filtered, paged station search for GasStationSearchActivity. It uses the same cached
 * service, lifecycle binding, result transformer and I/O thread transformer as the list screen.
 * The observer then fills or clears the activity's results.
 */
package app.map

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import app.util2.CoordTransform
import com.solravo.app.model.LatLng
import com.solravo.app.model.oil.OilStationData
import com.solravo.app.ui.yijiayou.GasStationSearchActivity
import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager

class GasStationSearchPresenter(appConfig: AppState) : ActivityPresenter<GasStationSearchActivity>(appConfig) {

    fun loadStations(oilNum: Int, latlng: LatLng, type: String, gasName: String, page: Int) {
        // The position is converted from GCJ-02 to WGS-84 first, while type and gasName are
        // forwarded as search filters.
        val wgs = CoordTransform.gcj02ToWgs84(latlng.lat, latlng.lng)
        ApiClient.getCachedService().searchOilStations(
                oilNum, wgs.lng, wgs.lat, page, type, gasName)
                .compose(view.bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(object : ApiObserver<List<OilStationData>?>(errorHandler) {
                    override fun onFailure(error: ApiException?) {
                        // Results are cleared before loading is hidden, so a failed search shows
                        // an empty list.
                        view.clearSearchResults()
                        view.hideLoading()
                    }

                    override fun onSuccess(data: List<OilStationData>?) {
                        view.showSearchResults(data as MutableList<OilStationData>?)
                    }

                })
    }
}
