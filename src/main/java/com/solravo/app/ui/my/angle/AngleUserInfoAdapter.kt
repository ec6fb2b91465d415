/*
 * Binds a list of editable user-info rows, each with a key label and a value field. The row's
 * layout position picks the field's length limit and input type. Row 3 cannot be typed into;
 * tapping it opens a bottom address dialog that writes province, city and county into that row's
 * data and refreshes it. Text typed in the other rows is copied back into the matching data item,
 * so the adapter's list always holds the current values.
 */
package com.solravo.app.ui.my.angle

import chihane.jdaddressselector.BottomDialog
import chihane.jdaddressselector.OnAddressSelectedListener
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import chihane.jdaddressselector.model.City
import chihane.jdaddressselector.model.County
import chihane.jdaddressselector.model.Province
import chihane.jdaddressselector.model.Street
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.model.my.AngleUserInfoData
import app.util2.ResourceUtils
import cn.droidlover.xdroidmvp.cache.SharedPref

class AngleUserInfoAdapter(data: List<AngleUserInfoData>?) :
    BaseQuickAdapter<AngleUserInfoData, BaseViewHolder>(R.layout.item_user_info, data) {

    /**
     * Built on the first showAddressPicker call and reused by every later call.
     */
    private var addressDialog: BottomDialog? = null

    private fun showAddressPicker() {
        if (addressDialog == null) {
            // A saved address JSON under "address-info" seeds the dialog, but only when it is
            // non-empty.
            val prefs = SharedPref.getInstance(App.getAppContext())
            val addressInfo = prefs.getString("address-info", "")
            addressDialog = BottomDialog(mContext)
            if (!TextUtils.isEmpty(addressInfo)) {
                addressDialog?.setAddressJson(addressInfo)
            }
            addressDialog?.setOnAddressSelectedListener(object : OnAddressSelectedListener {
                override fun onAddressSelected(province: Province, city: City, county: County, street: Street?) {
                    // The street is ignored. The list must have a row at index 3.
                    data[3].value = province.name + city.name + county.name
                    // Rebinds row 3 through convert so the field shows the new address.
                    notifyItemChanged(3)
                    addressDialog?.dismiss()
                }

            })
        }
        addressDialog?.show()
    }

    override fun convert(helper: BaseViewHolder?, item: AngleUserInfoData?) {
        helper?.setText(R.id.keyTv, item?.key)
        helper?.setText(R.id.valueEt, item?.value)
        // The !! means a null item throws here, before any field setup.
        helper?.setGone(R.id.flagIv, item?.isShowFlag!!)
        val valueEt = helper?.getView<EditText>(R.id.valueEt)
        valueEt?.setFilters(
            arrayOf(
                InputFilter.LengthFilter(
                    when (helper?.layoutPosition) {
                        0 -> 20
                        1 -> 11
                        2 -> 18
                        3 -> 1000
                        4, 5 -> 50
                        else -> 10000
                    }
                )
            )
        )
        if (helper != null && helper.layoutPosition == 1) {
            valueEt?.inputType = InputType.TYPE_CLASS_NUMBER
        } else {
            valueEt?.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        }
        valueEt?.isEnabled = item?.isEnable!!
        valueEt?.setTextColor(
            ResourceUtils.getColor2(
                if (item?.isEnable!!) R.color.color_balk_999999 else R.color.color_balk_333333
            )
        )
        // Row 3 holds the address, which is chosen in the picker instead of typed
        val enabledInput = (helper?.layoutPosition != 3)
        // Only row 3 shows a hint. Turning off focus means a tap there runs the click listener
        // rather than opening the keyboard.
        valueEt?.hint = if (enabledInput) "" else "请选择"
        valueEt?.isLongClickable = enabledInput
        valueEt?.isFocusable = enabledInput
        valueEt?.isFocusableInTouchMode = enabledInput

        // Set on every row, but it acts only on row 3.
        valueEt?.setOnClickListener {
            if (!enabledInput) {
                showAddressPicker()
            }
        }

        valueEt?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Reads the holder's position when the text changes, not when it was bound, so the
                // edit goes to whichever row the holder shows now.
                val position = helper?.layoutPosition!!
                data[position].value = editable.toString()
            }

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) = Unit

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) = Unit


        })
    }
}
