/*
 * Shows a paged two-column grid of free goods for the goods and share ids carried in the launching
 * intent, with a header view and an empty state. initData reads the extras, builds the empty-state
 * container and the grid, decides whether the share button appears, then asks the presenter for
 * the first page. currentPage is shared state: the load-more listener raises it before each
 * request, onGoodsListLoaded resets it from the page the response reports, and onGoodsListFailed
 * lowers it again after a failed load-more. The share button fetches share content, which
 * showShareDialog presents.
 */
package com.solravo.app.ui.pelnotix.freegoods

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.sdd.SddFreeGoodsData
import com.solravo.app.model.sdd.ShareMsg
import com.solravo.app.ui.anyview.sdd.SddFreeGoodsListHeaderView
import app.pelnotix.freegoods.presenter.FreeGoodsListPresenter
import app.util2.LoginNavigator
import app.util2.Navigator
import app.util2.ResourceUtils
import app.util2.UserSession
import app.ui.dialog.ShareDialog
import ui.state.EmptyState
import ui.state.LayoutState
import ui.state.LoadLayoutManager
import kotlinx.android.synthetic.main.act_sdd_free_goods_list.*
import kotlinx.android.synthetic.main.layout_rcy.*

class FreeGoodsListActivity : BaseActivity<FreeGoodsListPresenter>() {

    private var goodsId: String = ""
    private var shareId: String = ""
    private var currentPage = 1
    val adapter = ListGoodsAdapter(null)

    override fun getLayoutId(): Int {
        return R.layout.act_sdd_free_goods_list
    }

    override fun initData(savedInstanceState: Bundle?) {
        iv_back_left.setOnClickListener { finish() }
        tv_center.paint.isFakeBoldText = true
        tv_center.text = "赠品列表"
        // start puts both extras and defaults them to empty strings, so a launch through it never
        // leaves them out.
        goodsId = intent.getStringExtra(GoodsId)
        shareId = intent.getStringExtra(ShareId)

        initEmptyView()
        initRecyclerView()

        // The share button shows only for a logged-in user whose three_role_id parses to 10 or
        // more, so "12" shows it and "9" hides it; guests never see it.
        send.visibility = if (App.userStore.isLoggedIn()) {
            val localUserInfo = UserSession.getLocalUserInfo()
            if (localUserInfo.three_role_id.toInt() >= 10) View.VISIBLE else View.GONE
        } else {
            View.GONE
        }

        send.setOnClickListener {
            //分享
            checkLogin()
            presenter.fetchShareMsg(5)
        }

        requestGoodsList()
    }

    private fun initRecyclerView() {
        layout_rcy.layoutManager = GridLayoutManager(this, 2)
        layout_rcy.setBackgroundColor(ResourceUtils.getColor2(R.color.color_f2f2f2))
        adapter.addHeaderView(SddFreeGoodsListHeaderView(context))
        layout_rcy.adapter = adapter
        adapter.setOnLoadMoreListener({
            // The page is raised before the request, and if that load fails onGoodsListFailed
            // lowers it back.
            currentPage += 1
            requestGoodsList()
        }, layout_rcy)
        adapter.setOnItemClickListener { _, _, i ->
            Navigator.openGoodsDetail(this, adapter.data[i].id, 9)
        }
    }

    private fun initEmptyView() {
        loadLayoutManager = LoadLayoutManager.Builder(this)
            .addState(LayoutState(R.layout.layout_rcy))
            .addState(EmptyState().setMessage("暂无商品"))
            .build()
        frameLayout.addView(loadLayoutManager.loadLayout)
    }

    fun requestGoodsList() {
        presenter.loadFreeGoods(goodsId, shareId, currentPage)
    }

    fun onGoodsListLoaded(it: SddFreeGoodsData?) {
        if (it == null) return
        // A page-1 response replaces the list; any later page is appended and the load-more footer
        // is released for the next scroll.
        if (it.list != null && it.list!!.current_page == 1) {
            adapter.setNewData(it.list?.data)
        } else {
            adapter.addData(it.list?.data!!)
            adapter.loadMoreComplete()
        }

        // Reaching the last page, for example current_page 3 with last_page 3, marks the footer as
        // ended so load-more stops firing.
        if (it.list!!.current_page == it.list!!.last_page) adapter.loadMoreEnd()
        // Taking the page number from the response keeps the next increment in step with what the
        // server returned.
        currentPage = it.list!!.current_page
    }

    override fun createPresenter(): FreeGoodsListPresenter {
        return FreeGoodsListPresenter(App.userStore)
    }

    fun showShareDialog(shareMsg: ShareMsg) {
        val dialog = ShareDialog(this, null, shareMsg, 2)
        // The loading indicator is hidden only once the dialog is on screen.
        dialog.setOnShowListener {
            hideLoading()
        }
        dialog.show()
    }

    companion object {
        private const val GoodsId = "goodsId"
        private const val ShareId = "shareId"

        fun start(context: Context, goodsId: String = "", shareId: String = "") {
            val intent = Intent(context, FreeGoodsListActivity::class.java)
            intent.putExtra(GoodsId, goodsId)
            intent.putExtra(ShareId, shareId)
            context.startActivity(intent)
        }
    }

    fun onRequestFailed() {
        hideLoading()
    }

    /** A failed load-more gives its page back and lets the footer ask again. */
    fun onGoodsListFailed() {
        if (adapter.isLoading) {
            // If page 3 fails, currentPage drops back to 2, so the next load-more raises it to 3
            // and requests the same page again.
            currentPage -= 1
            adapter.loadMoreFail()
        }
    }

    /** Opens login for a guest; the caller goes on either way. */
    private fun checkLogin() {
        if (!App.userStore.isLoggedIn) {
            LoginNavigator.LoginLauncher.startLogin(this)
        }
    }
}
