/*
 * Binds BondInfo into item_income_row: remark as the title, ctime as the date, and money exactly
 * as received. No currency sign is added, unlike MyIncome2Adapter's ¥ on the same layout.
 */
package com.solravo.app.adapter.my

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.model.my.BondInfo

/**
 * One movement of the bond a row: what it was, when, and the signed amount.
 */
class MyBondAdapter : BaseQuickAdapter<BondInfo, BaseViewHolder>(R.layout.item_income_row) {
    override fun convert(helper: BaseViewHolder, item: BondInfo) {
        helper.setText(R.id.item_title, item.remark)
        helper.setText(R.id.item_date, item.ctime)
        helper.setText(R.id.item_money, item.money)
    }
}
