/*
 * Lets the user sign the contract whose image url was passed as "url". The clear button wipes the
 * pad. Submit sends the pad's bitmap and that url to SignPresenter.uploadSign. The presenter
 * answers through showAgreementUrl with the signed contract's url, which opens
 * MyAngleAgreementActivity and closes this screen.
 */
package com.solravo.app.ui.my.angle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.angle.SignPresenter
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.widget.SignatureView

/**
 * Signs the angel plan's contract ("url", its image): the signature drawn on the pad is uploaded and sent with the
 * contract; the signed contract then opens on 我的合同.
 */
class SignActivity : BaseActivity<SignPresenter>() {

    companion object {
        fun start(context: Context, agreementUrl: String?) {
            // agreementUrl may be null; the extra then reads back as null, and submit sends an
            // empty string instead.
            context.startActivity(Intent(context, SignActivity::class.java).putExtra("url", agreementUrl))
        }
    }

    override fun getLayoutId() = R.layout.act_sign

    override fun createPresenter() = SignPresenter(App.userStore)

    override fun initData(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_center).text = "签署合同"
        val pad = findViewById<SignatureView>(R.id.sign_view)
        findViewById<View>(R.id.btn_clear).setOnClickListener { pad.clear() }
        findViewById<View>(R.id.btn_submit).setOnClickListener {
            // The bitmap is taken at tap time, so it holds whatever is drawn on the pad at that
            // moment.
            presenter.uploadSign(pad.signatureBitmap, intent.getStringExtra("url") ?: "")
        }
    }

    fun showAgreementUrl(url: String?) {
        // A null url keeps the user on the pad, with the signature still drawn.
        if (url != null) {
            MyAngleAgreementActivity.start(this, url)
            finish()
        }
    }
}
