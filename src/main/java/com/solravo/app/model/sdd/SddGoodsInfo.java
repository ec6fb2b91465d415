/*
 * Serializable, read-only goods record: all five fields are strings with getters only, so the
 * price and the taken count reach callers as text, with no parsing here.
 */
package com.solravo.app.model.sdd;

import java.io.Serializable;

/**
 * One free goods: id, picture, name, market price and how many have been taken.
 */
public class SddGoodsInfo implements Serializable {

    private String id;
    private String productImg;
    private String productName;
    private String marketPrice;
    private String volume;

    public String getId() {
        return id;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getProductName() {
        return productName;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getVolume() {
        return volume;
    }
}
