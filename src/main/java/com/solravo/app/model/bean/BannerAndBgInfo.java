/*
 * Pairs a list of BannerAndIconInfo entries with a list of background URLs held as Object.
 */
package com.solravo.app.model.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 首页banner、背景
 */
public class BannerAndBgInfo {

    private ArrayList<BannerAndIconInfo> datas;
    /**
     * Typed as Object, so each element's runtime type must be checked before it is used.
     */
    private List<Object> bgUrls;

    public BannerAndBgInfo() {
    }

    public List<Object> getBgUrls() {
        return bgUrls;
    }

    public ArrayList<BannerAndIconInfo> getDatas() {
        return datas;
    }

    public void setBgUrls(List<Object> bgUrls) {
        this.bgUrls = bgUrls;
    }

    public void setDatas(ArrayList<BannerAndIconInfo> datas) {
        this.datas = datas;

    }

    /**
     * Stores both list references exactly as passed.
     */
    public BannerAndBgInfo(ArrayList<BannerAndIconInfo> datas, List<Object> bgUrls) {

        this.datas = datas;
        this.bgUrls = bgUrls;
    }
}
