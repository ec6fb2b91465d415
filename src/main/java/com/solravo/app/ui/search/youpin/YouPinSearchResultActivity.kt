/*
 * Shows 优品 goods for a word in the same paged list layout as the plain search result, but the
 * request goes through the presenter. showSearchResult and onSearchFailed are the public entry
 * points for its answer. Both read page, which refresh sets to 1 and load-more raises before
 * search() runs, so page names the page in flight. Launcher.launch starts the screen with both
 * extras.
 */
package com.solravo.app.ui.search.youpin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.solravo.app.R
import com.solravo.app.adapter.goods.list.sort.ThemeYouPinGoodsAdapter
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.gift.GiftData
import app.search.youpin.YouPinSearchResultPresenter
import app.ui.popup.SimpleGridSpacingDecoration
import app.util2.DisplayUtils
import app.util2.Navigator
import ui.state.EmptyState
import ui.state.LayoutState
import ui.state.LoadLayoutManager
import kotlinx.android.synthetic.main.refresh_rcy_layout.*
import kotlinx.android.synthetic.main.title_framelayout.*

/**
 * 优品 goods found for the word in extra "key"; the server's configured keyword comes along as
 * extra "config_key_word".
 */
class YouPinSearchResultActivity : BaseActivity<YouPinSearchResultPresenter>() {
    private var key = ""
    private var page = 1
    private val goodsAdapter = ThemeYouPinGoodsAdapter(null)

    override fun getLayoutId(): Int = R.layout.title_framelayout

    override fun createPresenter(): YouPinSearchResultPresenter = YouPinSearchResultPresenter(App.userStore)

    override fun initData(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty word rather than null.
        key = intent.getStringExtra("key") ?: ""
        tv_center.text = key
        iv_back_left.setOnClickListener { finish() }

        loadLayoutManager = LoadLayoutManager.Builder(this)
                .addState(LayoutState(R.layout.refresh_rcy_layout))
                .addState(EmptyState().setMessage("没有找到相关商品"))
                .build()
        frameLayout.addView(loadLayoutManager.loadLayout)

        rcy.layoutManager = LinearLayoutManager(this)
        rcy.addItemDecoration(SimpleGridSpacingDecoration(DisplayUtils.dpToPx(10f), DisplayUtils.dpToPx(10f), true))
        rcy.adapter = goodsAdapter
        goodsAdapter.setOnItemClickListener { _, _, position ->
            Navigator.openGoodsDetail(this, goodsAdapter.data[position].id.toString(), 2)
        }

        refreshLayout.setOnRefreshListener(OnRefreshListener {
            page = 1
            search()
        }).setOnLoadMoreListener(OnLoadMoreListener {
            page++
            search()
        })

        showLoading()
        search()
    }

    private fun search() {
        presenter.loadSearchResult(key, "", page)
    }

    fun showSearchResult(result: GiftData?) {
        // A null result counts as an empty page.
        val list = result?.data
        // Page 1 replaces the list, or shows the empty message when nothing came back.
        if (page == 1) {
            if (list.isNullOrEmpty()) loadLayoutManager.showEmpty() else {
                loadLayoutManager.showContent()
                goodsAdapter.setNewData(list)
            }
            refreshLayout.finishRefresh(true)
            // This clears an earlier end-of-list state, so load-more works again after a refresh.
            refreshLayout.setNoMoreData(false)
        } else if (list.isNullOrEmpty()) {
            // An empty later page ends load-more and keeps the items already shown.
            refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            goodsAdapter.addData(list)
            refreshLayout.finishLoadMore(true)
        }
    }

    /** A failed request gives its page back, so the next load-more asks for it again. */
    fun onSearchFailed() {
        if (page > 1) page--
        refreshLayout.finishRefresh(false)
        refreshLayout.finishLoadMore(false)
    }

    companion object Launcher {
        fun launch(context: Context, key: String, configKeyWord: String) {
            val intent = Intent(context, YouPinSearchResultActivity::class.java)
            // Both extras are always written, even when configKeyWord is empty.
            intent.putExtra("key", key)
            intent.putExtra("config_key_word", configKeyWord)
            context.startActivity(intent)
        }
    }
}
