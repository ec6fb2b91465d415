/*
 * Binds IncomeInfo rows into the same item_income layout as MyIncomeAdapter but reads different
 * fields: headimgurl for the picture, ctime for the time, and typeStr for the badge.
 * BaseQuickAdapter calls convert once for each bound row, and each call rewrites every view it
 * uses, so recycled rows carry nothing over.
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

class MyIncomeDetailAdapter : BaseQuickAdapter<IncomeInfo, BaseViewHolder>(R.layout.item_income) {

    override fun convert(helper: BaseViewHolder, item: IncomeInfo) {
        helper?.let {
            helper.setText(R.id.item_goods_order_id, "订单：${item.orderId}")
            val goodsPicIv = helper.getView<ImageView>(R.id.item_goods_order_pic)
            // headimgurl, not image, feeds the picture, with goods_default passed as the
            // placeholder.
            ImageLoadHelper.getInstance().displayImageWithPlaceholder(goodsPicIv.context, item?.headimgurl, goodsPicIv, R.drawable.goods_default)
            val goodsTitleTv = helper.getView<TextView>(R.id.item_goods_order_title)
            goodsTitleTv.text = item.nickname
            val mobileTv = helper.getView<TextView>(R.id.item_mobile)
            mobileTv.text = item.ctime
            val payTv = helper.getView<TextView>(R.id.item_pay)
            payTv.text = item.typeStr
            // The badge follows typeStr, matching the labels 还款 and 收款. A null or any other value
            // falls to the transparent color, which also clears a badge left by an earlier item.
            when {
                TextUtils.equals("还款", item.typeStr) -> {
                    payTv.setBackgroundResource(R.drawable.bg_orange_15)
                }
                TextUtils.equals("收款", item.typeStr) -> {
                    payTv.setBackgroundResource(R.drawable.bg_blue15)
                }
                else -> {
                    payTv.setBackgroundResource(R.color.color_tran)
                }
            }
            helper.setText(R.id.item_goods_order_status, item?.statusStr)
            helper.setText(R.id.item_goods_order_date, item?.ctime)
            // With money 12.5 the price reads ¥12.5.
            helper.setText(R.id.item_goods_order_price, "¥${item.money}")
            // Only status 1 gets #333333; every other status gets #FC873A.
            if (item.status == 1) {
                helper.setTextColor(R.id.item_goods_order_status, Color.parseColor("#333333"))
            } else {
                helper.setTextColor(R.id.item_goods_order_status, Color.parseColor("#FC873A"))
            }
        }
    }
}
