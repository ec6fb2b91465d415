/*
 * Fills the shared item_gife_goods row for themed goods. Unlike the plain row, it combines the
 * sale price and market price into one string, styled by the goodsPrice extension with a 0.65 size
 * for the old price. The award view shows commission only to logged-in users whose role id is
 * positive. The coupon view, recolored orange, shows a yo_money reward. Tags are hidden, and
 * product_point appears instead as a description line with monthly sales below.
 */
package com.solravo.app.adapter.goods.list.sort

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.model.gift.GiftGoods
import com.solravo.app.widget.CouponView
import app.config.goodsPrice
import app.config.formatNum
import app.config.isEmptyOr0
import app.config.removeDecimalPoint
import app.util2.ImageLoadHelper
import app.util2.ResourceUtils
import app.util2.SpanUtils
import app.util2.UserSession

class ThemeBaoPinGoodsAdapter(list: List<GiftGoods>?) :
        BaseQuickAdapter<GiftGoods, BaseViewHolder>(R.layout.item_gife_goods, list) {

    override fun convert(helper: BaseViewHolder?, item: GiftGoods?) {
        ImageLoadHelper.getInstance().displayImageWithPlaceholder(mContext, item?.product_img, helper?.getView<ImageView>(R.id.item_gift_pic), R.drawable.goods_default)
        helper?.setGone(R.id.goodsFlag, false)
        helper?.setText(R.id.goodsTitle, item?.product_name)
        helper?.setGone(R.id.oldGoodsPrice, false)
        // salePrice is null when the item or its sale_price is null; the salePrice!! at the
        // setText call then throws.
        val salePrice = item?.sale_price?.let { it.removeDecimalPoint() }
        // A null market_price throws here. An empty or zero market_price counts as having no
        // separate old price.
        val isSamePrice= item?.market_price?.let { it.isEmptyOr0() } ?: throw NullPointerException()
        // If salePrice is "19" and the market price yields "29", the text is "¥19 ¥29". When
        // isSamePrice is true, only "¥19 " is written, with a trailing space.
        val priceText = buildString {
            if (isSamePrice) {
                append("¥$salePrice ")
            } else {
                append("¥$salePrice ")
                append("¥${item?.market_price?.removeDecimalPoint()}")
            }
        }
        if (helper != null) {
            helper.setText(R.id.goodsPrice, priceText.goodsPrice(salePrice!!, oldPriceSize = 0.65f))
        }
        // 奖金布局
        val awardView = helper?.getView<CouponView>(com.qiannianai.app.R.id.awardView)
        val couponView = helper?.getView<CouponView>(com.qiannianai.app.R.id.couponView)
        // Colors are set on every bind, before visibility is decided.
        couponView?.setColors(ResourceUtils.getColor2(R.color.color_FF7D00), ResourceUtils.getColor2(R.color.color_1AFF7D00))
        // A null yo_money throws here; a positive amount such as 30 shows "30优米" with header "送".
        val yoMoney = item?.yo_money ?: throw NullPointerException()
        if (yoMoney > 0) {
            couponView?.visibility = View.VISIBLE
            couponView?.setText("${yoMoney}优米")
            couponView?.setHeaderText("送")
        } else {
            couponView?.visibility = View.GONE
        }
        // The award needs three things at once: login, a nonzero commission and
        // UserSession.getRoleId() > 0. The amount text is written even when the role check hides
        // the view.
        if (App.userStore.isLoggedIn) {
            if (SpanUtils.isZeroValue(item.commission)) {
                awardView?.visibility = View.GONE
            } else{
                awardView?.visibility = if (UserSession.getRoleId() > 0) View.VISIBLE else View.GONE
                awardView?.setText("¥${SpanUtils.trimTrailingZeros(item.commission)}")
            }
        } else {
            awardView?.visibility = View.GONE
        }
        //隐藏标签
        helper?.setGone(R.id.item_gift_flowLayout, false)

        // item!! throws on a null item. product_point fills goodsDesTv, which the next line hides
        // when the text is null or empty.
        helper?.setText(com.qiannianai.app.R.id.goodsDesTv, item!!.product_point)
        helper?.setGone(com.qiannianai.app.R.id.goodsDesTv, !(item.product_point.isNullOrEmpty()))
        // The sold count is labelled "月销", and volume is formatted through formatNum.
        helper?.setText(R.id.goodsSaleSize, "月销${item.volume.toString().formatNum()}")
    }

}
