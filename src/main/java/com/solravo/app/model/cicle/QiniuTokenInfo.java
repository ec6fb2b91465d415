/*
 * Two read-only strings, the upload token and the base address, with getters only.
 */
package com.solravo.app.model.cicle;

/**
 * Upload token for Qiniu and the base URL uploaded files are served from.
 */
public class QiniuTokenInfo {

    private String token;
    private String url;

    public String getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }
}
