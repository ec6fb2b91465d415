/*
 * Adds a withdrawal account, or edits the one passed in. initData reads the "applyInfo" extra and,
 * when it is present, fills the form from it. Submit checks name and account, then writes the form
 * into that same object when editing, or into a new one otherwise. It sends the object to
 * saveAccount, and onAccountSaved closes the screen.
 */
package com.solravo.app.ui.my.remain.withdraw

import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import app.util2.ToastUtil
import app.withdraw.AddWithdrawPresenter
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.my.ApplyInfo

/**
 * Adds a withdrawal account (type 1 WeChat, 2 Alipay), or edits the one passed as "applyInfo".
 */
class AddWithdrawActivity : BaseActivity<AddWithdrawPresenter>() {

    private var applyInfo: ApplyInfo? = null

    override fun getLayoutId() = R.layout.act_add_withdraw

    override fun createPresenter() = AddWithdrawPresenter(App.userStore)

    override fun initData(savedInstanceState: Bundle?) {
        // A missing extra gives null, which means add mode.
        applyInfo = intent.getSerializableExtra("applyInfo") as ApplyInfo?
        findViewById<TextView>(R.id.tv_center).text = if (applyInfo == null) "添加提现账户" else "编辑提现账户"
        val wechat = findViewById<RadioButton>(R.id.rb_wechat)
        val alipay = findViewById<RadioButton>(R.id.rb_alipay)
        val name = findViewById<EditText>(R.id.et_name)
        val account = findViewById<EditText>(R.id.et_account)
        val remark = findViewById<EditText>(R.id.et_remark)
        applyInfo?.let {
            wechat.isChecked = it.type == 1
            // Any type other than 1 selects Alipay.
            alipay.isChecked = it.type != 1
            name.setText(it.userName)
            account.setText(it.accountNumber)
            remark.setText(it.remark)
        }
        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            // Name and account must not be empty, but the remark may be. Text made only of spaces
            // passes this check.
            if (TextUtils.isEmpty(name.text) || TextUtils.isEmpty(account.text)) {
                ToastUtil.showToast("请填写姓名和账号")
                return@setOnClickListener
            }
            // When editing, the object from the intent is reused, so fields the form does not show
            // stay as they were.
            val info = applyInfo ?: ApplyInfo()
            // If neither button is checked, type 2 is sent.
            info.type = if (wechat.isChecked) 1 else 2
            info.userName = name.text.toString()
            info.accountNumber = account.text.toString()
            info.remark = remark.text.toString()
            showLoading()
            presenter.saveAccount(info)
        }
    }

    fun onAccountSaved() {
        dismissLoading()
        ToastUtil.showToast("保存成功")
        // Returns to the screen that opened this one; WithdrawListActivity reloads its list in
        // onStart.
        finish()
    }
}
