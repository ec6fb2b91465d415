/*
 * Shows the user's six profile fields in a list and lets the user either submit them or go on to
 * agreement signing. On start it shows loading and asks the presenter for the user info.
 * bindUserInfo hides loading, keeps the info and fills the adapter. The right-hand button either
 * submits the rows or calls markCompleted, which sets a flag and reloads so that the next
 * bindUserInfo opens SignAgreementActivity.
 */
package com.solravo.app.ui.my.angle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.my.AngleUserInfo
import com.solravo.app.model.my.AngleUserInfoData
import app.angle.AngleUserInfoPresenter
import app.ui.dialog.TipDialog
import com.solravo.app.utils.EventMessage

class AngleUserInfoActivity : BaseActivity<AngleUserInfoPresenter>() {

    private val mAdapter = AngleUserInfoAdapter(null)
    /**
     * Once true, every later bindUserInfo call starts SignAgreementActivity, and nothing here sets
     * it back to false.
     */
    private var mCompleteIfo = false

    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, AngleUserInfoActivity::class.java))
        }
    }

    override fun getLayoutId() = R.layout.act_angle_user_info

    override fun createPresenter() = AngleUserInfoPresenter(App.userStore)

    override fun initData(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_center).apply {
            text = "个人信息"
            paint.isFakeBoldText = true
        }
        findViewById<TextView>(R.id.tv_right).apply {
            text = "下一步"
            visibility = View.VISIBLE
            setOnClickListener {
                // 未完善：点击下一步先提交，再跳转
                if (userInfo?.name.isNullOrEmpty() && !mCompleteIfo) {
                    // A null or "" stored name with the flag off leads to submission. A stored
                    // name leads to markCompleted, even if other fields are empty.
                    submitUserInfo()
                } else {
                    markCompleted()
                }
            }
        }
        findViewById<ImageView>(R.id.iv_back_left).setOnClickListener { finish() }

        findViewById<RecyclerView>(R.id.rcy).apply {
            layoutManager = LinearLayoutManager(this@AngleUserInfoActivity)
            adapter = mAdapter
        }
        showLoading()
        presenter.loadUserInfo()
    }

    // 暂存用户信息
    private var userInfo: AngleUserInfo? = null

    fun bindUserInfo(info: AngleUserInfo?) {
        hideLoading()
        this.userInfo = info
        // Each row gets a label, the value or "" when null, and a flag that is true when the value
        // is null or empty. Only the area row passes that same empty check as its fourth argument.
        val list = arrayListOf(
            AngleUserInfoData("姓名", info?.name ?: "", info?.name.isNullOrEmpty(), false),
            AngleUserInfoData("联系电话", info?.mobile ?: "", info?.mobile.isNullOrEmpty(), false),
            AngleUserInfoData("身份证号", info?.identity ?: "", info?.identity.isNullOrEmpty(), false),
            AngleUserInfoData("所在地区", info?.areaName ?: "", info?.areaName.isNullOrEmpty(), info?.areaName.isNullOrEmpty()),
            AngleUserInfoData("详细地址", info?.address ?: "", info?.address.isNullOrEmpty(), false),
            AngleUserInfoData("邮箱信息", info?.mailbox ?: "", info?.mailbox.isNullOrEmpty(), false)
        )
        mAdapter.setNewData(list)
        // The rows are refreshed before navigation, so returning to this screen shows the reloaded
        // data.
        if (mCompleteIfo) {
            // 已完善，直接跳下一个页面
            SignAgreementActivity.start(this)
        }
    }

    private lateinit var name: String
    private lateinit var mobile: String
    private lateinit var identity: String
    private lateinit var areaName: String
    private lateinit var address: String
    private lateinit var mailbox: String

    private fun submitUserInfo() {
        // 收集adapter data
        val data = mAdapter.data
        // The index maps rows to fields by position, so the adapter order must match the order
        // built in bindUserInfo. Rows past index 5 are ignored.
        var i = 0
        data.forEach {
            val value = it.value
            when (i) {
                0 -> name = value // 姓名
                1 -> mobile = value // 电话
                2 -> identity = value // 身份证号
                3 -> areaName = value // 所在地区
                4 -> address = value // 详细地址
                5 -> mailbox = value // 邮箱
            }
            i++
        }
        // Values are collected before the dialog opens, and the presenter is only called when the
        // user confirms. Cancelling sends nothing.
        val dialog = TipDialog(this)
        dialog.setSureText("立即提交")
                .setCancelText("取消")
                .setTitleText("温馨提示")
                .setContent("请确保所有信息必须按真实信息填写，一旦提交不可更改")
                .setSureClickListener {
                    dialog.dismiss()
                    showLoading()
                    presenter.submitUserInfo(name, mobile, identity, areaName, address, mailbox)
                }.show()
    }

    fun markCompleted() {
        // 标记已完善
        mCompleteIfo = true
        showLoading()
        presenter.loadUserInfo()
    }

    override fun onEventMessage(eventMessage: EventMessage?) {
        super.onEventMessage(eventMessage)
        // Matching is by the exact event type string, and this screen closes when that event
        // arrives.
        if ("angle_agreement_sign" == eventMessage?.eventType) {
            finish()
        }
    }
}
