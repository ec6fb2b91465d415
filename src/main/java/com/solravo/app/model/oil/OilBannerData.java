/*
 * Wraps a read-only list of BannerAndIconInfo entries under banner_list, the same type the home
 * hot section uses.
 */
package com.solravo.app.model.oil;

import com.solravo.app.model.bean.BannerAndIconInfo;

import java.util.List;

/**
 * The gas station list banner reply.
 */
public class OilBannerData {

    private List<BannerAndIconInfo> banner_list;

    public List<BannerAndIconInfo> getBanner_list() {
        return banner_list;
    }
}
