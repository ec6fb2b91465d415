/*
 * Two balances kept as Strings with getters only, so they must be parsed before any numeric
 * comparison.
 */
package com.solravo.app.model.bean;

/**
 * The user's balances before paying: the account balance (amount) and the other balance (current).
 */
public class UserMoneyInfo {

    private String amount;
    private String current;

    public String getAmount() {
        return amount;
    }

    public String getCurrent() {
        return current;
    }
}
