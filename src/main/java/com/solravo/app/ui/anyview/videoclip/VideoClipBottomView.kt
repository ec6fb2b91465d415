/*
 * Bar under a clip that shows its counts and runs liking, sharing, reading comments and writing
 * comments through the hosting list activity's presenter. Each action sends its request, and only
 * in the success callback does it change the counts on the clip object. It then calls
 * bindVideoInfo to redraw, so the texts always come from the item's own fields. Per-clip extras
 * such as the like flag and the comment count live in a VideoOtherInfo that other() attaches to
 * the item on first use.
 */
package com.solravo.app.ui.anyview.videoclip

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.config.saveVideoAndOpenWx
import app.ui.dialog.CommentInputDialog
import com.solravo.app.R
import com.solravo.app.model.home.VideoClipInfo
import com.solravo.app.model.video.VideoOtherInfo
import com.solravo.app.ui.video.clip.VideoClipListActivity

/**
 * The bar under a short video: its title, likes (tap to like or take the like back), comments (tap to read them,
 * "说点什么" to write one) and shares (tap to share: the video is saved, then WeChat opens).
 */
class VideoClipBottomView(context: Context, private var item: VideoClipInfo?) : LinearLayout(context) {
    /**
     * The view must be created with a VideoClipListActivity as its context; any other context
     * fails this cast during construction.
     */
    private val activity = context as VideoClipListActivity
    private val title: TextView
    private val like: TextView
    private val comment: TextView
    private val share: TextView
    private val comments: LinearLayout

    init {
        LayoutInflater.from(context).inflate(R.layout.view_video_clip_bottom, this, true)
        title = findViewById(R.id.clipTitleTv)
        like = findViewById(R.id.clipLikeTv)
        comment = findViewById(R.id.clipCommentTv)
        share = findViewById(R.id.clipShareTv)
        comments = findViewById(R.id.clipCommentsLl)
        like.setOnClickListener { onLike() }
        share.setOnClickListener { onShare() }
        comment.setOnClickListener { onComments() }
        findViewById<View>(R.id.clipInputTv).setOnClickListener { onWrite() }
        bindVideoInfo(item)
    }

    fun bindVideoInfo(info: VideoClipInfo?) {
        // Only a different clip object clears and hides the loaded comments. Rebinding the same
        // clip after a like, share or new comment keeps them.
        if (info !== item) {
            comments.removeAllViews()
            comments.visibility = View.GONE
        }
        item = info
        title.text = info?.title
        like.text = (if (other().is_like == 1) "已赞 " else "赞 ") + (info?.like_num ?: "0")
        comment.text = "评论 " + (other().comment_num ?: "0")
        share.text = "分享 " + (info?.share_num ?: "0")
    }

    private fun other(): VideoOtherInfo {
        val info = item ?: return VideoOtherInfo()
        // A missing VideoOtherInfo is created and stored on the item so that later writes to it
        // persist. With no item at all, a throwaway instance supplies default values.
        return info.videoOtherInfo ?: VideoOtherInfo().also { info.videoOtherInfo = it }
    }

    private fun onLike() {
        val info = item ?: return
        activity.presenter.likeVideo(info.id) {
            val liked = other().is_like == 1
            other().is_like = if (liked) 0 else 1
            // A count that is null or not a whole number is read as 0. Liking at "12" gives "13",
            // and taking the like back gives "11".
            info.like_num = ((info.like_num?.toIntOrNull() ?: 0) + if (liked) -1 else 1).toString()
            bindVideoInfo(info)
        }
    }

    private fun onShare() {
        val info = item ?: return
        activity.presenter.shareVideo(info.id) {
            info.share_num = ((info.share_num?.toIntOrNull() ?: 0) + 1).toString()
            bindVideoInfo(info)
            // The video is saved and the app opened only when a download link exists; the share
            // count goes up either way.
            info.download_video_url?.saveVideoAndOpenWx(activity)
        }
    }

    private fun onComments() {
        val info = item ?: return
        activity.presenter.getCommentList(info.id) { list ->
            comments.removeAllViews()
            for (c in list) {
                addComment("${c.nickName}：${c.commentContent}", -1)
                // Each reply follows its parent, indented by two spaces and marked with 回复.
                c.childComment?.forEach { addComment("  ${it.nickName} 回复：${it.commentContent}", -1) }
            }
            comments.visibility = View.VISIBLE
        }
    }

    private fun onWrite() {
        val info = item ?: return
        val dialog = CommentInputDialog(activity, info.id, "1")
        dialog.onMessageListener = { msg, needLogin ->
            if (!needLogin) {
                // A newly written comment goes to the top (index 0), while loaded comments are
                // appended (index -1). When login is needed, nothing is added or counted.
                addComment("${msg.nickName}：${msg.commentContent}", 0)
                comments.visibility = View.VISIBLE
                other().comment_num = ((other().comment_num?.toIntOrNull() ?: 0) + 1).toString()
                bindVideoInfo(info)
            }
        }
        dialog.show()
    }

    private fun addComment(text: String, index: Int) {
        val row = LayoutInflater.from(context).inflate(R.layout.item_clip_comment, comments, false) as TextView
        row.text = text
        comments.addView(row, index)
    }
}
