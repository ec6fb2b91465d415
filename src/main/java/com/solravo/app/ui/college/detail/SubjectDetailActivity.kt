package com.solravo.app.ui.college.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.bean.GoodsDetail
import app.api.ApiClient
import app.base.ActivityPresenter
import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpClientManager
import kotlinx.android.synthetic.main.act_subject_detail.*

/**
 * Detail of one business-college course: its title and whether the user has bought it.
 */
class SubjectDetailActivity : BaseActivity<ActivityPresenter<SubjectDetailActivity>>() {

    override fun getLayoutId(): Int = R.layout.act_subject_detail

    override fun createPresenter() = ActivityPresenter<SubjectDetailActivity>(App.userStore)

    override fun initData(savedInstanceState: Bundle?) {
        tv_center.text = "课程详情"
        iv_back_left.setOnClickListener { finish() }
        subject_buy_state.text =
                if (intent.getBooleanExtra("isHas_buy", false)) "已购买" else "未购买"
        ApiClient.getCachedService().getSchoolDetail(intent.getLongExtra("id", 0))
                .compose(bindToLifecycle())
                .compose(HttpClientManager.resultTransformer())
                .compose(HttpClientManager.ioThreadTransformer())
                .subscribe(object : ApiObserver<GoodsDetail>(presenter.errorHandler) {
                    override fun onSuccess(detail: GoodsDetail) {
                        subject_title.text = detail.title
                    }

                    override fun onFailure(e: ApiException) {}
                })
    }

    companion object {
        fun launch(context: Context, id: Long, isHas_buy: Boolean, product_id: Long) {
            val intent = Intent(context, SubjectDetailActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("isHas_buy", isHas_buy)
            intent.putExtra("product_id", product_id)
            context.startActivity(intent)
        }
    }
}
