/*
 * Shows expected pending earnings for one order source, chosen by the page type passed to start.
 * initData reads the type, lets the base class build the page, and then sets the title and
 * settlement note for Taobao, JD or card orders. The base class gets no tabs and a single
 * MonthOrderFragment that carries the same type, so the list and the header describe the same
 * source.
 */
package com.solravo.app.ui.my.income

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.client.app.ui.my.income.MonthOrderFragment
import com.client.app.ui.my.income.MonthOrderPresenter
import com.solravo.app.base.App
import com.solravo.app.model.bean.TabBean
import com.solravo.app.ui.my.MyOrderBaseActivity

/**
 * 收益预估
 */
class IncomeForecastActivity : MyOrderBaseActivity<MonthOrderPresenter>() {

    companion object {
        /**
         * These page type codes are what callers pass to start, and the fragment receives the
         * chosen one unchanged.
         */
        const val TAOBAO = 1   //淘宝
        const val JINGDONG = 2 //京东
        const val CreditCard = 3 //信用卡

        fun start(context: Context, pageType: Int) {
            val intent = Intent(context, IncomeForecastActivity::class.java)
            intent.putExtra("type", pageType)
            context.startActivity(intent)
        }
    }

    private var mPageType: Int = TAOBAO
    override fun initData(savedInstanceState: Bundle?) {
        // Set before super.initData so any override reached from it sees the requested type; a
        // missing extra falls back to TAOBAO.
        mPageType = intent.getIntExtra("type", TAOBAO)

        super.initData(savedInstanceState)
        desTv.visibility = View.VISIBLE
        desTitleTv.text = "待结算收益"
        // A value other than 1, 2 or 3 matches no branch, so the title and note text stay unset
        // even though the note is visible.
        when (mPageType) {
            TAOBAO -> {
                titleView.setCenterText("淘宝结算预计")
                desTv.text = "每个月25号结算上个月确认收货的淘宝订单"
            }
            JINGDONG -> {
                titleView.setCenterText("京东结算预计")
                desTv.text = "每个月25号结算上个月确认收货的京东订单"
            }
            CreditCard -> {
                titleView.setCenterText("智能用卡结算预计")
                desTv.text = "每个月25号结算上个月产生的智能用卡订单"
            }
        }
    }

    override fun createTabs(): MutableList<TabBean>? {
        // Returns no tabs; the page is given only the single fragment built below.
        return null
    }


    override fun createFragments(): MutableList<MonthOrderFragment> {
        val monthOrderFragment = MonthOrderFragment()
        val bundle = Bundle()
        // Passes the page type on under "type", the same key and value this activity read from its
        // own intent.
        bundle.putInt("type", mPageType)
        monthOrderFragment.arguments = bundle
        return mutableListOf(monthOrderFragment)
    }

    override fun createPresenter(): MonthOrderPresenter {
        return MonthOrderPresenter(App.userStore)
    }
}
