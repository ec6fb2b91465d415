/*
 * Binds GiftGoods rows into the item_goods layout: image, title, coupon amount, discounted price,
 * store nick and monthly sales, with the item_gift view hidden on every row.
 */
package com.solravo.app.adapter.goods.list

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.model.gift.GiftGoods
import app.util2.ImageLoadHelper
import app.util2.SpanUtils

class NewTaoBaoAdapter(data: List<GiftGoods>?) : BaseQuickAdapter<GiftGoods, BaseViewHolder>(
    R.layout
        .item_goods, data
) {
    override fun convert(helper: BaseViewHolder, item: GiftGoods) {


        ImageLoadHelper.getInstance().displayImageWithPlaceholder(
            mContext,
            item.imageUrl, helper.getView<ImageView>(R.id.item_goods_img), R.drawable.goods_default
        )

        helper.setText(R.id.goodsTitle, item.title)

        // couponPrice is prefixed with ¥ as it stands, while discountPrice goes through
        // SpanUtils.trimTrailingZeros and salesNum through SpanUtils.formatWan.
        helper.setText(R.id.tv_voucher, "¥" + item.couponPrice)
        helper.setText(R.id.goodsPrice, SpanUtils.trimTrailingZeros(item.discountPrice))
        helper.setText(com.qiannianai.app.R.id.item_store_name, item.nick)
        helper.setText(R.id.item_sale_size, "月销" + SpanUtils.formatWan(item.salesNum))
        helper.setGone(R.id.item_gift, false)

    }
}
