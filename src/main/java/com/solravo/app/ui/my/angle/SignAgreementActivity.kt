/*
 * Shows the contract to sign and passes it on to the signature pad. initData shows a spinner and
 * asks SignAgreementPresenter for the contract. showAgreementUrl stores the returned url and loads
 * it into the image view. The submit button hands the stored url to SignActivity.
 */
package com.solravo.app.ui.my.angle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.angle.SignAgreementPresenter
import app.util2.ImageLoadHelper
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity

/**
 * The angel plan contract the user is asked to sign, loaded from the server as an image; 签署合同 opens the
 * signature pad for it.
 */
class SignAgreementActivity : BaseActivity<SignAgreementPresenter>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, SignAgreementActivity::class.java))
        }
    }

    override fun getLayoutId() = R.layout.act_sign_agreement

    override fun createPresenter() = SignAgreementPresenter(App.userStore)

    override fun initData(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_center).text = "天使合同"
        // agreementUrl is read at tap time; before the load returns it is null, and SignActivity
        // then submits an empty url.
        findViewById<View>(R.id.btn_submit).setOnClickListener { SignActivity.start(this, agreementUrl) }
        showLoading()
        presenter.loadAgreement()
    }

    /**
     * Set only by showAgreementUrl. Although declared after initData, it is initialised when the
     * object is built, before initData runs.
     */
    private var agreementUrl: String? = null

    fun showAgreementUrl(url: String?) {
        // Closes the spinner from initData, also when url is null.
        hideLoading()
        agreementUrl = url
        ImageLoadHelper.getInstance().displayImageContext(this, url, findViewById<ImageView>(R.id.iv_agreement))
    }
}
