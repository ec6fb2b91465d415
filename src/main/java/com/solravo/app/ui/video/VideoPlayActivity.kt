/*
 * Opens a full-screen player for one video URL passed in the intent and starts playback at once;
 * the VideoInfo overload only forwards its url. Playback is tied to the screen, because onPause
 * releases every Jzvd player.
 */
package com.solravo.app.ui.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.base.ActivityPresenter
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.solravo.app.R
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.bean.VideoInfo

/**
 * Plays one goods video full screen with the JiaoZi player; back leaves the player first.
 */
class VideoPlayActivity : BaseActivity<ActivityPresenter<*>>() {

    companion object {
        @JvmStatic
        fun start(context: Context, video: VideoInfo) {
            start(context, video.url)
        }

        @JvmStatic
        fun start(context: Context, url: String?) {
            val intent = Intent(context, VideoPlayActivity::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.act_video_play

    /**
     * There is no presenter, because this screen makes no requests.
     */
    override fun createPresenter(): ActivityPresenter<*>? = null

    override fun initData(savedInstanceState: Bundle?) {
        findViewById<android.view.View>(R.id.iv_back_left).setOnClickListener { finish() }
        val player = findViewById<JzvdStd>(R.id.videoPlayer)
        // A missing url reaches the player as an empty string, and the title argument is always
        // empty.
        player.setUp(intent.getStringExtra("url") ?: "", "")
        player.startVideo()
    }

    override fun onPause() {
        super.onPause()
        // This releases all Jzvd players, not only this one, so any playing video stops when this
        // screen is covered or left.
        Jzvd.releaseAllVideos()
    }

    override fun onBackPressed() {
        // backPress returns true when the player consumed the key, and the screen then stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }
}
