/*
 * Shows a coupon page. initData sets up the back button, title, background image and three styled
 * buttons, then shows a loading state and asks the presenter to load coupons. updateCoupon stores
 * the result and hides the loading state. All three buttons read channelUrl from that stored
 * value, so what a tap does depends on whether updateCoupon has run.
 */
package com.solravo.app.ui.meituan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.base.WebViewActivity
import com.solravo.app.model.ShareViewData
import com.solravo.app.model.meituan.MeiTuanData
import com.solravo.app.share.ui.ShareActivity
import app.coupon.MeiTuanCouponPresenter
import app.util2.GradientFactory
import app.util2.ImageLoadHelper
import kotlinx.android.synthetic.main.act_meituan_coupon.*

class MeiTuanCouponActivity : BaseActivity<MeiTuanCouponPresenter>() {

    // Stays null until updateCoupon runs. Until then the buy buttons pass a null URL, and the
    // share button does nothing.
    private var couponData: MeiTuanData? = null

    override fun getLayoutId(): Int {
        return R.layout.act_meituan_coupon
    }

    override fun initData(savedInstanceState: Bundle?) {

        iv_back_left.setOnClickListener {
            finish()
        }
        tv_center.text = "美团发红包啦"

        ImageLoadHelper.getInstance().displayImageWithOptions(this, "https://assets.example/app/bg@3x.png", bg, R.drawable.default_featured_area)

        couponBuy.background = GradientFactory
            .createSolid(R.color.color_FFFEE00, 20f)

        shareGoods.background = GradientFactory
            .createCornerGradient("#FFA66022", "#FF974B11", 25f, 0f, 25f, 0f)

        buyGoods.background = GradientFactory
            .createCornerGradient("#FFFCBE50", "#FFFDD45D", 0f, 25f, 0f, 25f)

        couponBuy.setOnClickListener {
            // The same call is made from buyGoods, so both buttons open the same page.
            WebViewActivity.startWithType(this, couponData?.channelUrl, 26)
        }
        shareGoods.setOnClickListener {
            // The let block means a share screen opens only once coupon data has arrived.
            couponData?.let {
                ShareActivity.start(this, ShareViewData(listOf(it.channelUrl)))
            }
        }
        buyGoods.setOnClickListener {
            WebViewActivity.startWithType(this, couponData?.channelUrl, 26)
        }
        showLoading()
        getPresenter().loadCoupons()
    }

    override fun createPresenter(): MeiTuanCouponPresenter {
        return MeiTuanCouponPresenter(App.userStore)
    }

    // Both stores the data the buttons read and ends the loading state that initData started.
    fun updateCoupon(data: MeiTuanData) {
        couponData = data
        dismissLoading()
    }

    companion object Launcher {

        /**
         * Starts the activity with a plain intent that carries no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MeiTuanCouponActivity::class.java))
        }

    }

}
