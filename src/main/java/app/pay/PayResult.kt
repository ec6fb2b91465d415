package app.pay

/**
 * Outcome of a payment flow handed to the pay listener: code 2 = paid in full from the balance,
 * 3 = failed, 4 = pay type must be chosen again, 5 = sent on to WeChat/Alipay (payType and
 * queryOrderId then name the channel and the trade number to query).
 */
data class PayResult(val code: Int, val payType: String = "", val queryOrderId: String = "")
