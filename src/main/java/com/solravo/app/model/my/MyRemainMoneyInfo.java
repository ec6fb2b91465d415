/*
 * Holds money, coin, deduction_account and currency as text, an int is_agent and a showYoumi flag,
 * each set through a plain setter.
 */
package com.solravo.app.model.my;

public class MyRemainMoneyInfo {

    /**
     * Text, with no parsing or format check here.
     */
    private String money;
    /**
     * An int, not a boolean; getIs_agent and isIs_agent both return this same value, so either can
     * be used.
     */
    private int is_agent;
    private String coin;
    private String deduction_account;
    private String currency;
    /**
     * False unless setShowYoumi(true) is called.
     */
    private boolean showYoumi;

    public String getCoin() {
        return coin;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDeduction_account() {
        return deduction_account;
    }

    public int getIs_agent() {
        return is_agent;
    }

    public String getMoney() {
        return money;
    }

    public int isIs_agent() {
        return is_agent;
    }

    public boolean isShowYoumi() {
        return showYoumi;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDeduction_account(String deduction_account) {
        this.deduction_account = deduction_account;
    }

    public void setIs_agent(int is_agent) {
        this.is_agent = is_agent;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setShowYoumi(boolean showYoumi) {
        this.showYoumi = showYoumi;
    }
}
