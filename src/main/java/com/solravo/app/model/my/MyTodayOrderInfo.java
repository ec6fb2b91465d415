/*
 * Two income totals as Strings plus a list of MyOrderBean rows, all read through getters only.
 */
package com.solravo.app.model.my;

import java.util.List;

/**
 * One page of today's (or the team's) orders with the income totals shown above them.
 */
public class MyTodayOrderInfo {

    private String todayIncomeTotal;
    /**
     * The team total is kept separate from today's total.
     */
    private String teamIncome;
    private List<MyOrderBean> data;

    public String getTodayIncomeTotal() {
        return todayIncomeTotal;
    }

    public String getTeamIncome() {
        return teamIncome;
    }

    public List<MyOrderBean> getData() {
        return data;
    }
}
