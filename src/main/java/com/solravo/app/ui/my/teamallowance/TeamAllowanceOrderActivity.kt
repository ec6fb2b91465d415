/*
 * Drives a two-tab order screen built on MyOrderBaseActivity. The base class gets one
 * TeamAllowanceOrderFragment per entry of types and one TabBean per string resource, matched by
 * position. initData adds a bold title and a right-hand action that opens TeamAllowanceActivity.
 * showData fills the header from a MyTodayOrderInfo, using its teamIncome.
 */
package com.solravo.app.ui.my.teamallowance

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.solravo.app.R
import com.solravo.app.base.App
import app.listener.ViewClickListener
import com.solravo.app.model.bean.TabBean
import com.solravo.app.model.my.MyTodayOrderInfo
import app.ui.teamallowance.TeamAllowanceOrderFragment
import com.solravo.app.ui.fragment.my.MyOrderBaseFragment
import com.solravo.app.ui.my.MyOrderBaseActivity
import app.util2.ResourceUtils

class TeamAllowanceOrderActivity : MyOrderBaseActivity<TeamAllowanceOrderPresenter>() {

    /**
     * Each value becomes the key_type argument of one fragment, in order, so the first tab pairs
     * with 1 and the second with 4. Adding a type needs a matching TabBean in createTabs.
     */
    private val types = intArrayOf(1, 4)

    override fun createPresenter(): TeamAllowanceOrderPresenter {
        return TeamAllowanceOrderPresenter(App.userStore)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Runs first so the base setup is done before the title is customised here.
        super.initData(savedInstanceState)
        titleView.setCenterText("管理津贴")
        titleView.boldTitle()
        titleView.setRightTv("团队业绩")
        titleView.setOnRightClick(object : ViewClickListener {
            override fun onClick(view: View) {
                TeamAllowanceActivity.start(this@TeamAllowanceOrderActivity)
            }

        })
    }

    override fun createFragments(): MutableList<MyOrderBaseFragment<*>> {
        val fragments: MutableList<MyOrderBaseFragment<*>> = mutableListOf()
        for (type in types) {
            val fragment = TeamAllowanceOrderFragment()
            val bundle = Bundle()
            // The fragment reads its type from this key, so it must match the key the fragment
            // looks up.
            bundle.putInt("key_type", type)
            fragment.arguments = bundle
            fragments.add(fragment)
        }
        return fragments
    }

    override fun createTabs(): MutableList<TabBean> {
        return mutableListOf(
            TabBean(ResourceUtils.getStringById(R.string.taobao), 0, false),
            TabBean(ResourceUtils.getStringById(R.string.my_good_goods), 0, false)
        )
    }

    fun showData(data: MyTodayOrderInfo) {
        desTitleTv.text = "本月预计收益"
        moneyTv.text = data.teamIncome
        desTv.text = "数据仅供参考，实际收益以次月月底结算为准"
    }

    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, TeamAllowanceOrderActivity::class.java))
        }
    }
}
