/*
 * Binds each DeductMoneyDetail row into item_my_money_detail. Time, description and subtitle go
 * straight into their text views, a badge shows for one business type only, and the amount is
 * colored by its sign before being displayed.
 */
package com.solravo.app.ui.my.remain.deduct

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qiannianai.app.R as QiannianaiR
import com.solravo.app.R
import com.solravo.app.model.my.DeductMoneyDetail
import app.util2.DisplayUtils
import app.util2.ResourceUtils
import app.util2.SpanUtils

class DeductMoneyDetailAdapter(data: MutableList<DeductMoneyDetail>?) :
    BaseQuickAdapter<DeductMoneyDetail, BaseViewHolder>(R.layout.item_my_money_detail, data) {
    override fun convert(helper: BaseViewHolder, item: DeductMoneyDetail?) {
        helper.setText(R.id.tv_time, item?.ctime)
        helper.setText(R.id.tv_content, item?.accountTypeDes)
        val ivAgent = helper.getView<ImageView>(R.id.agent_flag)
        // Only biz_type 4 shows the badge; a null item or any other type hides it.
        ivAgent.visibility = if (item?.biz_type == 4) View.VISIBLE else View.GONE
        if (ivAgent.visibility == View.VISIBLE) {
            // The cast requires the badge's parent to be a LinearLayout, and the 32×18 dp size is
            // applied only while the badge is visible.
            val layoutPara = ivAgent.layoutParams as LinearLayout.LayoutParams
            layoutPara.width = DisplayUtils.dpToPx(32F)
            layoutPara.height = DisplayUtils.dpToPx(18F)
        }
        ivAgent.setImageResource(R.drawable.icon_svip_apply)
        helper.setText(R.id.tv_subtitle, item?.accountTypeDesDetail)
        val tvMoney = helper.getView<TextView>(QiannianaiR.id.tv_money)
        // The sign comes from the raw money string, so "-12.50" counts as negative and "8.00" does
        // not; the !! throws if the item or its money is null.
        val negative = item?.money?.startsWith("-")!!
        tvMoney.setTextColor(ResourceUtils.getColor2(if (negative) R.color.color_balk_333333 else R.color.color_4AC142))
        tvMoney.text = SpanUtils.trimTrailingZeros(item?.money)
    }
}
