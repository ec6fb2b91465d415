/*
 * Holds one page address with a getter and no setter.
 */
package com.solravo.app.model;

/**
 * The credit card entry: the page to open.
 */
public class CreditCard {

    private String url;

    public String getUrl() {
        return url;
    }
}
