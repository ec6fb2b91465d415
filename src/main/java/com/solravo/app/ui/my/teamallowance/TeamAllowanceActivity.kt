/*
 * Shows a team performance screen: a header with a total amount and a fixed note, above a list of
 * entries. initData styles the title, attaches the recycler and only then asks the presenter to
 * load, so the adapter is in place before any result can be shown. showTeamAllowance writes one
 * TeamAllowance into both the header and the list.
 */
package com.solravo.app.ui.my.teamallowance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.teamallowance.TeamAllowancePresenter
import androidx.recyclerview.widget.LinearLayoutManager
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.my.TeamAllowance
import kotlinx.android.synthetic.main.act_team_allowance.*

class TeamAllowanceActivity : BaseActivity<TeamAllowancePresenter>() {

    // Created empty once and kept; each showTeamAllowance call swaps in a new list rather than
    // building a new adapter.
    private var mAdapter: TeamAllowanceAdapter = TeamAllowanceAdapter(null)

    private fun setupRecycler() {
        rcy.layoutManager = LinearLayoutManager(this)
        rcy.adapter = mAdapter
    }

    override fun initData(savedInstanceState: Bundle?) {
        tv_title.boldTitle()
        tv_title.setCenterText("团队业绩")
        setupRecycler()
        presenter.loadTeamAllowance()
    }

    override fun getLayoutId(): Int {
        return R.layout.act_team_allowance
    }

    override fun createPresenter(): TeamAllowancePresenter {
        return TeamAllowancePresenter(App.userStore)
    }

    // With null data the amount text becomes null and a null list is handed to the adapter.
    fun showTeamAllowance(data: TeamAllowance?) {
        tv_title_dec.text = "本月团队总业绩"
        tv_money.text = data?.allMoney
        tv_des.text = "数据仅供参考，实际业绩以结算为准"
        mAdapter.setNewData(data?.list)
    }

    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, TeamAllowanceActivity::class.java))
        }
    }
}
