/*
 * Binds IncomeInfo into the shared item_income_row layout. The title shows month when type is 6 or
 * 7 and nickname for any other type. type is fixed per adapter, and money is shown with a ¥ prefix
 * as received.
 */
package com.solravo.app.adapter.my

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.model.my.IncomeInfo

/**
 * The income rows of types 3, 4, 6 and 7: types 6 and 7 are one row a month (tapped for the month's detail),
 * the others one row a record with its buyer.
 */
class MyIncome2Adapter(private val type: Int) : BaseQuickAdapter<IncomeInfo, BaseViewHolder>(R.layout.item_income_row) {
    override fun convert(helper: BaseViewHolder, item: IncomeInfo) {
        helper.setText(R.id.item_title, if (type == 6 || type == 7) item.month else item.nickname)
        helper.setText(R.id.item_date, item.ctime)
        helper.setText(R.id.item_money, "¥${item.money}")
    }
}
