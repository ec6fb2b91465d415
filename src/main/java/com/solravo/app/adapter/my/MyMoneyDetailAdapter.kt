/*
 * Fills item_my_money_detail rows from MyMoneyDetailInfo.DataBean: time, description and detail
 * text, an agent badge for one record kind, and an amount coloured by its sign. A null item leaves
 * the texts null, hides the badge and colours the amount green.
 */
package com.solravo.app.adapter.my

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.model.my.MyMoneyDetailInfo
import app.util2.DisplayUtils
import app.util2.ResourceUtils
import app.util2.SpanUtils

/**
 * Binds one balance, coin or withdrawal record per row; every field is set on each bind, as rows
 * are recycled.
 */
class MyMoneyDetailAdapter(data: MutableList<MyMoneyDetailInfo.DataBean>?) :
    BaseQuickAdapter<MyMoneyDetailInfo.DataBean, BaseViewHolder>(R.layout.item_my_money_detail, data) {
    override fun convert(helper: BaseViewHolder, item: MyMoneyDetailInfo.DataBean?) {
        helper.setText(R.id.tv_time, item?.ctime)
        helper.setText(R.id.tv_content, item?.accountTypeDes)
        val ivAgent = helper.getView<ImageView>(R.id.agent_flag)
        // biz_type 4 records carry the agent flag.
        ivAgent.visibility = if (item?.biz_type == 4) View.VISIBLE else View.GONE
        // The badge is sized to 32 by 18 dp only while it is shown; a hidden view takes no space,
        // so its size does not matter then.
        if (ivAgent.visibility == View.VISIBLE) {
            val layoutPara = ivAgent.layoutParams as LinearLayout.LayoutParams
            layoutPara.width = DisplayUtils.dpToPx(32F)
            layoutPara.height = DisplayUtils.dpToPx(18F)
        }
        ivAgent.setImageResource(R.drawable.icon_svip_apply)
        helper.setText(R.id.tv_subtitle, item?.accountTypeDesDetail)
        val tvMoney = helper.getView<TextView>(R.id.tv_money)
        // A leading "-" marks money going out (dark); anything else is money coming in (green).
        val negative = item?.money?.startsWith("-") == true
        tvMoney.setTextColor(ResourceUtils.getColor2(if (negative) R.color.color_balk_333333 else R.color.color_4AC142))
        // The sign test above runs on the raw string, before trailing zeros are trimmed for
        // display.
        tvMoney.text = SpanUtils.trimTrailingZeros(item?.money)
    }
}
