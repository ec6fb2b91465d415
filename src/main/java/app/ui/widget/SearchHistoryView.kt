/*
 * Inflates a view that shows recent search keywords as clickable tags and persists them in
 * SharedPref as a list under a caller-supplied key. loadHistory must run first, because searchList
 * stays null until then and the delete, tag-click and addKeyword paths unwrap it with !!.
 * addKeyword updates memory and storage without rebinding tags; the new tags appear when
 * updateVisibility calls loadHistory. The delete icon clears memory and storage and hides the
 * view.
 */
package app.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solravo.app.R
import com.solravo.app.base.App
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout
import cn.droidlover.xdroidmvp.cache.SharedPref
import com.zhy.view.flowlayout.TagAdapter

class SearchHistoryView(val context: Context) {

    private var searchList: MutableList<String>? = null
    /**
     * Storage key used by delete and addKeyword; empty until loadHistory sets it.
     */
    private var key: String = ""
    var onTagClickListener: (String) -> Unit = {}
    val view = LayoutInflater.from(context).inflate(R.layout.view_search_history, null, false)
    var tagFlowLayout: TagFlowLayout

    init {
        view.findViewById<ImageView>(R.id.del).setOnClickListener {
            searchList?.clear()
            SharedPref.getInstance(App.getAppContext()).remove(key)
            // Rebinding with the now-empty list removes the displayed tags.
            bindTags(searchList!!)
            view.visibility = View.GONE
        }
        tagFlowLayout = view.findViewById(R.id.flowLayout)
        tagFlowLayout.setOnTagClickListener { view, position, parent ->
            onTagClickListener(searchList?.get(position)!!)
            false
        }
    }

    private fun bindTags(data: List<String>) {
        tagFlowLayout.adapter = object : TagAdapter<String>(data) {
            override fun getView(parent: FlowLayout?, position: Int, s: String?): View {
                return (LayoutInflater.from(context).inflate(R.layout.item_tv, parent, false) as TextView).also {
                    it.text = s
                }
            }
        }
    }

    fun loadHistory(key: String) {
        this.key = key

        // Storage is read only while the in-memory list is null or empty, so once it holds
        // entries, later calls reuse it even if key has changed.
        if (searchList.isNullOrEmpty()) {
            searchList = SharedPref.getInstance(App.getAppContext()).getList(key, String::class.java)
        }
        // Falls back to an empty mutable list when nothing is stored, giving addKeyword a list to
        // change.
        if (searchList.isNullOrEmpty()) {
            searchList = mutableListOf()
        }
        bindTags(searchList!!)
    }

    fun addKeyword(keyword: String) {
        // A keyword already in the list is ignored rather than moved to the front. Adding f to [a,
        // b, c, d, e] drops e and gives [f, a, b, c, d].
        if (!searchList?.contains(keyword)!!) {
            // keep at most five entries, newest first
            if (searchList?.size!! >= 5) {
                searchList?.removeAt(searchList?.size!! - 1)
            }
            searchList?.add(0, keyword)
            // Rewrites the whole list under the current key.
            SharedPref.getInstance(App.getAppContext()).putList(key, searchList)
        }
    }

    fun updateVisibility(show: Boolean) {
        loadHistory(key)
        // Reloads first, so keywords added since the last bind are shown; the view stays hidden
        // when the list is empty.
        view.visibility = if (show && !searchList.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

}
