/*
 * Turns two lifecycle signals into one onFragmentVisible callback. onResume covers returning to a
 * page and onHiddenChanged covers being shown again by hide/show; neither alone sees both. Each
 * also checks the other condition, so a tab that is resumed but hidden, or shown but not resumed,
 * stays silent. The immersion bar is set before onFragmentVisible unless immersionBarEnabled is
 * overridden to return false.
 */
package app.config

import app.base.BaseFragment2
import cn.droidlover.xdroidmvp.mvp.IPresent

/**
 * Base of the main tabs: a BaseFragment2 that sets up its own immersion bar and refreshes each time
 * it becomes visible. The tabs are paged with only the current page resumed, and child tabs are
 * switched by hide/show, so "visible" means resumed and not hidden.
 */
abstract class BaseMvpFragment<P : IPresent<*>> : BaseFragment2<P>() {

    override fun onResume() {
        super.onResume()
        if (!isHidden) {
            onVisible()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && isResumed) {
            onVisible()
        }
    }

    private fun onVisible() {
        if (immersionBarEnabled()) {
            initImmersionBar()
        }
        onFragmentVisible()
    }

    open fun immersionBarEnabled(): Boolean = true

    /**
     * Sets the status bar for this tab, e.g. ImmersionBar.with(this)...init().
     */
    open fun initImmersionBar() {
    }

    /**
     * Called each time the tab becomes visible to the user.
     */
    open fun onFragmentVisible() {
    }
}
