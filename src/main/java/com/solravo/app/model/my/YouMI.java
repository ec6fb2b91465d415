/*
 * Holds the coin balance as a String with a getter only.
 */
package com.solravo.app.model.my;

/**
 * The user's YouMi (coin) balance.
 */
public class YouMI {

    private String coin;

    public String getCoin() {
        return coin;
    }
}
