/*
 * Fills one youpin_list_goods row per GiftGoods for a BaseQuickAdapter list. convert loads the
 * image and title, then shows or hides the commission badge, builds a tag chip from product_point,
 * and writes the sale price, struck-through market price and sold count. App.userStore login state
 * decides two things: whether the commission appears, and whether a smaller "可抵扣" deduction suffix
 * follows the sale price.
 */
package com.solravo.app.adapter.goods.list

import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.model.gift.GiftGoods
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout
import app.config.isEmptyOr0
import app.util2.ImageLoadHelper
import app.util2.SpanUtils
import com.zhy.view.flowlayout.TagAdapter

class NewYouPinAdapter(list: List<GiftGoods>?) :
        BaseQuickAdapter<GiftGoods, BaseViewHolder>(R.layout.youpin_list_goods, list) {

    /**
     * Rows are recycled, so each view whose visibility depends on the item is set in both
     * branches; a row never keeps a previous item's state.
     */
    override fun convert(helper: BaseViewHolder?, item: GiftGoods?) {

        ImageLoadHelper.getInstance().displayImageWithPlaceholder(
            mContext, item?.product_img,
            helper?.getView<ImageView>(R.id.item_gift_pic),
            R.drawable.goods_default
        )

        helper?.getView<TextView>(R.id.goodsTitle)?.text = item?.product_name

        //显示赚钱布局
        helper?.setGone(R.id.item_coupon_3, false)
        val itemGift = helper?.getView<View>(R.id.item_gift)
        if (App.userStore.isLoggedIn) {
            // The badge hides when commission is zero, but its text is still written, so the
            // TextView holds the latest value either way.
            itemGift?.visibility = if (SpanUtils.isZeroValue(item?.commission)) View.GONE else View.VISIBLE
            helper?.getView<TextView>(R.id.tv_bonus)?.text = "¥${SpanUtils.trimTrailingZeros(item?.commission)}"
        } else {
            itemGift?.visibility = View.GONE
        }

        //订单特价标签
        val flagList: MutableList<String> = mutableListOf()
        // The item is asserted non-null here; a missing point text just leaves the tag list empty.
        if (!item!!.product_point.isNullOrEmpty()) {
            // The list holds at most one tag, taken from product_point.
            flagList.add(item.product_point!!)
        }

        //显示标签
        helper?.getView<TagFlowLayout>(R.id.item_gift_flowLayout)?.adapter = object : TagAdapter<String>(flagList) {
            // One TextView is inflated per tag, with its left margin zeroed. Tags longer than 8
            // characters are cut: a 10-character tag shows its first 8 characters plus "...".
            override fun getView(parent: FlowLayout, position: Int, tag: String): View {
                val tv = LayoutInflater.from(mContext).inflate(R.layout.item_goods_flag, parent, false) as TextView
                (tv.layoutParams as ViewGroup.MarginLayoutParams).leftMargin = 0
                tv.text = if (tag.length <= 8) tag else tag.substring(0, 8) + "..."
                return tv
            }
        }

        val priceView  = helper?.getView<TextView>(R.id.item_gift_goods_price) // 商品价格
        // The deduction suffix needs three things at once: the user is logged in,
        // user_deduction_account is nonzero and deduction_account is nonzero.
        if (App.userStore.isLoggedIn
            && !SpanUtils.isZeroValue(item.user_deduction_account)
            && !SpanUtils.isZeroValue(item.deduction_account)) {
            val mainText = SpanUtils.trimTrailingZeros(item.sale_price)
            val suffixText = " 可抵扣¥" + item.deduction_account
            val fullText = mainText + suffixText
            // The span starts at the first space, which is the space that opens the suffix when
            // mainText has no space. For a mainText of "19.9" the fullText is "19.9 可抵扣¥5", and
            // characters from index 4 to the end render at 0.65 size.
            val spaceIndex = fullText.indexOf(" ")
            val span = SpannableString(fullText).apply {
                setSpan(RelativeSizeSpan(0.65f), spaceIndex, fullText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            priceView?.text = span
        } else{
            priceView?.text = SpanUtils.trimTrailingZeros(item.sale_price)
        }


        val oldSaleSize = helper?.getView<TextView>(R.id.item_gift_goods_old_price)
        // The strikethrough runs from index 0, so it covers the "¥" too. The text is set even when
        // the view is then hidden.
        oldSaleSize?.text = SpanUtils.strikethroughFrom("¥${item.market_price}", 0)
        oldSaleSize?.visibility = if (item.market_price.isEmptyOr0()) View.GONE else View.VISIBLE

        // volume is converted to Double before formatCount formats it behind "已售".
        helper?.getView<TextView>(R.id.item_gift_goods_sale_size)?.text = "已售${SpanUtils.formatCount(item.volume.toDouble())}"
    }
}
