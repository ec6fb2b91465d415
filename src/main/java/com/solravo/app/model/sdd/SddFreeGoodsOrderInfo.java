/*
 * Read-only request record: seven private fields, each with only a getter and no logic.
 */
package com.solravo.app.model.sdd;

/**
 * One request for a sent gift: the receiver, their inviter, the goods and the state (0 pending,
 * 1 received, 2 refused, other values timed out); order_id is what confirm_gift answers.
 */
public class SddFreeGoodsOrderInfo {

    private String order_id;
    private String headimgurl;
    private String nickname;
    private String inickname;
    private String mobile;
    private String product_name;
    /**
     * An unset apply_state reads 0, so this class cannot tell a missing state from the first value
     * listed above; any mapping of the values happens where it is read.
     */
    private int apply_state;

    public String getOrder_id() {
        return order_id;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getInickname() {
        return inickname;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProduct_name() {
        return product_name;
    }

    public int getApply_state() {
        return apply_state;
    }
}
