/*
 * Holds income figures and a flat list of MyHistoryMonthBean rows, without the per-year grouping
 * used in MyHistoryIncomeInfo.
 */
package com.solravo.app.model.my;

import java.util.List;

public class MyHistoryMonthInfo {

    /**
     * The taobao, vip and total figures are doubles that default to 0.0, while team and others
     * stay text, so code that combines them must parse those two strings first.
     */
    private double taobaoIncome;
    private double vipIncome;
    private String teamIncome;
    private String othersIncome;
    private double totalIncome;
    /**
     * Null until setData is called; the getter returns this same list, not a copy.
     */
    private List<MyHistoryMonthBean> data;

    public List<MyHistoryMonthBean> getData() {
        return data;
    }

    public String getOthersIncome() {
        return othersIncome;
    }

    public double getTaobaoIncome() {
        return taobaoIncome;
    }

    public String getTeamIncome() {
        return teamIncome;
    }

    public double getTotalIncome() {
        return totalIncome;
    }

    public double getVipIncome() {
        return vipIncome;
    }

    public void setData(List<MyHistoryMonthBean> data) {
        this.data = data;
    }

    public void setOthersIncome(String othersIncome) {
        this.othersIncome = othersIncome;
    }

    public void setTaobaoIncome(double taobaoIncome) {
        this.taobaoIncome = taobaoIncome;
    }

    public void setTeamIncome(String teamIncome) {
        this.teamIncome = teamIncome;
    }

    public void setTotalIncome(double totalIncome) {
        this.totalIncome = totalIncome;
    }

    public void setVipIncome(double vipIncome) {
        this.vipIncome = vipIncome;
    }
}
