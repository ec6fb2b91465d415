package com.solravo.app.model.colleage;

import com.solravo.app.model.bean.GoodsDetail;

import java.util.List;

/**
 * Bundles one GoodsDetail with a list of SubjectTableInfo entries. It is filled either through the
 * two-argument constructor or by the no-argument one followed by the setters.
 */
public class SubjectDetailInfo {
    private GoodsDetail mGoodsDetail;
    private List<SubjectTableInfo> mTableInfo;

    /**
     * Leaves both fields null, so callers must check before reading the list.
     */
    public SubjectDetailInfo() {
    }

    public GoodsDetail getGoodsDetail() {
        return mGoodsDetail;
    }

    public List<SubjectTableInfo> getTableInfo() {
        return mTableInfo;
    }

    public void setGoodsDetail(GoodsDetail goodsDetail) {
        mGoodsDetail = goodsDetail;
    }

    public void setTableInfo(List<SubjectTableInfo> tableInfo) {
        mTableInfo = tableInfo;
    }

    /**
     * Stores both references as given, with no copy or null check.
     */
    public SubjectDetailInfo(GoodsDetail goodsDetail, List<SubjectTableInfo> tableInfo) {

        mGoodsDetail = goodsDetail;
        mTableInfo = tableInfo;
    }
}
