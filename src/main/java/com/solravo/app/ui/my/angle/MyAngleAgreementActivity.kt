/*
 * Shows a contract image fetched from the URL given to start, and lets the user save it or leave.
 * initData reads the URL, sets up the title bar and has Glide download the image to a local file.
 * Once the download is ready, that file is decoded into mBitmap for saving and also handed to the
 * zoomable view for display. The download action saves mBitmap, asking for storage permission
 * first on Android M and later. Both the back icon and the system back key post an EventBus
 * message of type angle_agreement_sign before the page closes.
 */
package com.solravo.app.ui.my.angle

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PointF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.client.app.ui.my.angle.MyAngleAgreementPresenter
import app.util2.AppUtils
import app.util2.ImageLoadHelper
import app.util2.ImageUtils
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.utils.EventMessage
import java.io.File
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.android.synthetic.main.act_my_angel_agreement.*
import io.reactivex.functions.Consumer
import org.greenrobot.eventbus.EventBus

/**
 * 天使合同页面
 */
class MyAngleAgreementActivity: BaseActivity<MyAngleAgreementPresenter>() {
    companion object {
        fun start(context: Context, url: String) {
            val intent = Intent(context, MyAngleAgreementActivity::class.java)
            // The URL is stored under the extra name "key", and initData reads it back under that
            // same name.
            intent.putExtra("key", url)
            context.startActivity(intent)
        }
    }

    private lateinit var url:String
    /**
     * Assigned only when the Glide download finishes, so it stays uninitialized until then;
     * triggerSaveBitmap checks for this before using it.
     */
    private lateinit var mBitmap: Bitmap
    override fun initData(savedInstanceState: Bundle?) {
        url = intent.getStringExtra("key");
        //标题内容设置
        tv_center.text = "我的合同"
        tv_center.paint.isFakeBoldText = true
        //标题右边点击事件设置
        tv_right.text = "下载"
        tv_right.visibility = View.VISIBLE
        tv_right.setOnClickListener {
            // Runtime storage permissions only exist from M onward, so older devices save straight
            // away.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissionAndSave()
            } else {
                triggerSaveBitmap()
            }
        }
        iv_back_left.setOnClickListener {
            sendSignEventAndFinish()
        }
        // Downloading to a file instead of loading into a view lets the same file feed both the
        // saved bitmap and the subsampling view.
        Glide.with(this).load(url).downloadOnly(object : SimpleTarget<File>() {
            override fun onResourceReady(resource: File,  transition: Transition<in File>?) {
                mBitmap = ImageUtils.getBitmapByFile(resource)
                dismissLoading()
                //显示合同大图
                (findViewById<SubsamplingScaleImageView>(R.id.agreementIv)).setImage(
                    ImageSource.uri(Uri.fromFile(resource)),
                    ImageViewState(1.0f, PointF(0f, 0f), 0)
                )
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.act_my_angel_agreement
    }

    override fun createPresenter(): MyAngleAgreementPresenter {
        return MyAngleAgreementPresenter(App.userStore)
    }

    /**
     * 发送签约事件，关闭页面
     */
    private fun sendSignEventAndFinish() {
        // Both exit routes, the back icon and the back key, come through here, so the event is
        // posted whichever one the user takes.
        val eventMessage = EventMessage()
        eventMessage.eventType = "angle_agreement_sign"
        EventBus.getDefault().post(eventMessage)
        finish()
    }

    /**
     * 申请权限并保存
     */
    fun requestPermissionAndSave() {
        AppUtils.requestStoragePermissions(
            this,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
            .subscribe(object : Consumer<Boolean> {
                override fun accept(aBoolean: Boolean?) {
                    // The save runs only when the permission result is true; a refusal does
                    // nothing and shows no message.
                    if (aBoolean!!) {
                        triggerSaveBitmap()
                    }
                }
            })

    }

    /**
     * 执行保存图片
     */
    private fun triggerSaveBitmap() {
        // A tap on download before the image has arrived returns here silently, without the toast.
        if (!::mBitmap.isInitialized) return
        ImageLoadHelper.getInstance().saveBitmap(this, mBitmap)
        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        sendSignEventAndFinish()
    }
}
