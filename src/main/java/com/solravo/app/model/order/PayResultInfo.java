/*
 * Read-only reply holder: the pay type and trade number sit at the top level and the third-party
 * data is nested in DataBean.
 */
package com.solravo.app.model.order;

/**
 * Reply of a pay call: the pay type (accountpay, offlinepay, wxpay or Alipay), the trade number
 * and, for third-party payment, the data the payment SDK needs.
 */
public class PayResultInfo {

    private String pay_type;
    private String out_trade_no;
    /**
     * Null until set; calling getData().getAlipay_order() while it is null throws.
     */
    private DataBean data;

    public String getPay_type() {
        return pay_type;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Third-party payment data; alipay_order is the signed Alipay order string.
     */
    public static class DataBean {

        private String alipay_order;

        public String getAlipay_order() {
            return alipay_order;
        }
    }
}
