/*
 * Mutable record for one product search hit, covering category, coupon, commission, shop and image
 * details; every getter returns its field and every setter stores its argument unchanged. Prices,
 * amounts, rates and times are Strings while counts and most ids are ints or a long, so callers
 * must parse text before any math. Extra images sit one level down in the nested SmallImagesBean,
 * reached through getSmall_images().getString().
 */
package com.solravo.app.model.bean;

import java.util.List;

public class SearchResult {

    /**
     * Category ids are ints and default to 0 until set, so 0 cannot be told apart from a missing
     * category.
     */
    private int category_id;
    private String category_name;
    private String commission_rate;
    private String commission_type;
    /**
     * Coupon amount, threshold fee and times are all Strings; a value such as "5" must be parsed
     * before being subtracted from a price, and string comparison is lexical, so "10" sorts before
     * "9".
     */
    private String coupon_amount;
    private String coupon_end_time;
    private String coupon_id;
    private String coupon_info;
    /**
     * Remaining and total coupon counts are separate ints; no relation between the two is enforced
     * here.
     */
    private int coupon_remain_count;
    private String coupon_share_url;
    private String coupon_start_fee;
    private String coupon_start_time;
    private int coupon_total_count;
    private String include_dxjh;
    private String include_mkt;
    private String info_dxjh;
    private String item_description;
    /**
     * item_id is a long while num_iid below is a String field; the class keeps both separately and
     * converts neither into the other.
     */
    private long item_id;
    private String item_url;
    private int level_one_category_id;
    private String level_one_category_name;
    private String nick;
    private String num_iid;
    private String pict_url;
    private String provcity;
    /**
     * Both price fields, reserve_price and zk_final_price, are Strings; a difference must be taken
     * on parsed numbers, e.g. "99.00" and "79.00" parse to 99.0 and 79.0, giving 20.0.
     */
    private String reserve_price;
    /**
     * seller_id and shop_dsr are int, so they hold at most 2147483647; a wider value cannot be
     * stored in them.
     */
    private int seller_id;
    private int shop_dsr;
    private String shop_title;
    private String short_title;
    /**
     * Null until setSmall_images is called, so getSmall_images().getString() throws
     * NullPointerException on a fresh object.
     */
    private SmallImagesBean small_images;
    private String title;
    private String tk_total_commi;
    /**
     * tk_total_sales is a String while volume below is an int; the two are stored independently.
     */
    private String tk_total_sales;
    private String url;
    /**
     * An int code with no named constants here, so its meaning comes from whoever fills it.
     */
    private int user_type;
    private int volume;
    private String white_image;
    private String x_id;
    private String zk_final_price;

    /**
     * Accessors below are plain pass-throughs with no defaults or checks: unset reference fields
     * return null and unset numeric fields return 0.
     */
    public int getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getCommission_rate() {
        return commission_rate;
    }

    public String getCommission_type() {
        return commission_type;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public String getCoupon_end_time() {
        return coupon_end_time;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getCoupon_info() {
        return coupon_info;
    }

    public int getCoupon_remain_count() {
        return coupon_remain_count;
    }

    public String getCoupon_share_url() {
        return coupon_share_url;
    }

    public String getCoupon_start_fee() {
        return coupon_start_fee;
    }

    public String getCoupon_start_time() {
        return coupon_start_time;
    }

    public int getCoupon_total_count() {
        return coupon_total_count;
    }

    public String getInclude_dxjh() {
        return include_dxjh;
    }

    public String getInclude_mkt() {
        return include_mkt;
    }

    public String getInfo_dxjh() {
        return info_dxjh;
    }

    public String getItem_description() {
        return item_description;
    }

    public long getItem_id() {
        return item_id;
    }

    public String getItem_url() {
        return item_url;
    }

    public int getLevel_one_category_id() {
        return level_one_category_id;
    }

    public String getLevel_one_category_name() {
        return level_one_category_name;
    }

    public String getNick() {
        return nick;
    }

    public String getNum_iid() {
        return num_iid;
    }

    public String getPict_url() {
        return pict_url;
    }

    public String getProvcity() {
        return provcity;
    }

    public String getReserve_price() {
        return reserve_price;
    }

    public int getSeller_id() {
        return seller_id;
    }

    public int getShop_dsr() {
        return shop_dsr;
    }

    public String getShop_title() {
        return shop_title;
    }

    public String getShort_title() {
        return short_title;
    }

    public SmallImagesBean getSmall_images() {
        return small_images;
    }

    public String getTitle() {
        return title;
    }

    public String getTk_total_commi() {
        return tk_total_commi;
    }

    public String getTk_total_sales() {
        return tk_total_sales;
    }

    public String getUrl() {
        return url;
    }

    public int getUser_type() {
        return user_type;
    }

    public int getVolume() {
        return volume;
    }

    public String getWhite_image() {
        return white_image;
    }

    public String getX_id() {
        return x_id;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    /**
     * Setters overwrite the field with no validation, so a null or empty String is stored as
     * given.
     */
    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setCommission_rate(String commission_rate) {
        this.commission_rate = commission_rate;
    }

    public void setCommission_type(String commission_type) {
        this.commission_type = commission_type;
    }

    public void setCoupon_amount(String coupon_amount) {
        this.coupon_amount = coupon_amount;
    }

    public void setCoupon_end_time(String coupon_end_time) {
        this.coupon_end_time = coupon_end_time;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public void setCoupon_info(String coupon_info) {
        this.coupon_info = coupon_info;
    }

    public void setCoupon_remain_count(int coupon_remain_count) {
        this.coupon_remain_count = coupon_remain_count;
    }

    public void setCoupon_share_url(String coupon_share_url) {
        this.coupon_share_url = coupon_share_url;
    }

    public void setCoupon_start_fee(String coupon_start_fee) {
        this.coupon_start_fee = coupon_start_fee;
    }

    public void setCoupon_start_time(String coupon_start_time) {
        this.coupon_start_time = coupon_start_time;
    }

    public void setCoupon_total_count(int coupon_total_count) {
        this.coupon_total_count = coupon_total_count;
    }

    public void setInclude_dxjh(String include_dxjh) {
        this.include_dxjh = include_dxjh;
    }

    public void setInclude_mkt(String include_mkt) {
        this.include_mkt = include_mkt;
    }

    public void setInfo_dxjh(String info_dxjh) {
        this.info_dxjh = info_dxjh;
    }

    public void setItem_description(String item_description) {
        this.item_description = item_description;
    }

    public void setItem_id(long item_id) {
        this.item_id = item_id;
    }

    public void setItem_url(String item_url) {
        this.item_url = item_url;
    }

    public void setLevel_one_category_id(int level_one_category_id) {
        this.level_one_category_id = level_one_category_id;
    }

    public void setLevel_one_category_name(String level_one_category_name) {
        this.level_one_category_name = level_one_category_name;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setNum_iid(String num_iid) {
        this.num_iid = num_iid;
    }

    public void setPict_url(String pict_url) {
        this.pict_url = pict_url;
    }

    public void setProvcity(String provcity) {
        this.provcity = provcity;
    }

    public void setReserve_price(String reserve_price) {
        this.reserve_price = reserve_price;
    }

    public void setSeller_id(int seller_id) {
        this.seller_id = seller_id;
    }

    public void setShop_dsr(int shop_dsr) {
        this.shop_dsr = shop_dsr;
    }

    public void setShop_title(String shop_title) {
        this.shop_title = shop_title;
    }

    public void setShort_title(String short_title) {
        this.short_title = short_title;
    }

    /**
     * Stores the given bean itself, not a copy, so later edits to that bean show through
     * getSmall_images.
     */
    public void setSmall_images(SmallImagesBean small_images) {
        this.small_images = small_images;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTk_total_commi(String tk_total_commi) {
        this.tk_total_commi = tk_total_commi;
    }

    public void setTk_total_sales(String tk_total_sales) {
        this.tk_total_sales = tk_total_sales;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setWhite_image(String white_image) {
        this.white_image = white_image;
    }

    public void setX_id(String x_id) {
        this.x_id = x_id;
    }

    public void setZk_final_price(String zk_final_price) {
        this.zk_final_price = zk_final_price;
    }

    /**
     * Nested wrapper whose only field is a list of Strings named string; being static, it can be
     * created without an outer SearchResult.
     */
    public static class SmallImagesBean {
        private List<String> string;

        /**
         * Returns the stored list itself, so callers that change it change this bean's contents;
         * null until setString is called.
         */
        public List<String> getString() {
            return string;
        }

        public void setString(List<String> string) {
            this.string = string;
        }
    }
}
