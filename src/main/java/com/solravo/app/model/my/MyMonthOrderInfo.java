/*
 * Pairs the month's income string with a read-only list of MyOrderBean rows.
 */
package com.solravo.app.model.my;

import java.util.List;

/**
 * One page of a month's orders and the month's income.
 */
public class MyMonthOrderInfo {

    /**
     * The income is kept as text.
     */
    private String monthIncome;
    private List<MyOrderBean> data;

    public String getMonthIncome() {
        return monthIncome;
    }

    public List<MyOrderBean> getData() {
        return data;
    }
}
