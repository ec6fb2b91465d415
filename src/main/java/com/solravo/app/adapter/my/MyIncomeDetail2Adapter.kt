/*
 * Fills an item_income_detail row from an IncomeInfo in the same way as the item_income list. It
 * differs by showing the mobile number beside the name and the creation time in place of the order
 * time. convert runs once for each row the list binds, so every view it touches is written again
 * on each call. The badge and the status color are chosen from the item's commission type and
 * status.
 */
package com.solravo.app.adapter.my

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.model.my.IncomeInfo

import app.util2.ImageLoadHelper

class MyIncomeDetail2Adapter : BaseQuickAdapter<IncomeInfo, BaseViewHolder>(R.layout.item_income_detail) {
    override fun convert(helper: BaseViewHolder, item: IncomeInfo) {
        helper?.let {
            helper.setText(R.id.item_goods_order_id, "订单：${item.orderId}")
            val goodsPicIv = helper.getView<ImageView>(R.id.item_goods_order_pic)
            // Forces the picture visible on every bind, whatever visibility the view held before.
            goodsPicIv.visibility = View.VISIBLE
            ImageLoadHelper.getInstance().displayImageWithPlaceholder(goodsPicIv.context, item?.image, goodsPicIv, R.drawable.goods_default)
            val goodsTitleTv = helper.getView<TextView>(R.id.item_goods_order_title)
            // A nickname Ann with mobile 555 reads Ann(555).
            goodsTitleTv.text = "${item.nickname}(${item.mobile})"
            val mobileTv = helper.getView<TextView>(R.id.item_mobile)
            mobileTv.text = item.ctime
            val payTv = helper.getView<TextView>(R.id.item_pay)
            payTv.text = item.commissionTypeStr
            // Each case sets a background, so a reused row drops the previous item's badge. A null
            // or unmatched type gets the transparent one.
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
            // ctime appears twice, here and in the item_mobile view above.
            helper.setText(R.id.item_goods_order_date, item?.ctime)
            helper.setText(R.id.item_goods_order_price, "¥${item.money}")

            // Status 1 gets #333333, and any other value gets #FC873A.
            if (item.status == 1){
                helper.setTextColor(R.id.item_goods_order_status,Color.parseColor("#333333"))
            }else{
                helper.setTextColor(R.id.item_goods_order_status,Color.parseColor("#FC873A"))
            }
        }
    }
}
