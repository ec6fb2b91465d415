/*
 * Vertical layout that adds its address card in the base initialiser. That runs before any
 * subclass initialiser, so whatever a subclass adds appears below the card. setAddressInfo stores
 * the chosen address, and subclasses read it when they build the order in getData.
 */
package com.solravo.app.ui.anyview.sureorder

import android.content.Context
import android.widget.LinearLayout
import com.solravo.app.model.bean.AddressInfo
import com.solravo.app.model.bean.GoodsDetail
import com.solravo.app.model.order.CreateOrderData
import com.solravo.app.ui.anyview.order.ShowAddressView

/**
 * Body of the order confirmation screen: the delivery address card on top, the goods below. The
 * screen reads the order back through getData and the price text through getSpanText.
 */
abstract class BaseSureOrderView(context: Context, val mGoodsDetail: GoodsDetail) : LinearLayout(context) {

    /**
     * The chosen address; stays null until an address with an id is set.
     */
    var mAddressInfo: AddressInfo? = null

    /**
     * Told the price text, the goods count and the total whenever they change.
     */
    var mOnShowInfoListener: (CharSequence, Int, String) -> Unit = { _, _, _ -> }

    private val addressView = ShowAddressView(context)

    init {
        orientation = VERTICAL
        addView(addressView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * An address without an id (the user has none yet) keeps the "add address" card.
     */
    fun setAddressInfo(addressInfo: AddressInfo) {
        // An address with a null or empty id is ignored completely, so any address set earlier
        // stays both in mAddressInfo and on the card.
        if (addressInfo.id.isNullOrEmpty()) return
        mAddressInfo = addressInfo
        addressView.setAddressInfo(addressInfo)
        addressView.showAddressView()
    }

    abstract fun getData(): CreateOrderData

    abstract fun getSpanText(): CharSequence
}
