/*
 * Builds a popup whose content is a RecyclerView using the caller's layout manager and adapter,
 * and shows it below the target view as soon as it is constructed. The list gets a white
 * background with rounded corners and padding. The popup spans the full screen width, and its
 * height wraps the content.
 */
package app.ui.popup

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import app.util2.DisplayUtils
import app.util2.GradientFactory
import app.util2.ResourceUtils
import com.solravo.app.R
import com.solravo.app.base.App

class RecyclerPopup(context: Context, targetView: View, layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>) : PopupWindow(context) {

    val context: Context

    /**
     * @param targetView 目标view
     * @param layoutManager 显示样式
     * @param adapter 适配器
     */
    init {
        this.context = context

        //--------设置popupView---------//
        val recyclerView = RecyclerView(context)
        // Only two of the four corner radii are non-zero.
        val bg = GradientFactory.createCornerGradient("#ffffff", "#ffffff", 0f, 0f, 20f, 20f)
        recyclerView.background = bg
        val dp = DisplayUtils.dpToPx(15f)
        recyclerView.setPadding(dp, DisplayUtils.dpToPx(20f), dp, DisplayUtils.dpToPx(20f))
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )
        width = App.screenWidth
        height = WindowManager.LayoutParams.WRAP_CONTENT
        contentView = recyclerView
        this.isOutsideTouchable = true
        this.isTouchable = true
        this.isFocusable = true
        // With a background set and outside touches enabled, a touch outside the popup dismisses
        // it.
        this.setBackgroundDrawable(ResourceUtils.getDrawable2(R.color.color_tran))
        // Anchored below targetView.
        showAsDropDown(targetView)
    }
}
