/*
 * Abstract header for goods detail screens. Its init inflates the subclass's layoutId into the
 * subclass's parentView. Subclasses fill their views in bindData, which refresh simply re-runs.
 * The remaining members are helpers a subclass can call: a video metadata loader, a
 * copy-on-long-press title, an image carousel, a ViewStub check and an id-to-view cache.
 */
package com.solravo.app.ui.anyview.goodsinfo.header

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import android.widget.TextView
import com.solravo.app.model.bean.GoodsDetail
import com.solravo.app.model.bean.VideoInfo
import com.youth.banner.Banner
import com.youth.banner.Transformer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import app.config.showToast
import app.util2.AppUtils
import app.util2.BannerImageLoader
import app.ui.common.progress.FallbackVideoMetadataReader
import app.ui.common.progress.RetrieverVideoMetadataReader

/**
 * Description: 基础公共商品详情头
 */
abstract class BaseGoodsInfoHeaderView(context: Context) : LinearLayout(context) {
    var OnVideoClickListener: (videoInfo: VideoInfo) -> Unit = {}

    init {
        LayoutInflater.from(context).inflate(layoutId, parentView, true)
    }

    /**
     * 不用来申明view  因为有多态  在子类声明
     */
    abstract fun bindData(goodsDetail: GoodsDetail)

    abstract val layoutId: Int
    abstract val parentView: LinearLayout


    /**
     * 读取商品视频的时长和宽高，在主线程回调结果
     * @param goodsDetail
     * @param result
     */
    fun loadVideo(goodsDetail: GoodsDetail, result: (VideoInfo) -> Unit) {
        // A null or empty video string skips all the work, so result is not called at all.
        if (!TextUtils.isEmpty(goodsDetail.video)) {
            // Everything after this observeOn runs on an io thread, so metadata is read off the
            // main thread; any error reaches the empty error handler and is dropped.
            Observable.just(goodsDetail.video)
                    .observeOn(Schedulers.io())
                    .map { videoUrl ->
                        val reader = try {
                            // If this reader's constructor throws, the fallback reader is built
                            // for the same url instead.
                            RetrieverVideoMetadataReader(videoUrl)
                        } catch (e: Exception) {
                            FallbackVideoMetadataReader(videoUrl)
                        }
                        VideoInfo().apply {
                            duration = reader.duration()
                            width = reader.width()
                            height = reader.height()
                            url = videoUrl
                        }.also { reader.release() }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result.invoke(it) }, { })
        }
    }

    /**
     * 设置标题的长按事件
     *  标题长按复制
     * @param titleTv
     */
    fun setCopyOnLongClick(titleTv: TextView, title: String) {
        titleTv.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                AppUtils.copyToClipboard(context, title)
                showToast("复制成功")
                // Returning false reports the long click as not consumed.
                return false
            }

        })
    }

    /**
     * banner轮播
     */
    fun setupBanner(banner: Banner, goodsDetail: GoodsDetail) {
        banner.apply {
            setBannerStyle(2)
            setImageLoader(BannerImageLoader())
            // Each comma-separated piece of productImg becomes one slide.
            setImages(goodsDetail.productImg.split(","))
            setBannerAnimation(Transformer.Default)
            isAutoPlay(true)
            // While auto play is on, slides advance every 2500 ms.
            setDelayTime(2500)
            setIndicatorGravity(6)
            start()
            isFocusable = false
            isFocusableInTouchMode = false
        }
    }

    /**
     * 控件刷新
     * @param goodsDetail
     */
    fun refresh(goodsDetail: GoodsDetail) {
        bindData(goodsDetail)
    }

    /**
     * 是否为ViewStub
     * @param resID
     */
    fun isViewStub(resID: Int): Boolean {
        // Returns true while the view under this id is still a ViewStub.
        return findViewById<View>(resID) is ViewStub
    }

    private var viewCache: HashMap<Int, View>? = null

    fun clearCache() {
        viewCache?.clear()
    }

    /**
     * getOrPut stores the first findViewById result for each id and returns it on later calls
     * until clearCache empties the map.
     */
    fun getCachedView(resId: Int): View {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        return viewCache!!.getOrPut(resId) { findViewById(resId) }
    }

}
