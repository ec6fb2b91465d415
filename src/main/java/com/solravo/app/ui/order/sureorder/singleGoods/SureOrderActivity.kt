/*
 * Shows an order confirmation screen for one goods item and drives it through address selection,
 * order creation and payment. It reads the goods detail and type from the launching intent and
 * builds a matching order view. It asks the presenter for the latest address, then lets the buy
 * button request an order using the data collected by that view. Returned addresses and the
 * created order arrive through public callbacks, which hide the loading indicator shown before
 * each request. The payment listener is registered on the shared PayManager, and PayManager is
 * reset when the activity is destroyed.
 */
package com.solravo.app.ui.order.sureorder.singleGoods

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.jakewharton.rxbinding3.view.clicks
import com.solravo.app.R
import com.solravo.app.base.App
import com.solravo.app.base.BaseActivity
import com.solravo.app.model.bean.AddressInfo
import com.solravo.app.model.bean.GoodsDetail
import com.solravo.app.model.order.OrderingInfo
import app.order.buygoods.SureOrderPresenter
import app.pay.PayManager
import com.solravo.app.ui.anyview.sureorder.BaseSureOrderView
import com.solravo.app.ui.anyview.sureorder.StarStoreSureOrderView
import com.solravo.app.ui.order.sureorder.BuyResultActivity
import com.solravo.app.utils.EventMessage
import app.util2.ToastUtil
import kotlinx.android.synthetic.main.act_sure_order.*
import java.util.concurrent.TimeUnit

class SureOrderActivity : BaseActivity<SureOrderPresenter>() {

    /**
     * Read from the "type" extra, defaulting to 0; it selects the view branch and the order
     * branch, and is passed to PayManager and the result event.
     */
    private var goodsType: Int = 0
    private lateinit var eventId: String
    private lateinit var mBaseOrderGoodsView: BaseSureOrderView // 确定订单视图基类
    private lateinit var mGoodsDetail: GoodsDetail
    /**
     * 从商品详情到确认订单界面，所需信息如商品信息，类型
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        iv_back_left.setOnClickListener { finish() }
        tv_center.text = "确认订单"
        // 商品详情内容
        mGoodsDetail = intent.getSerializableExtra("key") as GoodsDetail
        // 商品类型
        goodsType = intent.getIntExtra("type", 0)
        // Runs before the click subscription and the address load, because both later paths read
        // mBaseOrderGoodsView.
        initOrderView(goodsType)
        // Only the first click in each one-second window passes, so taps at 0 ms and 400 ms send
        // one order request.
        act_buy_goods_btn.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe {
            // Checked before showLoading, so leaving early never leaves a loading indicator on
            // screen.
            if(mBaseOrderGoodsView.mAddressInfo == null) {
                ToastUtil.showToast("请添加地址")
                return@subscribe
            }
            showLoading()
            val data = mBaseOrderGoodsView.getData()
            when (goodsType) {
                // 星店
                7 -> {
                    // Product id, notes and quantity all come from the first goods entry, and
                    // numbers are sent as strings.
                    var goodsId = data.goods[0].product_id.toString()
                    var name = data.name
                    var provinceCode = data.provinceCode
                    var cityCode = data.cityCode
                    var countryCode = data.countryCode
                    var area = data.area
                    var tel = data.tel
                    var detailAddress = data.detailAddress
                    var leaveWord = data.goods[0].notes
                    var num = data.goods[0].num.toString()
                    presenter.createOrder(
                        goodsId,
                        name,
                        provinceCode,
                        cityCode,
                        countryCode,
                        area,
                        tel,
                        detailAddress,
                        leaveWord,
                        num
                    )
                }
            }

        }
        // This indicator stays up until applyAddressInfo dismisses it.
        showLoading()
        presenter.loadAddress() // 加载最新的地址

    }


    override fun createPresenter(): SureOrderPresenter {
        return SureOrderPresenter(App.userStore)
    }

    override fun getLayoutId(): Int {
        return R.layout.act_sure_order
    }

    /**
     * 创建商品视图
     */
    private fun initOrderView(goodsType: Int) {
        // Only goods type 7 has a branch here.
        when (goodsType) {
            7 -> {
                //星店
                mBaseOrderGoodsView = StarStoreSureOrderView(this, mGoodsDetail)
                act_buy_goods_money.text = mBaseOrderGoodsView.getSpanText()

            }
        }
        mBaseOrderGoodsView.mOnShowInfoListener = { spanText, count, money ->

        }
        frameLayout.addView(mBaseOrderGoodsView)
    }

    /**
     * 地址
     */
    fun applyAddressInfo(addressInfo: AddressInfo) {
        // Closes the loading shown at the end of initData.
        dismissLoading()
        mBaseOrderGoodsView.setAddressInfo(addressInfo)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 3 with non-null data replaces the shown address with the AddressInfo
        // returned under the "data" extra; the result code is not checked.
        if (3 == requestCode && data != null) {
            val addressInfo = data.getSerializableExtra("data") as AddressInfo
            mBaseOrderGoodsView.setAddressInfo(addressInfo)
        }
    }


    /**
     * 订单创建后发起支付
     */
    fun createOrder(info: OrderingInfo) {
        // Closes the loading shown when the buy button was accepted.
        dismissLoading()
        // Registered before payment starts; result code 2 opens the result screen with goodsType
        // and closes this one, and any other code keeps the user here.
        PayManager.instance.payResultListener = {
        if(2 == it.code){
        val event = EventMessage()
            event.goodsType =goodsType
            BuyResultActivity.start(this@SureOrderActivity, event)
        finish()
        }

        }
        PayManager.instance.setup(this, goodsType).payWithOrderingInfo(info)

    }


    override fun onDestroy() {
        // The shared PayManager holds a listener that refers to this activity, so it is reset
        // before the activity goes away.
        PayManager.instance.reset()
        super.onDestroy()
    }

    companion object {
        /**
         * Stores the goods detail under "key" and the type under "type", the same keys initData
         * reads.
         */
        fun start(context: Context, goodsDetail: GoodsDetail, goodsType: Int) {
            val intent = Intent(context, SureOrderActivity::class.java)
            intent.putExtra("key", goodsDetail)
            intent.putExtra("type", goodsType)
            context.startActivity(intent)
        }
    }
}
