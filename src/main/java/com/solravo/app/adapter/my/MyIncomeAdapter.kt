/*
 * Binds each IncomeInfo to a row of the item_income layout for a list driven by BaseQuickAdapter,
 * which calls convert once for each row it binds. The row shows the order id, picture, nickname,
 * order time, commission type, status, creation time and money, and it styles the commission badge
 * and the status text from the item's own values.
 */
package com.solravo.app.adapter.my

import android.graphics.Color
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.model.my.IncomeInfo

import app.util2.ImageLoadHelper

class MyIncomeAdapter : BaseQuickAdapter<IncomeInfo, BaseViewHolder>(R.layout.item_income) {
    override fun convert(helper: BaseViewHolder, item: IncomeInfo) {
        helper?.let {
            // With orderId 1024 the label reads 订单：1024.
            helper.setText(R.id.item_goods_order_id, "订单：${item.orderId}")
            val goodsPicIv = helper.getView<ImageView>(R.id.item_goods_order_pic)
            ImageLoadHelper.getInstance().displayImageWithPlaceholder(goodsPicIv.context, item?.image, goodsPicIv, R.drawable.goods_default)
            val goodsTitleTv = helper.getView<TextView>(R.id.item_goods_order_title)
            goodsTitleTv.text = item.nickname
            val mobileTv = helper.getView<TextView>(R.id.item_mobile)
            mobileTv.text = item.orderTime
            val payTv = helper.getView<TextView>(R.id.item_pay)
            payTv.text = item.commissionTypeStr
            // Every branch sets a background, so a recycled row never keeps an earlier item's
            // badge. TextUtils.equals returns false for a null commissionTypeStr, which sends it
            // to the transparent case.
            when {
                TextUtils.equals("余额",item.commissionTypeStr) -> {//余额
                    payTv.setBackgroundResource(R.drawable.bg_orange_15)
                }
                TextUtils.equals("钱包",item.commissionTypeStr) -> {//钱包
                    payTv.setBackgroundResource(R.drawable.bg_blue15)
                }
                else->{
                    payTv.setBackgroundResource(R.color.color_tran)
                }
            }
            helper.setText(R.id.item_goods_order_status, item?.statusStr)
            helper.setText(R.id.item_goods_order_date, item?.ctime)
            helper.setText(R.id.item_goods_order_price, "¥${item.money}")
            // Both branches set the color for the same recycling reason: status 1 gets #333333,
            // and any other status, such as 0 or 2, gets #FC873A.
            if (item.status == 1){
                helper.setTextColor(R.id.item_goods_order_status,Color.parseColor("#333333"))
            }else{
                helper.setTextColor(R.id.item_goods_order_status,Color.parseColor("#FC873A"))
            }
        }
    }
}
