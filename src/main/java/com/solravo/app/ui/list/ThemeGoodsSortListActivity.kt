/*
 * Shows a paged, sortable list of goods for one activity id, with the adapter and layout chosen by
 * a goods type passed in the launching intent. initData reads both extras, sets up the toolbar,
 * sort tabs, status layout, refresh layout and recycler view, then requests page 1 from the
 * presenter. Results come back through showGoodsList, and messages through showMessage.
 * mCurrentPage and mSort are shared state: refresh, sort changes and login or logout events reset
 * the page to 1, and load-more increments it. showGoodsList then uses the page to decide whether
 * to replace or append the data.
 */
package com.solravo.app.ui.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.adapter.goods.list.NewGiftAdapter
import com.solravo.app.adapter.goods.list.sort.ThemeBaoPinGoodsAdapter
import com.solravo.app.adapter.goods.list.sort.ThemeTaoBaoAdapter
import com.solravo.app.adapter.goods.list.sort.ThemeYouPinGoodsAdapter
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.BaseList
import com.solravo.app.model.gift.GiftGoods
import com.solravo.app.utils.EventMessage
import com.solravo.app.widget.TabView

import app.config.showToast
import app.list.presenter.ThemeGoodsSortPresenter
import app.ui.popup.SimpleGridSpacingDecoration
import app.util2.DisplayUtils
import app.util2.GoodsTypeMapper
import app.util2.ImageLoadHelper
import app.util2.Navigator
import ui.state.EmptyState
import ui.state.LayoutState
import ui.state.LoadLayoutManager

import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.act_goods_sort.*
import kotlinx.android.synthetic.main.fm_rcy.*

class ThemeGoodsSortListActivity : BaseActivity<ThemeGoodsSortPresenter>() {
    private var mGoodsType = ""
    private var mSort = ""
    // Only goodsType values "1" through "5" assign this; with any other type, reading it when
    // attaching the adapter throws UninitializedPropertyAccessException.
    private lateinit var mAdapter: BaseQuickAdapter<GiftGoods, BaseViewHolder>
    private var mActId = ""
    // Page 1 replaces the adapter's data in showGoodsList; any higher page appends to it.
    private var mCurrentPage = 1
    // Sends the current activity id, page and sort key; the reply is expected in showGoodsList.
    private fun loadGoods() {
        presenter.loadThemeGoods(mActId, mCurrentPage, mSort)
    }

    private fun initRecyclerView() {
        fm_rcy!!.layoutManager = LinearLayoutManager(this)
        // The default 10dp spacing for list layouts is kept in a variable so the grid branch can
        // remove it.
        val emptyView = SimpleGridSpacingDecoration(DisplayUtils.dpToPx(10.0f), DisplayUtils.dpToPx(10.0f), false)
        fm_rcy.addItemDecoration(emptyView)
        fm_rcy.setBackgroundResource(R.color.color_F4F4F4)
        when (mGoodsType) {
            "1" -> {
                // Type "1" is shown as a two-column grid instead of a list
                fm_rcy!!.removeItemDecoration(emptyView)
                fm_rcy!!.layoutManager = GridLayoutManager(this, 2)
                val spacing = DisplayUtils.dpToPx(10.0f)
                fm_rcy.addItemDecoration(SimpleGridSpacingDecoration(spacing, spacing, true))
                mAdapter = ThemeTaoBaoAdapter(null)
            }
            "2" -> mAdapter = NewGiftAdapter(null)
            "3" -> mAdapter = ThemeBaoPinGoodsAdapter(null)
            "4" -> mAdapter = ThemeYouPinGoodsAdapter(null)
            "5" -> mAdapter = ThemeYouPinGoodsAdapter(null)
        }

        fm_rcy!!.adapter = mAdapter
        mAdapter!!.onItemClickListener =
                BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                    val info: GiftGoods = mAdapter.data[position]
                    // An item with type 1 passes 1 to the mapper and any other type passes 2, so
                    // type 3 becomes 2 before it is combined with product_type.
                    Navigator.openGoodsDetail(this, info.id.toString(), GoodsTypeMapper.resolveType(if (info.type != 1) 2 else 1, info.product_type, -1))
                }
    }


    private fun initToolbar() {
        toolbarLl.setBackgroundResource(R.color.color_white)
        titleTv.visibility = View.VISIBLE
    }
    override fun getLayoutId(): Int {
        return R.layout.act_goods_sort
    }
    override fun setupImmersiveBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Both extras are dereferenced with !!, so starting this screen without them, instead of
        // through start, throws NullPointerException.
        mGoodsType = intent.getStringExtra("goodsType")!!
        mActId = intent.getStringExtra("actID")!!
        shopCarLl.isEnabled = false
        back.setOnClickListener { finish() }
        initToolbar()
        initTabs()
        // The status layout is built before the refresh and recycler setup, which use views from
        // the fm_rcy layout that it registers.
        initStatusLayout()
        initRefreshLayout()
        initRecyclerView()
        super.initData(savedInstanceState)
        // The first page is requested only after the base class has finished its own
        // initialisation.
        loadGoods()
    }

    override fun createPresenter(): ThemeGoodsSortPresenter {
        return ThemeGoodsSortPresenter(App.userStore)
    }

    fun showMessage(msg: String) {
        msg.showToast()
    }

    // For page 1, empty or null data shows the empty state and otherwise replaces the list. For a
    // later page, for example page 3 returning zero items, a toast is shown and load-more is
    // turned off.
    fun showGoodsList(list: BaseList<GiftGoods>) {
        hideLoading()
        val data = list.data
        titleTv.text = list.title
        // Copies the list-level coin value onto every item; orEmpty makes null data a no-op here.
        for (g in data.orEmpty()) {
            g.coin = list.coin
        }
        ImageLoadHelper.getInstance().displayImageWithOptions(this, list.listBanner, actBgAct, R.drawable.default_bg_1)
        if (mCurrentPage == 1) {
            if (data == null || data.size == 0) {
                (loadLayoutManager as LoadLayoutManager).showEmpty()
            } else {
                (loadLayoutManager as LoadLayoutManager).showContent()
                mAdapter!!.setNewData(data)
            }
            fm_refreshLayout.finishRefresh(true)
            // Clears any earlier no-more-data flag, so load-more works again after a refresh or a
            // sort change.
            fm_refreshLayout.setNoMoreData(false)
        } else {
            fm_refreshLayout.finishLoadMore(true)
            if (data == null || data.size == 0) {
                Toast.makeText(this, "没有更多了", Toast.LENGTH_SHORT).show()
                fm_refreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                mAdapter!!.addData(data)
            }

        }
    }

    private fun initStatusLayout() {
        loadLayoutManager = LoadLayoutManager.Builder(this)
                .addState(LayoutState(R.layout.fm_rcy))
                .addState(EmptyState().setMessage("暂无商品"))
                .build()
        (frameLayout as FrameLayout).addView((loadLayoutManager as LoadLayoutManager).loadLayout)
    }

    private fun initRefreshLayout() {
        fm_refreshLayout!!.setOnRefreshListener(OnRefreshListener {
            mCurrentPage = 1
            loadGoods()
        })
        fm_refreshLayout!!.setOnLoadMoreListener {
            // The page is incremented before the request is sent, so loadGoods always asks for the
            // next page.
            mCurrentPage++
            loadGoods()
        }
    }

    override fun onEventMessage(message: EventMessage?) {
        super.onEventMessage(message)
        // A login or logout event reloads page 1 and keeps the current sort key.
        if ("Login_success" == message?.eventType || "Login_out" == message?.eventType) {
            mCurrentPage = 1
            loadGoods()
        }
    }

    private fun initTabs() {
        // The sort key is built by tabView.getSortValue from these price and sales field names and
        // direction suffixes; the coupon filter is hidden.
        tabView!!.setDescSuffix("_des").setAscSuffix("_asc").setPriceFirstName("sale_price").setSaleFirstName("volume").hideCoupon().highlightTitle()
        tabView!!.setOnFilterChangeListener(object : TabView.OnFilterChangeListener {
            override fun onFilterChanged(priceState: Int, faceState: Int, couponState: Int) {
                mSort = tabView.getSortValue(priceState, faceState)
                // A new sort goes back to page 1, so the results replace the old list instead of
                // being appended to it.
                mCurrentPage = 1
                loadGoods()
            }
        })
    }

    companion object {
        fun start(context: Context ,type: String, id: String) {
            val intent = Intent(context, ThemeGoodsSortListActivity::class.java)
            intent.putExtra("goodsType", type)
            intent.putExtra("actID", id)
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application, start
            // this screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
