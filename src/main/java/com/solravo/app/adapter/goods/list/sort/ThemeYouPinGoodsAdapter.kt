/*
 * Binds each GiftGoods row in item_gife_goods: it loads the banner image, sets the name, sale
 * price, recommended description and monthly volume, and always hides the special-price flag, the
 * award view and the offer flow layout. The coupon view is reused as an earnings badge with a
 * fixed "赚" header, and its visibility depends on login state, role id and commission.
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
import app.util2.ImageLoadHelper
import app.util2.SpanUtils
import app.util2.UserSession

class ThemeYouPinGoodsAdapter(list: List<GiftGoods>?) :
    BaseQuickAdapter<GiftGoods, BaseViewHolder>(
        R.layout.item_gife_goods, list
    ) {
    /**
     * Both parameters are nullable and every access goes through a safe call, so a null holder
     * makes binding a no-op.
     */
    override fun convert(holder: BaseViewHolder?, goods: GiftGoods?) {
        //图片
        val itemGiftPic = holder?.getView<ImageView>(R.id.item_gift_pic)
        ImageLoadHelper.getInstance().displayImageWithPlaceholder(
            mContext, goods?.banner, itemGiftPic, R.drawable.goods_default
        )
        //特价
        holder?.setGone(R.id.goodsFlag, false)

        //商品名称
        holder?.setText(R.id.goodsTitle, goods?.product_name)
        holder?.setText(R.id.goodsPrice, goods?.sale_price)

        holder?.setGone(com.qiannianai.app.R.id.awardView, false)
        val couponView = holder?.getView<CouponView>(com.qiannianai.app.R.id.couponView)
        couponView?.headerText = "赚"
        //显示判断赚钱区间的金额
        if (App.userStore.isLoggedIn && UserSession.getRoleId() > 4) {
            val back = SpanUtils.isZeroValue(goods?.commission)
            if (back) {
                couponView?.visibility = View.GONE
            } else {
                // Trailing zeros are trimmed before the ¥ prefix is added.
                val price = SpanUtils.trimTrailingZeros(goods?.commission)
                couponView?.text = "¥$price"
                couponView?.visibility = View.VISIBLE
            }
        } else {
            couponView?.visibility = View.GONE
        }

        //商品优惠描述
        holder?.setGone(R.id.item_gift_flowLayout, false)
        //商品描述
        holder?.setText(com.qiannianai.app.R.id.goodsDesTv, goods?.recommendedLanguage)
        //月销量
        holder?.setText(R.id.goodsSaleSize, "月销" + goods?.volume)
    }

}
