/*
 * Binds each OilStationData to a gas station list row. It sets 12dp side margins, registers a
 * child click on iv, and shows the name and the full address built from province, city, county and
 * street. It then shows the price with smaller symbol and decimals, a coupon value equal to
 * priceGun minus price, the struck-through station price, and the formatted distance.
 */
package com.solravo.app.ui.yijiayou

import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import app.config.formatDistance
import com.solravo.app.model.oil.OilStationData
import app.util2.DisplayUtils
import app.util2.SpanUtils
import com.solravo.app.widget.CouponView
import java.math.BigDecimal

class GasStationListAdapter(data: MutableList<OilStationData>?) :
        BaseQuickAdapter<OilStationData, BaseViewHolder>(R.layout.item_gas_station, data) {

    override fun convert(helper: BaseViewHolder?, item: OilStationData) {
        helper?.let {
            val layout: ConstraintLayout? = it.getView(R.id.gasStationItem)
            // The cast assumes the row's root is a direct RecyclerView child.
            layout?.let { view ->
                val params: RecyclerView.LayoutParams = view.layoutParams as RecyclerView.LayoutParams
                params.leftMargin = DisplayUtils.dpToPx(12f)
                params.rightMargin = params.leftMargin
            }
            // Taps on iv reach the adapter's child click listener rather than the item click.
            it.addOnClickListener(R.id.iv)
        }
        helper?.setText(R.id.stationName, item.gasName)?.setText(R.id.stationAddress, "${item.province}${item.city}${item.county}${item.gasAddress}")
        val price = "¥${item.price}"
        val spannable = SpannableString(price)
        // Shrinks the "¥" symbol to half size.
        spannable.setSpan(RelativeSizeSpan(0.5f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // For price 6.85 the text is "¥6.85", so ".85" spans index 2 to 6 at half size and only
        // "6" stays full size. With no dot, only the symbol shrinks.
        if (price.contains(".")) {
            spannable.setSpan(RelativeSizeSpan(0.5f), price.indexOf("."), price.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        helper?.setText(R.id.gasPrice, spannable)
        helper?.getView<CouponView>(R.id.couponView)?.apply {
            // Subtracts with BigDecimal instead of floating arithmetic to get the discount shown
            // on the coupon.
            setText("¥${BigDecimal(item.priceGun).subtract(BigDecimal((item.price)))}")
        }
        helper?.setText(R.id.oldPrice, SpanUtils.strikethroughFrom("油站价 ¥${item.priceGun}", 0))
        helper?.setText(R.id.stationDistance, item.distance.formatDistance())
    }

}
