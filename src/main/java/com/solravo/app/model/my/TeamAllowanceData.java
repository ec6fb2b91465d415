/*
 * One row of a team allowance breakdown: an amount string, a business name and a numeric business
 * type.
 */
package com.solravo.app.model.my;

public class TeamAllowanceData {

    private String money;
    private String bizName;
    /**
     * Kept as a long, so an unset value defaults to 0.
     */
    private long bizType;

    public String getBizName() {
        return bizName;
    }

    public long getBizType() {
        return bizType;
    }

    public String getMoney() {
        return money;
    }

    public void setBizName(String bizName) {
        this.bizName = bizName;
    }

    public void setBizType(long bizType) {
        this.bizType = bizType;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public TeamAllowanceData() {
    }

    /**
     * Fills all three fields from the arguments. The no-argument constructor leaves them null or 0
     * for setters to fill.
     */
    public TeamAllowanceData(String money, String bizName, long bizType) {
        this.money = money;
        this.bizName = bizName;
        this.bizType = bizType;
    }

    public TeamAllowanceData(String money, String bizName) {
        this.money = money;
        this.bizName = bizName;
        this.bizType = bizType;
    }
}
