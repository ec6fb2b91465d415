/*
 * Text view whose text colour is worked out again from its enabled and selected flags each time
 * either one changes. setSelectState and setEnabled both set the flag first and then recolour, so
 * the colour always matches the current state.
 */
package com.solravo.app.ui.anyview.college

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.solravo.app.R
import app.util2.ResourceUtils

/**
 * One lesson of a course's catalogue: red while it plays, grey when it can't be opened.
 */
class SubjectTableView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    fun setSelectState(selected: Boolean) {
        isSelected = selected
        refreshColor()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        refreshColor()
    }

    private fun refreshColor() {
        // Disabled is checked first, so a lesson that is both selected and disabled gets the
        // disabled colour.
        setTextColor(ResourceUtils.getColor2(when {
            !isEnabled -> R.color.color_balk_999999
            isSelected -> R.color.color_FF035B
            else -> R.color.color_balk_333333
        }))
    }
}
