/*
 * Shows one type of income as a paged list, where the type is an int read from the fragment
 * arguments under "key", and lets the user settle a row or view its tips. A child click on a row
 * records the row's order id, and for the submit button also its position. It then opens a confirm
 * dialog that asks the presenter to settle that order, or asks the presenter for tips. The
 * presenter answers through showIncomeList, showTips and onSettleResult, which read the recorded
 * position and order id. So a settle result must follow a submit click on the same row.
 */
package app.income

import android.os.Bundle
import android.view.View
import app.ui.dialog.TipDialog
import app.util2.AppUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.model.BaseList
import com.solravo.app.model.my.GiveMoreIncomeDetail
import com.solravo.app.ui.fragment.my.MyOrderBaseFragment
import com.solravo.app.ui.my.songdudouo.GiveMoreIncomeActivity
import com.solravo.app.ui.my.songdudouo.GiveMoreIncomeAdapter

class GiveMoreIncomeFragment : MyOrderBaseFragment<GiveMoreIncomePresenter>() {
    /**
     * Sent with every page request in loadData and copied to the adapter, so one fragment instance
     * shows one type only.
     */
    private var mCurrentType: Int = 0

    private val mAdapter = GiveMoreIncomeAdapter(null)

    /**
     * Overwritten on every child click, tip clicks included, and read by the dialog's confirm
     * button.
     */
    private var mSelectOrderId: String = ""
    /**
     * Written only on a submitTv click; onSettleResult indexes the adapter data with it.
     */
    private var mSelectPosition = 1

    /**
     * Built on first use, so the fragment must be attached to an activity at that point.
     */
    private val mTipDialog: TipDialog by lazy {
        TipDialog(requireActivity()).apply {
            setCancelText("取消")
            setSureText("申请结算")
            // Confirming does not close the dialog; onSettleResult dismisses it once the presenter
            // reports back.
            setSureClickListener(View.OnClickListener {
                showLoading()
                presenter?.settle(mSelectOrderId)
            })
            setTitleVisible(false)
        }
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        super.onViewCreated(savedInstanceState)
        val arg = arguments?.getInt("key")
        // Throws if the fragment has no arguments bundle; a bundle without "key" yields 0, because
        // Bundle.getInt defaults to 0.
        mCurrentType = arg!!
        mAdapter.type = arg

        with(mRecyclerView) {
            setAdapter(mAdapter)
        }
        mAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                val item = mAdapter.data[i] as GiveMoreIncomeDetail
                mSelectOrderId = item.order_id.toString()
                when (view.id) {
                    R.id.submitTv -> {
                        mSelectPosition = i
                        val status = item.team_status
                        val userIncome = item.user_income
                        // A team_status of 1 shows user_income unchanged; any other status shows
                        // the result of AppUtils.divideToString with the divisor "2".
                        val income = if (status == 1) {
                            userIncome
                        } else {
                            AppUtils.divideToString(userIncome, "2")
                        }
                        mTipDialog.setContent("申请把等待结算的${income}马上结算为可抵扣余额，一经结算不可撤回")
                        mTipDialog.show()
                    }
                    R.id.tipIv -> {
                        showLoading()
                        // The clicked view is passed along so that showTips can anchor the tip to
                        // it.
                        presenter?.tipClick(view, mSelectOrderId)
                    }
                }
            }
        })
    }

    override fun loadData() {
        presenter.loadList(pageIndex,mCurrentType)
    }
    /**
     * Ends both the refresh and the load-more indicators, whichever one is active.
     */
    fun resetRefreshState(){
        mSmartRefreshLayout.finishRefresh(true)
        mSmartRefreshLayout.finishLoadMore(true)
    }

    override fun getPageTag(): String {
        return "暂无收益"
    }

    override fun createPresenter(): GiveMoreIncomePresenter {
        return GiveMoreIncomePresenter(App.userStore)
    }

    fun showIncomeList(data: BaseList<GiveMoreIncomeDetail>?) {
        dismissLoading()
        (requireActivity() as GiveMoreIncomeActivity).moneyTv.text = data?.send_more_income
        // Page 1 replaces the list and chooses between the empty and content views; later pages
        // append. Null data falls into the else branch, where data!! throws.
        if (data?.current_page == 1){
            if(data.data.size > 0){
                mAdapter.setNewData(data.data)
                dialogHelper.showContent() // 显示内容视图
            } else{
                dialogHelper.showEmpty() // 显示空数据视图
            }
            mSmartRefreshLayout.finishRefresh(true)
        }else{
            mAdapter.addData(data?.data!!)
            mSmartRefreshLayout.finishLoadMore(true)
        }
        if(data != null){
            // For example, current_page 3 with last_page 3 turns off further load-more requests.
            if(data.current_page == data.last_page){
                mSmartRefreshLayout.finishLoadMoreWithNoMoreData()
            }
        }
        // Keeps pageIndex in step with the page the server actually returned.
        pageIndex = data!!.current_page
    }


    /**
     * Joins the lines with newlines, so ["a","b"] becomes "a\nb". An empty list only dismisses
     * loading and shows nothing; a null list throws.
     */
    fun showTips(view: View, data: List<String>?) {
        dismissLoading()
        var tip = ""
        if(data!!.size>0){
            data.forEachIndexed { index,string ->
                tip = if(index==0){
                    string
                }else{
                    "$tip\n$string"
                }
            }
            showTip(view,tip,2)
        }
    }

    /**
     * On success it marks the row as status 1 locally and redraws only that row instead of
     * reloading the page.
     */
    fun onSettleResult(isSuccess:Boolean) {
        dismissLoading()
        mTipDialog.dismiss()
        if(isSuccess){
            val item = mAdapter.data[mSelectPosition] as GiveMoreIncomeDetail
            item.status = 1
            mAdapter.notifyItemChanged(mSelectPosition)
        }
    }

}
