/*
 * Binds each Subject into a course card with a cover image, a name, a styled price line and a
 * button on a rounded, colored background. convert picks the texts and colors from isHas_buy.
 * buildPriceText styles either the purchased label or a "¥sale ¥market" string, and
 * createRoundBackground makes the button shape.
 */
package com.solravo.app.ui.college.list

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.ScaleXSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.model.colleage.Subject
import app.util2.ImageLoadHelper
import app.util2.ResourceUtils
import app.util2.DisplayUtils

class CollegeSubjectAdapter(list: List<Subject>?) : BaseQuickAdapter<Subject, BaseViewHolder>(

    R.layout.item_college, list
) {
    /**
     * 创建一个圆角背景
     */
    private fun createRoundBackground(color: Int): GradientDrawable {
        // Each call builds a new drawable, so each bound row gets its own background with 16dp
        // corners.
        val gradientDrawable = GradientDrawable()
        gradientDrawable.cornerRadius = DisplayUtils.dpToPx(16F).toFloat()
        // color is a resource id, which is passed to ResourceUtils.getColor2 before being set on
        // the drawable.
        gradientDrawable.setColor(ResourceUtils.getColor2( color))
        return gradientDrawable
    }

    /**
     * 设置价格文本样式
     */
    private fun buildPriceText(price: String): SpannableString {
        val spannableString = SpannableString(price)
        // Text without a leading ¥, which convert produces only for the purchased label, is
        // enlarged 1.5x and bolded as a whole.
        if (!price.startsWith("¥")) {
            spannableString.setSpan(RelativeSizeSpan(1.5f), 0, price.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(StyleSpan(Typeface.BOLD), 0, price.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            // The first space splits the sale price from the market price and must exist; convert
            // always puts one before the market price. For "¥99 ¥199" the index is 3: "¥" at 0..1
            // gets 1.1x, "99" at 1..3 is bold at 2x, the space at 3..4 is stretched, and "¥199"
            // from 4 on is gray with a strike-through.
            val index = price.indexOf(" ")
            //符号
            spannableString.setSpan(RelativeSizeSpan(1.1f), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            //售价
            spannableString.setSpan(StyleSpan(Typeface.BOLD), 1, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(RelativeSizeSpan(2.0f), 1, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The horizontal scale factor is the pixel value returned by dpToPx(1F), so the width
            // of the gap follows that value.
            spannableString.setSpan(ScaleXSpan(DisplayUtils.dpToPx(1F).toFloat()), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            //原价
            spannableString.setSpan(
                ForegroundColorSpan(
                    ResourceUtils.getColor2(
                        R.color.color_balk_999999
                    )
                ),
                index + 1, price.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(StrikethroughSpan(), index + 1, price.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        return spannableString
    }

    override fun convert(holder: BaseViewHolder?, subject: Subject?) {
        ImageLoadHelper.getInstance()
            .displayImageWithPlaceholder(
                mContext,
                subject?.product_img,
                holder?.getView(R.id.videoPic),
                R.drawable.default_long_pic
            )
        holder?.getView<TextView>(com.qiannianai.app.R.id.videoTitleTv)?.text = subject?.product_name
        holder?.getView<TextView>(com.qiannianai.app.R.id.videoPriceTv)?.text = ""
        // Bought subjects show the purchased label; others show e.g. "¥99 ¥199" built from
        // sale_price and market_price. subject!! throws on a null item.
        holder?.getView<TextView>(com.qiannianai.app.R.id.videoPriceTv)?.text = (buildPriceText
            (if (subject!!.isHas_buy) "已购买" else "¥" + subject.sale_price + " ¥" + subject.market_price))
        // The button text and its color_73BC82 or color_FF035B background both follow isHas_buy,
        // so bought and unbought rows look different.
        holder?.getView<TextView>(com.qiannianai.app.R.id.videoStatusBtn)?.text = (if (subject!!.isHas_buy) {
            "去学习"
        } else {
            "立即购买"
        })
        holder?.getView<TextView>(com.qiannianai.app.R.id.videoStatusBtn)
            ?.background = (createRoundBackground(if (subject!!.isHas_buy) R.color.color_73BC82 else R.color.color_FF035B))
    }
}
