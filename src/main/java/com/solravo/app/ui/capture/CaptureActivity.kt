/*
 * Scans QR codes with the camera and, for a link with a fixed prefix that carries a non-empty
 * ymCode parameter, passes that code to the presenter. The camera starts in onStart, stops in
 * onStop and is released in onDestroy. Recognition stops after every scan result. Any rejected
 * scan shows the reScan panel, and tapping that panel resumes recognition. returnOilCardResult
 * puts an OilCardInfo in the result intent under "data" with RESULTCODE and closes the screen.
 */
package com.solravo.app.ui.capture

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Vibrator
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.bingoogolapple.qrcode.core.QRCodeView

import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import app.capture.CaptureOilCardPresenter
import app.config.paramFromUrl
import app.config.showToast
import com.solravo.app.model.oilcard.OilCardInfo

import kotlinx.android.synthetic.main.act_capture.*

/**
 * 二维码扫描
 */
class CaptureActivity : BaseActivity<CaptureOilCardPresenter>(), QRCodeView.Delegate {

    override fun getLayoutId(): Int = R.layout.act_capture

    override fun createPresenter(): CaptureOilCardPresenter =
        CaptureOilCardPresenter(App.userStore)


    override fun initData(savedInstanceState: Bundle?) {
        iv_back_left.setOnClickListener { finish() }
        tv_center.text = "扫一扫"

        // The reScan panel is the only path here that restarts recognition after
        // onScanQRCodeSuccess stops it.
        findViewById<LinearLayout>(R.id.reScan).setOnClickListener {
            val reScanLayout = findViewById<LinearLayout>(R.id.reScan)
            reScanLayout.visibility = View.GONE
            ZXingView.startSpot()
        }

        // Without this delegate, no scan, camera-error or brightness callbacks reach this
        // activity.
        ZXingView.setDelegate(this)
    }

    @SuppressLint("NewApi")
    private fun vibrate2() {
        //震动服务
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        //参数是震动时间(long 类型)
        vibrator.vibrate(200)
    }

    // If the camera fails to open, the screen closes and a toast asks the user to tap bind again.
    override fun onScanQRCodeOpenCameraError() {
        finish()
        showToast("打开相机失败，请重新点击绑定")
    }

    override fun onDestroy() {
        // The scanner view is destroyed before super.onDestroy runs.
        ZXingView.onDestroy()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // 启动相机预览
        ZXingView.startCamera()
        // This starts recognition and draws the scan box on every onStart.
        ZXingView.startSpotAndShowRect()
    }

    override fun onStop() {
        // 关闭相机预览
        ZXingView.stopCamera()
        super.onStop()
    }

    // A null result, a wrong prefix and an empty ymCode each lead to the same tap-to-continue tip.
    override fun onScanQRCodeSuccess(result: String?) {
        if (result != null) {
            if (!result.startsWith("https://m.shop.example/app/oilcard/index.html?")) {
                showScanError("轻触屏幕继续扫描")
            } else {
                val ymCode = result.paramFromUrl("ymCode")
                if (ymCode.isEmpty()) {
                    showScanError("轻触屏幕继续扫描")
                } else {
                    // The loading indicator shown here is dismissed in showScanError or
                    // returnOilCardResult.
                    showLoading()
                    presenter.submitCode(ymCode)
                }
            }
        } else {
            showScanError("轻触屏幕继续扫描")
        }
        // This runs on every path, including a submitted code, so no new results arrive until
        // reScan is tapped.
        ZXingView.stopSpot()
    }

    // The darkness hint is appended at most once and removed by cutting the tip text at the hint's
    // start. For example, "X" becomes "X\n环境过暗，请打开闪光灯" when dark and returns to "X" when bright.
    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        val scanBoxView = ZXingView.scanBoxView
        val tipText = scanBoxView.tipText
        if (isDark) {
            if (!tipText.contains("\n环境过暗，请打开闪光灯")) {
                scanBoxView.tipText = tipText + "\n环境过暗，请打开闪光灯"
            }
        } else {
            if (tipText.contains("\n环境过暗，请打开闪光灯")) {
                val index = tipText.indexOf("\n环境过暗，请打开闪光灯")
                scanBoxView.tipText = tipText.substring(0, index)
            }
        }
    }

    // This dismisses loading and shows the reScan panel with msg; recognition stays stopped until
    // the panel is tapped.
    fun showScanError(msg: String) {
        dismissLoading()
        val reScanLayout = findViewById<LinearLayout>(R.id.reScan)
        reScanLayout.visibility = View.VISIBLE
        val errorTipTv = findViewById<TextView>(R.id.errorTipTv)
        errorTipTv.text = msg
    }

    fun returnOilCardResult(info: OilCardInfo) {
        dismissLoading()
        val data = Intent()
        data.putExtra("data", info)
        setResult(RESULTCODE, data)
        finish()
    }

    companion object {
        /**
         * REQUESTCODE is passed by startForResult; RESULTCODE is set only on a successful oil-card
         * result.
         */
        const val REQUESTCODE = 1
        const val RESULTCODE = 2

        /**
         * This is a plain launch, so the result set in returnOilCardResult is not delivered to the
         * caller.
         */
        fun start(context: Context) =
            context.startActivity(Intent(context, CaptureActivity::class.java))

        /**
         * The cast throws ClassCastException if the context is not an Activity.
         */
        fun startForResult(context: Context) {
            val intent = Intent(context, CaptureActivity::class.java)
            (context as Activity).startActivityForResult(intent, REQUESTCODE)
        }
    }
}
