/*
 * Holds income totals as text together with a list of YearDataBean, each carrying a year and its
 * MyHistoryIncomeBean rows. The data runs three levels deep: this object, then one entry per year,
 * then the rows inside that entry. The totals are stored as given, and nothing here sums the rows
 * or checks that totalIncome matches the other four figures.
 */
package com.solravo.app.model.my;

import java.util.List;

public class MyHistoryIncomeInfo {

    private String taobaoIncome;
    private String vipIncome;
    private String teamIncome;
    private String othersIncome;
    private String totalIncome;
    private List<YearDataBean> data;

    public List<YearDataBean> getData() {
        return data;
    }

    public String getOthersIncome() {
        return othersIncome;
    }

    public String getTaobaoIncome() {
        return taobaoIncome;
    }

    public String getTeamIncome() {
        return teamIncome;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public String getVipIncome() {
        return vipIncome;
    }

    public void setData(List<YearDataBean> data) {
        this.data = data;
    }

    public void setOthersIncome(String othersIncome) {
        this.othersIncome = othersIncome;
    }

    public void setTaobaoIncome(String taobaoIncome) {
        this.taobaoIncome = taobaoIncome;
    }

    public void setTeamIncome(String teamIncome) {
        this.teamIncome = teamIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public void setVipIncome(String vipIncome) {
        this.vipIncome = vipIncome;
    }

    /**
     * Groups MyHistoryIncomeBean rows under one year; its year field is separate from the year
     * each row holds, and setting one leaves the other unchanged.
     */
    public static class YearDataBean {

        private int year;
        private List<MyHistoryIncomeBean> data;

        public List<MyHistoryIncomeBean> getData() {
            return data;
        }

        public int getYear() {
            return year;
        }

        public void setData(List<MyHistoryIncomeBean> data) {
            this.data = data;
        }

        public void setYear(int year) {
            this.year = year;
        }

    }

}
