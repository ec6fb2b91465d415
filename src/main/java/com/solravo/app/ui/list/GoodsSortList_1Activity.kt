/*
 * Shows a sorted, paged goods list for one zone type passed in by intent, and picks the adapter
 * and header look for that type. initData reads the type and maps it to a sort mode, then sets up
 * the app bar, tab view, state layout, refresh layout and list, and requests categories and page
 * one. Tab filter changes, category clicks, pull-to-refresh, load-more and login events all go
 * through requestGoodsList, which sends the shared sortIndex, currentPage, typeId, categoryId and
 * sortOrder fields to the presenter. showGoodsList checks currentPage to decide whether to replace
 * the list or append to it.
 */
package com.solravo.app.ui.list

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.appbar.AppBarLayout
import com.solravo.app.R
import com.solravo.app.adapter.goods.list.sort.StarStoreGoodsAdapter
import com.solravo.app.adapter.goods.list.sort.ThemeBaoPinGoodsAdapter
import com.solravo.app.adapter.goods.list.sort.ThemeYouPinGoodsAdapter
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.gift.GiftGoods
import com.solravo.app.model.gift.GiftGoodsList
import com.solravo.app.model.gift.GiftType
import com.solravo.app.ui.goods.NewGoodsInfoActivity
import com.solravo.app.ui.order.sureorder.shopcar.ShopCarActivity
import com.solravo.app.ui.search.youpin.YouPinSearchActivity
import com.solravo.app.utils.EventMessage
import com.solravo.app.widget.TabView

import app.list.presenter.GoodsSortList1Presenter
import app.ui.popup.SimpleGridSpacingDecoration
import app.util2.AppUtils
import app.util2.DisplayUtils
import app.util2.GradientFactory
import app.util2.ResourceUtils
import app.util2.ToastUtil
import ui.state.EmptyState
import ui.state.LayoutState
import ui.state.LoadLayoutManager

import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.act_goods_sort_1.*
import kotlinx.android.synthetic.main.fm_rcy.*

class GoodsSortList_1Activity : BaseActivity<GoodsSortList1Presenter>() {
    // Assigned only in initRecyclerView, for types 3, 4, 5 and 7; initData returns before that
    // point for any other type, so later uses find it set.
    private lateinit var goodsAdapter: BaseQuickAdapter<GiftGoods, BaseViewHolder>
    // Set together with sortOrder from tab filter changes; both start at 0.
    private var sortIndex: Int = 0
    private var sortOrder: Int = 0
    // 0 is the default and also the id of the "全部" entry that setGiftTypes2 puts first, so picking
    // that entry matches the unfiltered start.
    private var categoryId: Int = 0
    private var listType: Int = 4
    // Page numbers start at 1. Refresh, filter, category and login events reset it to 1, and
    // load-more adds one; showGoodsList reads it to choose between replacing and appending.
    private var currentPage: Int = 1
    // Mirrors listType as a Long and is sent as the list type on every goods request.
    private var typeId: Long = 3
    private var sortMode: Int = 3

    override fun initData(savedInstanceState: Bundle?) {
        // A missing extra falls back to type 4.
        listType = intent.getIntExtra("type", 4)
        typeId = listType.toLong()
        titleTv.text = intent.getStringExtra("data")
        back.setOnClickListener {
            finish()
        }
        // Each supported list type maps to the sort mode sent to loadGiftTypes: 3→2, 4→3, 5→4,
        // 7→5. Any other type shows a toast and calls finish() with mode 0. finish() does not
        // return, so initData returns early for that type and the setup below is skipped.
        sortMode = when (listType) {
            3 -> 2
            4 -> 3
            5 -> 4
            7 -> 5
            else -> {
                ToastUtil.showToast("数据异常")
                finish()
                0
            }
        }
        if (sortMode == 0) return
        // Only types 3 and 4 change the header; types 5 and 7 keep the layout's defaults.
        when (listType) {
            3 -> {
                shopCarLl.visibility = View.VISIBLE
                shopCar.visibility = View.VISIBLE
                actBgAct.setImageResource(R.drawable.baopin_bg)
                shopCarLl.setOnClickListener {
                    // A user who is not logged in is sent to AppUtils.logout with "Login_In"
                    // instead of the cart.
                    if (App.userStore.isLoggedIn()) {
                        ShopCarActivity.start(this)
                    } else {
                        AppUtils.logout(this, "Login_In")
                    }

                }
            }
            4 -> {
                actBgAct.setImageResource(R.drawable.youpin_bg);shopCar.visibility = View.GONE
                shopCarLl.visibility = View.VISIBLE
                searchIv.visibility = View.VISIBLE
                searchIv.setOnClickListener {
                    YouPinSearchActivity.launch(this)
                }
            }
        }
        // initStatusLayout runs before initRefreshLayout and initRecyclerView, because the fm_rcy
        // views they use come from the R.layout.fm_rcy state that initStatusLayout adds to
        // frameLayout.
        initAppBar()
        initTabView()
        initStatusLayout()
        initRefreshLayout()
        initRecyclerView()
        setShowNew(false)
        // The loading state stays until showGoodsList switches to content or empty.
        showLoading()
        presenter.loadGiftTypes(sortMode)
        requestGoodsList()
    }

    override fun getLayoutId(): Int {
        return R.layout.act_goods_sort_1
    }

    override fun createPresenter(): GoodsSortList1Presenter {
        return GoodsSortList1Presenter(App.userStore)
    }

    private fun initRecyclerView() {
        fm_rcy.setBackgroundResource(R.color.color_F4F4F4)
        fm_rcy.layoutManager = LinearLayoutManager(this)
        // 10dp spacing in both directions by default; type 7 removes it and uses 12dp/10dp
        // instead.
        val margin = SimpleGridSpacingDecoration(DisplayUtils.dpToPx(10f), DisplayUtils.dpToPx(10f), true)
        fm_rcy.addItemDecoration(margin)
        when (listType) {
            3 -> {
                goodsAdapter = ThemeBaoPinGoodsAdapter(null)
            }
            4, 5 -> {
                goodsAdapter = ThemeYouPinGoodsAdapter(null)
            }
            7 -> {
                fm_rcy.removeItemDecoration(margin)
                fm_rcy.addItemDecoration(SimpleGridSpacingDecoration(DisplayUtils.dpToPx(12f), DisplayUtils.dpToPx(10f), true))
                goodsAdapter = StarStoreGoodsAdapter(null)
            }
        }
        fm_rcy.adapter = goodsAdapter
        // position indexes the adapter's current data, and the detail screen receives the goods id
        // as a string plus "2".
        goodsAdapter.setOnItemClickListener { _, _, position ->
            val goods = (goodsAdapter.data[position] as GiftGoods)
            NewGoodsInfoActivity.start(this, goods.id.toString(), "2")
        }
    }

    private fun initRefreshLayout() {
        fm_refreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Page 1 makes showGoodsList replace the data and clear the no-more-data flag.
                currentPage = 1
                requestGoodsList()
            }
        })
        fm_refreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                currentPage += 1
                requestGoodsList()
            }
        })
    }

    private fun initStatusLayout() {
        loadLayoutManager = LoadLayoutManager.Builder(this)
                .addState(LayoutState(R.layout.fm_rcy))
                .addState(EmptyState().setMessage("暂无商品"))
                .build()
        frameLayout.addView(loadLayoutManager.loadLayout)
    }


    private fun initTabView() {
        // Sort keys are built from the field names "sale_price" and "volume" with "_asc"/"_des"
        // suffixes, and only the sort row is shown.
        tabView
                .setDescSuffix("_des")
                .setAscSuffix("_asc")
                .setPriceFirstName("sale_price")
                .setSaleFirstName("volume")
                .showSortOnly()
                .highlightTitle()

        tabView.setOnFilterChangeListener(object : TabView.OnFilterChangeListener {
            // _typeId is ignored. A filter change keeps the current categoryId but restarts from
            // page 1, without showing loading.
            override fun onFilterChanged(index: Int, order: Int, _typeId: Int) {
                sortIndex = index
                sortOrder = order
                currentPage = 1
                requestGoodsList()
            }
        })
        tabView.setOnSortClickListener(object : TabView.OnSortClickListener {
            override fun onSortClick(type: GiftType?) {
                currentPage = 1
                // The clicked type's id is narrowed to Int and becomes the category filter.
                categoryId = type!!.id.toInt()
                showLoading()
                requestGoodsList()
            }
        })
    }

    // typeId is the zone list type (get_vip_goods "type").
    private fun requestGoodsList() {
        presenter.loadGoods(sortIndex, currentPage, typeId, categoryId, sortOrder)
    }

    private fun initAppBar() {
        // i is the vertical offset: 0 when fully expanded, and more negative as the bar collapses.
        appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, i ->
            if (i == 0) {//完全展开
                toolbarLl.setBackgroundResource(R.color.color_tran)
                titleTv.visibility = View.INVISIBLE
                (show_new.background as GradientDrawable).setColor(ResourceUtils.getColor2(R.color.color_FF035B))
            } else {
                val total = Math.abs(i)
                val range = appBarLayout.totalScrollRange

                // Example: range 300 and i = -300 gives total 300 ≥ 300, so the gradient toolbar
                // and title appear. At i = -150 the toolbar stays transparent and the title
                // hidden, and show_new's color is left as it was.
                if (total >= range) {
                    toolbarLl.background = GradientFactory.createGradient("#FFFF246C", "#FFFF035B")
                    (show_new.background as GradientDrawable).setColor(ResourceUtils.getColor2(R.color.color_tran))
                    titleTv.visibility = View.VISIBLE
                } else {
                    toolbarLl.setBackgroundResource(R.color.color_tran)
                    titleTv.visibility = View.INVISIBLE
                }
            }
        })
    }

    override fun setupImmersiveBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init()
    }

    companion object Navigator {
        fun start(context: Context, title: String, listType: Int) {
            val intent = Intent(context, GoodsSortList_1Activity::class.java)
            intent.putExtra("data", title)
            intent.putExtra("type", listType)
            // NEW_TASK lets callers start this screen from a non-Activity context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }


    }

    fun setGiftTypes2(types: MutableList<GiftType?>?) {
        if (types != null) {
            // The "全部" entry with id 0 goes into the caller's own list at index 0. A null list
            // leaves the tab view unchanged.
            types.add(0, GiftType(0, "全部", true))
            tabView.setGiftTypes(types)
        }
    }

    fun showGoodsList(dataBean: GiftGoodsList) {
        val list = dataBean.data
        // On page 1, an empty result shows the empty state but leaves the adapter's old data in
        // place. Ending the refresh and resetting no-more-data turns load-more back on.
        if (currentPage == 1) {
            if (list == null || list.isEmpty()) loadLayoutManager.showEmpty() else {
                loadLayoutManager.showContent()
                goodsAdapter.setNewData(list)
            }
            fm_refreshLayout.finishRefresh(true)
            fm_refreshLayout.setNoMoreData(false)
        } else {
            // On later pages, an empty result shows a toast and marks no more data; otherwise the
            // page is appended.
            fm_refreshLayout.finishLoadMore(true)
            if (list == null || list.isEmpty()) {
                Toast.makeText(context, "没有更多了", Toast.LENGTH_SHORT).show()
                fm_refreshLayout.finishLoadMoreWithNoMoreData()
            } else
                goodsAdapter.addData(list)
        }
    }

    fun setShowNew(show: Boolean) {
        show_new.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onStart() {
        super.onStart()
        // For type 3 with a logged-in user, page 1 of the cart is loaded again on every onStart.
        if (listType == 3 && App.userStore.isLoggedIn()) {
            presenter.loadCart(1)
        }
    }

    override fun onEventMessage(message: EventMessage?) {
        super.onEventMessage(message)
        // Logging in or out reloads page one with the current sort and category.
        if ("Login_success" == message?.eventType || "Login_out" == message?.eventType) {
            currentPage = 1
            requestGoodsList()
        }

    }
}
