/*
 * Supplies the tag views for a TagFlowLayout, inflating one item_goods_flag TextView per string in
 * tagList from the layout's context.
 */
package com.solravo.app.adapter.goods.list

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.solravo.app.R
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

class FlagTagAdapter(
    private val tagFlowLayout: TagFlowLayout,
    private val tags: ArrayList<String>,
    tagList: MutableList<String>
) : TagAdapter<String>(tagList) {

    override fun getView(parent: FlowLayout, position: Int, t: String): View {
        val inflater = LayoutInflater.from(tagFlowLayout.context)
        val tv = inflater.inflate(R.layout.item_goods_flag, parent, false) as TextView
        // Tags longer than 8 characters are cut: a 10-character tag shows its first 8 characters
        // plus "...", while an 8-character tag is shown unchanged.
        tv.text = if (t.length > 8) "${t.substring(0, 8)}..." else t
        return tv
    }
}
