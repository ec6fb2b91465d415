/*
 * Read-only holder: the two string fields have no setters here and their getters return them
 * unchanged.
 */
package com.solravo.app.model.oil;

/**
 * One recent fuel saving shown in the ticker: who saved and how much, in cents.
 */
public class OilDiscount {

    private String nickname;
    private String money;

    public String getNickname() {
        return nickname;
    }

    public String getMoney() {
        return money;
    }
}
