/*
 * Hosts the gas station list under a fixed title; it needs no presenter, so createPresenter
 * returns null.
 */
package com.solravo.app.ui.oilcard

import android.os.Bundle
import android.widget.TextView
import app.config.BaseMvpFragment
import cn.droidlover.xdroidmvp.mvp.IPresent
import com.solravo.app.R
import com.solravo.app.ui.yijiayou.GasStationListFragment

/**
 * The oil tab: a title bar over the nearby gas station list.
 */
class OilCardFragment : BaseMvpFragment<IPresent<*>>() {

    override fun getLayoutId(): Int = R.layout.fm_oil_card

    override fun createPresenter(): IPresent<*>? = null

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        requireView().findViewById<TextView>(R.id.tv_center).text = "加油"
        // After a recreation the child fragment manager restores the list it already holds, so
        // adding only into an empty container keeps a second list from stacking on top.
        if (childFragmentManager.findFragmentById(R.id.oilContainer) == null) {
            childFragmentManager.beginTransaction()
                    .add(R.id.oilContainer, GasStationListFragment())
                    .commit()
        }
    }
}
