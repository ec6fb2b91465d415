package app.pay

import com.solravo.app.model.order.PayResultInfo

/**
 * An order the server has already priced for a third-party payment: the multiplepay answer with
 * its pay type, trade number and WeChat/Alipay parameters.
 */
class OrderPayInfo(val payResultInfo: PayResultInfo)
