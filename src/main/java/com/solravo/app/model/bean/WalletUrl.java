/*
 * Carries a single url string and nothing else.
 */
package com.solravo.app.model.bean;

public class WalletUrl {
    public String url;
}
