/*
 * Holds one product entry as a mutable bean whose accessors only read or assign fields. Prices
 * stay as Strings. productId is a long and type is an int, and both read 0 when unset.
 */
package com.solravo.app.model.bean;

/** 首页精选商品 **/
public class HomeChosenGoods {
    private String couponPrice;
    private String discountPrice;
    private String imageUrl;
    /**
     * productId is a long here, while GoodsInfo keeps product_id as a String. Linking the two
     * needs a conversion such as Long.parseLong, which throws on null or non-numeric text.
     */
    private long productId;
    private String reservePrice;
    private String title;
    private int type;

    public String getCouponPrice() {
        return couponPrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getProductId() {
        return productId;
    }

    public String getReservePrice() {
        return reservePrice;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setReservePrice(String reservePrice) {
        this.reservePrice = reservePrice;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }
}
