/*
 * Lists one income type's pending orders in a paged, refreshable list inside
 * IncomeForecastActivity. loadData picks one of three presenter calls by type for the current
 * pageIndex. showOrders handles each reply: it writes the month's income into the host's moneyTv,
 * then replaces, empties or appends the rows.
 */
package com.client.app.ui.my.income

import android.os.Bundle
import app.presenter.monthorder.MonthOrderPresenter
import app.presenter.monthorder.MonthOrderView
import com.solravo.app.adapter.my.MonthOrderAdapter
import com.solravo.app.model.my.MyMonthOrderInfo
import com.solravo.app.ui.fragment.my.MyOrderBaseFragment
import com.solravo.app.ui.my.income.IncomeForecastActivity

/**
 * Pending orders of one income source ("type": 1 Taobao, 2 JD, 3 smart card); the month's income
 * goes to the host's header.
 */
class MonthOrderFragment : MyOrderBaseFragment<MonthOrderPresenter>(), MonthOrderView {

    private var type = IncomeForecastActivity.TAOBAO
    private val monthOrderAdapter = MonthOrderAdapter()

    override fun onViewCreated(savedInstanceState: Bundle?) {
        // type is set before super.onViewCreated so that any load the base class starts there
        // already sees it. A missing argument bundle or key falls back to TAOBAO.
        type = arguments?.getInt("type", IncomeForecastActivity.TAOBAO) ?: IncomeForecastActivity.TAOBAO
        super.onViewCreated(savedInstanceState)
        mRecyclerView.adapter = monthOrderAdapter
    }

    override fun loadData() {
        when (type) {
            IncomeForecastActivity.JINGDONG -> presenter.loadOrdersForMonth(pageIndex, 0)
            // Any type other than JINGDONG and CreditCard, TAOBAO included, takes the else branch.
            IncomeForecastActivity.CreditCard -> presenter.loadOrdersByPage(pageIndex)
            else -> presenter.loadOrders(pageIndex)
        }
    }

    override fun getPageTag(): String = "暂无订单"

    override fun createPresenter(): MonthOrderPresenter = MonthOrderPresenter()

    /**
     * Page 1 replaces the rows or shows the empty state; later pages append, and an empty later
     * page ends load-more.
     */
    override fun showOrders(data: MyMonthOrderInfo?) {
        dismissLoading()
        (activity as? IncomeForecastActivity)?.moneyTv?.text = data?.monthIncome
        if (pageIndex == 1) {
            mSmartRefreshLayout.finishRefresh(true)
            if (data?.data.isNullOrEmpty()) {
                dialogHelper.showEmpty()
            } else {
                monthOrderAdapter.setNewData(data?.data)
                dialogHelper.showContent()
            }
        } else {
            mSmartRefreshLayout.finishLoadMore(true)
            if (data?.data.isNullOrEmpty()) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                // The non-empty check above proves data is non-null here, so !! cannot throw.
                monthOrderAdapter.addData(data!!.data)
            }
        }
    }
}
