/*
 * Read-only record of one card entry: five private fields, each exposed only through a getter,
 * with no logic.
 */
package com.solravo.app.model.oilcard;

import java.util.List;

/**
 * One oil card record: description and its detail lines, business type, signed amount and time.
 */
public class OilCardOrderDetail {

    private String accountTypeDes;
    /**
     * The getter returns this list itself, not a copy, so changes a caller makes to it show up
     * here too.
     */
    private List<String> accountTypeDesDetail;
    private int biz_type;
    private String money;
    private String ctime;

    public String getAccountTypeDes() {
        return accountTypeDes;
    }

    public List<String> getAccountTypeDesDetail() {
        return accountTypeDesDetail;
    }

    public int getBiz_type() {
        return biz_type;
    }

    public String getMoney() {
        return money;
    }

    public String getCtime() {
        return ctime;
    }
}
