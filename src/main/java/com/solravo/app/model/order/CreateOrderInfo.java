/*
 * Holds the result of creating an order: its id, the amount to pay kept as text, and a membership
 * order type code.
 */
package com.solravo.app.model.order;

public class CreateOrderInfo {
    /**
     * 订单编号
     */
    private String id;
    /**
     * 实际支付金额
     */
    private String amount_paid;

    /**
     * 会员类型
     */
    private int vip_order_type;

    public String getAmount_paid() {
        return amount_paid;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns 0 when the value was never set, since the field is a primitive int.
     */
    public int getVip_order_type() {
        return vip_order_type;
    }

    public void setAmount_paid(String amount_paid) {
        this.amount_paid = amount_paid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVip_order_type(int vip_order_type) {
        this.vip_order_type = vip_order_type;
    }
}
