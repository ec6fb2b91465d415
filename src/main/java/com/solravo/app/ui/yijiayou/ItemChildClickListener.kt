/*
 * Handles taps on a child view inside a station row by reading the station at that position from
 * the adapter's data. Stations of type 1 are ignored, while every other type makes the activity
 * open its map dialog at the station's coordinates.
 */
package com.solravo.app.ui.yijiayou

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.model.oil.OilStationData

class ItemChildClickListener(
    private val gasStationAdapter: GasStationListAdapter,
    private val activity: GasStationListActivity
) :
    BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        val data = gasStationAdapter.data[position] as OilStationData
        if (data.type != 1){
            activity.showMapDialog(data.lat.toDouble(),data.lng.toDouble())
        }
    }
}
