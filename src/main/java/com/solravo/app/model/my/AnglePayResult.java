/*
 * Holds four values of a result, each read and written through a plain getter and setter pair: two
 * money amounts kept as text, an int contract and an int status.
 */
package com.solravo.app.model.my;

public class AnglePayResult {

    private String angelMoney;
    /**
     * Declared as int here, while BaseAngleInfo keeps its contract as a String.
     */
    private int contract;
    private int status;
    private String userMoney;

    public String getAngelMoney() {
        return angelMoney;
    }

    public int getContract() {
        return contract;
    }

    public int getStatus() {
        return status;
    }

    public String getUserMoney() {
        return userMoney;
    }

    public void setAngelMoney(String angelMoney) {
        this.angelMoney = angelMoney;
    }

    public void setContract(int contract) {
        this.contract = contract;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserMoney(String userMoney) {
        this.userMoney = userMoney;
    }
}
