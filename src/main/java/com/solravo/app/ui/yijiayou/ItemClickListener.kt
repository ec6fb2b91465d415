/*
 * Handles taps on a whole station row by logging, showing the activity's loading indicator and
 * asking the activity to load that station's detail. The activity's current position is passed
 * twice, and the second copy may differ by station type.
 */
package com.solravo.app.ui.yijiayou

import android.view.View
import app.util2.CoordTransform
import app.util2.DebugInfo
import app.util2.LoopLog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.model.LatLng
import com.solravo.app.model.oil.OilStationData

class ItemClickListener(
    private val gasStationAdapter: GasStationListAdapter,
    private val activity: GasStationListActivity
) :
    BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        LoopLog.logMessageOnly("请求。。。。::: "+DebugInfo.describe(1L))
        LoopLog.logMessageOnly("开始请求。。。。")
        val data = gasStationAdapter.data[position] as OilStationData
        activity.showLoading()
        if (data.type == 1) {
            // For type 1 the current position is treated as GCJ-02 and converted to BD-09 before
            // being sent as the second position. Every other type passes the same unconverted
            // position for both.
            val gps =  CoordTransform.gcj02ToBd09(activity.currentLatLng.lat,activity.currentLatLng.lng)
            activity.loadStationDetail(data.gasId, activity.currentLatLng, LatLng(gps.latitude(), gps.longitude()),data.type)
        }else{
            activity.loadStationDetail(data.gasId, activity.currentLatLng, activity.currentLatLng,data.type)
        }
    }
}
