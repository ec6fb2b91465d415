/*
 * A read-only bank card record with getters only. The bank, the branch location, the account
 * number and the holder's identity travel together as one object.
 */
package com.solravo.app.model.bean;

/**
 * A saved bank card with its holder's details.
 */
public class BankBean {

    private String id;
    private String bankName;
    /**
     * The bank is an int id, unlike the String record id, so it compares as a number.
     */
    private int bankId;
    private String province;
    /**
     * Province and city each come as a name and code pair.
     */
    private String provinceCode;
    private String city;
    private String cityCode;
    private String branch;
    private String accountNumber;
    private String name;
    private String mobile;
    /**
     * Kept as a String, so leading zeros or letters in the number survive.
     */
    private String idCard;

    public String getId() {
        return id;
    }

    public String getBankName() {
        return bankName;
    }

    public int getBankId() {
        return bankId;
    }

    public String getProvince() {
        return province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getBranch() {
        return branch;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIdCard() {
        return idCard;
    }
}
