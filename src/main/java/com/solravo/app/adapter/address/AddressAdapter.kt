/*
 * Binds AddressInfo entries into address rows. The select area and the edit label are registered
 * as child click targets, so the adapter's child-click listener receives taps on them. Whether a
 * row can be selected follows isShowCheckBox, and the checked mark and default badge come from
 * string flags on the item.
 */
package com.solravo.app.adapter.address

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.model.bean.AddressInfo
import com.solravo.app.widget.NoClickLinearLayout
import com.solravo.app.widget.SelectView
import app.config.isVisible
import app.util2.GradientFactory

class AddressAdapter(data: List<AddressInfo>?) :
    BaseQuickAdapter<AddressInfo, BaseViewHolder>(
        R.layout.item_address_1,
        data
    ) {
    override fun convert(helper: BaseViewHolder?, item: AddressInfo?) {
        helper?.addOnClickListener(R.id.selectAddressView)
        helper?.addOnClickListener(R.id.editAddressTv)
        // The same isShowCheckBox result enables the select area and shows the checkbox, so they
        // always agree. The !! throws if item is null.
        helper?.getView<NoClickLinearLayout>(R.id.selectAddressView)
            ?.isEnabled = item?.isShowCheckBox()!!
        helper?.setGone(R.id.addressSelect, item?.isShowCheckBox()!!)

        // Only the exact string "1" counts as checked; null or any other value leaves the box
        // unchecked.
        helper?.getView<SelectView>(R.id.addressSelect)
            ?.setChecked(item?.select == "1")

        helper?.getView<TextView>(R.id.nameTv)?.text = item?.userName
        helper?.getView<TextView>(R.id.nameTv)?.requestLayout()
        helper?.setText(R.id.telTv, item?.mobile)
        // The default badge follows the same rule: it is visible only when isDefault is "1". Its
        // tinted background with 4-unit corners is rebuilt on every bind.
        helper?.getView<TextView>(R.id.defaultAddressFlag)?.isVisible(item?.isDefault == "1")
        helper?.getView<TextView>(R.id.defaultAddressFlag)?.background =
            GradientFactory.createSolid(R.color.color_1AFF035B, 4F)
        // The four parts are joined with no separator. A null part appears as the text "null",
        // because that is how Kotlin string templates write null.
        helper?.setText(
            R.id.addressDetailTv,
            "${item?.provinceName}${item?.cityName}${item?.countyName}${item?.address}"
        )
    }
}
