/*
 * Holds the details of a shared product as a mutable bean, with a getter and a setter per field
 * that only read or assign it. Two nested static beans model sub-objects. ShopLogoBean wraps a
 * single picture URL, and SmallImagesBean wraps a list of image strings, so reaching an image
 * takes two calls, for example getSmall_images().getString(). Most values, including prices and
 * times, are Strings. seller_id, user_type and volume are numeric and read 0 when unset. Unlike
 * GoodsInfo, this class does not implement Serializable.
 */
package com.solravo.app.model.bean;

import java.util.List;

/** 分享的商品信息 **/
public class GoodsShareInfo {
    private String cat_leaf_name;
    private String cat_name;
    private String coupon_click_url;
    private String coupon_end_time;
    private String coupon_info;
    /**
     * coupon_price, price, reserve_price and zk_final_price are separate Strings, and nothing here
     * derives one from another. Any difference between them must be computed by the caller after
     * parsing.
     */
    private String coupon_price;
    private String coupon_start_time;
    private String get_money;
    private String item_url;
    private String material_lib_type;
    private String max_commission_rate;
    private String nick;
    private String num_iid;
    private String pict_url;
    private String price;
    private String provcity;
    private String reserve_price;
    /**
     * seller_id is a primitive long, so it never holds null, and an unset value reads back as 0.
     */
    private long seller_id;
    private String share_txt;
    private String share_url;
    /**
     * shop_logo and small_images are nested objects that stay null until set. Callers must
     * null-check the outer object before calling getPict_url or getString on it.
     */
    private ShopLogoBean shop_logo;
    private String short_url;
    private SmallImagesBean small_images;
    private String title;
    private String tkl_code;
    private int user_type;
    /**
     * volume is an int here, while GoodsInfo keeps its volume as a String. Moving a value between
     * the two needs a conversion in one direction or the other.
     */
    private int volume;
    private String zk_final_price;

    public String getCat_leaf_name() {
        return cat_leaf_name;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getCoupon_click_url() {
        return coupon_click_url;
    }

    public String getCoupon_end_time() {
        return coupon_end_time;
    }

    public String getCoupon_info() {
        return coupon_info;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public String getCoupon_start_time() {
        return coupon_start_time;
    }

    public String getGet_money() {
        return get_money;
    }

    public String getItem_url() {
        return item_url;
    }

    public String getMaterial_lib_type() {
        return material_lib_type;
    }

    public String getMax_commission_rate() {
        return max_commission_rate;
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

    public String getPrice() {
        return price;
    }

    public String getProvcity() {
        return provcity;
    }

    public String getReserve_price() {
        return reserve_price;
    }

    public long getSeller_id() {
        return seller_id;
    }

    public String getShare_txt() {
        return share_txt;
    }

    public String getShare_url() {
        return share_url;
    }

    public ShopLogoBean getShop_logo() {
        return shop_logo;
    }

    public String getShort_url() {
        return short_url;
    }

    /**
     * Returns the stored wrapper itself, not a copy. Changes made through it show up in this
     * object.
     */
    public SmallImagesBean getSmall_images() {
        return small_images;
    }

    public String getTitle() {
        return title;
    }

    public String getTkl_code() {
        return tkl_code;
    }

    public int getUser_type() {
        return user_type;
    }

    public int getVolume() {
        return volume;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    public void setCat_leaf_name(String cat_leaf_name) {
        this.cat_leaf_name = cat_leaf_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setCoupon_click_url(String coupon_click_url) {
        this.coupon_click_url = coupon_click_url;
    }

    public void setCoupon_end_time(String coupon_end_time) {
        this.coupon_end_time = coupon_end_time;
    }

    public void setCoupon_info(String coupon_info) {
        this.coupon_info = coupon_info;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public void setCoupon_start_time(String coupon_start_time) {
        this.coupon_start_time = coupon_start_time;
    }

    public void setGet_money(String get_money) {
        this.get_money = get_money;
    }

    public void setItem_url(String item_url) {
        this.item_url = item_url;
    }

    public void setMaterial_lib_type(String material_lib_type) {
        this.material_lib_type = material_lib_type;
    }

    public void setMax_commission_rate(String max_commission_rate) {
        this.max_commission_rate = max_commission_rate;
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

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProvcity(String provcity) {
        this.provcity = provcity;
    }

    public void setReserve_price(String reserve_price) {
        this.reserve_price = reserve_price;
    }

    public void setSeller_id(long seller_id) {
        this.seller_id = seller_id;
    }

    public void setShare_txt(String share_txt) {
        this.share_txt = share_txt;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setShop_logo(ShopLogoBean shop_logo) {
        this.shop_logo = shop_logo;
    }

    public void setShort_url(String short_url) {
        this.short_url = short_url;
    }

    public void setSmall_images(SmallImagesBean small_images) {
        this.small_images = small_images;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTkl_code(String tkl_code) {
        this.tkl_code = tkl_code;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setZk_final_price(String zk_final_price) {
        this.zk_final_price = zk_final_price;
    }

    /**
     * Wraps a single pict_url string so the shop logo is reached as an object rather than a bare
     * URL. It has no other state.
     */
    public static class ShopLogoBean {
        private String pict_url;

        public String getPict_url() {
            return pict_url;
        }

        public void setPict_url(String pict_url) {
            this.pict_url = pict_url;
        }
    }

    /**
     * Wraps a List<String> of image entries in a field named string. The getter and setter pass
     * the list reference straight through, so a caller that changes the returned list changes this
     * bean. A null list is stored as given.
     */
    public static class SmallImagesBean {
        private List<String> string;

        public List<String> getString() {
            return string;
        }

        public void setString(List<String> string) {
            this.string = string;
        }
    }
}
