/*
 * Builds a state-switching layout with four registered states (list content, an empty message,
 * loading, and an error view with retry), then pulls the RecyclerView and SmartRefreshLayout out
 * of it so callers drive both through one object. Callers assign onLoadMoreListener and
 * onRetryListener after construction; the callbacks registered during construction read these
 * properties only when they fire. setAdapter, showStatus and the show methods choose the visible
 * state, while finishLoadMore and setNoMore end paging gestures.
 */
package app.ui.widget

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.popup.SimpleGridSpacingDecoration
import app.util2.DisplayUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.solravo.app.R
import com.solravo.app.widget.state.LoadLayout
import ui.state.ErrorState
import ui.state.FlexibleEmptyState
import ui.state.LayoutState
import ui.state.LoadLayoutManager
import ui.state.LoadingState

/**
 * Wraps a status-switching layout around a refreshable list and switches it between content, an
 * empty state with the given message, loading and an error state with retry.
 */
class RefreshListHelper(
    context: Context,
    refresh: Boolean,
    emptyContent: String
) {

    /**
     * The load-more callback below calls this, so reassigning it later still takes effect.
     */
    var onLoadMoreListener: () -> Unit = {}

    var onRetryListener: () -> Unit = {}

    val mStatusManager = LoadLayoutManager.Builder(context)
        .addState(LayoutState(R.layout.fm_rcy))
        .addState(FlexibleEmptyState().setMessage(emptyContent))
        .addState(LoadingState())
        .addState(ErrorState().setMarginTop(200).setRetryListener(View.OnClickListener {
            onRetryListener()
        }))
        .build()

    /**
     * Property initialisers run in declaration order, so this lookup depends on mStatusManager
     * already being built above.
     */
    private val rcy = mStatusManager
        .loadLayout.findViewById<RecyclerView>(com.qiannianai.app.R.id.fm_rcy).apply {
            addItemDecoration(SimpleGridSpacingDecoration(0, DisplayUtils.dpToPx(5F), false))
            layoutManager = LinearLayoutManager(context)
        }
    private val smartRefreshLayout = mStatusManager.loadLayout
        .findViewById<SmartRefreshLayout>(com.qiannianai.app.R.id.fm_refreshLayout).apply {
            // Pull-down refresh is always off; the refresh argument only decides whether load-more
            // is enabled.
            setEnableRefresh(false)
            setEnableLoadMore(refresh)
            setOnLoadMoreListener {
                onLoadMoreListener()
            }
        }

    fun finishRefresh() {
        smartRefreshLayout.finishRefresh()
    }

    fun finishLoadMore() {
        smartRefreshLayout.finishLoadMore()
    }

    fun getLoadLayout(): LoadLayout = mStatusManager.loadLayout

    fun scrollToTop() {
        rcy.scrollToPosition(0)
    }

    /**
     * A non-null adapter is attached and the content state shown; null keeps any previous adapter
     * and switches to the empty state.
     */
    fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        adapter?.let {
            rcy.adapter = it
            mStatusManager.showContent()
        } ?: showCustomStatus(FlexibleEmptyState::class.java)
    }

    fun setNoMore(noMore: Boolean) {
        smartRefreshLayout.setNoMoreData(noMore)
    }

    fun showStatus(show: Boolean, empty: Boolean) {
        // Visibility and state are set independently, so with show false the state still changes
        // and appears once the layout is shown again.
        mStatusManager.loadLayout.setVisibility(if (show) View.VISIBLE else View.GONE)
        if (empty)
            showCustomStatus(FlexibleEmptyState::class.java)
        else
            showContent()
    }

    fun showContent() {
        mStatusManager.showContent()
    }

    /**
     * The parameter type admits only FlexibleEmptyState, so this can only select the empty state.
     */
    fun showCustomStatus(cls: Class<FlexibleEmptyState>) {
        mStatusManager.showState(cls)
    }

    fun showLoading() {
        mStatusManager.showLoading()
    }
}
