/*
 * Pairs a long min_id with a list of HaoDanKuInfo entries; both accessors pass values through
 * unchanged, and data stays null until setData runs.
 */
package com.solravo.app.model.home;

import com.solravo.app.model.HaoDanKuInfo;

import java.util.List;

public class HaoDanKuData {

    private long min_id;
    private List<HaoDanKuInfo> data;

    public long getMin_id() {
        return min_id;
    }

    public void setMin_id(long min_id) {
        this.min_id = min_id;
    }

    public List<HaoDanKuInfo> getData() {
        return data;
    }

    public void setData(List<HaoDanKuInfo> data) {
        this.data = data;
    }
}
