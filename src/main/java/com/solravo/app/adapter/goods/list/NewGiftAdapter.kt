/*
 * Binds GiftGoods rows into the item_gife_goods_1 layout with 12dp side margins. Each bind sets
 * the 优米 coupon badge, the banner image, a product-type flag and a single product_point tag
 * through FlagTagAdapter. It also sets the commission badge for logged-in users above a role
 * threshold, and the ¥ price and sold count. Every visibility is assigned on each call so recycled
 * rows don't carry state over.
 */
package com.solravo.app.adapter.goods.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.base.App
import app.config.formatNum
import com.solravo.app.model.gift.GiftGoods
import app.util2.DisplayUtils
import app.util2.ImageLoadHelper
import app.util2.SpanUtils
import app.util2.UserSession
import com.solravo.app.widget.CouponView
import com.zhy.view.flowlayout.TagFlowLayout

class NewGiftAdapter(data: List<GiftGoods>?) : BaseQuickAdapter<GiftGoods, BaseViewHolder>(
    R.layout
        .item_gife_goods_1, data
) {
    override fun convert(helper: BaseViewHolder, item: GiftGoods) {

        val itemGiftGoodsV = helper.getView(R.id.item_gift_goods_v) as View
        // The cast assumes the row root sits directly in a RecyclerView; both margins are
        // reapplied on every bind and the params written back so the change takes effect.
        val layoutParams = (itemGiftGoodsV.layoutParams as RecyclerView.LayoutParams)
        layoutParams.leftMargin = DisplayUtils.dpToPx(12.0f)
        layoutParams.rightMargin = DisplayUtils.dpToPx(12.0f)
        itemGiftGoodsV.layoutParams = layoutParams


        // These two ids come from com.qiannianai.app.R, not com.solravo.app.R.
        val awardView = helper.getView(com.qiannianai.app.R.id.awardView) as CouponView
        val couponView = helper.getView(com.qiannianai.app.R.id.couponView) as CouponView

        // Only exactly 0 hides the coupon badge here, so a negative yo_money is still shown,
        // unlike NewBaoPinAdapter, which hides any value of 0 or below.
        val ViewUsernum = item.yo_money

        (couponView.visibility )= if (ViewUsernum == 0) View.GONE else View.VISIBLE
        couponView.text = item.yo_money.toString() + "优米"
        couponView.headerText = "送"
        val giftPicSv = helper.getView(R.id.item_gift_pic) as ImageView
        val iv_flag = helper.getView(R.id.goodsFlag) as ImageView
        val tv_product_name = helper.getView(R.id.goodsTitle) as TextView
        val item_gift_flowLayout = helper.getView(R.id.item_gift_flowLayout) as TagFlowLayout
        val lt_flag = ArrayList<String>()
        if (item.product_point?.isNotEmpty() == true) lt_flag.add(item.product_point)

        // The same list is passed as both the tags field and the adapter's data; it holds
        // product_point when that is non-empty, otherwise nothing.
        val adapter = FlagTagAdapter(item_gift_flowLayout, lt_flag, lt_flag)
        item_gift_flowLayout.adapter = adapter
        val item_gift_goods_price =
            helper.getView(R.id.item_gift_goods_price) as TextView
        val item_gift_goods_sale_size =
            helper.getView(R.id.item_gift_goods_sale_size) as TextView//                      销售数量

        ImageLoadHelper.getInstance().displayImageWithPlaceholder(
            giftPicSv
                .context, item.banner, giftPicSv, R.drawable.default_long_pic
        )
        iv_flag.visibility = if (item.product_type == 0) View.GONE else View.VISIBLE
        tv_product_name.text = item.product_name

        if (App.userStore.isLoggedIn) {
            val commissionStr = item.commission
            // 判断是否应该显示
            if (SpanUtils.isZeroValue(commissionStr)) {
                awardView.visibility = View.GONE
            } else {
                // A non-zero commission is shown only when the role id is above 7, e.g. role 8
                // shows it and role 7 hides it.
                val showCommission = UserSession.getRoleId() > 7
                awardView.visibility = if (showCommission) View.VISIBLE else View.GONE
                awardView.text = "¥${SpanUtils.trimTrailingZeros(commissionStr)}"
            }
        } else {
            awardView.visibility = View.GONE
        }

        // The ¥ sign is prefixed before SpanUtils.shrinkFirstChar, so the first character it acts
        // on is that sign.
        item_gift_goods_price.text =
            SpanUtils.shrinkFirstChar("¥" + SpanUtils.trimTrailingZeros(item.sale_price))
        item_gift_goods_sale_size.text = "已售" + item.volume.toString().formatNum()


    }
}
