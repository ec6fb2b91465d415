package com.solravo.app.adapter.goods.list.sort

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.model.gift.GiftGoods
import com.solravo.app.widget.CouponView
import app.config.goodsPrice
import app.config.formatNum
import app.config.isEmptyOr0
import app.config.removeDecimalPoint
import app.util2.GoodsTypeMapper
import app.util2.ImageLoadHelper
import app.util2.ResourceUtils
import app.util2.SpanUtils
import app.util2.UserSession

/**
 * Binds tagged goods rows; each bind sets every field shown, so a recycled row never keeps a
 * previous item's values.
 */
class ThemeTaoBaoAdapter(list: List<GiftGoods>?) :
    BaseQuickAdapter<GiftGoods, BaseViewHolder>(R.layout.item_goods, list) {

    override fun convert(helper: BaseViewHolder, item: GiftGoods) {
        // 图片加载
        ImageLoadHelper.getInstance().displayImageWithPlaceholder(
            mContext, item.getImageUrl(), helper.getView(R.id.item_goods_img), R.drawable.goods_default
        )

        //1. 准备图标
        val iconResId = GoodsTypeMapper.getGoodsTypeIcon(item.type)
        // The icon resolved from item.type is placed before the title text by
        // SpanUtils.withLeadingIcon.
        val drawable = ResourceUtils.getDrawable2(iconResId)
        //2. 设置标题
        helper.setText(R.id.goodsTitle, SpanUtils.withLeadingIcon(item.title, drawable))

        //===== 奖励价 区域 =====
        var view: CouponView = helper.getView(com.qiannianai.app.R.id.awardView)
        val price = item.buyAwardPrice
        // The text is set even when the view ends up hidden, so it is already current whenever the
        // condition later shows it.
        view.text = price
        //角色等级不低于 7 且有奖励时才显示
        view.visibility =
            if (UserSession.getRoleId() >= 7 && !SpanUtils.isZeroValue(item.buyAwardPrice)) View.VISIBLE else View.GONE
        //===== 优惠券 区域 =====
        view = helper.getView(com.qiannianai.app.R.id.couponView)
        // With no coupon value, the header is hidden and a fixed label replaces the amount; both
        // branches set headerTextVisible because the row is recycled.
        if (SpanUtils.isZeroValue(item.couponPrice)) {
            view.headerTextVisible = false
            view.text = "特价精选"
        } else {
            view.headerTextVisible = true
            view.text = "¥" + item.couponPrice
        }
        //===== 价格 区域 =====
        val discountPrice = item.discountPrice
        val dp = discountPrice.removeDecimalPoint()
        val zkFinalPrice = item.zkFinalPrice
        val zkp = zkFinalPrice.removeDecimalPoint()
        // With no zkFinalPrice, or one equal to the discount price after removeDecimalPoint, only
        // one price is shown. For example, "9.90" and "19.90" give "¥<dp> ¥<zkp>", while equal
        // values give "¥<dp> " once. goodsPrice always receives dp, so only the discount price
        // is styled.
        val s = if (zkp.isEmptyOr0()) {
            "¥$dp ".goodsPrice(dp)
        } else {
            if (dp == zkp) {
                "¥$dp ".goodsPrice(dp)
            } else {
                "¥$dp ¥$zkp".goodsPrice(dp)
            }
        }
        helper.setText(R.id.goodsPrice, s)
        //===== 商品 店铺名 区域 =====
        helper.setText(com.qiannianai.app.R.id.item_store_name, item.nick)
        //===== 商品 销售数量 区域 =====
        helper.setText(R.id.item_sale_size, "月销" + item.salesNum.formatNum())

    }
}
