/*
 * Binds each OilCardOrderDetail to a detail row: type label, multi-line description, signed amount
 * coloured by sign, date, and a discount label for biz_type 5.
 */
package com.solravo.app.ui.yijiayou

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.model.oilcard.OilCardOrderDetail
import app.util2.ResourceUtils

class OilCarDetailAdapter(data: MutableList<OilCardOrderDetail>?)
    : BaseQuickAdapter<OilCardOrderDetail, BaseViewHolder>(R.layout.view_oil_card_detail_item, data) {

    override fun convert(helper: BaseViewHolder?, item: OilCardOrderDetail) {
        helper?.setText(R.id.orderTv, item.accountTypeDes)
        // false hides orderStatus completely (GONE) in every row.
        helper?.setGone(R.id.orderStatus, false)
        // Joins the entries with a newline only between them, so ["a","b"] becomes "a\nb" with no
        // leading or trailing break.
        val desTv = item.accountTypeDesDetail.withIndex().joinToString(separator = "",
                transform = {
                    if (it.index != 0) {
                        "\n${it.value}"
                    } else {
                        it.value
                    }
                })
        helper?.setText(R.id.orderDes, desTv)
        val moneyTv = helper?.getView<TextView>(R.id.orderMoney)
        moneyTv?.text = item.money
        // Amounts containing "+" use color_order_bg, and all others use color_balk_333333.
        moneyTv?.setTextColor(ResourceUtils.getColor2(if (item.money.contains("+")) R.color.color_order_bg else R.color.color_balk_333333))
        helper?.setText(R.id.orderMoney2, "优惠")
        // The "优惠" label is visible only when biz_type is 5.
        helper?.setGone(R.id.orderMoney2, item.biz_type == 5)
        helper?.setText(R.id.orderDate, item.ctime)
    }

}
