/*
 * Pairs the result of creating an order with the user's money information so both travel as one
 * object; either part can be replaced through its setter.
 */
package com.solravo.app.model.order;

import com.solravo.app.model.bean.UserMoneyInfo;


public class OrderingInfo {

    private CreateOrderInfo mOrderInfo;
    private UserMoneyInfo mMoneyInfo;



    /**
     * Stores both references as given, and either may be null.
     */
    public OrderingInfo(CreateOrderInfo orderInfo, UserMoneyInfo moneyInfo) {
        mOrderInfo = orderInfo;
        mMoneyInfo = moneyInfo;
    }

    public UserMoneyInfo getMoneyInfo() {
        return mMoneyInfo;
    }

    public CreateOrderInfo getOrderInfo() {
        return mOrderInfo;
    }

    public void setMoneyInfo(UserMoneyInfo moneyInfo) {
        mMoneyInfo = moneyInfo;
    }

    public void setOrderInfo(CreateOrderInfo orderInfo) {
        mOrderInfo = orderInfo;
    }
}
