/*
 * Binds each SddGoodsInfo to an item_goods_10 card in the activity's two-column grid: spacing set
 * by position, product image and title, a price always shown as 0 in an accent colour, the market
 * price struck through with a ¥ prefix, and the claimed volume.
 */
package com.solravo.app.ui.pelnotix.freegoods

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.model.sdd.SddGoodsInfo
import app.util2.DisplayUtils
import app.util2.ImageLoadHelper
import app.util2.ResourceUtils
import app.util2.SpanUtils

class ListGoodsAdapter(data: List<SddGoodsInfo>?) :
    BaseQuickAdapter<SddGoodsInfo, BaseViewHolder>(R.layout.item_goods_10, data) {

    //商品列表
    override fun convert(helper: BaseViewHolder?, item: SddGoodsInfo?) {
        val cardView = helper?.getView<CardView>(R.id.item_goods_cardView)
        val layoutParams = cardView?.layoutParams as RecyclerView.LayoutParams
        val marginPx0 = DisplayUtils.dpToPx(0f)
        val marginPx9 = DisplayUtils.dpToPx(4.5f)
        val marginPx18 = DisplayUtils.dpToPx(12f)

        layoutParams.bottomMargin = DisplayUtils.dpToPx(9f)
        // layoutPosition counts the header the activity adds, so the first goods item sits at 1;
        // odd positions get 12dp left and 4.5dp right, even positions 4.5dp left, and every card
        // has 9dp below.
        if (helper?.layoutPosition!! % 2 == 0) {
            layoutParams.leftMargin = marginPx9
        } else {
            layoutParams.leftMargin = marginPx18
            layoutParams.rightMargin = marginPx9
        }

        ImageLoadHelper.getInstance().displayImageContext(mContext, item?.productImg, helper?.getView<ImageView>(R.id.item_goods_img))

        helper?.setText(R.id.goodsTitle, item?.productName)
        helper?.getView<TextView>(R.id.moneyFlag)
            ?.setTextColor(ResourceUtils.getColor2(R.color.color_FF035B))
        helper?.getView<TextView>(R.id.goodsPrice)?.setTextColor(ResourceUtils.getColor2(R.color.color_FF035B))
        // Free goods show a fixed price of 0 whatever the item holds; the real price appears only
        // as the struck-through old price.
        helper?.getView<TextView>(R.id.goodsPrice)?.text = "0"

        helper?.getView<TextView>(com.qiannianai.app.R.id.oldPrice).let {
            it!!.text = SpanUtils.strikethroughFrom("¥" + SpanUtils.trimTrailingZeros(item?.marketPrice), 0)
            it.setTextColor(ResourceUtils.getColor2(R.color.color_balk_999999))
        }

        helper?.setText(R.id.sellSize, "已领 " + item?.volume)
    }
}
