/*
 * Shows a paged, pull-to-refresh list of money records of one kind, chosen by the "type" extra:
 * "youmi", "star_coin" or, for anything else, the balance. initView stores the extras before the
 * base setup and then builds the list. loadData asks the presenter for the current pageNo of that
 * kind, and onDetailLoaded takes a page back, replacing rows on page 1 and appending them on later
 * pages.
 */
package com.solravo.app.ui.my.remain.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.solravo.app.adapter.my.MyMoneyDetailAdapter
import com.solravo.app.base.App
import com.solravo.app.model.my.MyMoneyDetailInfo
import app.presenter.moneydetail.MoneyDetailPresenter
import com.solravo.app.ui.RecyclerViewBaseActivity
import app.ui.popup.DividerItemDecoration

class MyMoneyDetailActivity : RecyclerViewBaseActivity<MoneyDetailPresenter>() {

    companion object {
        /**
         * Read in initView, but start never sets it, so a launch through start leaves isAgent
         * false.
         */
        val IS_AGENT = "is_agent"
        fun start(context: Context, detailType: String) {
            val intent = Intent(context, MyMoneyDetailActivity::class.java)
            intent.putExtra("type", detailType)
            context.startActivity(intent)
        }
    }

    private var mAdapter: MyMoneyDetailAdapter? = null
    private var isAgent = false
    private var mDetailType: String? = null
    private fun initRecyclerView() {
        val manager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                context,
                1
            )
        )
        recyclerView.layoutManager = manager
        // Starts with no rows; onDetailLoaded fills it through setNewData and addData.
        mAdapter = MyMoneyDetailAdapter(null)
        recyclerView.adapter = mAdapter
        refreshLayout.setPadding(0, 0, 0, 0)
    }

    override fun initView(savedInstanceState: Bundle?) {
        isAgent = intent.getBooleanExtra(IS_AGENT, false)
        // Both extras are read before super.initView, so anything the base setup calls, such as
        // getEmptyText or loadData, already sees the chosen type.
        mDetailType = intent.getStringExtra("type")
        super.initView(savedInstanceState)
        initRecyclerView()
    }

    override fun getEmptyText(): String {
        return when (mDetailType) {
            "youmi" -> "无优米明细"
            "star_coin" -> "无电子币明细"
            else -> "无余额明细"
        }
    }

    override fun loadData() {
        when (mDetailType) {
            "youmi" -> presenter.loadRechargeDetail(pageNo)
            "star_coin" -> presenter.loadDetailPage(pageNo)
            else -> presenter.loadMoneyDetail(pageNo)
        }
    }

    fun finishLoading() {
        refreshLayout.finishRefresh(true)
        refreshLayout.finishLoadMore(true)
    }

    override fun hasCustomLayout(): Boolean {
        return true
    }

    override fun createPresenter(): MoneyDetailPresenter {
        return MoneyDetailPresenter(App.userStore)
    }

    fun onDetailLoaded(info: MyMoneyDetailInfo?) {
        // A null result or null list only stops both indicators and keeps the rows already shown.
        if (info?.data == null) {
            finishLoading()
        } else {
            if (pageNo == 1) {
                if (info.data == null || info.data.size == 0) {
                    // An empty first page shows the empty state without clearing rows from an
                    // earlier load.
                    showEmptyState()
                } else mAdapter!!.setNewData(info.data)
                refreshLayout.finishRefresh(true)
            } else {
                // Later pages append their rows; an empty later page ends load-more with no more
                // data instead.
                refreshLayout.finishLoadMore(true)
                if (info.data == null || info.data.size == 0) {
                    refreshLayout.finishLoadMoreWithNoMoreData()
                } else mAdapter!!.addData(info.data)
            }
        }
    }
}
