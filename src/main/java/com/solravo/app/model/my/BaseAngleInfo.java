/*
 * Carries an image string, two money amounts kept as text, a status code and a contract, through
 * plain getters and setters with no checks or conversion.
 */
package com.solravo.app.model.my;

public class BaseAngleInfo {

    private String angelImage;
    private String angelMoney;
    /**
     * A String here, unlike the int contract in AnglePayResult, so values can't pass between the
     * two classes without converting.
     */
    private String contract;
    private int status;
    private String userMoney;

    public String getAngelImage() {
        return angelImage;
    }

    public String getAngelMoney() {
        return angelMoney;
    }

    public String getContract() {
        return contract;
    }

    public int getStatus() {
        return status;
    }

    public String getUserMoney() {
        return userMoney;
    }

    public void setAngelImage(String angelImage) {
        this.angelImage = angelImage;
    }

    public void setAngelMoney(String angelMoney) {
        this.angelMoney = angelMoney;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserMoney(String userMoney) {
        this.userMoney = userMoney;
    }
}
