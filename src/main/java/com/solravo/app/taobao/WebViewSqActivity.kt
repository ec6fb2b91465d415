/*
 * Shows an authorization web page inside a WebView that is built in code. On start it opens a
 * loading indicator, asks the API for the page URL and loads it. The WebViewClient checks each
 * navigation for a success or failure marker URL. On a match it records a status code, refreshes
 * the user info through the API, shows a toast with the outcome and finishes. A failed URL request
 * also ends the activity, and onDestroy tears the WebView down.
 */
package com.solravo.app.taobao

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.bean.UserInfo
import app.util2.ToastUtil
import app.api.ApiClient
import lib.common.app.presenter.AuthPresenter
import app.util2.LoopLog
import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

class WebViewSqActivity : BaseActivity<AuthPresenter>() {
    private var mWebView: WebView? = null
    /**
     * Returns 0 because setupWebView builds the layout and passes it to setContentView itself.
     */
    override fun getLayoutId(): Int {
        return 0
    }

    /**
     * setupWebView must run before requestAuthUrl so that mWebView exists when the URL arrives;
     * otherwise the safe call in onUrlReceived would skip the load without any error.
     */
    override fun initData(savedInstanceState: Bundle?) {
        setupWebView()
        showLoading()
        requestAuthUrl()
    }

    private fun requestAuthUrl() {
        ApiClient.getCachedService().getTaobaoUrl().compose(bindToLifecycle())
            .compose(HttpClientManager.ioThreadTransformer())
            .compose(HttpClientManager.resultTransformer())
            .subscribe(object : ApiObserver<String>() {
                // Closing the activity here means the user never sees an empty WebView after the
                // URL request fails.
                override fun onFailure(throwable: ApiException) {
                    dismissLoading()
                    showError(throwable)
                    finish()
                }

                override fun onSuccess(response: String) {
                    onUrlReceived(response)
                }
            })
    }

    private fun onUrlReceived(url: String) {
        // If the WebView has already been destroyed and set to null, the URL is dropped.
        mWebView?.loadUrl(url)
    }

    private fun setupWebView() {
        val content = LinearLayout(this, null)
        mWebView = WebView(this)
        // Setting the client is what routes navigations through shouldOverrideUrlLoading, where
        // the marker URLs are caught.
        mWebView?.getSettings()?.setJavaScriptEnabled(true)
        mWebView?.setWebViewClient(mWebViewClient)
        mWebView?.getSettings()?.setDomStorageEnabled(true)
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        content.addView(mWebView, layoutParams)
        this.setContentView(content)
    }

    override fun createPresenter(): AuthPresenter {
        return AuthPresenter(App.userStore)
    }

    /**
     * Holds "-1" until a marker URL is seen, then "1" for success or "2" for failure.
     */
    private var sq_code: String = "-1"
    private val mWebViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            LoopLog.logMessageOnly("")
            dismissLoading()
        }

        // Matching uses contains, so a marker anywhere in the URL counts. Returning true stops the
        // WebView from loading the marker page. If the activity is already finishing, control
        // falls through to return false and the page loads normally.
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            LoopLog.logMessageOnly("拦截URL: $url")
            if (url.contains(successUrl)) {
                sq_code = "1"
                if (!isFinishing()) {
                    (this@WebViewSqActivity).showAuthResult(true, "")
                    return true
                }
            } else if (url.contains(failUrl)) {
                sq_code = "2"
                if (!isFinishing()) {
                    // For example, "...feedback-auth.html?type=fail&msg=abc%20d" splits into two
                    // parts. drop(5) turns "msg=abc%20d" into "abc%20d", which decodes to "abc d".
                    // Any later parameters are not included.
                    val splits = url.split("&")
                    var msg = ""
                    // The message is the second parameter without its first five characters
                    if (splits.size > 1) {
                        // Leaves the message empty if the second parameter is shorter than five
                        // characters.
                        msg = splits[1].drop(5)
                    }
                    try {
                        msg = URLDecoder.decode(msg, "utf-8")
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                    }
                    (this@WebViewSqActivity).showAuthResult(false, msg)
                    return true
                }
            }
            return false
        }

        // The markers can be replaced through the setters below and are only ever compared by
        // substring.
        private var successUrl = "feedback-auth.html?type=success"
        private var failUrl = "feedback-auth.html?type=fail"

        fun getSuccessUrl(): String {
            return successUrl
        }

        fun setSuccessUrl(successUrl: String) {
            this.successUrl = successUrl
        }

        fun getFailUrl(): String {
            return failUrl
        }

        fun setFailUrl(failUrl: String) {
            this.failUrl = failUrl
        }
    }
    private val mWebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // The indicator closes only once loading reaches 100 percent.
            if (newProgress == 100) {
                (this@WebViewSqActivity).dismissLoading()
            }
        }
    }

    /**
     * The toast waits until the user info request ends either way. A success always shows the
     * success text and ignores msg. A failure shows msg, or the default failure text when msg is
     * empty.
     */
    private fun showAuthResult(result: Boolean, msg: String) {
        (this@WebViewSqActivity).showLoading()
        ApiClient.getCachedService().getUserInfo().compose(bindToLifecycle())
            .compose(HttpClientManager.ioThreadTransformer())
            .compose(HttpClientManager.resultTransformer())
            .subscribe(object : ApiObserver<UserInfo>() {
                override fun onFailure(throwable: ApiException) {
                    dismissLoading()
                    ToastUtil.showToast(if (result) "授权成功" else if (TextUtils.isEmpty(msg)) "授权失败" else msg)
                    finish()
                }

                // The refreshed user info is stored before the toast and finish.
                override fun onSuccess(userInfo: UserInfo) {
                    (this@WebViewSqActivity).updateUserInfo(userInfo)
                    (this@WebViewSqActivity).dismissLoading()
                    ToastUtil.showToast(if (result) "授权成功" else if (TextUtils.isEmpty(msg)) "授权失败" else msg)
                    finish()
                }
            })
    }

    /**
     * After stepping back one page the activity still finishes, so the back button always closes
     * it.
     */
    override fun onBackPressed() {
        if (mWebView?.canGoBack()!!) {
            mWebView?.goBack()
        }
        finish()
    }
    override fun onDestroy() {
        if (mWebView != null) {
            // The page is blanked and its history cleared, then the view is detached from its
            // parent before destroy. Clearing the field afterwards turns later safe calls into
            // no-ops.
            mWebView?.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
            mWebView?.clearHistory()
            val parent: ViewGroup = mWebView?.getParent() as ViewGroup
            parent.removeView(mWebView)
            mWebView?.destroy()
            mWebView = null
        }
        super.onDestroy()
    }

    companion object {
        /**
         * No extras are passed, because the page URL always comes from the API.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, WebViewSqActivity::class.java))
        }
    }
}
