/*
 * Holds income amounts by source and a total, each kept as a String rather than a number.
 */
package com.solravo.app.model.bean;

public class IncomeBean {

    public String agentMoney;
    public String offlineMoney;
    public String teamMoney;
    public String bonusMoney;
    public String goodsMoney;
    public String totalMoney;
    public String creditCard;//信用卡提现
    public String vipMoney;


}
