/*
 * Binds each TeamAllowanceData to an item_team_allowance row, showing its bizName and money as
 * given.
 */
package com.solravo.app.ui.my.teamallowance

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.model.my.TeamAllowanceData

/**
 * One row per business type of the team's results: its name and amount.
 */
class TeamAllowanceAdapter(data: List<TeamAllowanceData>?) :
    BaseQuickAdapter<TeamAllowanceData, BaseViewHolder>(R.layout.item_team_allowance, data) {
    /**
     * The item is nullable here; a null item puts null into both views, which leaves them empty.
     */
    override fun convert(helper: BaseViewHolder, item: TeamAllowanceData?) {
        helper.setText(R.id.tv_name, item?.bizName)
        helper.setText(R.id.tv_money, item?.money)
    }
}
