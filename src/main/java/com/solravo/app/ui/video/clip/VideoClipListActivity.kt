/*
 * Shows a vertically paged list of video clips, starting from the position and list passed to
 * start. If the passed list covers that position it is shown directly; otherwise pages come from
 * the presenter, which answers through onVideoListLoaded, and pulling up loads the next page. Each
 * page the ScrollLinearLayoutManager reports selected becomes rcyCurrentPosition and triggers a
 * request for extra info, which updateVideoOtherInfo stores on that row. Jzvd playback follows the
 * activity's pause, resume, back and destroy.
 */
package com.solravo.app.ui.video.clip

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.BaseList
import com.solravo.app.model.home.VideoClipInfo
import com.solravo.app.model.video.VideoOtherInfo
import com.solravo.app.widget.ScrollLinearLayoutManager
import java.util.ArrayList
import com.gyf.immersionbar.ImmersionBar
import kotlinx.android.synthetic.main.act_video_clip.*

class VideoClipListActivity : BaseActivity<VideoClipPresenter>() {

    override fun getLayoutId() = R.layout.act_video_clip


    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // The default of -1 becomes 0, so playback opens on the first row.
        playPosition = intent.getIntExtra("position", -1).coerceAtLeast(0)
        oldData = intent.getParcelableArrayListExtra("data")
        back.setOnClickListener { finish() }
        smartRefreshLayout.setEnableRefresh(false)
        smartRefreshLayout.setOnLoadMoreListener {
            currentPage++
            loadVideoList()
        }
        initRecyclerView()
        rcyCurrentPosition = playPosition
        // A missing or negative start position is treated as the first row; a row that the
        // passed list holds is shown from it.
        if (rcyCurrentPosition < (oldData?.size ?: 0)) {
            adapter.setNewData(oldData)
            rcy.scrollToPosition(playPosition)
            var position = adapter.data[playPosition]
            getPresenter().getVideoOtherInfo(position.id)
        } else {
            showLoading()
            // The fetch starts at page 2, and the loaded page is then appended to the passed list.
            currentPage = 2
            loadVideoList()
        }

    }

    private var currentPage = 1
    private var oldData: ArrayList<VideoClipInfo>? = null

    private fun loadVideoList() {
        getPresenter().getVideoList(currentPage, size)
    }

    override fun createPresenter(): VideoClipPresenter {
        return VideoClipPresenter(App.userStore)
    }

    fun onVideoListLoaded(data: BaseList<VideoClipInfo>?) {
        // Once the reported page is past last_page, the footer switches to no more data and
        // nothing is added.
        if (data!!.current_page!! > data.last_page!!) {
            smartRefreshLayout.finishLoadMoreWithNoMoreData()
            return
        }
        val newData = data.data
        smartRefreshLayout.finishLoadMore(true)
        // For example, with playPosition 12 and an empty adapter, the page is appended to oldData,
        // shown, and scrolled to row 12. Otherwise the page is appended with autoPlay off, so the
        // new rows do not start playing.
        if (playPosition > (size - 1) && adapter.data.size == 0) {
            //播放的index是第11个以后的话
            oldData?.addAll(newData)
            adapter.setNewData(oldData)
            rcy.scrollToPosition(rcyCurrentPosition)
            var position = adapter.data[rcyCurrentPosition]
            getPresenter().getVideoOtherInfo(position.id)
        } else {
            adapter.autoPlay = false
            adapter.addData(newData)
        }
        // This keeps currentPage equal to the server's page number, so the next load-more asks for
        // the one after it.
        currentPage = data.current_page!!
        hideLoading()
        

    }

    fun updateVideoOtherInfo(data: VideoOtherInfo?) {
        // The info is stored on whichever row is current when the response arrives.
        val info = adapter.data[rcyCurrentPosition]
        info.videoOtherInfo = data
        adapter.notifyItemChanged(rcyCurrentPosition)
    }


    private var rcyCurrentPosition = -1
    private fun initRecyclerView() {
        val manager = ScrollLinearLayoutManager(this)
        manager.setOnPageSelectedListener(object : (Int) -> Unit {
            override fun invoke(position: Int) {
                // A real page selection turns autoPlay back on after appends switched it off.
                if (!adapter.autoPlay) {
                    adapter.autoPlay = true
                }
                // Selecting the same page again does not request its info a second time.
                if (rcyCurrentPosition != position) {
                    rcyCurrentPosition = position
                    getPresenter().getVideoOtherInfo(adapter.data[position].id)
                }

            }
        })

        rcy.layoutManager = manager
        rcy.adapter = adapter
    }

    private val size = 10
    private var playPosition = -1
    // The adapter starts with no data; initData or the first page fills it.
    private val adapter = VideoClipAdapter(null)

    companion object Companion{
        fun start(context: Context,position:Int=-1, data:ArrayList<VideoClipInfo>){
            val intent=Intent(context,VideoClipListActivity::class.java)
            intent.putExtra("position",position)
            intent.putParcelableArrayListExtra("data",data)
            context.startActivity(intent)
        }
    }


    override fun setupImmersiveBar() {
        //        设置共同沉浸式样式
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init()
    }


    override fun onBackPressed() {
        // If the player handles the back press itself, the activity stays open.
        if (cn.jzvd.Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every player, so no video keeps playing after the screen is gone.
        cn.jzvd.Jzvd.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        cn.jzvd.Jzvd.goOnPlayOnPause()
    }

    override fun onResume() {
        super.onResume()
        cn.jzvd.Jzvd.goOnPlayOnResume()
    }
}
