/*
 * Binds video product entries into rows of a dialog list. Each bind sets 12dp side margins, rounds
 * the buy label, loads the image and hides the award and coupon badges. For type "1" the title
 * gets a leading source icon. The price line shows either one price, or a discounted price
 * followed by a smaller original price, depending on how the two price strings compare.
 */
package com.solravo.app.adapter.dialog

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.model.video.VideoOtherInfo
import com.solravo.app.widget.CouponView
import com.solravo.app.widget.CustomRoundAngleImageView
import app.config.goodsPrice
import app.config.isEmptyOr0
import app.config.removeDecimalPoint
import app.util2.DisplayUtils
import app.util2.GoodsTypeMapper
import app.util2.ImageLoadHelper
import app.util2.ResourceUtils
import app.util2.SpanUtils

class GoodsListDialogAdapter :
    BaseQuickAdapter<VideoOtherInfo.ProductBean, BaseViewHolder>(R.layout.item_goods_9, null) {
    override fun convert(helper: BaseViewHolder?, item: VideoOtherInfo.ProductBean?) {
        // 设置商品边距
        val params=(helper?.getView<LinearLayout>(R.id.itemGoods9)?.layoutParams)as RecyclerView.LayoutParams
        params.leftMargin = DisplayUtils.dpToPx(12F)
        params.rightMargin = DisplayUtils.dpToPx(12F)

        val goodsPicIv = helper?.getView<CustomRoundAngleImageView>(com.qiannianai.app.R.id.goodsPicIv)
        val goodsTitle = helper?.getView<TextView>(com.qiannianai.app.R.id.goodsTitleTv)
        val awardView = helper?.getView<CouponView>(com.qiannianai.app.R.id.awardView)
        val couponView = helper?.getView<CouponView>(com.qiannianai.app.R.id.couponView)
        //原价
        val goodsPriceTv = helper?.getView<TextView>(com.qiannianai.app.R.id.goodsPriceTv)


        // The cast needs the buy label's background to be a GradientDrawable; its corners are then
        // set to 15dp in pixels.
        var buy = helper?.getView<TextView>(com.qiannianai.app.R.id.buy)
        (buy?.background as GradientDrawable)?.cornerRadius = DisplayUtils.dpToPx(15F).toFloat()

        ImageLoadHelper.getInstance().displayImageContext(mContext, item?.image, goodsPicIv)


        goodsTitle?.text = item?.title
        // Type "1" replaces the plain title with one that has a leading icon, picked through
        // GoodsTypeMapper from the item's source. Any other type keeps the plain title.
        goodsTitle?.text = if (item?.type == "1") {
            SpanUtils.withLeadingIcon(
                item?.title,
                ResourceUtils.getDrawable2(GoodsTypeMapper.instance.getSourceIconRes(item.source))
            )
        } else item?.title

        // Both badges are hidden on every bind, so a recycled row never shows a badge left from
        // another item.
        awardView?.visibility = View.GONE
        couponView?.visibility = View.GONE

        // The local zkFinalPrice is taken from discountPrice and is always shown first. The local
        // price comes from the item's zkFinalPrice. Both pass through removeDecimalPoint.
        val zkFinalPrice = item?.discountPrice?.let { it.removeDecimalPoint() }
        val price = item?.zkFinalPrice?.let { it.removeDecimalPoint() }

        // One price is shown when the item has no zkFinalPrice, or when price is empty or zero, or
        // when it equals the shown price. Otherwise goodsPrice styles the second price at 0.65
        // size. For example, 59 and 79 give "¥59 ¥79", while 59 and 59 give "¥59".
        goodsPriceTv?.text = if (item?.zkFinalPrice!=null){
            //是否显示原价
            if (price!!.isEmptyOr0() || (zkFinalPrice == price)) {
                "¥${zkFinalPrice}"
            } else {
                "¥${zkFinalPrice} ¥${price}".goodsPrice(
                    zkFinalPrice!!, oldPriceSize = 0.65f)
            }
        }else{
            "¥${zkFinalPrice}"
        }

    }
}
