/*
 * Holds one goods record much like FreeGoodsBuyInfo, but several values exist twice, once in a
 * camelCase field and once in a snake_case field: buyAwardPrice and buy_award_price, discountPrice
 * and discount_price, imageUrl and image_url, zkFinalPrice and zk_final_price. Each field has its
 * own getter and setter and none of them touches its twin, so a value written through one name is
 * not visible through the other. All other members are plain pass-through accessors with no
 * checks.
 */
package com.solravo.app.model.home;

public class FreeGoodsInfo {
    /**
     * buyAwardPrice and buy_award_price are separate fields; after setBuyAwardPrice("5") alone,
     * getBuyAwardPrice returns "5" while getBuy_award_price still returns null.
     */
    private String buyAwardPrice;
    private String buy_award_price;
    private String coupon_price;
    private String ctime;
    /**
     * Same split as the award price: discountPrice and discount_price hold independent strings.
     */
    private String discountPrice;
    private String discount_price;
    private String end_time;
    /**
     * free_of_charge_id is an int, narrower than the long id and product_id fields.
     */
    private int free_of_charge_id;
    private long id;
    /**
     * imageUrl and image_url are likewise independent, so code reading one image field must know
     * which name its source filled.
     */
    private String imageUrl;
    private String image_url;
    /**
     * Stored as an int rather than a boolean, so any int is accepted and nothing here interprets
     * it.
     */
    private int is_deleted;
    private String mtime;
    private long product_id;
    private String remark;
    private int sort;
    private String source;
    private String start_time;
    private String title;
    private int type;
    /**
     * zk_final_price and zkFinalPrice form the last such pair; both stay null until their own
     * setter runs.
     */
    private String zk_final_price;
    private String zkFinalPrice;

    public String getBuyAwardPrice() {
        return buyAwardPrice;
    }

    public void setBuyAwardPrice(String buyAwardPrice) {
        this.buyAwardPrice = buyAwardPrice;
    }

    public String getBuy_award_price() {
        return buy_award_price;
    }

    public void setBuy_award_price(String buy_award_price) {
        this.buy_award_price = buy_award_price;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getFree_of_charge_id() {
        return free_of_charge_id;
    }

    public void setFree_of_charge_id(int free_of_charge_id) {
        this.free_of_charge_id = free_of_charge_id;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getMtime() {
        return mtime;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public long getProduct_id() {
        return product_id;
    }

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns only the snake_case field; zkFinalPrice is read through getZkFinalPrice.
     */
    public String getZk_final_price() {
        return zk_final_price;
    }

    public void setZk_final_price(String zk_final_price) {
        this.zk_final_price = zk_final_price;
    }

    public String getZkFinalPrice() {
        return zkFinalPrice;
    }

    public void setZkFinalPrice(String zkFinalPrice) {
        this.zkFinalPrice = zkFinalPrice;
    }
}
