/*
 * Abstract vertical header for an order-confirmation screen. The address block is always added
 * first, and subclasses append deduction, quantity and remark rows in the order they call the add
 * methods. Quantity edits update mGoodsSize and call onGoodsSizeChanged, which each subclass
 * implements. The getters read the address and remark back, with empty fallbacks.
 */
package com.solravo.app.ui.anyview.sureorder.header

import android.content.Context
import android.text.SpannableString
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.popup.OnPositionSelectedListener
import app.util2.DisplayUtils
import com.solravo.app.R
import com.solravo.app.model.bean.AddressInfo
import com.solravo.app.model.my.MyRemainMoneyInfo
import com.solravo.app.ui.anyview.order.DeductionView
import com.solravo.app.ui.anyview.order.ShowAddressView
import com.solravo.app.widget.NumControlView
import kotlinx.android.synthetic.main.item_order_num.view.*

abstract class BaseSureOrderHeaderView (
    val mContext: Context,
    var onShowListener: (SpannableString, Int, Int) -> Unit = { _, _, _ -> }
) : LinearLayout(mContext) {

    // Stays null until addRemarkView runs.
    private var msgTv: TextView? = null
    private val addressView = ShowAddressView(mContext)
    val deductionView = DeductionView(mContext)

    var mGoodsSize = 1
    var mGoodsTotalPrice = "0"

    // Runs on construction, so the address view is child 0 before any optional row.
    init {
        orientation = VERTICAL
        addView(addressView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            val pad = DisplayUtils.dpToPx(12f)
            leftMargin = pad
            rightMargin = pad
            topMargin = pad
        })
    }

    fun addDeductionView() {
        addView(deductionView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = DisplayUtils.dpToPx(10f)
            leftMargin = DisplayUtils.dpToPx(12f)
            rightMargin = DisplayUtils.dpToPx(12f)
        })
    }

    fun addGoodsSizeControl() {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_order_num, null, false)
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = DisplayUtils.dpToPx(10f)
            leftMargin = DisplayUtils.dpToPx(12f)
            rightMargin = DisplayUtils.dpToPx(12f)
        })
        // num_control_view is found among this layout's children, so this lookup works only after
        // the inflated row has been added above.
        num_control_view.withValueListener(object : OnPositionSelectedListener {
            override fun onPositionSelected(position: Int) {
                mGoodsSize = position
                onGoodsSizeChanged()
            }
        })
        // Like the value listener above, this writes mGoodsSize before calling the hook, so
        // subclasses read the new count.
        num_control_view.withChangeListener(object : NumControlView.OnNumChangeListener {
            override fun onNumChange(number: Int) {
                mGoodsSize = number
                onGoodsSizeChanged()
            }
        })
    }

    fun addRemarkView() {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_remark, null, false)
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = DisplayUtils.dpToPx(10f)
            leftMargin = DisplayUtils.dpToPx(12f)
            rightMargin = DisplayUtils.dpToPx(12f)
        })
        msgTv = view.findViewById(com.qiannianai.app.R.id.act_buy_goods_notes)
    }

    // Returns a new empty AddressInfo when none has been set, so callers never get null.
    fun getAddressInfo(): AddressInfo = addressView.getmAddressInfo() ?: AddressInfo()

    // Yields an empty string when addRemarkView was never called or the text is null.
    fun getRemark() = msgTv?.text?.toString() ?: ""

    fun updateAddress(addressInfo: AddressInfo) {
        // Addresses with a null or empty id are ignored, and the current display stays unchanged.
        if (addressInfo.id.isNullOrEmpty()) return
        // Plain concatenation with no separator: province "A", city "B" and county "C" give "ABC".
        addressInfo.areaName = addressInfo.provinceName + addressInfo.cityName + addressInfo.countyName
        addressView.setAddressInfo(addressInfo)
        addressView.showAddressView()
    }

    abstract fun onGoodsSizeChanged()

    abstract fun setMoneyInfo(moneyInfo: MyRemainMoneyInfo)
}
