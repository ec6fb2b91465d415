/*
 * Shows a withdrawal form for the account described by the ApplyInfo passed in the launching
 * intent. initData first builds the views and reads that ApplyInfo, then asks the presenter to
 * load the apply info and the balance. The account icon and name come from the ApplyInfo. The
 * submit button sends its id and the typed amount to the presenter's applyWithdraw. setRemark and
 * setBalance are public and write text into the screen.
 */
package com.solravo.app.ui.my.remain.withdraw

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.util2.ToastUtil
import app.withdraw.WithdrawPresenter
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.bean.UserInfo
import com.solravo.app.model.my.ApplyInfo

class WithdrawActivity : BaseActivity<WithdrawPresenter>() {
    companion object {
        /**
         * The ApplyInfo is stored as a serializable extra under "applyInfo", and initView reads it
         * back with the same key, so the two keys must stay the same.
         */
        fun start(context: Context, applyInfo: ApplyInfo) {
            val intent = Intent(context, WithdrawActivity::class.java)
            intent.putExtra("applyInfo", applyInfo)
            context.startActivity(intent)
        }
    }

    private var applyInfo: ApplyInfo? = null
    override fun initData(savedInstanceState: Bundle?) {
        // initView runs first so that applyInfo is read from the intent before the presenter
        // starts loading.
        initView()
        presenter.loadApplyInfo()
        presenter.loadBalance()
    }

    override fun createPresenter(): WithdrawPresenter {
        return WithdrawPresenter(App.userStore)
    }

    private fun initView() {
        findViewById<ImageView>(R.id.iv_back_left).setOnClickListener {
            finish()
        }
        val title = findViewById<TextView>(R.id.tv_center)
        title.text = "提现"
        applyInfo = intent.getSerializableExtra("applyInfo") as ApplyInfo
        val id = applyInfo?.id
        // A type of 1 picks one icon and any other type picks the other. When the id is null or
        // empty, the icon and the account name keep their layout defaults.
        if (!id.isNullOrEmpty()) {
            if (applyInfo?.type == 1) {
                findViewById<ImageView>(R.id.iv_type).setImageResource(R.drawable.order_wechat)
            } else {
                findViewById<ImageView>(R.id.iv_type).setImageResource(R.drawable.order_zfb)
            }
            findViewById<TextView>(R.id.tv_accopunt).text = applyInfo?.userName
        }

        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            val et = findViewById<EditText>(R.id.et_money)
            val money = et.text.toString()
            // Only empty text is rejected here, and any other text goes to the presenter exactly
            // as typed.
            if (TextUtils.isEmpty(money)) {
                ToastUtil.showToast("提现金额不能为空")
                return@setOnClickListener
            }
            // When applyInfo or its id is null, nothing is submitted and no message is shown.
            applyInfo?.id?.let { it1 -> presenter.applyWithdraw(it1, money) }
        }
    }


    override fun updateUserInfo(userInfo: UserInfo?) {
        super.updateUserInfo(userInfo)
    }

    fun setRemark(msg: String) {
        // msg is parsed as HTML, so any markup in it is rendered instead of shown as text.
        findViewById<TextView>(R.id.tv_remark).setText(Html.fromHtml(msg))
    }

    fun setBalance(msg: String) {
        // msg is appended after a fixed prefix with no formatting, so "12.50" is shown as that
        // prefix followed by 12.50.
        findViewById<TextView>(R.id.tv_account1).text = "当前余额  ¥" + msg
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_withdraw
    }
}
