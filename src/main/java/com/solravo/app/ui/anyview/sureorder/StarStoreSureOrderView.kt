/*
 * Fills the confirmation body with a single goods row at a fixed quantity of 1 and builds the
 * order from it. getSpanText prices that one item. getData combines the stored address, the goods
 * id and the remark as typed at the moment of the call.
 */
package com.solravo.app.ui.anyview.sureorder

import android.content.Context
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.util2.AppUtils
import app.util2.ImageLoadHelper
import app.util2.SpanUtils
import com.solravo.app.R
import com.solravo.app.model.bean.AddressInfo
import com.solravo.app.model.bean.GoodsDetail
import com.solravo.app.model.order.CreateOrderData
import com.solravo.app.model.order.ShopCarGoods

/**
 * Star-store order: one goods item, quantity 1, with a remark for the seller.
 */
class StarStoreSureOrderView(context: Context, goodsDetail: GoodsDetail) : BaseSureOrderView(context, goodsDetail) {

    private val goodsSize = 1
    private val remarkEt: EditText

    init {
        val goodsView = LayoutInflater.from(context).inflate(R.layout.view_sure_order_goods, this, false)
        ImageLoadHelper.getInstance().displayImageContext(context, goodsDetail.pict_url, goodsView.findViewById<ImageView>(R.id.goodsPic))
        goodsView.findViewById<TextView>(R.id.goodsTitle).text = goodsDetail.title
        goodsView.findViewById<TextView>(R.id.goodsPrice).text = "¥${goodsDetail.salePrice}"
        goodsView.findViewById<TextView>(R.id.goodsNum).text = "x$goodsSize"
        remarkEt = goodsView.findViewById(R.id.act_buy_goods_notes)
        addView(goodsView)
    }

    override fun getSpanText(): CharSequence {
        // The total is the sale price times goodsSize, which is always 1 here.
        val total = AppUtils.multiplyScaled(mGoodsDetail.salePrice, goodsSize)
        val text = "合计: ¥$total"
        val index = text.indexOf("¥")
        // Two ranges are passed: from the ¥ sign to the end, and the ¥ sign alone. If the total
        // renders as 99.00, the text is 合计: ¥99.00, ¥ sits at index 4, and the ranges are 4..10
        // and 4..5.
        return SpanUtils.colorAndSizeRange(text, R.color.color_FF035B, index, text.length, index, index + 1)
    }

    override fun getData(): CreateOrderData {
        // With no address chosen, a blank AddressInfo supplies the fields, so the order data is
        // still built.
        val address = mAddressInfo ?: AddressInfo()
        val goods = ShopCarGoods(mGoodsDetail.num_iid, goodsSize, remarkEt.text.toString())
        return CreateOrderData(address.userName, address.mobile, address.address,
                address.provinceName + address.cityName + address.countyName,
                address.provinceCode, address.cityCode, address.countyCode, mutableListOf(goods))
    }
}
