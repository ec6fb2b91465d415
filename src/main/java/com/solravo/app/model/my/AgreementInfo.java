/*
 * Holds one page address with a getter and no setter.
 */
package com.solravo.app.model.my;

/**
 * The agreement page to show.
 */
public class AgreementInfo {

    private String url;

    public String getUrl() {
        return url;
    }
}
