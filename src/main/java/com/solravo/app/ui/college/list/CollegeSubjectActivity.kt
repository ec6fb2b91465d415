/*
 * Shows a paged list of subjects and opens a subject's detail screen when a row is tapped.
 * initData builds a LoadLayoutManager with a content state and an empty state, then wires up the
 * RecyclerView and the SmartRefreshLayout. autoRefresh fires the refresh listener, which asks
 * CollegeSubjectPresenter for page 1. showSubjectList takes each returned page, replaces or
 * appends rows, and ends the refresh or load-more animation. currentPage is shared between the
 * listeners and showSubjectList, and the response's current_page always overwrites it; an
 * "update_data" event reloads from page 1.
 */
package com.solravo.app.ui.college.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import app.college.subject.CollegeSubjectPresenter
import com.solravo.app.model.BaseList
import com.solravo.app.model.colleage.Subject
import com.solravo.app.ui.college.detail.SubjectDetailActivity
import com.solravo.app.utils.EventMessage
import app.ui.popup.SimpleGridSpacingDecoration
import ui.state.LoadLayoutManager
import ui.state.EmptyState
import ui.state.LayoutState
import app.util2.DisplayUtils

class CollegeSubjectActivity : BaseActivity<CollegeSubjectPresenter>() {
    companion object Launcher {
        fun launch(context: Context) {
            context.startActivity(Intent(context, CollegeSubjectActivity::class.java))
        }
    }

    /**
     * Page last requested or returned; starts at 1, is reset by refresh, is bumped by load-more
     * and is replaced by the response's current_page.
     */
    private var currentPage = 1
    override fun initData(savedInstanceState: Bundle?) {
        findViewById<TextView>(R.id.tv_center)!!.text = "商学院"
        findViewById<ImageView>(R.id.iv_back_left)!!.setOnClickListener {
            finish()
        }
        loadLayoutManager = LoadLayoutManager.Builder(this)
            .addState(LayoutState(R.layout.refresh_rcy_layout))
            .addState(EmptyState().setMessage("暂无内容"))
            .build()
        // The content/empty container is attached before initRecyclerView and initRefreshLayout
        // look up rcy and refreshLayout.
        findViewById<FrameLayout>(R.id.frameLayout)!!.addView(loadLayoutManager.loadLayout)
        initRecyclerView()
        initRefreshLayout()
    }

    override fun getLayoutId() = R.layout.title_framelayout

    override fun createPresenter() = CollegeSubjectPresenter(App.userStore)

    /**
     * Initialized at construction with no rows, so it already exists when initData runs; rows
     * arrive only through showSubjectList.
     */
    private val collegeAdapter = CollegeSubjectAdapter(null)

    private fun initRecyclerView() {
        val rcy = findViewById<RecyclerView>(R.id.rcy)!!
        rcy.layoutManager = LinearLayoutManager(this)
        rcy.addItemDecoration(
            SimpleGridSpacingDecoration(
                DisplayUtils.dpToPx(12F),
                DisplayUtils.dpToPx(10F), true
            )
        )
        rcy.itemAnimator = DefaultItemAnimator()
        // Tapping a row passes that subject's id, purchase flag and product_id to the detail
        // screen.
        collegeAdapter.setOnItemClickListener { _, _, position ->
            val info = collegeAdapter.data[position]
            SubjectDetailActivity.launch(this,info.id,info.isHas_buy,info.product_id)
        }
        rcy.adapter = collegeAdapter
    }

    private fun initRefreshLayout() {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.setRefreshHeader(MaterialHeader(this))
            .setRefreshFooter(ClassicsFooter(this)).setOnRefreshListener(OnRefreshListener {
                currentPage = 1
                getPresenter().loadSubjectList(currentPage)
            })
            .setOnLoadMoreListener(OnLoadMoreListener {
                // Incremented before the request, so the first load-more after page 1 asks for
                // page 2.
                currentPage++
                getPresenter().loadSubjectList(currentPage)
            }).layout.setBackgroundResource(R.color.color_F4F4F4)
        // autoRefresh runs the refresh listener above, so the first load requests page 1.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.autoRefresh()
    }

    fun showSubjectList(subjectList: BaseList<Subject>) {
        currentPage = subjectList.current_page
        // Page 1 replaces the list, and later pages append to it.
        if (currentPage == 1) {
            // An empty first page shows the empty state and leaves the adapter's old rows
            // unchanged; rows show the content again.
            if (subjectList.data == null || subjectList.data.size == 0) loadLayoutManager.showEmpty()
            else {
                loadLayoutManager.showContent()
                collegeAdapter.setNewData(subjectList.data)
            }
            findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishRefresh(true)
        } else {
            collegeAdapter.addData(subjectList.data)
            // Closes the load-more animation after the page has been appended.
            findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishLoadMore(false)
        }
        // When the returned page is the last one, the footer stops offering more pages; for
        // example current_page 3 with last_page 3, or a single-page list after a refresh.
        if (subjectList.current_page == subjectList.last_page) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.finishLoadMoreWithNoMoreData()
        }
    }
    override fun onEventMessage(message: EventMessage?) {
        super.onEventMessage(message)
        // A null message gives a null eventType, which compares unequal, so only an "update_data"
        // event triggers the reload from page 1.
        if (message?.eventType.equals("update_data")) {
            findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.autoRefresh()
        }

    }
}
