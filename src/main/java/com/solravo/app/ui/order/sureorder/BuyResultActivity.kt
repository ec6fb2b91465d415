/*
 * Shows the outcome of a purchase from the EventMessage passed under the "data" extra: a header
 * with the success or failure state, followed by a list of code strings the user can tap to copy.
 * A code of -1 selects the failure layout. Otherwise goodsType 3 asks the presenter to load the
 * order from msg, and goodsType 8 with code 0 shows a send button that requests share info.
 * setCodes and showShareDialog are public so results can be pushed into the screen. When an
 * "update_user_info" event arrives, the same message is reposted on EventBus as "buy_complete".
 */
package com.solravo.app.ui.order.sureorder

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.copyClipboard
import app.navigation.ActivityRouter
import app.order.buyresult.BuyResultPresenter
import app.ui.popup.SimpleGridSpacingDecoration
import app.ui.dialog.ShareDialog
import app.util2.DisplayUtils
import app.util2.GradientFactory
import app.util2.ResourceUtils
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.sdd.ShareMsg
import com.solravo.app.ui.order.list.OrderActivity
import com.solravo.app.utils.EventMessage
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class BuyResultActivity : BaseActivity<BuyResultPresenter>() {
    override fun getLayoutId(): Int = R.layout.act_buy_result

    companion object {
        /**
         * EventMessage must be Parcelable, because initData reads it back with getParcelableExtra
         * under the same "data" key.
         */
        fun start(context: Context, eventMessage: EventMessage) {
            val intent = Intent(context, BuyResultActivity::class.java).putExtra("data", eventMessage)
            context.startActivity(intent)
        }
    }

    /**
     * Starts with no data; the code list is only filled when setCodes is called.
     */
    private val mAdapter = JiaMaiCodeShowAdapter(null)
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // This is null if the extra is missing, which is why every later use first checks
        // mEventMessage for null.
        mEventMessage = intent.getParcelableExtra<EventMessage>("data")
        findViewById<LinearLayout>(R.id.back).setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.rcy).apply {
            layoutManager = LinearLayoutManager(this@BuyResultActivity)
            addItemDecoration(
                    SimpleGridSpacingDecoration(0, DisplayUtils.dpToPx(10f), false))
            adapter = mAdapter
        }
        val headerView: View = LayoutInflater.from(this).inflate(R.layout.item_buy_result, null, false)
        mAdapter.addHeaderView(headerView)
        // The tapped entry's string from the adapter data is passed to copyClipboard along with
        // the success toast text.
        mAdapter.setOnItemChildClickListener { _, _, position ->
            val code = mAdapter.data[position]
            code.copyClipboard(this, "复制成功")
        }
        val buyResultIv: ImageView = headerView.findViewById<ImageView>(R.id.buyResultIv)
        val mResultTv: TextView = headerView.findViewById<TextView>(R.id.buyResultTv)
        val toGoodsTv: TextView = headerView.findViewById<TextView>(R.id.toGoodsTv)
        val lookOrderTv: TextView = headerView.findViewById<TextView>(R.id.lookOrderTv)
        val send: TextView = headerView.findViewById(com.qiannianai.app.R.id.send)
        send.background = GradientFactory.instance.createSolid(R.color.color_FF035B, 23f)
        // Example: goodsType 8 with code 0 shows the button, while goodsType 8 with code -1 hides
        // it.
        send.visibility = if (mEventMessage != null && mEventMessage!!.goodsType == 8 && mEventMessage!!.code == 0) View.VISIBLE else View.GONE
        send.setOnClickListener {
            showLoading()
            // Loading stays visible until showShareDialog displays the dialog, whose show listener
            // dismisses it.
            getPresenter().loadShareInfo(5)
        }

        toGoodsTv.setOnClickListener { finish() }
        lookOrderTv.setOnClickListener {
            // Opens the order list with type 1, then closes this screen.
            ActivityRouter.from(this).setTargetClass(OrderActivity::class.java).putInt2("type", 1).start()
            finish()
        }
        if (mEventMessage != null && -1 == mEventMessage!!.code) {
            findViewById<TextView>(R.id.buyResultTitle).text = "购买失败"
            buyResultIv.setImageResource(R.drawable.order_fail)
            mResultTv.text = "购买失败"
            mResultTv.setTextColor(ResourceUtils.getColor2(R.color.color_ff5100))
            lookOrderTv.visibility = View.GONE
            // Only goodsType 6 relabels the return button; other failures keep the layout's
            // default text.
            if (mEventMessage != null && mEventMessage != null && mEventMessage!!.goodsType == 6) {
                toGoodsTv.text = "返回课程"
            }
        } else {
            if (mEventMessage != null && mEventMessage!!.goodsType == 3) {
                showLoading()
                val presenter = getPresenter()
                // msg is force-unwrapped, so a goodsType 3 message without msg throws here.
                presenter.loadOrder(mEventMessage?.msg!!)
            }
            if (mEventMessage != null && 8 == mEventMessage!!.goodsType) {
                showLoading()
            }
        }
        // For goodsType 3 or 8, showLoading has already run, so it is called twice before the
        // timer hides it.
        showLoading()
        // Hides the loading indicator again after one second
        Observable.timer(1000L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                hideLoading()
            }

    }

    private fun postBuyComplete() {
        // This mutates the same object read from the intent, so later reads of mEventMessage see
        // "buy_complete".
        mEventMessage?.eventType = "buy_complete"
        EventBus.getDefault().post(mEventMessage)
    }

    override fun createPresenter(): BuyResultPresenter {
        return BuyResultPresenter(App.userStore)
    }

    fun showShareDialog(sdd: ShareMsg?) {
        // sdd is force-unwrapped, so passing null throws before any dialog is built.
        ShareDialog(context, null, sdd!!, 2).apply {
            setOnShowListener {
                dismissLoading()

            }
            show()
        }
    }

    fun setCodes(data: List<String>) {
        // setNewData replaces the whole list, while the header view added in initData stays.
        mAdapter.setNewData(data)
    }

    public override fun onEventMessage(eventMessage: EventMessage?) {
        super.onEventMessage(eventMessage)
        // The safe call makes a null eventMessage compare unequal, so only "update_user_info"
        // reposts the purchase message.
        if (("update_user_info" == eventMessage?.eventType)) {
            postBuyComplete()
        }
    }

    /**
     * Although it is declared last, initData assigns this before any handler reads it.
     */
    private var mEventMessage: EventMessage? = null


}
