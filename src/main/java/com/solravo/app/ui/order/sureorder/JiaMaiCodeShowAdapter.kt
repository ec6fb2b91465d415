/*
 * Shows each code in an item_jiamai_code row. The copy view is only registered as a child click,
 * so the copying is done by whoever sets the adapter's child-click listener.
 */
package com.solravo.app.ui.order.sureorder

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R

/**
 * Redemption codes of a paid order, one per row, each with a copy button.
 */
class JiaMaiCodeShowAdapter(data: MutableList<String>?) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_jiamai_code, data) {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.codeTv, item)
        helper.addOnClickListener(R.id.copyTv)
    }
}
