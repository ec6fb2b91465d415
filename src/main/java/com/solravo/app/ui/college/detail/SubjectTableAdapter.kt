/*
 * Binds each SubjectTableInfo into the row's SubjectTableView, setting its selection, title and
 * enabled state from the item.
 */
package com.solravo.app.ui.college.detail

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.model.colleage.SubjectTableInfo
import com.solravo.app.ui.anyview.college.SubjectTableView

class SubjectTableAdapter(list: List<SubjectTableInfo>?) : BaseQuickAdapter<SubjectTableInfo,BaseViewHolder>(R.layout.item_subject_table,list){
    override fun convert(holder: BaseViewHolder?, info: SubjectTableInfo?) {
        // A row that is not clickable always shows as unselected and disabled, whatever isSelected
        // holds; info!! throws if the list holds a null item.
        holder?.getView<SubjectTableView>(R.id.subjectTableView)?.setSelectState(if (info!!.isClick) info.isSelected else false)
        holder?.getView<SubjectTableView>(R.id.subjectTableView)?.setText(info!!.title)
        holder?.getView<SubjectTableView>(R.id.subjectTableView)?.setEnabled(info!!.isClick)
    }
}
