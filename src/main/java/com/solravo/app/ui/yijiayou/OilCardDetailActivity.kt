/*
 * Loads the oil-card order list page by page through OilCardDetailPresenter. initData wires up the
 * back button, title, list and refresh layout, then asks for page 1. showOrders takes each loaded
 * page: page 1 replaces the rows and any later page is appended. It then ends whichever refresh or
 * load-more gesture is running. The page field holds the last page a response confirmed, so
 * load-more asks for one past it and a pull-down resets it to 1.
 */
package com.solravo.app.ui.yijiayou

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.map.OilCardDetailPresenter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.BaseList
import com.solravo.app.model.oilcard.OilCardOrderDetail

/**
 * Oil-card account history, 20 entries a page: pull down reloads, scrolling to the end loads
 * the next page until the last one.
 */
class OilCardDetailActivity : BaseActivity<OilCardDetailPresenter>() {

    companion object {
        /**
         * Java callers use OilCardDetailActivity.launcher.start(context).
         */
        @JvmField
        val launcher = this

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, OilCardDetailActivity::class.java))
        }
    }

    private val mAdapter = OilCarDetailAdapter(null)
    /**
     * Only showOrders advances this from a response, so each load-more asks for page + 1 of the
     * last page shown.
     */
    private var page = 1

    override fun getLayoutId(): Int = R.layout.act_oil_card_detail

    override fun createPresenter(): OilCardDetailPresenter = OilCardDetailPresenter(App.userStore)

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        findViewById<ImageView>(R.id.iv_back_left).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_center).text = "明细"
        findViewById<RecyclerView>(R.id.rcy).apply {
            layoutManager = LinearLayoutManager(this@OilCardDetailActivity)
            adapter = mAdapter
        }
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        refreshLayout.setOnRefreshListener {
            page = 1
            presenter.loadOilCardOrders(page)
        }
        refreshLayout.setOnLoadMoreListener {
            presenter.loadOilCardOrders(page + 1)
        }
        showLoading()
        presenter.loadOilCardOrders(page)
    }

    fun showOrders(data: BaseList<OilCardOrderDetail>) {
        dismissLoading()
        val refreshLayout = findViewById<SmartRefreshLayout>(R.id.refreshLayout)
        // A response without a positive current_page keeps the page already held, e.g.
        // current_page 0 after page 2 leaves page 2 and its rows are appended.
        page = if (data.current_page > 0) data.current_page else page
        val list = data.data ?: mutableListOf()
        if (page <= 1) {
            mAdapter.setNewData(list)
            refreshLayout.finishRefresh()
        } else {
            mAdapter.addData(list)
            refreshLayout.finishLoadMore()
        }
        // Closes load-more once current_page reaches last_page, e.g. page 3 of 3; a pull-down that
        // reloads page 1 of 3 opens it again.
        refreshLayout.setNoMoreData(data.current_page >= data.last_page)
    }
}
