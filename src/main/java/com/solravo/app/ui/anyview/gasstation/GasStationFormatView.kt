/*
 * Builds a vertical picker with two four-column grids: oil numbers on top and the gun numbers of
 * the chosen oil below. A click in either grid makes that item the only selected one by rewriting
 * every item's select flag and redrawing the grid. An oil click loads that oil's guns into the
 * lower grid with none selected. Each click reports the current oil and gun to onSelectListener.
 * setOilNum fills the grids from outside and restores the selection from the flags already on the
 * data.
 */
package com.solravo.app.ui.anyview.gasstation

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.popup.SimpleGridSpacingDecoration
import app.util2.DisplayUtils
import app.util2.ResourceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.model.oil.OilGunNum
import com.solravo.app.model.oil.OilNum

class GasStationFormatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Shows each OilNum's name with the green-tinted background when select is true and the
     * flow-layout background otherwise; the !! means a null item throws.
     */
    private inner class OilAdapter(data: MutableList<OilNum>?) :
        BaseQuickAdapter<OilNum, BaseViewHolder>(R.layout.item_tv, data) {
        override fun convert(helper: BaseViewHolder?, item: OilNum?) {
            helper?.getView<TextView>(R.id.item_tv)?.run {
                text = item?.name.toString()
                background =
                    if (item?.select!!) ResourceUtils.getDrawable2(R.drawable.bg_color_3bb033_15) else ResourceUtils.getDrawable2(
                        R.drawable.bg_flowlayout
                    )
            }
        }
    }

    /**
     * Renders an OilGunNum's num the same way as OilAdapter, so both grids share one item layout
     * and selection look.
     */
    private inner class GunAdapter(data: MutableList<OilGunNum>?) :
        BaseQuickAdapter<OilGunNum, BaseViewHolder>(R.layout.item_tv, data) {
        override fun convert(helper: BaseViewHolder?, item: OilGunNum?) {
            helper?.getView<TextView>(R.id.item_tv)?.run {
                text = item?.num.toString()
                background =
                    if (item?.select!!) ResourceUtils.getDrawable2(R.drawable.bg_color_3bb033_15) else ResourceUtils.getDrawable2(
                        R.drawable.bg_flowlayout
                    )
            }
        }
    }

    private val adapter1 = OilAdapter(null)
    private val adapter2 = GunAdapter(null)
    /**
     * Holds the num of the last clicked gun, not its position; -1 stands for no gun chosen yet.
     */
    private var mSelectOilGunNum = -1
    private var mSelectOilNum: OilNum? = null
    /**
     * Gets (selected oil, gun num) after every click; after an oil click the gun argument is
     * always -1. The default does nothing.
     */
    var onSelectListener: (OilNum?, Int) -> Unit = { _, _ -> }

    init {
        val horizontalPadding = DisplayUtils.dpToPx(15f)
        val verticalPadding = DisplayUtils.dpToPx(20f)
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        orientation = VERTICAL
        addView(TextView(context).apply {
            paint.isFakeBoldText = true
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            text = "选择油号"
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            bottomMargin = DisplayUtils.dpToPx(12f)
        })
        val spacing = DisplayUtils.dpToPx(10f)
        addView(RecyclerView(context).apply {
            // Four items per row, with 10dp gaps set by the decoration.
            layoutManager = GridLayoutManager(context, 4)
            addItemDecoration(
                SimpleGridSpacingDecoration(
                    spacing,
                    spacing,
                    false
                )
            )
            adapter = adapter1
            adapter1.setOnItemClickListener { _, _, position ->
                val oilNum = adapter1.data[position]
                // Single-select: clicking position 2 of five oils leaves only index 2 flagged and
                // stores it as mSelectOilNum.
                adapter1.data.forEachIndexed { index, oilNum ->
                    if (index == position) {
                        oilNum.select = true
                        mSelectOilNum = oilNum
                    } else {
                        oilNum.select = false
                    }
                }
                // The whole grid is redrawn because both the old and the new selected item change.
                adapter1.notifyDataSetChanged()
                // Clearing these flags first means a newly picked oil never shows a gun selected
                // from an earlier visit.
                oilNum.oilGunNum.forEach { it.select = false }
                adapter2.setNewData(oilNum.oilGunNum)
                onSelectListener(mSelectOilNum, -1)
            }
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(TextView(context).apply {
            paint.isFakeBoldText = true
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            text = "选择枪号"
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            topMargin = DisplayUtils.dpToPx(20f)
            bottomMargin = DisplayUtils.dpToPx(12f)
        })
        addView(RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, 4)
            addItemDecoration(
                SimpleGridSpacingDecoration(
                    spacing,
                    spacing,
                    false
                )
            )
            adapter = adapter2
            adapter2.setOnItemClickListener { _, _, position ->
                adapter2.data.forEachIndexed { index, gunNum ->
                    if (index == position) {
                        gunNum.select = true
                        mSelectOilGunNum = gunNum.num
                    } else {
                        gunNum.select = false
                    }
                }
                adapter2.notifyDataSetChanged()
                onSelectListener(mSelectOilNum, mSelectOilGunNum)
            }
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Replaces the oil list without calling onSelectListener; the selection comes from the select
     * flags already on the data.
     */
    fun setOilNum(data: MutableList<OilNum>) {
        adapter1.setNewData(data)
        var isSelect = false
        data.forEach {
            if (it.select) {
                isSelect = true
                mSelectOilNum = it
                adapter2.setNewData(it.oilGunNum)
                // return@forEach only ends this element's lambda and the loop goes on, so if
                // several oils are flagged, the last one is stored and its guns are shown.
                return@forEach
            }
        }
        // When no oil is flagged, the gun grid is emptied.
        if (isSelect.not()) {
            adapter2.setNewData(null)
        }
    }
}
