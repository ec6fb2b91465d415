/*
 * Binds GiftGoods rows into the youpin_list_goods layout. Each bind loads the image, sets the
 * title, price and sold count, shows the commission block only to logged-in users who qualify,
 * toggles the 优米 reward row, and rebuilds the flag tags from product_point. Visibility is assigned
 * in both branches because recycled rows would otherwise keep a previous item's state.
 */
package com.solravo.app.adapter.goods.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.model.gift.GiftGoods
import app.util2.ImageLoadHelper
import app.util2.SpanUtils
import app.util2.UserSession
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class NewBaoPinAdapter(data: List<GiftGoods>?) : BaseQuickAdapter<GiftGoods, BaseViewHolder>(R.layout.youpin_list_goods, data) {


    override fun convert(helper: BaseViewHolder?, item: GiftGoods?) {

        ImageLoadHelper.getInstance().displayImageWithPlaceholder(
            mContext,
            item?.product_img, helper?.getView<ImageView>(R.id.item_gift_pic),
            R.drawable.goods_default
        )
        helper?.getView<TextView>(R.id.goodsTitle)?.text = item?.product_name
        // In BaseQuickAdapter, setGone with false sets this coupon view to GONE on every row.
        helper?.setGone(R.id.item_coupon_3, false)
        
        val itemGiftView = helper?.getView<View>(R.id.item_gift)
        if (App.userStore.isLoggedIn) {
            val commissionStr = item?.commission
            // The gift block needs both a non-zero commission per SpanUtils.isZeroValue and a role
            // id other than 0; the bonus text below is still written even when the block is
            // hidden.
            val showGift = !SpanUtils.isZeroValue(commissionStr) && UserSession.getRoleId() != 0
            itemGiftView?.visibility = if (showGift) View.VISIBLE else View.GONE
            helper?.getView<TextView>(R.id.tv_bonus)?.text = "¥${SpanUtils.trimTrailingZeros(commissionStr)}"
        } else {
            itemGiftView?.visibility = View.GONE
        }
        val lt_flag = ArrayList<String>()
        if (!item!!.product_point.isNullOrEmpty()) {
            lt_flag.add(item.product_point!!)
        }
        // A fresh anonymous TagAdapter holding zero or one tag is attached on each bind; unlike
        // FlagTagAdapter it zeroes each tag view's left margin and inflates from mContext.
        helper?.getView<TagFlowLayout>(R.id.item_gift_flowLayout)?.adapter = object : TagAdapter<String>(lt_flag) {
            override fun getView(parent: FlowLayout, position: Int, t: String): View {
                val tv = LayoutInflater.from(mContext).inflate(R.layout.item_goods_flag, parent, false) as TextView
                val layoutParams = tv.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.leftMargin = 0
                tv.text = if (t.length > 8) "${t.substring(0, 8)}..." else t
                return tv
            }
        }
        val priceView = helper?.getView<TextView>(R.id.item_gift_goods_price)

        val song_layout = helper?.getView<LinearLayout>(R.id.song_layout)

        // Zero or negative yo_money hides the reward row, e.g. yo_money 0 hides it and 5 shows
        // "5优米".
        song_layout?.visibility = if (item.yo_money <= 0) View.GONE else View.VISIBLE

        helper?.setText(R.id.song_value, "${item.yo_money}优米")
        priceView?.text = SpanUtils.trimTrailingZeros(item.sale_price)

        val saleSizeView = helper?.getView<TextView>(R.id.item_gift_goods_sale_size)
        saleSizeView?.text = "已售${SpanUtils.formatCount(item.volume.toDouble())}"

    }
}
