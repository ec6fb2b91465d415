/*
 * Shows one page at a time of team allowance orders in a refreshable list. onViewCreated reads the
 * list type from the arguments, builds the adapter and starts the first load. loadData asks the
 * presenter for the current pageIndex of that type. showOrders takes each page back: it forwards
 * the page to the host activity, then replaces or extends the list.
 */
package app.ui.teamallowance

import android.os.Bundle
import com.solravo.app.model.my.MyTodayOrderInfo
import com.solravo.app.ui.fragment.my.MyOrderBaseFragment
import com.solravo.app.ui.my.teamallowance.TeamAllowanceOrderActivity
import com.solravo.app.ui.my.teamallowance.TeamAllowanceOrderAdapter

class TeamAllowanceOrderFragment : MyOrderBaseFragment<TeamAllowanceOrderPresenter>() {

    /**
     * Stays 0 if the fragment has no arguments. With arguments but no key_type, it becomes 1.
     */
    private var type = 0
    private lateinit var mAdapter: TeamAllowanceOrderAdapter


    override fun loadData() {
        presenter.loadOrders(type, pageIndex)

    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        super.onViewCreated(savedInstanceState)
        if (arguments != null) {
            type = arguments!!.getInt("key_type", 1)
        }
        // The adapter starts with no items and must exist before loadData, because showOrders
        // writes to this lateinit field.
        mAdapter = TeamAllowanceOrderAdapter(null, type)
        mRecyclerView.adapter = mAdapter
        loadData()
    }

    /**
     * Ends both the pull-to-refresh and the load-more animations, for when a request finishes
     * without calling showOrders.
     */
    fun stopRefreshing() {
        mSmartRefreshLayout.finishRefresh(true)
        mSmartRefreshLayout.finishLoadMore(true)

    }

    override fun createPresenter(): TeamAllowanceOrderPresenter {
        return TeamAllowanceOrderPresenter()
    }

    /**
     * Page 1 replaces the list or shows the empty state; later pages append, and an empty page
     * calls finishLoadMoreWithNoMoreData() on the refresh layout.
     */
    fun showOrders(data: MyTodayOrderInfo) {
        (activity as TeamAllowanceOrderActivity).showData(data)
        // For example, page 1 with an empty list shows the empty state. Page 3 with an empty list
        // keeps the current rows and tells the layout there is nothing more to load.
        if (pageIndex == 1) {
            mSmartRefreshLayout.finishRefresh(true)
            // Items are only set when data.data is neither null nor empty. Otherwise the content
            // view is not shown.
            if (data.data != null && data.data.size > 0) {
                mAdapter.setNewData(data.data)
                dialogHelper.showContent()
            } else {
                dialogHelper.showEmpty()
            }
        } else {
            mSmartRefreshLayout.finishLoadMore(true)
            if (data.data == null || data.data.size == 0) {
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                mAdapter.addData(data.data)
            }
        }
    }

    override fun getPageTag(): String = "未购买商品"
}
