package com.solravo.app.model.colleage;

/**
 * Holds three strings: share_img, share_txt and url. Each has a plain getter and setter and stays
 * null until set.
 */
public class SubjectShareInfo {
    private String share_img;
    private String share_txt;
    private String url;

    public String getShare_img() {
        return share_img;
    }

    public String getShare_txt() {
        return share_txt;
    }

    public String getUrl() {
        return url;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public void setShare_txt(String share_txt) {
        this.share_txt = share_txt;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
