/*
 * Wraps one list of BannerAndIconInfo items in the field hot; the list stays null until set.
 */
package com.solravo.app.model.bean;

import java.util.List;

public class ActivityList {


    private List<BannerAndIconInfo> hot;

    public List<BannerAndIconInfo> getHot() {
        return hot;
    }

    public void setHot(List<BannerAndIconInfo> hot) {
        this.hot = hot;
    }
}
