/*
 * Lists the gift requests a giver has received and lets the giver answer a pending one. initData
 * sets up the list and asks ReceiveGiftListPresenter for the data, and the presenter hands the
 * result back through showGiftOrders, which fills the adapter. A tap on a row's child view opens
 * SendGoodsDialog for that row's order. The yes or no chosen there goes to confirmGift together
 * with the order id.
 */
package com.solravo.app.ui.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.list.presenter.ReceiveGiftListPresenter
import app.ui.dialog.SendGoodsDialog
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.BaseList
import com.solravo.app.model.sdd.SddFreeGoodsOrderInfo
import kotlinx.android.synthetic.main.act_receive_list_of_gift.*

/**
 * The send-more giver's gift applications (gift_order_list): each receiver and the state of the request. A pending
 * one's 确认 opens SendGoodsDialog, whose answer goes to confirm_gift.
 */
class ReceiveListOfGiftActivity : BaseActivity<ReceiveGiftListPresenter>() {

    // The adapter is created with null data, so the list stays empty until showGiftOrders runs.
    private val mAdapter = ReceiverListAdapter(null)

    override fun getLayoutId(): Int {
        return R.layout.act_receive_list_of_gift
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        tv_title.setCenterText(getString(R.string.send_more_receive_list))
        rcy.layoutManager = LinearLayoutManager(this)
        rcy.adapter = mAdapter
        // position indexes the adapter's data at tap time, so the order passed is the row tapped.
        // Only child-view clicks react; a tap on the row itself does nothing.
        mAdapter.setOnItemChildClickListener { _, _, position -> showSendGoodsDialog(mAdapter.data[position]) }
        showLoading()
        // The arguments 1 and 0 are passed as they stand. The spinner shown just before is closed
        // by hideLoading in showGiftOrders.
        presenter.loadReceivedGifts(1, 0)
    }

    override fun createPresenter(): ReceiveGiftListPresenter {
        return ReceiveGiftListPresenter(App.userStore)
    }

    private fun showSendGoodsDialog(order: SddFreeGoodsOrderInfo) {
        val dialog = SendGoodsDialog(this, order)
        // The dialog is dismissed before confirmGift is sent, whichever answer was chosen.
        dialog.onResultListener = { agree ->
            dialog.dismiss()
            presenter.confirmGift(order.order_id, agree)
        }
        dialog.show()
    }

    fun showGiftOrders(list: BaseList<SddFreeGoodsOrderInfo>?) {
        hideLoading()
        // A null list, or one whose data is null, reaches setNewData as null.
        mAdapter.setNewData(list?.data)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, ReceiveListOfGiftActivity::class.java))
        }
    }
}
