/*
 * Shows the user's withdrawable balance, an optional currency section inflated from a ViewStub,
 * and a paged list of withdrawal applications. initData reads the balance from the intent, wires
 * the buttons and asks RemainPresenter for page 1. The presenter answers through showApplyList and
 * showRemainInfo. The shared page field decides whether a list result replaces or extends the
 * adapter data. onStart reloads the balance every time the screen becomes visible, and withdraw
 * events restart paging and refresh both list and balance.
 */
package com.solravo.app.ui.my.remain

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.solravo.app.R
import com.solravo.app.adapter.my.RemainAdapter
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.my.ApplyInfo
import com.solravo.app.model.my.MyRemainMoneyInfo
import com.solravo.app.ui.my.psw.SetPayPswActivity
import com.solravo.app.ui.my.remain.detail.MyMoneyDetailActivity
import com.solravo.app.ui.my.remain.transfer.TransferActivity
import com.solravo.app.ui.my.remain.withdraw.WithdrawListActivity
import com.solravo.app.utils.EventMessage
import app.presenter.pendingorder.RemainPresenter
import app.ui.popup.CommonDialog
import app.ui.popup.SimpleGridSpacingDecoration
import app.util2.AppUtils
import app.util2.DisplayUtils
import app.util2.ResourceUtils
import app.util2.UserSession
import com.gyf.immersionbar.ImmersionBar
import com.jakewharton.rxbinding3.view.clicks
import kotlinx.android.synthetic.main.activity_my_remain.*
import kotlinx.android.synthetic.main.layout_star_coin.*
import java.util.concurrent.TimeUnit

class MyRemainActivity : BaseActivity<RemainPresenter>() {
    companion object {

        /**
         * Default for the activity type when the intent carries no KEY_ACTIVITY_TYPE extra.
         */
        const val ACTIVITY_TYPE_REMAIN: Int = 0x00001
        //通用
        const val KEY_ACTIVITY_TYPE = "key_activity_type"
        const val REMAIN_MONEY_KEY = "remain_money_key"

        //明细页类型
        const val StarCoin = "star_coin"
        const val Remain = "remain"
    }
    /**
     * Stays null until the first showStarCoin call with a currency, so the stub is inflated at
     * most once.
     */
    private var mStarCoin: View? = null
    private var mAdapter: RemainAdapter? = null
    var empty: View? = null

    private var mRemainMoney: String? = null
    private var type = ACTIVITY_TYPE_REMAIN
    override fun setupImmersiveBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init()

    }


    override fun getLayoutId(): Int {
        return R.layout.activity_my_remain
    }

    /**
     * The balance extra must be read before initListeners, which copies mRemainMoney into
     * tv_money.
     */
    override fun initData(savedInstanceState: Bundle?) {
        type = intent.getIntExtra(KEY_ACTIVITY_TYPE, ACTIVITY_TYPE_REMAIN)
        mRemainMoney = intent.getStringExtra(REMAIN_MONEY_KEY)

        // Inflated without a parent so the adapter can attach it as its empty view.
        empty = LayoutInflater.from(context).inflate(R.layout.item_live_empty, null, false)
        empty?.findViewById<TextView>(R.id.item_empty_tv)?.text = "暂无提现信息"
        //初始化点击
        initListeners()

        mAdapter = RemainAdapter()
        rcy.layoutManager = LinearLayoutManager(this)
        rcy.addItemDecoration(
            SimpleGridSpacingDecoration(
                0,
                DisplayUtils.dpToPx(1F), true
            )
        )
        rcy.adapter = mAdapter
        mAdapter?.setOnItemClickListener { _, _, _ ->
            //暂无
        }
        // Resetting page to 1 makes showApplyList replace the list instead of appending to it.
        smartRefreshLayout.setOnRefreshListener {
            page = 1
            getPresenter().loadApplyList(page)
        }
        smartRefreshLayout.setOnLoadMoreListener {

            // The page is raised before the request, so after page 1 is shown, a load-more asks
            // for page 2.
            page++
            getPresenter().loadApplyList(page)
        }
        getPresenter().loadApplyList(page)
    }



    private fun showStarCoin(data: MyRemainMoneyInfo) {
        val currency = data.currency
        // With no currency the stub is never inflated, so the section stays hidden.
        if(currency.isNullOrEmpty()){
            return
        }
        if(mStarCoin==null){
            mStarCoin =  findViewById<ViewStub>(R.id.star_coin_vs).inflate()
        }
        starCoinTv.typeface = AppUtils.getDinTypeface()
        starCoinTv.text = data.currency
        // throttleFirst lets only the first tap in each one-second window through, so quick double
        // taps open one detail screen.
        this.starCoinDetailTv.clicks()
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe{
                MyMoneyDetailActivity.start(this@MyRemainActivity, StarCoin)
            }
    }

    private fun initListeners() {
        back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //点击返回
                finish()
            }
        })
        //转账
        transfer.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Transfers need the withdraw password to be set; otherwise the user is offered
                // the screen to set it.
                if (UserSession.isWithdrawPass()) {
                    TransferActivity.start(this@MyRemainActivity)
                } else {
                    showSetPayPswDialog()
                }
            }
        })
        btn_submit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                WithdrawListActivity.start(this@MyRemainActivity)
            }
        })
        tv_money.typeface = AppUtils.getDinTypeface()
        tv_money.text = mRemainMoney
        tv_des.text = "可提现余额(元)"
        // Throttled like the currency detail link, but opens the balance detail list.
        this.account_detail.clicks()
            .throttleFirst(1L, TimeUnit.SECONDS)
            .subscribe{
                MyMoneyDetailActivity.start(this@MyRemainActivity, Remain)
            }

    }

    private fun showSetPayPswDialog() {
        // Checked again so the dialog only appears while no withdraw password is set.
        if (!UserSession.isWithdrawPass()) {
            showTipDialog(
                ResourceUtils.getStringById(R.string.my_tip),
                "为确保余额资金安全，请先设置云禾支付密码",
                "马上设置",
                "取消",
                object : CommonDialog.CancelListener {
                    override fun onSure() {
                        SetPayPswActivity.start(this@MyRemainActivity)
                    }

                    override fun cancel(): Boolean {
                        return false
                    }

                })
        }
    }


    override fun createPresenter(): RemainPresenter {
        return RemainPresenter(App.userStore)
    }

    var page = 1
    fun showApplyList(t: List<ApplyInfo>?) {
        dismissLoading()
        // Page 1 replaces the data or shows the empty view. Later pages append to the list or end
        // paging.
        if(page==1){
            if(t.isNullOrEmpty()){
                mAdapter?.setEmptyView(empty)
            }else{
                mAdapter?.setNewData(t)
            }
            // Clears any earlier no-more-data state so load-more works again after a refresh.
            smartRefreshLayout.setNoMoreData(false)
        }else{
            smartRefreshLayout.finishLoadMore(true)
            if(t.isNullOrEmpty()){
                Toast.makeText(context,"没有更多了",Toast.LENGTH_SHORT).show()
                // Marks the end of the list when a later page comes back empty or null.
                smartRefreshLayout.finishLoadMoreWithNoMoreData()
            }else{
                mAdapter?.addData(t)

            }
        }
        // Stops whichever indicator is running, since the same callback serves both refresh and
        // load-more.
        smartRefreshLayout.finishLoadMore()
        smartRefreshLayout.finishRefresh()
    }

    /**
     * Updates the balance text, then shows the currency section only if the response has a
     * currency.
     */
    fun showRemainInfo(data: MyRemainMoneyInfo) {
        dismissLoading()
        val money = data.money
        showMoney(money)
        showStarCoin(data)
    }

    fun showMoney(money: String) {
        dismissLoading()
        // Kept in step with the shown text, so mRemainMoney holds the last value from the intent
        // or the presenter.
        mRemainMoney = money
        tv_money.text = money
    }

    fun initData() {}

    override fun onStart() {
        super.onStart()
        // Runs on every return to the screen, for example after a transfer, so the balance stays
        // current.
        getPresenter().loadRemainInfo()
    }

    override fun onEventMessage(eventMessage: EventMessage?) {
        super.onEventMessage(eventMessage)
        // Only events whose type starts with "withdraw" matter here; all others, and null events,
        // are ignored.
        if(eventMessage?.eventType?.startsWith("withdraw") != true){
            return
        }
        // Back to page 1, so the reloaded list replaces the old items.
        page = 1
        getPresenter().loadApplyList(page)
        getPresenter().refreshAfterWithdraw()
    }
}
