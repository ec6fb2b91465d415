/*
 * Paged, sortable list of zone goods whose adapter and category set depend on the list type passed
 * to start. Every change of page, sort or category goes through requestGoodsList with the current
 * sort, page and category. The presenter answers through setGiftTypes and showGoodsList.
 * currentPage is the shared state that tells showGoodsList whether a response replaces the list or
 * extends it.
 */
package com.solravo.app.ui.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.solravo.app.R
import com.solravo.app.adapter.goods.list.sort.StarStoreGoodsAdapter
import com.solravo.app.adapter.goods.list.sort.ThemeYouPinGoodsAdapter
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.gift.GiftGoods
import com.solravo.app.model.gift.GiftGoodsList
import com.solravo.app.model.gift.GiftType
import com.solravo.app.ui.goods.NewGoodsInfoActivity
import com.solravo.app.widget.TabView

import app.list.presenter.GoodsSortPresenter
import app.ui.popup.SimpleGridSpacingDecoration
import app.util2.DisplayUtils
import ui.state.EmptyState
import ui.state.LayoutState
import ui.state.LoadLayoutManager

import kotlinx.android.synthetic.main.act_goods_sort_1.*
import kotlinx.android.synthetic.main.fm_rcy.*

/**
 * Zone goods list of the My tab (type 5 区代商城, 7 星店商城): category tabs, price/sales sort and a
 * paged list of the zone's goods.
 */
class GoodsSortListActivity : BaseActivity<GoodsSortPresenter>() {
    private lateinit var goodsAdapter: BaseQuickAdapter<GiftGoods, BaseViewHolder>
    private var listType = 5
    // The sort is empty until the user picks one, so the first load goes out without a sort key.
    private var sort = ""
    // 0 is both the starting value and the id of the 全部 tab that setGiftTypes inserts, so choosing
    // that tab returns to the first load's category.
    private var categoryId = 0L
    private var currentPage = 1

    override fun getLayoutId(): Int = R.layout.act_goods_sort_1

    override fun createPresenter(): GoodsSortPresenter = GoodsSortPresenter(App.userStore)

    override fun initData(savedInstanceState: Bundle?) {
        listType = intent.getIntExtra("type", 5)
        titleTv.text = intent.getStringExtra("data")
        titleTv.visibility = View.VISIBLE
        back.setOnClickListener { finish() }

        // The load layout switches between the list layout and an empty state reading 暂无商品. It
        // sits inside frameLayout, and fm_rcy and fm_refreshLayout belong to its list layout.
        loadLayoutManager = LoadLayoutManager.Builder(this)
                .addState(LayoutState(R.layout.fm_rcy))
                .addState(EmptyState().setMessage("暂无商品"))
                .build()
        frameLayout.addView(loadLayoutManager.loadLayout)

        fm_rcy.layoutManager = LinearLayoutManager(this)
        fm_rcy.addItemDecoration(SimpleGridSpacingDecoration(DisplayUtils.dpToPx(12f), DisplayUtils.dpToPx(10f), true))
        // Type 7 uses the star-store adapter; every other type uses the theme adapter.
        goodsAdapter = if (listType == 7) StarStoreGoodsAdapter(null) else ThemeYouPinGoodsAdapter(null)
        fm_rcy.adapter = goodsAdapter
        // Passes the goods id as text with source "2", so the detail screen treats it as own-mall
        // goods.
        goodsAdapter.setOnItemClickListener { _, _, position ->
            NewGoodsInfoActivity.start(this, goodsAdapter.data[position].id.toString(), "2")
        }

        fm_refreshLayout.setOnRefreshListener(OnRefreshListener {
            currentPage = 1
            requestGoodsList()
        })
        fm_refreshLayout.setOnLoadMoreListener(OnLoadMoreListener {
            // The page is raised before the request, so showGoodsList sees a page above 1 and
            // appends.
            currentPage++
            requestGoodsList()
        })

        // getSortValue works with the price and sales field names and the ascending and descending
        // suffixes set here.
        tabView.setDescSuffix("_des").setAscSuffix("_asc").setPriceFirstName("sale_price")
                .setSaleFirstName("volume").showSortOnly().highlightTitle()
        tabView.setOnFilterChangeListener(object : TabView.OnFilterChangeListener {
            override fun onFilterChanged(priceState: Int, faceState: Int, couponState: Int) {
                // A new sort restarts from page 1, so the response replaces the list.
                sort = tabView.getSortValue(priceState, faceState)
                currentPage = 1
                requestGoodsList()
            }
        })
        tabView.setOnSortClickListener(object : TabView.OnSortClickListener {
            override fun onSortClick(giftType: GiftType?) {
                // A null type falls back to 0, the same as the 全部 tab.
                categoryId = giftType?.id ?: 0L
                currentPage = 1
                showLoading()
                requestGoodsList()
            }
        })

        setShowNew(false)
        showLoading()
        // List type 7 asks for category set 5; any other type asks for set 4.
        presenter.loadGiftTypes(if (listType == 7) 5 else 4)
        requestGoodsList()
    }

    private fun requestGoodsList() {
        presenter.loadGoods(sort, currentPage, categoryId, listType)
    }

    fun setGiftTypes(types: MutableList<GiftType>?) {
        if (types != null) {
            // The 全部 tab with id 0 goes first, inserted into the caller's own list. A null list
            // leaves the tabs unchanged.
            types.add(0, GiftType(0, "全部", true))
            tabView.setGiftTypes(types)
        }
    }

    fun showGoodsList(dataBean: GiftGoodsList) {
        val list = dataBean.data
        if (currentPage == 1) {
            // On page 1, an empty result shows the empty state. The adapter keeps its earlier rows
            // behind it until content is shown again.
            if (list == null || list.isEmpty()) loadLayoutManager.showEmpty() else {
                loadLayoutManager.showContent()
                goodsAdapter.setNewData(list)
            }
            fm_refreshLayout.finishRefresh(true)
            // Resetting no-more-data lets loading more work again after an earlier page ran out.
            fm_refreshLayout.setNoMoreData(false)
        } else {
            fm_refreshLayout.finishLoadMore(true)
            // An empty later page ends paging: loading more stays off until the next page-1
            // response.
            if (list == null || list.isEmpty()) {
                Toast.makeText(this, "没有更多了", Toast.LENGTH_SHORT).show()
                fm_refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                goodsAdapter.addData(list)
            }
        }
    }

    fun setShowNew(show: Boolean) {
        show_new.visibility = if (show) View.VISIBLE else View.GONE
    }

    companion object launcher {
        fun start(context: Context, title: String, listType: Int) {
            val intent = Intent(context, GoodsSortListActivity::class.java)
            intent.putExtra("data", title)
            intent.putExtra("type", listType)
            // NEW_TASK is set on every start, so callers may pass a context that is not an
            // activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
