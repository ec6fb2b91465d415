/*
 * Builds a station screen from the OilStationDetailData passed in the intent, which the presenter
 * turns into display fields. Each oil category with at least one oil number becomes an equal-width
 * tab. Choosing a tab marks it, loads its numbers into GasStationFormatView and shows the price of
 * the number flagged as selected; picking a number there shows that number's price instead.
 * Navigation uses the base class's map dialog with the station's coordinates, and pay opens the
 * data's url in a web view.
 */
package com.solravo.app.ui.yijiayou

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.config.formatDistance
import app.map.GasStationDetailPresenter
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.WebViewActivity
import com.solravo.app.model.oil.OilNum
import com.solravo.app.model.oil.OilStationDetailData
import com.solravo.app.model.oil.OilType
import com.solravo.app.ui.anyview.gasstation.GasStationFormatView

/**
 * A station's oils and guns by category, the chosen oil's prices, navigation to the station and the
 * station's page that pays at the pump.
 */
class GasStationDetailActivity : BaseGasStationActivity<GasStationDetailPresenter>() {

    companion object {
        fun start(context: Context, data: OilStationDetailData) {
            val intent = Intent(context, GasStationDetailActivity::class.java)
            intent.putExtra("data", data)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.act_gas_station_detail

    override fun createPresenter(): GasStationDetailPresenter = GasStationDetailPresenter(App.userStore)

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The extra must be present and of this type. The shown fields all come from info; only
        // the pay url is read from data itself.
        val data = intent.getSerializableExtra("data") as OilStationDetailData
        val info = presenter.toStationInfo(data)
        findViewById<ImageView>(R.id.iv_back_left).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_center).text = info.gasName
        findViewById<TextView>(R.id.stationAddress).text = info.address
        findViewById<TextView>(R.id.stationDistance).text = info.distance.formatDistance()
        val formatView = findViewById<GasStationFormatView>(R.id.formatView)
        formatView.onSelectListener = { oil, _ -> showPrice(oil) }
        val types = findViewById<LinearLayout>(R.id.oilTypes)
        // Categories without oil numbers get no tab.
        for (type in info.types.filter { it.oilNum.isNotEmpty() }) {
            types.addView(TextView(this).apply {
                text = type.name
                gravity = Gravity.CENTER
                setTextColor(resources.getColorStateList(R.color.sort_text_color, null))
                setOnClickListener { showType(types, type, formatView) }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
        (info.types.firstOrNull { it.select } ?: info.types.firstOrNull { it.oilNum.isNotEmpty() })?.let { showType(types, it, formatView) }
        findViewById<TextView>(R.id.navigation).setOnClickListener { showMapDialog(info.lat, info.lng) }
        findViewById<TextView>(R.id.pay).setOnClickListener { WebViewActivity.start(this, data.url) }
    }

    private fun showType(types: LinearLayout, type: OilType, formatView: GasStationFormatView) {
        for (i in 0 until types.childCount) {
            (types.getChildAt(i) as TextView).let { it.isSelected = it.text == type.name }
        }
        formatView.setOilNum(type.oilNum)
        // When no number is flagged select, the price line is emptied.
        showPrice(type.oilNum.firstOrNull { it.select })
    }

    private fun showPrice(oil: OilNum?) {
        // For an oil named 92# with prices 6.5 and 7.2, the line reads "92# ¥6.5  油站价 ¥7.2". A
        // null oil clears the line.
        findViewById<TextView>(R.id.oilPrice).text = oil?.let { "${it.name} ¥${it.priceYfq}  油站价 ¥${it.priceGun}" } ?: ""
    }
}
