/*
 * Shows the unsettled orders below a balance handed over by the caller. initData shows the balance
 * text as passed and asks PendingOrderPresenter for the orders. showPendingOrders puts the orders
 * into the adapter, and the empty view appears when there are none.
 */
package com.solravo.app.ui.my.remain

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.presenter.pendingorder.PendingOrderPresenter
import com.solravo.app.R
import com.solravo.app.adapter.PendingOrderAdapter
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.bean.OrderList
import kotlinx.android.synthetic.main.act_pending_order.*

/**
 * Orders whose income is not settled yet, under the balance the caller passed as
 * "remain_money_key".
 */
class PendingOrderActivity : BaseActivity<PendingOrderPresenter>() {

    private val mAdapter = PendingOrderAdapter()

    override fun getLayoutId(): Int {
        return R.layout.act_pending_order
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        tv_title.setCenterText("待结算订单")
        // The balance text is shown without reformatting; a missing extra leaves the field empty.
        tv_money.text = intent.getStringExtra(MyRemainActivity.REMAIN_MONEY_KEY)
        rcy.layoutManager = LinearLayoutManager(this)
        rcy.adapter = mAdapter
        // Inflated without a parent, so the layout params on the empty view's root are not
        // applied.
        val empty = LayoutInflater.from(context).inflate(R.layout.item_live_empty, null, false)
        empty.findViewById<TextView>(R.id.item_empty_tv).text = "暂无待结算订单"
        mAdapter.setEmptyView(empty)
        // All orders arrive in one load; this screen has no paging.
        presenter.loadPendingOrders()
    }

    override fun createPresenter(): PendingOrderPresenter {
        return PendingOrderPresenter(App.userStore)
    }

    fun showPendingOrders(orderList: OrderList?) {
        mAdapter.setNewData(orderList?.data)
    }
}
