/*
 * Carries one goods record with price, sales and time values, each in its own private field behind
 * a getter and a setter that pass the value through untouched. Prices, sales_num and the start,
 * end, ctime and mtime values are all strings, so no arithmetic, parsing or comparison happens
 * here; code that needs numbers must parse them and handle null or malformed text itself. Fields
 * never set stay null for strings and zero for numbers.
 */
package com.solravo.app.model.home;

public class FreeGoodsBuyInfo {

    /**
     * The price fields buy_award_price, coupon_price, discount_price and zk_final_price are
     * strings, so a value such as "12.50" is kept exactly as given, with no rounding or format
     * check.
     */
    private String buy_award_price;
    private String coupon_price;
    private String ctime;
    private String discount_price;
    private String end_time;
    /**
     * free_of_charge_id is an int while id and product_id are longs, so an id above
     * Integer.MAX_VALUE fits the latter two but not this one.
     */
    private int free_of_charge_id;
    private long id;
    private String image_url;
    /**
     * is_deleted is a plain int, not a boolean, so any int value is accepted and no method here
     * interprets it.
     */
    private int is_deleted;
    private String mtime;
    private long product_id;
    private String remark;
    private String sales_num;
    private String send_url;
    /**
     * sort and type are ints with no range check; nothing in the class orders or groups records by
     * them.
     */
    private int sort;
    private String source;
    private String start_time;
    private String title;
    private int type;
    private String zk_final_price;

    public void setBuy_award_price(String buy_award_price) {
        this.buy_award_price = buy_award_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDiscount_price(String discount_price) {
        this.discount_price = discount_price;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setFree_of_charge_id(int free_of_charge_id) {
        this.free_of_charge_id = free_of_charge_id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSales_num(String sales_num) {
        this.sales_num = sales_num;
    }

    public void setSend_url(String send_url) {
        this.send_url = send_url;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setZk_final_price(String zk_final_price) {
        this.zk_final_price = zk_final_price;
    }

    public String getBuy_award_price() {
        return buy_award_price;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public String getCtime() {
        return ctime;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getFree_of_charge_id() {
        return free_of_charge_id;
    }

    public long getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public String getMtime() {
        return mtime;
    }

    public long getProduct_id() {
        return product_id;
    }

    public String getRemark() {
        return remark;
    }

    public String getSales_num() {
        return sales_num;
    }

    public String getSend_url() {
        return send_url;
    }

    public int getSort() {
        return sort;
    }

    public String getSource() {
        return source;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }
}
