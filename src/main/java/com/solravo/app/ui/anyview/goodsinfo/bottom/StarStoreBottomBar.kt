/*
 * Bottom action bar for a goods detail screen. It inflates its own layout, hides the award views
 * and wires two throttled buttons. One button opens the share screen. The other calls requestData
 * with the item id, then opens order confirmation on success or shows the error as a toast on
 * failure. Both handlers read goodsDetail from the base class, so setGoodsDetail has to run before
 * a tap. That call also fills the reward and share labels when a user is logged in.
 */
package com.solravo.app.ui.anyview.goodsinfo.bottom

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.jakewharton.rxbinding3.view.clicks
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.interf.BaseBottomBar
import com.solravo.app.model.bean.GoodsDetail
import com.solravo.app.ui.order.sureorder.singleGoods.SureOrderActivity
import app.net.api.ApiException
import app.net.api.ApiObserver
import app.net.api.HttpResult
import java.util.HashMap
import java.util.concurrent.TimeUnit
import app.util2.Navigator
import app.util2.ToastUtil
import app.util2.UserSession

class StarStoreBottomBar(context: Context, isLogin: Boolean) : BaseBottomBar(context, isLogin) {

    init {
        LayoutInflater.from(context).inflate(R.layout.youpin_bottom_btn, this, true)
        setupActions()
    }

    /**
     * Property initializers and init blocks run in declaration order, so this line runs after the
     * init block above and resets the map built during setupActions to null; later lookups rebuild
     * it.
     */
    private var viewCache: HashMap<Int, View>? = null

    fun clearCache() {
        viewCache?.clear()
    }

    /**
     * getOrPut calls findViewById only the first time an id is requested and then keeps returning
     * that same view until clearCache empties the map.
     */
    fun getCachedView(resId: Int): View {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        return viewCache!!.getOrPut(resId) { findViewById(resId) }
    }

    private fun setupActions() {
        getCachedView(R.id.award_ll).visibility = View.GONE
        getCachedView(R.id.show_award).visibility = View.GONE
        // throttleFirst lets only the first click in each one-second window through, so a double
        // tap opens a single share screen.
        getCachedView(R.id.bg_3).clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            Navigator.openGoodsShare(context as BaseActivity<*>, goodsDetail.num_iid.toString(), 7)
        }

        getCachedView(R.id.bg_2).clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            (context as BaseActivity<*>).showLoading()
            goodsDetail.let {
                // The loading indicator shown above is dismissed in both onFailure and onSuccess,
                // so each request outcome hides it.
                requestData(it.num_iid.toString()).subscribe(object : ApiObserver<HttpResult<*>>() {
                    override fun onFailure(e: ApiException?) {
                        (context as BaseActivity<*>).dismissLoading()
                        ToastUtil.showToast(e?.detailMessage)
                    }

                    override fun onSuccess(t: HttpResult<*>?) {
                        (context as BaseActivity<*>).dismissLoading()
                        SureOrderActivity.start(context, goodsDetail, 7)

                    }

                })
            }
        }
    }

    override fun setGoodsDetail(goodsDetail: GoodsDetail) {
        super.setGoodsDetail(goodsDetail)
        if (App.userStore.isLoggedIn()) {
            (getCachedView(R.id.show_youmi) as TextView).text = "送${goodsDetail.yo_money}优米"
            (getCachedView(R.id.show_youmi) as TextView).visibility = if (goodsDetail.yo_money == 0) View.GONE else View.VISIBLE
            // A role id of 10 or more gets the first share label, and any lower id gets the plain
            // one.
            if (UserSession.getRoleId() >= 10) (getCachedView(R.id.share_bottom) as TextView).text = "分享赚钱"
            else (getCachedView(R.id.share_bottom) as TextView).text = "分享"

        }
    }
}
