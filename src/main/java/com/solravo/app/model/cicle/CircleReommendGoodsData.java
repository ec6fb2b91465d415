/*
 * Pairs a list of CicleRecommendInfo_1 items with a long min_id. The list is null and min_id is 0
 * until their setters run.
 */
package com.solravo.app.model.cicle;

import java.util.List;

public class CircleReommendGoodsData {
    private List<CicleRecommendInfo_1> data;
    private long min_id;

    /**
     * Keeps the given list reference as is; a null list stays null.
     */
    public void setData(List<CicleRecommendInfo_1> data) {
        this.data = data;
    }

    public void setMin_id(long min_id) {
        this.min_id = min_id;
    }

    public List<CicleRecommendInfo_1> getData() {
        return data;
    }

    public long getMin_id() {
        return min_id;
    }
}
