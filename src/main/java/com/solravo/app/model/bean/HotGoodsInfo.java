/*
 * Holds one product record as a mutable bean, with getters and setters that only read or assign
 * fields. Besides the product data it carries viewType, which the second constructor sets on its
 * own, leaving every other field at its default. Ids, counts and codes are primitives that read 0
 * when unset. Prices, commission, cost, point and times are Strings that stay null.
 */
package com.solravo.app.model.bean;

/** 热销商品 **/
public class HotGoodsInfo {
    private int business_id;
    private String commission;
    private String cost;
    private String ctime;
    private long gift_type_id;
    private long id;
    /**
     * is_deleted is an int code, not a boolean. The class never acts on it, so any filtering by it
     * is up to the caller.
     */
    private int is_deleted;
    private String market_price;
    private String mtime;
    private long product_id;
    private String product_img;
    private String product_name;
    private String product_point;
    private int product_type;
    private String sale_price;
    /**
     * sort, volume, business_id and viewType are ints, so values above 2,147,483,647 cannot be
     * stored in them.
     */
    private int sort;
    private int volume;
    private int viewType;

    /**
     * The no-argument constructor leaves viewType at 0. Code that checks viewType cannot tell a
     * never-set value from an explicit 0.
     */
    public HotGoodsInfo() {
    }

    public int getBusiness_id() {
        return business_id;
    }

    public String getCommission() {
        return commission;
    }

    public String getCost() {
        return cost;
    }

    public String getCtime() {
        return ctime;
    }

    public long getGift_type_id() {
        return gift_type_id;
    }

    public long getId() {
        return id;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getMtime() {
        return mtime;
    }

    public long getProduct_id() {
        return product_id;
    }

    public String getProduct_img() {
        return product_img;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_point() {
        return product_point;
    }

    public int getProduct_type() {
        return product_type;
    }

    public String getSale_price() {
        return sale_price;
    }

    public int getSort() {
        return sort;
    }

    public int getViewType() {
        return viewType;
    }

    public int getVolume() {
        return volume;
    }

    public void setBusiness_id(int business_id) {
        this.business_id = business_id;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setGift_type_id(long gift_type_id) {
        this.gift_type_id = gift_type_id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    public void setProduct_img(String product_img) {
        this.product_img = product_img;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_point(String product_point) {
        this.product_point = product_point;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }


    /**
     * Builds an instance with only viewType set. For example, new HotGoodsInfo(2) gives viewType
     * 2, product_id 0 and product_name null. It does not chain to the empty no-argument
     * constructor.
     */
    public HotGoodsInfo(int viewType) {
        this.viewType = viewType;
    }


}
