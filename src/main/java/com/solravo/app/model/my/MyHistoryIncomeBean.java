/*
 * One row of a history list: year, month and create_date_month as ints, four text fields (others,
 * team, tt1, tt2) and an isTitle flag. MyHistoryIncomeInfo.YearDataBean groups these rows under a
 * year.
 */
package com.solravo.app.model.my;

public class MyHistoryIncomeBean {

    private int year;
    private int month;
    private int create_date_month;
    private String others;
    private String team;
    private String tt1;
    private String tt2;
    /**
     * Read through isTitle() and written through setTitle(boolean); false by default, so a row is
     * not marked as a title unless a caller sets it.
     */
    private boolean isTitle;

    public int getCreate_date_month() {
        return create_date_month;
    }

    public int getMonth() {
        return month;
    }

    public String getOthers() {
        return others;
    }

    public String getTeam() {
        return team;
    }

    public String getTt1() {
        return tt1;
    }

    public String getTt2() {
        return tt2;
    }

    public int getYear() {
        return year;
    }

    public boolean isTitle() {
        return isTitle;
    }

    public void setCreate_date_month(int create_date_month) {
        this.create_date_month = create_date_month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setOthers(String others) {
        this.others = others;
    }

    public void setTeam(String team) {
        this.team = team;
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

    public void setYear(int year) {
        this.year = year;
    }
}
