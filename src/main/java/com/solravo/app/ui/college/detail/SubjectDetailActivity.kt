/*
 * Course detail screen driven by the id and bought flag passed to launch. The bought flag from the
 * intent alone decides the purchase text, which welfare text is shown and whether the upgrade
 * button appears. The detail and catalogue requests then run independently, each tied to the
 * activity's lifecycle, and fill in the title and the lesson list as they return. Lesson taps go
 * through playLesson, which reads and rewrites the isClick and isSelected flags in the adapter's
 * own data.
 */
package com.solravo.app.ui.college.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.bean.GoodsDetail
import com.solravo.app.model.colleage.SubjectTableInfo
import com.solravo.app.share.ui.NewInviteShareActivity
import com.solravo.app.ui.video.VideoPlayActivity
import app.api.ApiClient
import app.base.ActivityPresenter
import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager
import app.net.api.HttpResult
import app.util2.ToastUtil
import kotlinx.android.synthetic.main.act_subject_detail.*

/**
 * Detail of one business-college course: its title, whether the user has bought it and what buying brings, its
 * lessons (an open lesson plays in VideoPlayActivity), its share poster, and the upgrade a bought course gives.
 */
class SubjectDetailActivity : BaseActivity<ActivityPresenter<SubjectDetailActivity>>() {

    private val tableAdapter = SubjectTableAdapter(null)

    override fun getLayoutId(): Int = R.layout.act_subject_detail

    override fun createPresenter() = ActivityPresenter<SubjectDetailActivity>(App.userStore)

    override fun initData(savedInstanceState: Bundle?) {
        tv_center.text = "课程详情"
        iv_back_left.setOnClickListener { finish() }
        // A missing id reads as 0 and is still sent to both requests, the share screen and the
        // upgrade call.
        val id = intent.getLongExtra("id", 0)
        // The screen takes this flag as given; nothing in this screen updates it after launch.
        val bought = intent.getBooleanExtra("isHas_buy", false)
        subject_buy_state.text = if (bought) "已购买" else "未购买"
        subject_table.layoutManager = LinearLayoutManager(this)
        subject_table.adapter = tableAdapter
        tableAdapter.setOnItemClickListener { _, _, position -> playLesson(position) }
        subject_share.setOnClickListener { NewInviteShareActivity.startWithId(this, 6, id) }
        // Only a bought course shows the upgrade button.
        subject_level_up.visibility = if (bought) android.view.View.VISIBLE else android.view.View.GONE
        subject_level_up.setOnClickListener { levelUp(id) }
        // Detail and catalogue are separate calls, so the title and the lesson list can arrive in
        // either order. bindToLifecycle stops delivery once the activity's lifecycle ends.
        ApiClient.getCachedService().getSchoolDetail(id)
                .compose(bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(object : ApiObserver<GoodsDetail>(presenter.errorHandler) {
                    override fun onSuccess(detail: GoodsDetail) {
                        subject_title.text = detail.title
                        subject_welfare.text = if (bought) detail.course_welfare_after else detail.course_welfare_befor
                    }

                    // On failure the title and welfare texts stay as they were.
                    override fun onFailure(e: ApiException) {}
                })
        ApiClient.getCachedService().getSchoolCatalogue(id)
                .compose(bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(object : ApiObserver<List<SubjectTableInfo>>(presenter.errorHandler) {
                    override fun onSuccess(table: List<SubjectTableInfo>) = tableAdapter.setNewData(table)

                    override fun onFailure(e: ApiException) {}
                })
    }

    /** An open lesson is marked as playing and plays; a closed one asks for the course to be bought. */
    private fun playLesson(position: Int) {
        val lesson = tableAdapter.data[position]
        // A locked lesson only shows the toast; the current selection and playback are left alone.
        if (!lesson.isClick) {
            ToastUtil.showToast("购买课程后即可学习")
            return
        }
        // Exactly one lesson ends up selected: tapping position 2 of four gives false, false,
        // true, false. The full refresh then recolours every row.
        tableAdapter.data.forEachIndexed { i, info -> info.isSelected = i == position }
        tableAdapter.notifyDataSetChanged()
        VideoPlayActivity.start(this, lesson.course_url)
    }

    // Sends the course id and reports the result only as a toast (the fixed success text, or the
    // failure's detailMessage); the screen itself does not change.
    private fun levelUp(id: Long) {
        ApiClient.getCachedService().levelUp(id)
                .compose(bindToLifecycle())
                .compose(HttpClientManager.checkResultTransformer<HttpResult<*>>())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(object : ApiObserver<HttpResult<*>>() {
                    override fun onSuccess(result: HttpResult<*>) = ToastUtil.showToast("升级成功")

                    override fun onFailure(e: ApiException) = ToastUtil.showToast(e.detailMessage)
                })
    }

    companion object {
        /**
         * The extra keys written here must match the ones initData reads.
         */
        fun launch(context: Context, id: Long, isHas_buy: Boolean, product_id: Long) {
            val intent = Intent(context, SubjectDetailActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("isHas_buy", isHas_buy)
            intent.putExtra("product_id", product_id)
            context.startActivity(intent)
        }
    }
}
