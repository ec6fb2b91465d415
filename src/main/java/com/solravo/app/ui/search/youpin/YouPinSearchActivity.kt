/*
 * Drives a product search screen where a term comes from typed text, a history tag or a hot-search
 * tag, and each path sets key before opening the results screen. History lives in SharedPref under
 * one key, is reloaded in onResume and holds at most five entries, newest first. The presenter's
 * hot-search response arrives through showHotSearch, which may replace the input hint and sets
 * mConfigKeyWord, and that value is passed along with key on every search.
 */
package com.solravo.app.ui.search.youpin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.home.YouPinHotSearch
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout
import cn.droidlover.xdroidmvp.cache.SharedPref
import app.search.youpin.YouPinHotSearchPresenter
import com.zhy.view.flowlayout.TagAdapter
import kotlinx.android.synthetic.main.act_youpin_search.*

class YouPinSearchActivity : BaseActivity<YouPinHotSearchPresenter>() {


    // Null until onResume loads it, and saveSearchHistory dereferences it with !!, so a search
    // click relies on onResume having run first.
    private var searchList: MutableList<String>? = null
    private var tagAdapter: TagAdapter<String>? = null
    private var hotSearchData: List<String>? = null

    // The term for the next search, read by startSearch.
    private var key = ""

    // Also serves as a sentinel: while the hint still equals this text, an empty field has no
    // fallback term to search.
    private val defaultSearchHint = "输入优品商品名"
    private var mConfigKeyWord: String = ""

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        //返回
        act_search_back.setOnClickListener {
            finish()
        }
        item_search_et.hint = defaultSearchHint

        //搜索触发
        act_search_search.setOnClickListener {
            // The predicate trims spaces and every character at or below a space, including
            // control characters.
            key = item_search_et.text.toString().trim { it <= ' ' }

            // With an empty field, a hint supplied by showHotSearch becomes the term, so an empty
            // field under hint "A" searches "A".
            if (TextUtils.isEmpty(key)) {
                val hint = item_search_et.hint.toString()
                if (defaultSearchHint == hint) {
                    showToast("请输入搜索内容")
                    return@setOnClickListener
                }
                key = hint
            }
            saveSearchHistory(key)
            startSearch()
        }

        delSearchHistory.setOnClickListener {
            // Clearing the in-memory list as well matters because tagAdapter wraps that same list,
            // so notifyDataChanged then shows no tags.
            SharedPref.getInstance(App.getContext()).remove("you_pin_search_history")
            searchList?.clear()
            tagAdapter?.notifyDataChanged()
            searchHistoryView.visibility = View.GONE
        }

        item_search_del.setOnClickListener {
            //删除
            item_search_et.setText("")
        }
    }

    override fun getLayoutId(): Int = R.layout.act_youpin_search

    override fun createPresenter(): YouPinHotSearchPresenter {
        return YouPinHotSearchPresenter(App.userStore)
    }

    // A term already present is skipped entirely and is not moved to the front; with five entries
    // the last one is dropped before inserting at index 0, so the list stays at five.
    private fun saveSearchHistory(str: String) {
        if (!searchList?.contains(str)!!) {
            if (searchList?.size!! >= 5) {
                searchList?.removeAt(searchList!!.size - 1)
            }
            searchList?.add(0, str)
            SharedPref.getInstance(App.getContext()).putList("you_pin_search_history", searchList)
        }
    }

    fun showHotSearch(data: YouPinHotSearch?) {
        if (data != null) {
            if ((data.search_title?.length ?: 0) > 0) {
                item_search_et.hint = data.search_title
            }
            // Unlike the hint, this is assigned even when the title is empty.
            mConfigKeyWord = data.search_title
            if (data.fine_hot_search != null) {
                // Kept so the hot-tag listener set in onResume can look up a term by tapped
                // position.
                hotSearchData = data.fine_hot_search
                if (data.fine_hot_search!!.isEmpty()) {
                    hotSearch.visibility = View.GONE
                } else {
                    hotSearch.visibility = View.VISIBLE
                }
                hotSearchFlowLayout.adapter = object : TagAdapter<String>(data.fine_hot_search) {
                    override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                        val tv = LayoutInflater.from(this@YouPinSearchActivity).inflate(R.layout.item_tv, parent, false) as TextView
                        tv.text = t
                        return tv
                    }

                }
            }
        }
    }


    // Runs on every return to the screen, so history saved before leaving is shown again and hot
    // searches are requested again.
    override fun onResume() {
        super.onResume()
        getPresenter()?.loadHotSearch()

        //历史记录
        searchList = SharedPref.getInstance(App.getContext()).getList("you_pin_search_history", String::class.java)
        if (searchList == null) searchList = ArrayList<String>()
        searchHistoryView.visibility = if (searchList?.size == 0) View.GONE else View.VISIBLE
        tagAdapter = object : TagAdapter<String>(searchList) {
            override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                val tv = LayoutInflater.from(this@YouPinSearchActivity).inflate(R.layout.item_tv, parent, false) as TextView
                tv.text = t
                return tv
            }
        }

        historySearchFlowLayout.adapter = tagAdapter
        historySearchFlowLayout.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                // A history tap reuses the stored term without saving it again, so history order
                // is unchanged.
                key = searchList!![position]
                item_search_et.setText(key)
                startSearch()
                return false
            }

        })
        hotSearchFlowLayout.setOnTagClickListener(object : TagFlowLayout.OnTagClickListener {
            override fun onTagClick(view: View?, position: Int, parent: FlowLayout?): Boolean {
                // A hot tag is added to history before searching, the same as a typed term.
                key = hotSearchData?.get(position)!!
                item_search_et.setText(key)
                saveSearchHistory(key)
                startSearch()
                return false
            }

        })

    }

    private fun startSearch() {
        YouPinSearchResultActivity.launch(this, key, mConfigKeyWord)
    }

    // Opens the screen with no extras; all state is rebuilt in initData and onResume.
    companion object Launcher {
        fun launch(context: Context) {
            val intent = Intent(context, YouPinSearchActivity::class.java)
            context.startActivity(intent)
        }
    }
}
