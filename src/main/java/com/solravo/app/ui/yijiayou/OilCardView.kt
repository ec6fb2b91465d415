/*
 * Inflates the card face layout into itself and fills its three texts from an OilCardData in
 * setData, which can be called again whenever the data changes.
 */
package com.solravo.app.ui.yijiayou

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.solravo.app.R
import com.solravo.app.model.oilcard.OilCardData

/**
 * The oil card face: balance, number of cards and the discount saved so far.
 */
class OilCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val moneyTv: TextView
    private val numsTv: TextView
    private val discountTv: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_oil_card, this, true)
        moneyTv = findViewById(R.id.oilCardMoney)
        numsTv = findViewById(R.id.oilCardNums)
        discountTv = findViewById(R.id.oilCardDiscount)
    }

    fun setData(data: OilCardData) {
        // Missing values show as zeros instead of blank text; nums gets the 张 suffix and the
        // discount the 累计优惠¥ prefix, e.g. a null nums shows "0张".
        moneyTv.text = data.money ?: "0.00"
        numsTv.text = "${data.nums ?: "0"}张"
        discountTv.text = "累计优惠¥${data.totalDiscount ?: "0.00"}"
    }
}
