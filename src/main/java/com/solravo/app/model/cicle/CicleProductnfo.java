/*
 * A serializable holder for a title and an imgurl list of strings, exposed through plain getters
 * and setters. Both fields stay null until set.
 */
package com.solravo.app.model.cicle;

import java.io.Serializable;
import java.util.List;

public class CicleProductnfo implements Serializable{
    private List<String> imgurl;
    private String title;

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getImgurl.
     */
    public void setImgurl(List<String> imgurl) {
        this.imgurl = imgurl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getImgurl() {
        return imgurl;
    }

    public String getTitle() {
        return title;
    }
}
