/*
 * Builds an order-confirmation header that shows a single goods item. A goods row is inflated, its
 * price is hidden, and its picture and title are filled from the GoodsDetail. The row is then
 * added with side and top margins, and the base class's remark view is added after it. The
 * money-info and goods-size callbacks are left empty in this class.
 */
package com.solravo.app.ui.anyview.sureorder.header

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.solravo.app.R
import com.solravo.app.model.bean.GoodsDetail
import com.solravo.app.model.my.MyRemainMoneyInfo
import app.util2.DisplayUtils
import app.util2.ImageLoadHelper
import com.solravo.app.widget.CustomRoundAngleImageView

class SureOrderGoodsView(context: Context, detail: GoodsDetail) :
    BaseSureOrderHeaderView(context) {

    /**
     * The row is inflated with a null parent, so its root layout params from XML are not applied;
     * the LayoutParams built in init supply them instead.
     */
    private val goodsView: View =
        LayoutInflater.from(context).inflate(R.layout.item_goods_13, null, false)

    init {
        // INVISIBLE, unlike GONE, hides the price but keeps its space in the row layout.
        goodsView.findViewById<TextView>(R.id.goodsPrice).visibility = View.INVISIBLE

        val goodsIv = goodsView.findViewById<CustomRoundAngleImageView>(R.id.goodsPic)
        ImageLoadHelper.getInstance().displayImageContext(context, detail.pict_url, goodsIv)

        val goodsTitle = goodsView.findViewById<TextView>(R.id.goodsTitle)
        goodsTitle.text = detail.title

        val lp = LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        // The side margins are 12dp each and the top margin is 10dp, converted to pixels by
        // DisplayUtils.dpToPx.
        lp.leftMargin = DisplayUtils.dpToPx(12f)
        lp.rightMargin = DisplayUtils.dpToPx(12f)
        lp.topMargin = DisplayUtils.dpToPx(10f)
        addView(goodsView, lp)
        // This is called after addView, so the remark view comes after the goods row in child
        // order.
        addRemarkView()
    }

    override fun setMoneyInfo(moneyInfo: MyRemainMoneyInfo) {
    }

    override fun onGoodsSizeChanged() {

    }
}
