/*
 * A read-only record with getters only; its fields match those of one MyMoneyDetailInfo.DataBean
 * entry.
 */
package com.solravo.app.model.my;

/**
 * One deduction record: time, description lines, business type and signed amount.
 */
public class DeductMoneyDetail {

    private String ctime;
    private String accountTypeDes;
    private String accountTypeDesDetail;
    private int biz_type;
    /**
     * The signed amount is a String, so its sign is part of the text.
     */
    private String money;

    public String getCtime() {
        return ctime;
    }

    public String getAccountTypeDes() {
        return accountTypeDes;
    }

    public String getAccountTypeDesDetail() {
        return accountTypeDesDetail;
    }

    public int getBiz_type() {
        return biz_type;
    }

    public String getMoney() {
        return money;
    }
}
