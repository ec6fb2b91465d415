/*
 * Binds each OrderInfo into one list row. The row shows the order id after a fixed prefix, the
 * item picture, the nickname, the order time as given, the money after a yuan sign, and a status
 * label whose colour is chosen from the numeric status.
 */
package com.solravo.app.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.model.bean.OrderInfo
import app.util2.ImageLoadHelper
import app.util2.ResourceUtils

class PendingOrderAdapter : BaseQuickAdapter<OrderInfo, BaseViewHolder>(R.layout.item_pending_order) {
    override fun convert(helper: BaseViewHolder, item: OrderInfo) {
        helper.getView<TextView>(R.id.item_goods_order_id).text = "订单：${item.orderId}"
        // The picture is loaded through the row's own image view context, and goods_default is
        // passed as the placeholder drawable.
        ImageLoadHelper.getInstance()

            .displayImageWithPlaceholder(
                helper.getView<ImageView>(R.id.item_goods_order_pic).context,
                item.item_picture,
                helper.getView<ImageView>(R.id.item_goods_order_pic),
                R.drawable.goods_default
            )
        helper.getView<TextView>(R.id.item_goods_order_title).text = item.nickname
        helper.getView<TextView>(R.id.item_goods_order_date).text =
            item.orderTime

        helper.getView<TextView>(R.id.item_goods_order_price).text = "¥${item.money}"

        // Only status 7 is drawn grey; every other value, including unexpected ones, is orange.
        // The label text comes from statusStr, not from the number.
        helper.getView<TextView>(R.id.item_goods_order_status)
            .setTextColor(if (item.status == 7) ResourceUtils.getColor2(R.color.color_balk_999999) else ResourceUtils.getColor2(
                R.color.color_orange))
        helper.getView<TextView>(R.id.item_goods_order_status).text = item.statusStr

    }


}
