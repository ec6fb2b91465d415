/*
 * Shows a paged, pull-to-refresh list of gift goods for the id passed in the launching intent, and
 * the "type" extra picks the layout manager and item adapter. initData reads the extras and runs
 * three steps in a fixed order. setupTitle must run first because it adds refresh_rcy_layout,
 * which holds rcy and refreshLayout, to the screen through the load layout. setupRefreshLayout
 * then asks the presenter for pages, and the results come back through showGoodsList. mCurrentPage
 * is shared by the refresh and load-more listeners and by showGoodsList.
 */
package com.solravo.app.ui.list

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.solravo.app.R
import com.solravo.app.adapter.goods.list.NewGiftAdapter
import com.solravo.app.adapter.goods.list.sort.ThemeBaoPinGoodsAdapter
import com.solravo.app.adapter.goods.list.sort.ThemeTaoBaoAdapter
import com.solravo.app.adapter.goods.list.sort.ThemeYouPinGoodsAdapter
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.BaseList
import com.solravo.app.model.gift.GiftGoods

import kotlinx.android.synthetic.main.act_title_framelayout.*
import kotlinx.android.synthetic.main.refresh_rcy_layout.*

import core.common.app.presenter.list.GoodsListPresenter
import app.ui.popup.SimpleGridSpacingDecoration
import app.util2.DisplayUtils
import app.util2.Navigator
import app.util2.GoodsTypeMapper
import ui.state.EmptyState
import ui.state.LayoutState
import ui.state.LoadLayoutManager

/**
 * 各项商品列表
 */
@Deprecated(message = "不再使用")
class GoodsListActivity : BaseActivity<GoodsListPresenter>() {

    override fun createPresenter(): GoodsListPresenter = GoodsListPresenter(App.userStore)

    /**商品id,需要根据id加载数据**/
    lateinit var id: String

    /**
     * One-based page counter: the refresh listener sets it to 1, load-more increments it before
     * requesting, and showGoodsList overwrites it with the server's current_page.
     */
    private var mCurrentPage = 1

    lateinit var mAdapter: BaseQuickAdapter<GiftGoods, BaseViewHolder>

    //加载商品列表
    fun showGoodsList(t: BaseList<GiftGoods>) {
        // The response's page number wins, so if load-more asked for page 3 and the reply says 3,
        // the next load-more asks for 4.
        mCurrentPage = t.current_page
        // Page 1 replaces the list, or switches to the empty state when data is null or empty, and
        // then ends the pull-to-refresh animation.
        if (mCurrentPage == 1) {
            if (t.data.isNullOrEmpty()) {
                loadLayoutManager.showEmpty()
            } else {
                mAdapter.setNewData(t.data)
            }
            refreshLayout.finishRefresh()

        } else {
            // Any later page is appended to what is already shown, and the footer's loading state
            // is ended.
            mAdapter.addData(t.data)
            refreshLayout.finishLoadMore()
        }
        // With current_page 5 and last_page 5 the footer shows no more data and stops load-more; a
        // one-page list (1 of 1) ends both refresh and load-more here.
        if (mCurrentPage == t.last_page) {
            //加载到最后一页
            refreshLayout.finishLoadMoreWithNoMoreData()
        }

    }

    override fun initData(savedInstanceState: Bundle?) {
        // These keys match the extras written by Starter.start.
        id = intent.getStringExtra("id")
        val title = intent.getStringExtra("key_title")
        setupTitle(title)
        val categoryGoods = intent.getStringExtra("type")
        setupRecyclerView(categoryGoods)
        setupRefreshLayout()
    }

    override fun getLayoutId(): Int {
        return R.layout.act_title_framelayout
    }

    private fun setupTitle(title: String) {
        iv_back_left.setOnClickListener {
            finish()
        }
        tv_center.text = title
        // The load layout has two states: the refresh/recycler content and an empty message, which
        // showGoodsList shows when page 1 is empty.
        loadLayoutManager = LoadLayoutManager.Builder(this)
            .addState(LayoutState(R.layout.refresh_rcy_layout))
            .addState(EmptyState().setMessage("未找到相关商品"))
            .build()
        act_title_fm.addView(loadLayoutManager.getLoadLayout())

    }

    private fun setupRecyclerView(type: String) {
        // The cast requires rcy's parent to be a SmartRefreshLayout; 12dp is applied to the top,
        // left and right margins.
        val margin = DisplayUtils.dpToPx(12f)
        (rcy.layoutParams as SmartRefreshLayout.LayoutParams).apply {
            topMargin = margin
            leftMargin = margin
            rightMargin = margin
        }
        // The default is a single column with 8dp vertical spacing, used for every type except
        // "1".
        rcy.layoutManager = LinearLayoutManager(this)
        val spaceDecoration = SimpleGridSpacingDecoration(0, DisplayUtils.dpToPx(8f), false)
        rcy.addItemDecoration(spaceDecoration)
        when (type) {
            "1" -> {
                // Type "1" replaces the linear spacing with a two-column grid spaced 5dp both
                // ways.
                rcy.removeItemDecoration(spaceDecoration)
                rcy.layoutManager = GridLayoutManager(this, 2)
                val space = DisplayUtils.dpToPx(5f)
                rcy.addItemDecoration(SimpleGridSpacingDecoration(space, space, false))

                // Adapters start with no data; showGoodsList fills them.
                mAdapter = ThemeTaoBaoAdapter(null)
            }
            "2" -> {
                mAdapter = NewGiftAdapter(null)
            }
            "3" -> {

                mAdapter = ThemeBaoPinGoodsAdapter(null)
            }
            "4" -> {
                mAdapter = ThemeYouPinGoodsAdapter(null)
            }
            "5" -> {
                mAdapter = ThemeYouPinGoodsAdapter(null)
            }
        }
        rcy.adapter = mAdapter
        // The click looks up the tapped item by position in the adapter's current data.
        mAdapter.setOnItemClickListener { _, _, position ->
            val info = mAdapter.data[position]
            // Item type 1 maps to 1 and every other type to 2 before being handed to
            // GoodsTypeMapper.resolveType.
            Navigator.openGoodsDetail(this@GoodsListActivity, info.id.toString(), GoodsTypeMapper.resolveType(
                    if (info.type == 1) {
                        1
                    } else
                        2
                    , info.product_type, -1))
        }

    }

    private fun setupRefreshLayout() {
        refreshLayout.setBackgroundResource(R.color.color_F4F4F4)
        refreshLayout.setRefreshHeader(MaterialHeader(this))
        refreshLayout.setRefreshFooter(ClassicsFooter(this))

        refreshLayout.setOnRefreshListener {
            mCurrentPage = 1
            // A refresh always reloads from page 1.
            presenter.loadGoodsList(id, mCurrentPage)
        }
        refreshLayout.setOnLoadMoreListener {
            mCurrentPage++
            presenter.loadGoodsList(id, mCurrentPage)
        }

        // This starts the first load by running the refresh listener, which requests page 1.
        refreshLayout.autoRefresh()
    }

    companion object Starter {
        fun start(context: Context, type: String, id: String, title: String) {
            val intent = Intent(context, GoodsListActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("type", type)
            intent.putExtra("key_title", title)
            // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity start this screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }


}
