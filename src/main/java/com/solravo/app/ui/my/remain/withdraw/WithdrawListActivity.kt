/*
 * Lists the user's withdrawal accounts and leads on to withdrawing or editing them. initData sets
 * the title's add button, the empty view and the row tap, which opens WithdrawActivity for the
 * tapped account. onStart asks WithdrawListPresenter for the accounts every time the screen shows,
 * and showApplyList puts them into the adapter. The add and edit paths are not awaited for a
 * result; the reload in onStart picks up their changes instead.
 */
package com.solravo.app.ui.my.remain.withdraw

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener.ViewClickListener
import app.withdraw.WithdrawListPresenter
import com.solravo.app.R
import com.solravo.app.adapter.withdraw.WithdrawListAdapter
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.my.ApplyInfo
import kotlinx.android.synthetic.main.act_withdraw_list.*

/**
 * The user's withdrawal accounts (WeChat / Alipay). Tapping one opens the withdraw screen for it,
 * its edit button and the title's add button open the account form.
 */
class WithdrawListActivity : BaseActivity<WithdrawListPresenter>() {

    companion object launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, WithdrawListActivity::class.java))
        }
    }

    // Nullable only because it is created in initData, before any list callback can use it.
    private var mAdapter: WithdrawListAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.act_withdraw_list
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        tv_title.setCenterText("提现信息")
        tv_title.setRightTv("添加")
        tv_title.setOnRightClick(object : ViewClickListener {
            override fun onClick(view: View) {
                // No result is awaited here; onStart reloads the list when this screen shows
                // again.
                startActivity(Intent(this@WithdrawListActivity, AddWithdrawActivity::class.java))
            }
        })
        mAdapter = WithdrawListAdapter(this)
        // Inflated without a parent, so the layout params on the empty view's root are not
        // applied.
        val empty = LayoutInflater.from(context).inflate(R.layout.item_live_empty, null, false)
        empty.findViewById<TextView>(R.id.item_empty_tv).text = "暂无提现账户"
        mAdapter?.setEmptyView(empty)
        // The !! holds because this listener is set only after mAdapter is assigned.
        mAdapter?.setOnItemClickListener { _, _, position ->
            WithdrawActivity.start(this, mAdapter!!.data[position])
        }
        rcy.layoutManager = LinearLayoutManager(this)
        rcy.adapter = mAdapter
    }

    /**
     * Reloaded each time the screen shows, so accounts added or edited meanwhile appear.
     */
    override fun onStart() {
        super.onStart()
        // Also runs on first launch, after initData, which starts no load of its own.
        presenter.loadApplyList()
    }

    override fun createPresenter(): WithdrawListPresenter {
        return WithdrawListPresenter(App.userStore)
    }

    fun showApplyList(list: List<ApplyInfo>?) {
        // Replaces the whole list with what was loaded.
        mAdapter?.setNewData(list)
    }
}
