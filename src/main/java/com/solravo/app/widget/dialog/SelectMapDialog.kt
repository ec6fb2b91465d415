/*
 * A bottom sheet that lists the map apps found installed, plus a cancel row. The list is built
 * once, when the dialog is constructed, and show() chooses between the sheet and the toast from
 * that list. Tapping an app dismisses the sheet and starts an ACTION_VIEW intent with a
 * driving-route URI, pinned to that package so only that app receives it.
 */
package com.solravo.app.widget.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.config.showToast
import app.map.CoordinateType
import app.ui.dialog.BaseBottomDialog
import app.util.PackageUtils
import app.util2.CoordTransform
import app.util2.DisplayUtils

/**
 * Offers the installed map apps to navigate to a point given in GCJ-02 (the coordinates of the
 * station list): AMap takes it as it is, Baidu Map converted to BD-09. With none installed it
 * only says so.
 */
class SelectMapDialog(context: Context, private val lat: Double, private val lng: Double) : BaseBottomDialog(context) {

    /**
     * Pairs of row label and package name; this order is the order of the rows.
     */
    private val maps = listOf("高德地图" to "com.autonavi.minimap", "百度地图" to "com.baidu.BaiduMap")
            .filter { PackageUtils.isPackageInstalled(context, it.second.lowercase()) }

    init {
        setGravity(Gravity.BOTTOM)
        setWidthRatio(1.0)
    }

    override fun show() {
        if (maps.isEmpty()) {
            showToast("未找到地图应用")
            return
        }
        super.show()
    }

    override fun createContentView(): View = LinearLayout(mContext).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(Color.WHITE)
        for ((name, pkg) in maps) {
            addView(item(name) { open(pkg) })
        }
        addView(item("取消") { dismiss() })
    }

    private fun item(text: String, onClick: () -> Unit) = TextView(mContext).apply {
        this.text = text
        gravity = Gravity.CENTER
        setTextColor(Color.parseColor("#333333"))
        height = DisplayUtils.dpToPx(48f)
        setOnClickListener { onClick() }
    }

    private fun open(pkg: String) {
        dismiss()
        // AMap's URI takes the GCJ-02 point unchanged as dlat and dlon.
        val uri = if (pkg == "com.autonavi.minimap") {
            "amapuri://route/plan/?dlat=$lat&dlon=$lng&dev=0&t=0"
        } else {
            // Baidu Map gets the point converted, and coord_type tells it the destination is
            // BD-09.
            val bd09 = CoordTransform.gcj02ToBd09(lat, lng)
            "baidumap://map/direction?destination=${bd09.lat},${bd09.lng}&coord_type=${CoordinateType.BD09LL}&mode=driving"
        }
        // setPackage sends the URI straight to the tapped app, with no system chooser.
        mContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(pkg))
    }
}
