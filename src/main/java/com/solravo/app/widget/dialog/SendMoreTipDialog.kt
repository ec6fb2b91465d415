/*
 * Bottom dialog that lists the rule tips of an SddRights item. createContentView inflates the
 * layout and wires both close controls to dismiss. It titles the dialog from data.title and fills
 * a vertical RecyclerView through the inner Adapter bound to data.tips. It sets a width ratio of
 * 0.72, and a height ratio only for longer lists.
 */
package com.solravo.app.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.dialog.BaseBottomDialog
import app.ui.popup.SimpleGridSpacingDecoration
import app.util2.DisplayUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.model.sdd.SddRights
import com.solravo.app.model.sdd.SddRightsTip

class SendMoreTipDialog(mContext: Context, val data: SddRights) : BaseBottomDialog(mContext, R.style.dialog_2) {
    override fun createContentView(): View {
        val dialogRoot = LayoutInflater.from(mContext).inflate(R.layout.dialog_send_more_tip,null,false)
        // Both the close icon and the know button only dismiss; nothing is reported back.
        dialogRoot.findViewById<ImageView>(com.qiannianai.app.R.id.close).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        dialogRoot.findViewById<TextView>(R.id.know).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        (dialogRoot.findViewById<View>(R.id.dialogTitle) as TextView).text = data.title + "规则"
        with(dialogRoot.findViewById<RecyclerView>(com.qiannianai.app.R.id.rcy)){
            // The qualified context is needed because inside with() a bare context would resolve
            // to the RecyclerView's own.
            layoutManager = LinearLayoutManager(this@SendMoreTipDialog.context)
            addItemDecoration(SimpleGridSpacingDecoration(DisplayUtils.dpToPx(0f),DisplayUtils.dpToPx(16f),false))
            adapter = Adapter()
        }
        setWidthRatio(0.72)
        // Four or more tips get a 0.47 height ratio; three or fewer keep the base dialog's default
        // height.
        if(data.tips.size > 3){
            setHeightRatio(0.47)
        }
        return dialogRoot
    }

    /**
     * One item_rule row per entry of data.tips.
     */
    inner class Adapter : BaseQuickAdapter<SddRightsTip, BaseViewHolder>(R.layout.item_rule,this@SendMoreTipDialog.data.tips){
        override fun convert(holder: BaseViewHolder?, item: SddRightsTip?) {
            // Row numbers are 1-based: layoutPosition 0 shows "1".
            holder?.getView<TextView>(R.id.serialNum)?.let{ it.text = (holder.layoutPosition + 1).toString() }
            // A null item passes null for title and example, which TextView shows as empty text.
            holder?.getView<TextView>(R.id.rule)?.let{ it.text = item?.title}
            holder?.getView<TextView>(R.id.ruleCase)?.let{ it.text = item?.example}
        }
    }
}
