/*
 * Fills one item_gife_goods row per GiftGoods. The row shows the image, title, sale price, sold
 * count and a struck-through market price. The goodsFlag and award views are always hidden. A
 * CouponView shows a "送 N优米" reward when yo_money is positive, and a tag chip is built from
 * product_point. The award and coupon view ids come from com.qiannianai.app.R, not the app's own
 * R.
 */
package com.solravo.app.adapter.goods.list.sort

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.model.gift.GiftGoods
import com.solravo.app.widget.CouponView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout
import app.util2.ImageLoadHelper
import app.util2.SpanUtils
import com.zhy.view.flowlayout.TagAdapter

class StarStoreGoodsAdapter(list: List<GiftGoods>?) :
        BaseQuickAdapter<GiftGoods, BaseViewHolder>(R.layout.item_gife_goods, list) {

    override fun convert(helper: BaseViewHolder?, item: GiftGoods?) {
        ImageLoadHelper.getInstance().displayImageWithPlaceholder(mContext, item?.product_img, helper?.getView<ImageView>(R.id.item_gift_pic), R.drawable.goods_default)
        helper?.setGone(R.id.goodsFlag, false)
        helper?.setText(R.id.goodsTitle, item?.product_name)
        helper?.setText(R.id.goodsPrice, "¥${SpanUtils.trimTrailingZeros(item?.sale_price)}")
        helper?.setText(R.id.goodsSaleSize, "已售${SpanUtils.formatWan(item?.volume.toString())}")
        // When market_price is zero the old-price text is cleared.
        if (!SpanUtils.isZeroValue(item?.market_price)) {
            helper?.setText(R.id.oldGoodsPrice, SpanUtils.strikethroughFrom("¥${SpanUtils.trimTrailingZeros(item?.market_price)}", 0))
        } else {
            helper?.setText(R.id.oldGoodsPrice, "")
        }
        // 奖金布局
        helper?.setGone(com.qiannianai.app.R.id.awardView, false)
        // 优惠券布局
        val couponView = helper?.getView<CouponView>(com.qiannianai.app.R.id.couponView)
        // A null item or a null yo_money throws NullPointerException here, which aborts the rest
        // of this bind.
        val yoMoney = item?.yo_money ?: throw NullPointerException()
        // Only a positive amount is shown. For example, yo_money 30 gives the text "30优米" under
        // the header "送", while zero or a negative amount hides the coupon.
        if (yoMoney > 0) {
            couponView?.visibility = View.VISIBLE
            couponView?.setText("${yoMoney}优米")
            couponView?.setHeaderText("送")
        } else {
            couponView?.visibility = View.GONE
        }

        // 订单特价标签
        val flagLayout = helper?.getView<TagFlowLayout>(R.id.item_gift_flowLayout)
        val productPoint = item?.product_point
        val flagList = mutableListOf<String>()
        // TextUtils.isEmpty treats both null and "" as empty, so the tag list then stays empty.
        if (!TextUtils.isEmpty(productPoint)) {
            flagList.add(item!!.product_point!!)
        }
        // A new TagAdapter is set on every bind, so the chips always match the current item.
        flagLayout?.setAdapter(object : TagAdapter<String>(flagList) {
            override fun getView(parent: FlowLayout, position: Int, tag: String): View {
                val tv = LayoutInflater.from(mContext).inflate(R.layout.item_goods_flag, parent, false) as TextView
                (tv.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = 0
                // Tags over 8 characters keep their first 8 characters and get "...".
                tv.text = if (tag.length <= 8) tag else tag.substring(0, 8) + "..."
                return tv
            }


        })
    }
}
