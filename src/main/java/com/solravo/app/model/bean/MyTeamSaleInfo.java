/*
 * A read-only order row of eight String fields with getters only; nothing here relates the values
 * to one another.
 */
package com.solravo.app.model.bean;

/**
 * One team sale order row.
 */
public class MyTeamSaleInfo {

    private String id;
    private String banner;
    private String productName;
    private String mobile;
    private String ctime;
    /**
     * Price, count and total are all Strings, so any arithmetic on them needs parsing first.
     */
    private String price;
    private String nums;
    private String money;

    public String getId() {
        return id;
    }

    public String getBanner() {
        return banner;
    }

    public String getProductName() {
        return productName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCtime() {
        return ctime;
    }

    public String getPrice() {
        return price;
    }

    public String getNums() {
        return nums;
    }

    public String getMoney() {
        return money;
    }
}
