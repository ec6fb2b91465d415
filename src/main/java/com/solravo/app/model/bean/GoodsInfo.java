/*
 * Holds one product record as a plain mutable bean. Each private field has a getter and a setter
 * that only read or assign it, with no checks, conversion or derived values. Prices, rates, counts
 * and identifiers are all kept as Strings, so any arithmetic or comparison needs parsing by the
 * caller. Only sort is numeric. Several fields overlap in kind (id, itemid, num_iid, product_id;
 * discountPrice, salePrice, zkFinalPrice), and the class never keeps them in step with each other.
 */
package com.solravo.app.model.bean;

import java.io.Serializable;

/** 商品信息 **/
public class GoodsInfo implements Serializable {

    /**
     * Every String field starts as null, and its getter returns null until the matching setter
     * runs. Code that displays or parses these values must handle null.
     */
    private String buyAwardPrice;
    private String commissionRate;
    private String discountPrice;
    private String id;
    private String imageUrl;
    private String itemid;
    private String title;
    private String volume;


    private String source;

    private String couponPrice;
    private String num_iid;
    private String reservePrice;
    private String salesNum;
    private String shopName;
    /**
     * sort is the only primitive field, so an unset instance reports 0 rather than null. A record
     * whose sort was never assigned looks the same as one set to 0 on purpose.
     */
    private long sort;
    private String zkFinalPrice;

    private String product_id;
    private String productName;
    private String salePrice;
    private String banner;
    private String recommendedLanguage;

    public String getBanner() {
        return banner;
    }

    public String getBuyAwardPrice() {
        return buyAwardPrice;
    }

    public String getCommissionRate() {
        return commissionRate;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getItemid() {
        return itemid;
    }

    public String getNum_iid() {
        return num_iid;
    }

    public String getProductName() {
        return productName;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getRecommendedLanguage() {
        return recommendedLanguage;
    }

    public String getReservePrice() {
        return reservePrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getSalesNum() {
        return salesNum;
    }

    public String getShopName() {
        return shopName;
    }

    /**
     * The value comes back exactly as stored. Any ordering built on it is applied by the caller,
     * not by this class.
     */
    public long getSort() {
        return sort;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getVolume() {
        return volume;
    }

    public String getZkFinalPrice() {
        return zkFinalPrice;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setBuyAwardPrice(String buyAwardPrice) {
        this.buyAwardPrice = buyAwardPrice;
    }

    public void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public void setNum_iid(String num_iid) {
        this.num_iid = num_iid;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setRecommendedLanguage(String recommendedLanguage) {
        this.recommendedLanguage = recommendedLanguage;
    }

    public void setReservePrice(String reservePrice) {
        this.reservePrice = reservePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setSalesNum(String salesNum) {
        this.salesNum = salesNum;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    /**
     * No range check is applied, so any long, including a negative one, is stored as given.
     */
    public void setSort(long sort) {
        this.sort = sort;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public void setZkFinalPrice(String zkFinalPrice) {
        this.zkFinalPrice = zkFinalPrice;
    }
}
