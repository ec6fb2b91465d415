/*
 * Shows the goods search screen. The server's hot words fill a tag row, and its title can replace
 * the field's hint. Recent words come from SearchHistoryView. Every way of searching (the button,
 * a hot tag or a history tag) goes through search(). That one path writes the word into the field,
 * records it in the history and opens SearchResultActivity, so every search is handled the same
 * way. hotSearchData must stay in step with the tag adapter built from the same list, because a
 * tag click only carries its position.
 */
package com.solravo.app.ui.search

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.home.TaoBaoHotSearch
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import app.navigation.ActivityRouter
import app.search.HotSearchPresenter
import app.ui.widget.SearchHistoryView
import kotlinx.android.synthetic.main.act_search.*

/**
 * Goods search of the home search box: hot words from the server, the recent searches (SearchHistoryView,
 * under the key MainActivity reads), and a search field; a search opens SearchResultActivity with the word
 * as extra "key".
 */
class SearchActivity : BaseActivity<HotSearchPresenter>() {

    private val historyKey = "history"
    // This text also marks "no server title yet": the button compares the hint against it to
    // decide whether an empty field may search. A server title equal to this text therefore counts
    // as no title.
    private val defaultSearchHint = "输入商品名或粘贴宝贝标题"
    private var hotSearchData: List<String>? = null
    private lateinit var searchHistory: SearchHistoryView

    override fun getLayoutId(): Int = R.layout.act_search

    override fun createPresenter(): HotSearchPresenter = HotSearchPresenter(App.userStore)

    override fun initData(savedInstanceState: Bundle?) {
        act_search_back.setOnClickListener { finish() }
        item_search_et.hint = defaultSearchHint
        act_search_search.setOnClickListener {
            var key = item_search_et.text.toString().trim()
            // An empty box searches the hint once the server has replaced the default one.
            if (TextUtils.isEmpty(key)) {
                val hint = item_search_et.hint.toString()
                if (defaultSearchHint == hint) {
                    showToast("请输入搜索内容")
                    // Returning here skips search(), so nothing is added to the history and no
                    // result screen opens.
                    return@setOnClickListener
                }
                key = hint
            }
            search(key)
        }
        item_search_del.setOnClickListener { item_search_et.setText("") }
        searchHistory = SearchHistoryView(this)
        searchHistory.onTagClickListener = { search(it) }
        // Saved words are read under historyKey before the view is added to its container.
        searchHistory.loadHistory(historyKey)
        searchHistoryContainer.addView(searchHistory.view)
        hotSearchFlowLayout.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                // The position indexes the list kept by showHotSearch, which is the list the
                // adapter was built from. Before any data arrives, a tap does nothing.
                hotSearchData?.get(position)?.let { search(it) }
                return false
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the screen, so the hot words and title are fetched again
        // each time, not only at creation.
        presenter.loadHotSearch()
        searchHistory.updateVisibility(true)
    }

    fun showHotSearch(data: TaoBaoHotSearch?) {
        // A null answer keeps whatever hint and tags are already shown.
        if (data == null) return
        if (!TextUtils.isEmpty(data.search_title)) {
            item_search_et.hint = data.search_title
        }
        hotSearchData = data.hot_search
        // A null or empty list hides the hot section, and the adapter below still gets an empty
        // list rather than null.
        hotSearch.visibility = if (data.hot_search.isNullOrEmpty()) View.GONE else View.VISIBLE
        hotSearchFlowLayout.adapter = tagAdapter(data.hot_search ?: emptyList())
    }

    private fun tagAdapter(words: List<String>) = object : TagAdapter<String>(words) {
        override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
            val tv = LayoutInflater.from(this@SearchActivity).inflate(R.layout.item_tv, parent, false) as TextView
            tv.text = t
            return tv
        }
    }

    private fun search(key: String) {
        // The word is written into the field first, so the box still shows what was searched when
        // the user comes back from the result screen.
        item_search_et.setText(key)
        searchHistory.addKeyword(key)
        ActivityRouter.from(this)
                .setTargetClass(SearchResultActivity::class.java)
                .putString2("key", key)
                .start()
    }
}
