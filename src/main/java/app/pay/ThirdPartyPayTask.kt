/*
 * pay reports the channel first and calls PayUtils only afterwards, so the listener always sees
 * PayResult(5) before any pay_result event that call posts.
 */
package app.pay

import com.solravo.app.base.BaseActivity

/**
 * Hands a priced order to WeChat Pay or Alipay. The listener hears PayResult(5) with the channel
 * and trade number first; the payment app's own answer arrives later as a "pay_result" event.
 */
class ThirdPartyPayTask(
        private val context: BaseActivity<*>,
        private val payResultListener: (PayResult) -> Unit) {

    fun pay(orderPayInfo: OrderPayInfo) {
        val info = orderPayInfo.payResultInfo
        // A null pay_type or out_trade_no becomes an empty string, so the PayResult passed to the
        // listener never carries null.
        payResultListener.invoke(PayResult(5, info.pay_type ?: "", info.out_trade_no ?: ""))
        if ("wxpay" == info.pay_type) {
            PayUtils.payWithWechat(info.data)
        } else {
            PayUtils.payWithAlipay(context, info.data?.alipay_order)
        }
    }
}
