/*
 * Shows the money deducted from the balance, one page at a time. RecyclerViewBaseActivity supplies
 * the list, the refresh layout and pageNo, and calls loadData for each page. loadData asks
 * DeductMoneyPresenter for that page, and the presenter answers through showDeductList, which
 * replaces or appends rows and settles the refresh state.
 */
package com.solravo.app.ui.my.remain.deduct

import android.os.Bundle
import app.presenter.deduct.DeductMoneyPresenter
import com.solravo.app.base.App
import com.solravo.app.model.BaseList
import com.solravo.app.model.my.DeductMoneyDetail
import com.solravo.app.ui.RecyclerViewBaseActivity

/**
 * The money taken from the balance (deduction_list), page by page: the screen DeductMoneyPresenter drives.
 */
class DeductMoneyActivity : RecyclerViewBaseActivity<DeductMoneyPresenter>() {

    private val mAdapter = DeductMoneyDetailAdapter(null)

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mTitleView.setCenterText("扣款明细")
        recyclerView.adapter = mAdapter
    }

    /**
     * pageNo is kept by RecyclerViewBaseActivity.
     */
    override fun loadData() {
        presenter.loadDeductDetails(pageNo)
    }

    override fun getEmptyText(): String {
        return "无扣款明细"
    }

    override fun createPresenter(): DeductMoneyPresenter {
        return DeductMoneyPresenter(App.userStore)
    }

    /** Page 1 replaces the list (or shows the empty state), later pages append until one comes back empty. */
    fun showDeductList(list: BaseList<DeductMoneyDetail>?) {
        // A null list or null data counts as empty.
        val rows = list?.data.orEmpty()
        // Called for every result, later pages included.
        refreshLayout.finishRefresh()
        if (pageNo == 1) {
            // For example, page 1 with 3 rows shows those rows. Page 2 with 2 rows appends them
            // for 5 in all, and an empty page 3 then stops load-more.
            if (rows.isEmpty()) showEmptyState() else mAdapter.setNewData(rows)
        } else if (rows.isEmpty()) {
            refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            refreshLayout.finishLoadMore()
            mAdapter.addData(rows)
        }
    }
}
