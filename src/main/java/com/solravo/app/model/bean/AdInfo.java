/*
 * Holds a single string, loading_img, which stays null until set.
 */
package com.solravo.app.model.bean;

public class AdInfo {
    public AdInfo() {
    }

    public String getLoading_img() {
        return loading_img;
    }

    public void setLoading_img(String loading_img) {
        this.loading_img = loading_img;
    }

    private String loading_img;
}
