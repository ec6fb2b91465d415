/*
 * Holds one string, url, readable only through its getter.
 */
package com.solravo.app.model.sdd;

/**
 * What to share: the link the poster's code points at.
 */
public class ShareMsg {

    private String url;

    public String getUrl() {
        return url;
    }
}
