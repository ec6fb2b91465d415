/*
 * Binds each video clip row by pointing the row's VideoPlayer at the clip's URL and thumbnail,
 * hiding its progress bar, fullscreen button and total-time label, and starting playback by
 * clicking its start button when autoPlay is set. A bottom info view is added to the row once and
 * is rebound to the new clip when the row is reused.
 */
package com.solravo.app.ui.video.clip

import android.view.View
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.solravo.app.R
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.home.VideoClipInfo
import com.solravo.app.ui.anyview.videoclip.VideoClipBottomView
import app.util2.ImageLoadHelper
import com.solravo.app.widget.videoplayer.VideoPlayer

class VideoClipAdapter(datas: List<VideoClipInfo>?, var autoPlay:Boolean=true) : BaseQuickAdapter<VideoClipInfo, BaseViewHolder>(
R.layout.item_video_clip,
datas
) {
    override fun convert(helper: BaseViewHolder?, item: VideoClipInfo?) {
        var videoPlayer=helper?.getView<VideoPlayer>(com.qiannianai.app.R.id.videoPlayer)
        videoPlayer?.setAutoPlay(true)
        videoPlayer?.setUp(item?.video_url,"",0)
        videoPlayer?.progressBar?.visibility=View.GONE
        videoPlayer?.fullscreenButton?.visibility=View.GONE
        videoPlayer?.totalTimeTextView?.visibility=View.GONE
        cn.jzvd.Jzvd.SAVE_PROGRESS=false
        ImageLoadHelper.getInstance().displayImageContext(mContext,item?.video_img,videoPlayer?.thumbImageView)

        // The autoPlay property is read on every bind, so rows bound while the activity has it
        // switched off do not start playing.
        if(autoPlay){
            videoPlayer?.startButton?.performClick()
        }


        val bottomViewParent = helper?.getView<FrameLayout>(R.id.bottomViewParent)

        // A recycled row already holds the bottom view from an earlier bind, so that view is
        // rebound instead of adding a second child.
        if (bottomViewParent != null && bottomViewParent.childCount == 0) {
            mContext as BaseActivity<*>
            bottomViewParent.addView(VideoClipBottomView(mContext,item), FrameLayout.LayoutParams(-1, -2))
        }else{
            val bottomView = bottomViewParent?.getChildAt(0) as VideoClipBottomView
            bottomView.bindVideoInfo(item)
        }
    }
}
