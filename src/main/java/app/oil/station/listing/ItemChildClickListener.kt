/*
 * Handles taps on a child view of a station list row by asking the host to open map navigation to
 * that station's coordinates.
 */
package app.oil.station.listing

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.solravo.app.model.oil.OilStationData
import com.solravo.app.ui.yijiayou.GasStationListAdapter

/**
 * {class GasStationListFragment} 列表项的 ItemChildClickListener
 */
class ItemChildClickListener(
    private val listAdapter: GasStationListAdapter,
    private val fragment: StationListHost
) : BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // 跳转导航
        val station = listAdapter.data[position] as OilStationData
        // Stations with type 1 get no map navigation from this handler; every other type does.
        if (station.type != 1){
            fragment.navigateToMap(station.lat.toDouble(), station.lng.toDouble())
        }

    }
}
