/*
 * Shows the angel plan and lets a user join by paying from the balance. initData asks
 * AnglePresenter for the info with TYPE_SHOW, and showAngleInfo stores it and fills the poster,
 * fee, balance and button. The button decides from the stored status: 0 opens the pay-password
 * dialog, and anything else opens AngleUserInfoActivity. A completed password entry is encrypted
 * and submitted, and the result comes back to showPasswordError. On success that method reloads
 * the info with TYPE_PAID, so the form opens once the status shows membership.
 */
package com.solravo.app.ui.my.angle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.angle.AnglePresenter
import app.ui.dialog.PasswordDialog
import app.util2.ImageLoadHelper
import app.util2.ToastUtil
import app.util2.crypto.Encryptor
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.my.BaseAngleInfo
import com.solravo.app.widget.PasswordView_1
import kotlinx.android.synthetic.main.act_angle.*

/**
 * Angel plan (天使计划): the plan poster, its fee and the user's balance. A user who has not joined
 * pays the fee from the balance with the pay password; a member goes on to the personal info form.
 */
class AngleActivity : BaseActivity<AnglePresenter>() {

    companion object launcher {
        /**
         * Passed to loadAngleInfo and handed back to showAngleInfo, to tell the first load apart
         * from the reload after paying.
         */
        const val TYPE_SHOW = 0
        const val TYPE_PAID = 1

        fun start(context: Context) {
            context.startActivity(Intent(context, AngleActivity::class.java))
        }
    }

    // Created on first use and then reused, so its listener is attached only once.
    private var passwordDialog: PasswordDialog? = null
    // Null until showAngleInfo runs; angleInfo?.status is then null, which is not 0.
    private var angleInfo: BaseAngleInfo? = null

    override fun getLayoutId(): Int {
        return R.layout.act_angle
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        tv_title.setCenterText("天使计划")
        btn_submit.setOnClickListener {
            // Only status 0 counts as not joined. A null info or any other status goes to the
            // form.
            if (angleInfo?.status == 0) {
                showPasswordDialog()
            } else {
                AngleUserInfoActivity.Launcher.start(this)
            }
        }
        showLoading()
        presenter.loadAngleInfo(TYPE_SHOW)
    }

    override fun createPresenter(): AnglePresenter {
        return AnglePresenter(App.userStore)
    }

    /**
     * After a payment (type TYPE_PAID) a member goes straight on to the info form.
     */
    fun showAngleInfo(info: BaseAngleInfo?, type: Int) {
        dismissLoading()
        angleInfo = info
        ImageLoadHelper.getInstance().displayImageContext(this, info?.angelImage, iv_angle)
        // A null info or null amount shows just the currency sign, for example "¥" instead of
        // "¥99".
        tv_angel_money.text = "¥" + (info?.angelMoney ?: "")
        tv_user_money.text = "可用余额 ¥" + (info?.userMoney ?: "")
        btn_submit.text = if (info?.status == 0) "立即加入" else "完善资料"
        btn_submit.visibility = View.VISIBLE
        // After paying, the form opens only if the reloaded status is no longer 0. If it is still
        // 0, the user stays here with 立即加入.
        if (type == TYPE_PAID && info?.status != 0) {
            AngleUserInfoActivity.Launcher.start(this)
        }
    }

    /**
     * success true: the fee was paid; otherwise msg is shown on the password dialog.
     */
    fun showPasswordError(success: Boolean, msg: String = "") {
        dismissLoading()
        if (success) {
            passwordDialog?.dismiss()
            ToastUtil.showToast("支付成功")
            // The TYPE_PAID reload lets showAngleInfo move on to the form.
            presenter.loadAngleInfo(TYPE_PAID)
        } else {
            // The dialog stays open and shows msg, which is empty when not given.
            passwordDialog?.showError(true, msg)
        }
    }

    private fun showPasswordDialog() {
        if (passwordDialog == null) {
            passwordDialog = PasswordDialog(this)
            passwordDialog?.setListener(object : PasswordView_1.PasswordTextListener() {
                // Fires once the full password has been typed. The loading shown here stays up
                // until showPasswordError dismisses it.
                override fun onMaxLengthReached(text: CharSequence) {
                    showLoading()
                    // The typed text passes through Encryptor.encrypt before it reaches the
                    // presenter.
                    presenter.submitPassword(Encryptor.encrypt(text.toString()))
                }

                override fun onInputChanged(text: CharSequence) {
                }
            })
        }
        passwordDialog?.show()
    }
}
