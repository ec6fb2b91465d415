/*
 * Shows a share image built from a ShareViewData passed in through start, and lets the user send
 * it to the WEIXIN or WEIXIN_CIRCLE targets or save it to storage. initData reads the data, wires
 * the buttons and starts a five-second countdown. The countdown's first tick asks ShareViewManager
 * to build the image. The build callback stops the countdown and stores the bitmap that the share
 * and save actions use. If the countdown ends before any bitmap arrives, the activity finishes
 * itself.
 */
package com.solravo.app.share.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.umeng.socialize.bean.SHARE_MEDIA
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.config.mvp.presenter.SharePresenter
import app.config.showToast
import app.goods.share.ShareViewManager
import com.solravo.app.model.ShareViewData
import app.util2.AppUtils
import app.util2.ImageLoadHelper
import app.util2.LoopLog
import app.util2.share.ShareUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class ShareActivity : BaseActivity<SharePresenter>() {
    private lateinit var data: ShareViewData
    private var bitmap: Bitmap? = null
    private var disposable: Disposable? = null
    private var startInitView: Boolean = false
    override fun initData(savedInstanceState: Bundle?) {
        // Expects the extra stored under the "data" key by start, and data.url must hold at least
        // one entry for generateShareImage.
        data = intent.getSerializableExtra("data") as ShareViewData
        findViewById<ImageView>(R.id.iv_back_left).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_center).apply {
            text = "分享红包"
            paint.isFakeBoldText = true
        }

        // bitmap stays null until the image callback fires, so a tap before then passes null to
        // ShareUtils.share.
        findViewById<LinearLayout>(R.id.item_share_wx).setOnClickListener {
            ShareUtils.share(SHARE_MEDIA.WEIXIN, this, bitmap)
        }

        findViewById<LinearLayout>(R.id.item_share_dynamic).setOnClickListener {
            ShareUtils.share(SHARE_MEDIA.WEIXIN_CIRCLE, this, bitmap)
        }
        findViewById<LinearLayout>(R.id.item_share_photo).setOnClickListener {
            requestSaveBitmap()
        }
        super.initData(savedInstanceState)
        LoopLog.logMessageOnly("开始倒计时 $disposable")
        // With 5, the page waits about five seconds for the image before closing.
        startCountdown(5)
    }

    private fun disposeTimer() {
        // Called from the image callback and from onDestroy; once the field is nulled, later calls
        // do nothing.
        if (null != disposable && !disposable!!.isDisposed) {
            disposable!!.dispose()
            disposable = null
        }
    }

    private fun generateShareImage() {
        // Set before the build starts, so the remaining countdown ticks do not start a second
        // build.
        startInitView = true
        // Only the first url is used. The callback stops the countdown first, so doOnComplete
        // never runs and the page stays open, then keeps the bitmap for sharing and saving.
        ShareViewManager.instance
            .shareWith(this, 1, data.url[0])
            .onPicMakeListener = { view, bitmap ->
                disposeTimer()
                this.bitmap = bitmap
                findViewById<ImageView>(R.id.iv).setImageBitmap(bitmap)
                hideLoading()
            }
    }

    private fun saveBitmap() {
        ImageLoadHelper.getInstance().saveBitmap(this, bitmap)
        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show()
    }

    // Ticks once a second for [time] seconds: the first tick starts building the share image,
    // and the page closes when the countdown ends without an image.
    private fun startCountdown(time: Int) {
        // With time 5, interval emits 0 to 5 because take allows six values, and map turns them
        // into 5 down to 0. The first value comes at once, so the build starts immediately and
        // completion comes about five seconds later. bindToLifecycle ties the stream's end to the
        // activity lifecycle.
        disposable = Observable
            .interval(0, 1, TimeUnit.SECONDS)
            .take(time + 1L)
            .map(object : io.reactivex.functions.Function<Long, Long> {
                override fun apply(t: Long): Long {
                    return time - t
                }
            })
            .compose(bindToLifecycle())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Runs on the main thread because of observeOn, so the build and its view work
                // start there.
                if (!startInitView) {
                    generateShareImage()
                }
            }
            .doOnComplete { if (null == bitmap) this@ShareActivity.finish() }
            .subscribe()
        LoopLog.logMessageOnly("开始倒计时11 ${disposable}")
    }

    fun requestSaveBitmap() {
        // Runtime permission requests exist only from Android 6.0 (M); older versions save
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AppUtils.requestPermissionsDetailed(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe { p ->
                    if (p.granted) {
                        // Even after a grant, both permissions are checked again before saving,
                        // and a missing one sends the user to settings.
                        if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        ) {
                            saveBitmap()
                        } else {
                            showToast("请去设置中开启存储读写权限")
                        }
                    } else {
                        // A denial that can still show a rationale does nothing; only a denial
                        // without one points the user to settings.
                        if (!p.shouldShowRequestPermissionRationale) {
                            showToast("请去设置中开启存储读写权限")
                            return@subscribe
                        }
                    }
                }
        } else {
            saveBitmap()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.act_share_1
    }

    override fun createPresenter(): SharePresenter {
        return SharePresenter(App.userStore)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after the base class teardown and clears the timer if the callback never did.
        disposeTimer()
    }

    companion object {
        fun start(context: Context, data: ShareViewData) {
            val intent = Intent(context, ShareActivity::class.java)
            intent.putExtra("data", data)
            context.startActivity(intent)
        }
    }
}
