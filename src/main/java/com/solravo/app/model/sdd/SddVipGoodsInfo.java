/*
 * Read-only goods record with the same five string fields as SddGoodsInfo, but not Serializable,
 * so Java serialization cannot write it the way it writes that class.
 */
package com.solravo.app.model.sdd;

/**
 * One VIP goods of the send-more list: picture, name, market price and how many were sold.
 */
public class SddVipGoodsInfo {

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
