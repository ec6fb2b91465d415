/*
 * Shows a free-goods claim: a header with the claimant's avatar, name, fixed status text and an
 * optional banner, above a two-column grid of recommended goods. initData reads the
 * SddFreeGoodsData passed by Launcher.start, builds the views, then asks the presenter to load
 * goods. The result comes back through showRecommendGoods or onRequestFailed, and both end the
 * loading state. The adapter is created once with no data and only gets items through setNewData.
 */
package com.solravo.app.ui.pelnotix.freegoods

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.bean.GoodsInfo
import com.solravo.app.model.sdd.SddFreeGoodsData
import com.solravo.app.ui.pelnotix.SendMoreActivity
import app.pelnotix.freegoods.presenter.FreeGoodsStatusPresenter
import app.ui.popup.SimpleGridSpacingDecoration
import app.util2.AnalyticsUtils
import app.util2.DisplayUtils
import app.util2.ImageLoadHelper
import app.util2.Navigator
import app.util2.UserSession

class StatusOfFreeGoodsActivity : BaseActivity<FreeGoodsStatusPresenter>() {


    /**
     * Assigned in initData before setupViews reads it. Any earlier access throws.
     */
    private lateinit var freeGoodsData: SddFreeGoodsData
    /**
     * The header's section title, null until setupViews runs. It is hidden whenever the
     * recommendation list is empty.
     */
    private var recommendTitle: ConstraintLayout? = null
    private val adapter: RecommendGoodsAdapter = RecommendGoodsAdapter(null)

    override fun initData(savedInstanceState: Bundle?) {

        // The cast throws if the extra is missing or of another type. This line must run before
        // setupViews, which reads freeGoodsData.
        this.freeGoodsData = intent.getSerializableExtra("data") as SddFreeGoodsData

        findViewById<ImageView>(R.id.iv_back_left).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_center).text = "赠品列表"
        setupViews()

        findViewById<TextView>(R.id.giveFriend).visibility = View.GONE
        setupImmersiveBar()

        loadData()
    }

    private fun setupViews() {
        // Inflated without a parent, then attached as the adapter's header so it scrolls together
        // with the grid.
        val headerView = LayoutInflater.from(this).inflate(R.layout.view_sdd_apply_free_goods_status, null, false)
        val ivAvatar = headerView.findViewById<ImageView>(R.id.userPhoto)
        ImageLoadHelper.getInstance().displayImage(this, freeGoodsData.headimgurl, ivAvatar)
        val tvName = headerView.findViewById<TextView>(R.id.userName)
        tvName.text = freeGoodsData.nickname
        val status = headerView.findViewById<TextView>(R.id.status)
        status.text = "已申请领取赠品，等待好友审核"

        val adPic = headerView.findViewById<ImageView>(R.id.ADPic)
        ImageLoadHelper.getInstance().displayImage(this, "https://cdn.example/app/song_banner@3x.png", adPic)
        val userInfo = UserSession.getLocalUserInfo()
        // The banner is hidden for users whose three_role_id is 10 or more and shown for everyone
        // else.
        adPic.visibility = if (userInfo.three_role_id.toInt() >= 10) View.GONE else View.VISIBLE
        adPic.setOnClickListener {
            AnalyticsUtils.trackEvent("GifttoPelnotix")
            SendMoreActivity.start(this)
        }
        headerView.findViewById<TextView>(R.id.item_goods_info_title_tv).text = "为你推荐"
        recommendTitle = headerView.findViewById(R.id.item_goods_info_c)
        val layoutManager = GridLayoutManager(this, 2)
        // The grid gets two columns and a SimpleGridSpacingDecoration built from 9dp, 9dp and
        // true.
        findViewById<RecyclerView>(R.id.rcy).apply {
            this.layoutManager = layoutManager
            this.addItemDecoration(SimpleGridSpacingDecoration(DisplayUtils.dpToPx(9F), DisplayUtils.dpToPx(9F), true))
        }

        // The header is added before the adapter is attached to the RecyclerView.
        adapter.addHeaderView(headerView)
        findViewById<RecyclerView>(R.id.rcy).adapter = adapter

        // A click opens the detail page for the id of the entry at that position in adapter.data,
        // always passing 1 as the last argument.
        adapter.setOnItemClickListener { _, _, position ->
            AnalyticsUtils.trackEvent("GifttaobaoProductDetailPage")
            Navigator.openGoodsDetail(
                this@StatusOfFreeGoodsActivity,
                adapter.data[position].id,
                1
            )
        }

    }

    private fun loadData() {

        presenter.loadGoodsList()

    }

    override fun getLayoutId(): Int {
        return R.layout.act_status_free_goods
    }

    override fun createPresenter(): FreeGoodsStatusPresenter {
        return FreeGoodsStatusPresenter(App.userStore)
    }


    /**
     * Replaces the whole list rather than appending to it. An empty list hides the section title
     * while the rest of the header stays visible.
     */
    fun showRecommendGoods(goodsList: List<GoodsInfo>) {
        hideLoading()
        adapter.setNewData(goodsList)
        recommendTitle?.visibility = if (goodsList.isEmpty()) View.GONE else View.VISIBLE
    }


    /**
     * Only the loading state is ended. Items already shown and the title's visibility stay as they
     * were.
     */
    fun onRequestFailed() {
        hideLoading()
    }

    companion object Launcher {
        /**
         * The data must be serializable as SddFreeGoodsData, and initData reads it back under the
         * same "data" key.
         */
        fun start(context: Context, data: SddFreeGoodsData) {
            val intent = Intent(context, StatusOfFreeGoodsActivity::class.java)
            intent.putExtra("data", data)
            context.startActivity(intent)
        }

    }
}
