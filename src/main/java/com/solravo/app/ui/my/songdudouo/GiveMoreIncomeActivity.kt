/*
 * Reuses MyOrderBaseActivity's tabbed page for gift income, changing its title and label and
 * hiding the description text. It builds two GiveMoreIncomeFragment pages, and each page gets its
 * type through the fragment arguments. createTabs gives the matching tab labels.
 */
package com.solravo.app.ui.my.songdudouo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.income.GiveMoreIncomeFragment
import app.core.main.ui.my.income.GiveMoreIncomePresenter
import com.solravo.app.base.App
import com.solravo.app.model.bean.TabBean
import com.solravo.app.ui.my.MyOrderBaseActivity

class GiveMoreIncomeActivity : MyOrderBaseActivity<GiveMoreIncomePresenter>() {
    /**
     * This order sets the page order, so the first tab gets type 2 and the second gets type 1. It
     * must stay in line with the labels in createTabs.
     */
    private val types = arrayOf(2, 1)

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, GiveMoreIncomeActivity::class.java))
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        titleView?.setCenterText("送多多收益")
        desTitleTv.text = "累计收益"
        desTv.visibility = View.GONE
    }

    override fun createFragments(): MutableList<GiveMoreIncomeFragment> {
        val list = mutableListOf<GiveMoreIncomeFragment>()
        for (type in types) {
            val fragment = GiveMoreIncomeFragment()
            val bundle = Bundle()
            // Each fragment finds its type in its arguments under "key".
            bundle.putInt("key", type)
            fragment.arguments = bundle
            list.add(fragment)
        }
        return list
    }

    override fun createTabs(): MutableList<TabBean> {
        // There are two tabs, the same count and order as types, so each label sits over the page
        // built for the matching type.
        return mutableListOf(TabBean("赠品", 0, false), TabBean("送多多礼包", 0, false))
    }

    override fun createPresenter(): GiveMoreIncomePresenter {
        return GiveMoreIncomePresenter(App.userStore)
    }


}
