/*
 * Binds one recommended goods entry into a grid cell: image, title with a source icon, coupon
 * badge, monthly sales, an optional award badge and a two-part price line. All the work happens in
 * convert. The BaseQuickAdapter base calls it for each row, using the item layout it inflated from
 * R.layout.item_recommend_goods.
 */
package com.solravo.app.ui.pelnotix.freegoods

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.model.bean.GoodsInfo
import com.solravo.app.widget.CouponView
import app.util2.GoodsTypeMapper
import app.util2.ImageLoadHelper
import app.util2.ResourceUtils
import app.util2.SpanUtils
import app.util2.UserSession

class RecommendGoodsAdapter(dataList: List<GoodsInfo>?) :
    BaseQuickAdapter<GoodsInfo, BaseViewHolder>(R.layout.item_recommend_goods, dataList) {
    override fun convert(helper: BaseViewHolder?, goodsInfo: GoodsInfo?) {
        val ivImg = helper?.getView<ImageView>(R.id.item_goods_img)
        ImageLoadHelper.getInstance().displayRoundedImageWithPlaceholder(
            mContext,
            goodsInfo?.imageUrl,
            4,
            ivImg,
            R.drawable.goods_default
        )
        val tvTitle = helper?.getView<TextView>(R.id.goodsTitle)
        // The title is cleared before append because a recycled holder keeps the previous row's
        // text. Without this, append would stack titles.
        tvTitle?.text = ""
        val iconRes = GoodsTypeMapper.mapWithStyle(Integer.valueOf(goodsInfo?.source))
        tvTitle?.append(SpanUtils.withLeadingIcon(goodsInfo?.title, ResourceUtils.getDrawable2(iconRes)))
        val couponView = helper?.getView<CouponView>(com.qiannianai.app.R.id.couponView)
        // When couponPrice counts as zero by isZeroValue, the badge hides its header and shows a
        // fixed label instead of an amount.
        if (SpanUtils.isZeroValue(goodsInfo?.couponPrice)) {
            couponView?.setHeaderTextVisible(false)
            couponView?.setText("特价精选")
        } else {
            couponView?.setHeaderTextVisible(true)
            couponView?.setText("¥" + goodsInfo?.couponPrice)
        }
        couponView?.visibility = View.VISIBLE
        val goodsSize = helper?.getView<TextView>(com.qiannianai.app.R.id.goodsSize)
        goodsSize?.text = "月销" + SpanUtils.formatWan(goodsInfo?.salesNum)
        val awardView = helper?.getView<CouponView>(com.qiannianai.app.R.id.awardView)
        // The award badge needs a logged-in user, a role id of at least 7 and a nonzero
        // buyAwardPrice. Its text is set even when it stays hidden.
        if (App.userStore.isLoggedIn) {
            awardView?.visibility =
                if (UserSession.getRoleId() >= 7 && !SpanUtils.isZeroValue(goodsInfo?.buyAwardPrice)) View.VISIBLE else View.GONE
            awardView?.setText("¥" + goodsInfo?.buyAwardPrice)
        } else {
            awardView?.visibility = View.GONE
        }

        val couponPrice = goodsInfo?.discountPrice!!
        val price = goodsInfo?.zkFinalPrice!!
        val content: String
        // With no coupon, only the discount price is shown, with a trailing space. This makes
        // couponPrice.length + 2 equal content.length, so the grey and strikethrough ranges below
        // are empty instead of running past the end.
        content = if (SpanUtils.isZeroValue(goodsInfo?.couponPrice)) {
            "¥$couponPrice "
        } else {
            "¥$couponPrice ¥$price"
        }
        val spannableString = SpannableString(content)
        spannableString.setSpan(
            RelativeSizeSpan(0.65f),
            0,
            1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The offsets are counted in couponPrice, but content starts with ¥, so the shrunk tail
        // begins at the decimal point. For "19.9" and "29.9", content "¥19.9 ¥29.9" is shrunk from
        // index 3 ('.') to the end. For "19" it starts at the space at index 3.
        spannableString.setSpan(
            RelativeSizeSpan(0.65f),
            if (couponPrice.contains(".")) couponPrice.indexOf(".") + 1 else couponPrice.length + 1,
            content.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Adding 2 skips the leading ¥ and the space, so the range lands on the second ¥. In
        // "¥19.9 ¥29.9" that is index 6, so only the original price is greyed and struck through.
        // In the no-coupon case the range is 6..6 and empty.
        spannableString.setSpan(
            ForegroundColorSpan(
                ResourceUtils.getColor2(R.color.color_balk_999999)
            ),
            couponPrice.length + 2,
            content.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            StrikethroughSpan(),
            couponPrice.length + 2,
            content.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        helper?.getView<TextView>(R.id.goodsPrice)?.text = spannableString
    }
}
