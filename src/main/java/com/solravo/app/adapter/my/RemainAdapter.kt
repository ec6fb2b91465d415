/*
 * Binds each ApplyInfo withdrawal record into one item_reamin row through BaseQuickAdapter's
 * convert callback, which runs per bound row. Text fields get fixed Chinese prefixes, and the
 * picture loads with goods_default as placeholder.
 */
package com.solravo.app.adapter.my

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.model.my.ApplyInfo
import app.util2.ImageLoadHelper

class RemainAdapter() : BaseQuickAdapter<ApplyInfo, BaseViewHolder>(R.layout.item_reamin) {
    override fun convert(helper: BaseViewHolder, item: ApplyInfo) {
        helper.setText(R.id.item_goods_order_id,"订单："+item.id)
        ImageLoadHelper.getInstance().displayImageWithPlaceholder(helper.getView<ImageView>(R.id.item_goods_order_pic).context,item.image, helper.getView(R.id.item_goods_order_pic),R.drawable.goods_default)
        helper.getView<TextView>(R.id.item_goods_order_title).text="提现账号："+item.accountNumber
        helper.getView<TextView>(R.id.item_mobile).text="提现方式："+item.payMethodStr
        helper.setText(R.id.item_goods_order_status,item.statusStr)
        helper.setText(R.id.item_goods_order_date,item.ctime)
        // The money value is concatenated as-is after the yuan sign, so no rounding or formatting
        // happens here.
        helper.setText(R.id.item_goods_order_price,"¥"+item.money)
    }
}
