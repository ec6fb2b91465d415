/*
 * Shows a tip dialog with two buttons: one closes it, and the other opens the main tabs at index 1
 * and finishes the hosting activity. createContentView builds this content view and also sets the
 * size ratios and cancel-on-outside-touch.
 */
package app.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.util2.DisplayUtils
import app.util2.GradientFactory
import app.util2.Navigator
import com.solravo.app.R
import com.solravo.app.base.BaseActivity

class FreeGoodsTipDialog(mContext: Context) :
    BaseBottomDialog(mContext, R.style.dialog_2) {

    override fun createContentView(): View {
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_get_free_goods_tip, null, false)
        contentView.findViewById<TextView>(R.id.know).run {
            setOnClickListener {
                dismiss()
            }
        }
        contentView.findViewById<TextView>(R.id.getFreeGoods).run {
            background = GradientFactory.createRadiusGradient("#FFFF035B","#FFFF246C", 20F)
            setOnClickListener {
                // Both casts need the dialog's context to be a BaseActivity. The hosting activity
                // is closed right after the tabs are opened.
                Navigator.openMainTabs(mContext as BaseActivity<*>,1)
                (mContext as BaseActivity<*>).finish()
            }
        }

        setWidthRatio(0.78)
        setHeightRatio(0.53)
        setCanceledOnTouchOutside(true)
        return contentView
    }

}
