/*
 * Single read-only url field with a getter and no setter.
 */
package com.solravo.app.model.zhongtai;

/**
 * The ZhongTai entry: the page to open.
 */
public class ZhongTaiData {

    private String url;

    public String getUrl() {
        return url;
    }
}
