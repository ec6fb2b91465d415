/*
 * Holds one goods record as a mutable bean of twelve private fields, each read and written through
 * a plain getter and setter with no checks. Prices, the rate and the sales figure are stored as
 * text, so callers parse them and must allow for null, which every String field holds until set.
 */
package com.solravo.app.model.home;

public class PersonalGoodsInfo {

    private String buyAwardPrice;
    private String commissionRate;
    private String discountPrice;
    /**
     * id and product_id are separate fields; nothing here ties them together or checks either for
     * uniqueness.
     */
    private String id;
    private String imageUrl;
    private String product_id;
    private String reservePrice;
    private String salesNum;
    /**
     * The only primitive field: it reads as 0 when unset, while every other field reads as null.
     */
    private int sort;
    private String source;
    private String title;
    private String zkFinalPrice;

    public String getBuyAwardPrice() {
        return buyAwardPrice;
    }

    public void setBuyAwardPrice(String buyAwardPrice) {
        this.buyAwardPrice = buyAwardPrice;
    }

    public String getCommissionRate() {
        return commissionRate;
    }

    public void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getReservePrice() {
        return reservePrice;
    }

    public void setReservePrice(String reservePrice) {
        this.reservePrice = reservePrice;
    }

    public String getSalesNum() {
        return salesNum;
    }

    public void setSalesNum(String salesNum) {
        this.salesNum = salesNum;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getZkFinalPrice() {
        return zkFinalPrice;
    }

    public void setZkFinalPrice(String zkFinalPrice) {
        this.zkFinalPrice = zkFinalPrice;
    }
}
