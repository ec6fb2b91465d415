/*
 * All six public entry points end in postPayResult. wxPay and payWechat forward to payWithWechat,
 * and aliPay and payAlipay forward to payWithAlipay; both of those then post through
 * postPayResult. Each is @JvmStatic, so Java callers such as RestockOrderPresenter write
 * PayUtils.payWithWechat without going through INSTANCE.
 */
package app.pay

import android.app.Activity
import com.solravo.app.model.order.PayResultInfo
import com.solravo.app.utils.EventMessage
import org.greenrobot.eventbus.EventBus

/**
 * WeChat Pay and Alipay. Both are billing services that cannot be reached here, so each request
 * is answered at once as not paid: the "pay_result" event the payment apps' callbacks post, with
 * code NOT_PAID. Screens then query the order state from the server as usual. Only a test's own
 * call to postPayResult(PAID) reports a payment as made.
 */
object PayUtils {

    const val PAID = 0
    const val NOT_PAID = -1

    @JvmStatic
    fun payWithWechat(payData: PayResultInfo.DataBean?) {
        postPayResult(NOT_PAID)
    }

    @JvmStatic
    fun payWithAlipay(activity: Activity?, orderInfo: String?) {
        postPayResult(NOT_PAID)
    }

    @JvmStatic
    fun wxPay(payData: PayResultInfo.DataBean?) = payWithWechat(payData)

    @JvmStatic
    fun payWechat(payData: PayResultInfo.DataBean?) = payWithWechat(payData)

    @JvmStatic
    fun aliPay(activity: Activity?, orderInfo: String?) = payWithAlipay(activity, orderInfo)

    @JvmStatic
    fun payAlipay(activity: Activity?, orderInfo: String?) = payWithAlipay(activity, orderInfo)

    /**
     * Posts what a payment app reports back: code PAID or NOT_PAID under event type "pay_result".
     */
    @JvmStatic
    fun postPayResult(code: Int) {
        // The message goes to EventBus's default bus. Subscribers in the default posting mode run
        // on the calling thread before post returns, so a "pay_result" handler can run before
        // payWithWechat or payWithAlipay returns.
        val message = EventMessage()
        message.eventType = "pay_result"
        message.code = code
        EventBus.getDefault().post(message)
    }
}
