/*
 * Binds each MyTeamSaleInfo to an item_my_team row, showing its id, banner picture, product name,
 * mobile number, creation time, price, quantity and money. BaseQuickAdapter calls convert once for
 * each bound row, and each call writes all of these views again.
 */
package com.solravo.app.adapter.my

import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.model.bean.MyTeamSaleInfo

import app.util2.ImageLoadHelper

class MyTeamSaleAdapter : BaseQuickAdapter<MyTeamSaleInfo, BaseViewHolder>(R.layout.item_my_team) {
    override fun convert(helper: BaseViewHolder, item: MyTeamSaleInfo) {
        helper?.let {
            helper.setText(R.id.item_goods_order_id, "订单：${item.id}")
            val goodsPicIv = helper.getView<ImageView>(R.id.item_goods_order_pic)
            ImageLoadHelper.getInstance().displayImageWithPlaceholder(goodsPicIv.context, item?.banner, goodsPicIv, R.drawable.goods_default)
            val goodsTitleTv = helper.getView<TextView>(R.id.item_goods_order_title)
            goodsTitleTv.text = item.productName
            val mobileTv = helper.getView<TextView>(R.id.item_mobile)
            // The label comes first, so mobile 555 reads 手机号码: 555.
            mobileTv.text = "手机号码: ${item.mobile}"
            val payTv = helper.getView<TextView>(R.id.item_pay)

            helper.setText(R.id.item_goods_order_date, item?.ctime)
            // price, nums and money go to separate views and are printed as given, with no
            // arithmetic. With price 10, nums 3 and money 30 the row reads ¥10, ×3 and ¥30.
            helper.setText(R.id.item_goods_order_price, "¥${item.price}")
            helper.setText(R.id.item_goods_order_num, "×${item.nums}")
            helper.setText(R.id.item_pay_price,   "¥${item.money}")
        }
    }


}
