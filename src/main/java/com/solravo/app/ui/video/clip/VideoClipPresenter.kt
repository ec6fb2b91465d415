/*
 * Sends the short-video screen's requests and hands the results back to VideoClipListActivity
 * through view. The list and clip-detail answers go to fixed view methods, while comments, like
 * and share take a callback so the caller decides what to update. Every request is bound to the
 * view's lifecycle and passes through the same thread transformer. errorHandler is given to each
 * observer, and apart from the list load hiding the loading view, onFailure adds nothing.
 */
package com.solravo.app.ui.video.clip

import app.api.ApiClient
import app.base.ActivityPresenter
import app.base.AppState
import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager
import app.net.api.HttpResult
import io.reactivex.Flowable
import com.solravo.app.model.BaseList
import com.solravo.app.model.comment.CommentInfo
import com.solravo.app.model.home.VideoClipInfo
import com.solravo.app.model.video.VideoOtherInfo

/**
 * The short-video list's requests: the pages of video_list, a clip's comments count, like and goods
 * (video_detail), its like, its share, and its comments.
 */
class VideoClipPresenter(appState: AppState) : ActivityPresenter<VideoClipListActivity>(appState) {

    fun getVideoList(page: Int, size: Int) {
        ApiClient.getCachedService().getVideoList(page, size)
            .compose(view.bindToLifecycle())
            .compose(HttpClientManager.resultTransformer())
            .compose(HttpClientManager.ioThreadTransformer())
            .subscribe(object : ApiObserver<BaseList<VideoClipInfo>>(errorHandler) {
                override fun onSuccess(t: BaseList<VideoClipInfo>) = view.onVideoListLoaded(t)

                // The loading view is hidden so it does not stay shown after a failed load.
                override fun onFailure(e: ApiException) = view.hideLoading()
            })
    }

    fun getVideoOtherInfo(id: String) {
        ApiClient.getCachedService().getVideoDetail(id)
            .compose(view.bindToLifecycle())
            .compose(HttpClientManager.resultTransformer())
            .compose(HttpClientManager.ioThreadTransformer())
            .subscribe(object : ApiObserver<VideoOtherInfo>(errorHandler) {
                override fun onSuccess(t: VideoOtherInfo) = view.updateVideoOtherInfo(t)

                // On failure the screen is left as it was.
                override fun onFailure(e: ApiException) {}
            })
    }

    /** Likes the clip, or takes the like back; done runs once the stand-in took it. */
    fun likeVideo(id: String, done: () -> Unit) = send(ApiClient.getCachedService().likeVideo(id), done)

    /**
     * This follows the same path as likeVideo: done runs only from onSuccess, never on failure.
     */
    fun shareVideo(id: String, done: () -> Unit) = send(ApiClient.getCachedService().shareVideo(id), done)

    fun getCommentList(id: String, done: (List<CommentInfo>) -> Unit) {
        // Only the first page of comments is ever asked for.
        ApiClient.getCachedService().getCommentList(id, 1)
            .compose(view.bindToLifecycle())
            .compose(HttpClientManager.resultTransformer())
            .compose(HttpClientManager.ioThreadTransformer())
            .subscribe(object : ApiObserver<BaseList<CommentInfo>>(errorHandler) {
                // A null data field becomes an empty list, so done always receives a list.
                override fun onSuccess(t: BaseList<CommentInfo>) = done(t.data ?: emptyList())

                override fun onFailure(e: ApiException) {}
            })
    }

    /**
     * Like and share need only the outcome: the whole HttpResult R goes through
     * checkResultTransformer to onSuccess, which ignores it and runs done without arguments.
     */
    private fun <R : HttpResult<*>> send(call: Flowable<R>, done: () -> Unit) {
        call.compose(view.bindToLifecycle())
            .compose(HttpClientManager.checkResultTransformer<R>())
            .compose(HttpClientManager.ioThreadTransformer())
            .subscribe(object : ApiObserver<R>(errorHandler) {
                override fun onSuccess(t: R) = done()

                override fun onFailure(e: ApiException) {}
            })
    }
}
