/*
 * Shows one goods item in an order with its picture, title and unit price, hides the quantity
 * control, and reports a styled total for a quantity of one to the listener.
 */
package com.solravo.app.ui.anyview.order

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import app.util2.AppUtils
import app.util2.ImageLoadHelper
import app.util2.SpanUtils
import com.solravo.app.R
import com.solravo.app.interf.BaseOrderGoodsView
import com.solravo.app.model.bean.AppInterfaceInfo
import com.solravo.app.model.bean.GoodsDetail
import kotlinx.android.synthetic.main.view_youpin_order_goods.view.*

class StarStoreGoodsOrderView(context: Context, detail: GoodsDetail, appInterfaceInfo: AppInterfaceInfo) : BaseOrderGoodsView(context, detail, appInterfaceInfo) {

    override fun getView(): Int = R.layout.view_youpin_order_goods

    // Nothing in this class changes it, so the total always equals salePrice times one.
    private var mGoodsSize = 1

    override fun initView() {
        goods_size_control_view.visibility = View.GONE
        findViewById<FrameLayout>(com.qiannianai.app.R.id.frameLayout).visibility = View.GONE
        ImageLoadHelper.getInstance().displayImageContext(context, goodsDetail.pict_url, item_order_goods_iv)
        item_order_goods_title.text = goodsDetail.title
        item_order_goods_price.text = "¥${goodsDetail.salePrice}"
        updateTotalPrice()
    }

    private  fun updateTotalPrice() {
        text = AppUtils.multiplyScaled(goodsDetail.salePrice, mGoodsSize)
        val priceText = "合计: ¥$text"
        // For "合计: ¥20" the ¥ sits at index 4 and the length is 7, so the ranges passed are 4..7
        // and 4..5.
        val colorPosition = priceText.indexOf("¥")
        spanText = SpanUtils.colorAndSizeRange(priceText, R.color.color_FF035B, colorPosition, priceText.length, colorPosition, colorPosition + 1)
        listener?.onSpanChanged(spanText, mGoodsSize, 0)
    }
}
