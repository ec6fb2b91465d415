/*
 * A day-level row for MyHistoryMonthInfo: month and day as ints, text fields others, tt1 and tt2,
 * and an isTitle flag read by isTitle() and set by setTitle(boolean).
 */
package com.solravo.app.model.my;

public class MyHistoryMonthBean {

    private int month;
    private int day;
    private String others;
    private String tt1;
    private String tt2;
    /**
     * Defaults to false; unlike MyHistoryIncomeBean, this row has no year or team field.
     */
    private boolean isTitle;

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public String getOthers() {
        return others;
    }

    public String getTt1() {
        return tt1;
    }

    public String getTt2() {
        return tt2;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    public void setTt1(String tt1) {
        this.tt1 = tt1;
    }

    public void setTt2(String tt2) {
        this.tt2 = tt2;
    }
}
