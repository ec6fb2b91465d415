/*
 * Holds one product's data: names, prices and commissions as strings, coupon and share data,
 * images, and cart or purchase-limit fields. Some fields are public and read or written directly,
 * while the rest go through accessors, and several accessors have names that differ from the field
 * they reach, such as getTitle for productName. The class and both of its nested beans are
 * Serializable, so a whole instance can be written out together with its logo and image list.
 * Gson's SerializedName appears on the nested list; unannotated fields map to JSON keys equal to
 * their own names.
 */
package com.solravo.app.model.bean;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class GoodsDetail implements Serializable {
    /**
     * appInterface and banner are public with no accessors, like the other public fields below, so
     * code reads and writes them directly.
     */
    public String appInterface;
    public String banner;
    private int business_id;
    private String cash;
    private String cat_leaf_name;
    private String cat_name;
    private String coin;
    private String coupon_click_url;
    private String coupon_end_time;
    private String coupon_info;
    private String coupon_price;
    private String coupon_start_time;
    private String course_welfare_after;
    private String course_welfare_befor;
    private String deduction_account;
    /**
     * desc is a list of strings and stays null, not empty, when Gson finds no desc key.
     */
    private List<String> desc;
    private String get_money;
    private int good_type;
    private int is_collection;
    private String max_commission_rate;
    private String nick;
    private String num_iid;
    private String pict_url;
    /**
     * id is public while most of the other string fields are private, so callers read and assign
     * it directly.
     */
    public String id;
    private String productName;
    private String productPoint;
    /**
     * Stored as productType but exposed as getProduct_type/setProduct_type, so the JSON key
     * productType fills it while code uses the underscore names.
     */
    private int productType;
    public String productImg;
    private String provcity;
    private String recommended_language;
    /**
     * A public int with no accessor, initialised to 0, which is the value Java would give it
     * anyway.
     */
    public int setNum = 0;
    private String reserve_price;
    private long seller_id;
    private String share_money;
    private String share_txt;
    /**
     * shop_logo and small_images are typed as nested beans, so Gson expects JSON objects for them;
     * a bare array or string under these keys fails to parse.
     */
    private ShopLogoBean shop_logo;
    private SmallImagesBean small_images;
    /**
     * twenty_seconds is a primitive boolean, so it reads false when absent; its getter uses the
     * is- prefix rather than get-.
     */
    private boolean twenty_seconds;
    private String upgrade_money;
    private String user_deduction_account;
    private int user_type;
    private String video;
    private int volume;
    private int yo_money;
    private int yo_money_not;
    private String zk_final_price;
    /**
     * msg, step and typeStr are public fields with no accessors and no use inside this class.
     */
    public String msg;
    private String item_url ;
    public int step;
    public String typeStr;


    public String unit;
    public String price;
    /**
     * salePrice is private with accessors while the neighbouring unit, price and buy are public
     * fields, so both access styles exist side by side for price data.
     */
    private String salePrice;
    public int buy;

    public String details;

    /**
     * goodsNum is a public int that defaults to 0; no method in this class reads or changes it.
     */
    public int goodsNum;

    /**
     * Cart and purchase-limit fields read by the cart and repurchase lists.
     */
    public String productId;
    public String cartId;
    /**
     * isSelected is public and also written by setSelected below; no getter reads it, so readers
     * use the field directly.
     */
    public boolean isSelected;
    /**
     * giveStart, multiple, maxNum, againNum and againStep are plain ints that default to 0; this
     * class applies no limits with them and leaves any quantity rules to callers.
     */
    public int giveStart;
    public int multiple;
    public int maxNum;
    public int againNum;
    public int againStep;

    private String material_lib_type;
    /**
     * shareNum and sharePic are reached through getShare_num and getShare_img, whose names match
     * neither the fields nor the JSON keys shareNum and sharePic.
     */
    private String shareNum;
    private String sharePic;
    private String oidCardId;


    public int getBusiness_id() {
        return business_id;
    }

    public String getCash() {
        return cash;
    }

    public String getCat_leaf_name() {
        return cat_leaf_name;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getCoin() {
        return coin;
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

    public String getCourse_welfare_after() {
        return course_welfare_after;
    }

    public String getCourse_welfare_befor() {
        return course_welfare_befor;
    }

    public String getDeduction_account() {
        return deduction_account;
    }

    public List<String> getDesc() {
        return desc;
    }

    public String getGet_money() {
        return get_money;
    }

    public int getGood_type() {
        return good_type;
    }

    public int getIs_collection() {
        return is_collection;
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

    public String getOidCardId() {
        return oidCardId;
    }

    public String getPict_url() {
        return pict_url;
    }

    public String getProductPoint() {
        return productPoint;
    }

    public int getProduct_type() {
        return productType;
    }

    public String getProvcity() {
        return provcity;
    }

    public String getRecommended_language() {
        return recommended_language;
    }

    public String getReserve_price() {
        return reserve_price;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public long getSeller_id() {
        return seller_id;
    }

    /**
     * Returns sharePic; under Gson's default naming, a JSON key share_img would not fill it,
     * because Gson matches the field name.
     */
    public String getShare_img() {
        return sharePic;
    }

    public String getShare_money() {
        return share_money;
    }
    public String getShare_num() {
        return shareNum;
    }

    public String getShare_txt() {
        return share_txt;
    }

    /**
     * Returns appShareUrl, which is declared further down; the JSON key that fills it is
     * appShareUrl, not share_url.
     */
    public String getShare_url() {
        return appShareUrl;
    }

    public ShopLogoBean getShop_logo() {
        return shop_logo;
    }

    public SmallImagesBean getSmall_images() {
        return small_images;
    }


    /**
     * Returns productName, so the title and the product name are one stored value, and setTitle
     * overwrites it.
     */
    public String getTitle() {
        return productName;
    }

    public String getUpgrade_money() {
        return upgrade_money;
    }

    public String getUser_deduction_account() {
        return user_deduction_account;
    }

    public int getUser_type() {
        return user_type;
    }

    public String getVideo() {
        return video;
    }

    public int getVolume() {
        return volume;
    }

    public int getYo_money() {
        return yo_money;
    }

    public int getYo_money_not() {
        return yo_money_not;
    }

    public String getZk_final_price() {
        return zk_final_price;
    }

    public boolean isTwenty_seconds() {
        return twenty_seconds;
    }

    public void setBusiness_id(int business_id) {
        this.business_id = business_id;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public void setCat_leaf_name(String cat_leaf_name) {
        this.cat_leaf_name = cat_leaf_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public void setCoin(String coin) {
        this.coin = coin;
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

    public void setCourse_welfare_after(String course_welfare_after) {
        this.course_welfare_after = course_welfare_after;
    }

    public void setCourse_welfare_befor(String course_welfare_befor) {
        this.course_welfare_befor = course_welfare_befor;
    }

    public void setDeduction_account(String deduction_account) {
        this.deduction_account = deduction_account;
    }

    public void setDesc(List<String> desc) {
        this.desc = desc;
    }

    public void setGet_money(String get_money) {
        this.get_money = get_money;
    }

    public void setGood_type(int good_type) {
        this.good_type = good_type;
    }

    public void setIs_collection(int is_collection) {
        this.is_collection = is_collection;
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

    public void setOidCardId(String oidCardId) {
        this.oidCardId = oidCardId;
    }

    public void setPict_url(String pict_url) {
        this.pict_url = pict_url;
    }

    public void setProductPoint(String productPoint) {
        this.productPoint = productPoint;
    }

    /**
     * Writes productType despite the underscore in its name.
     */
    public void setProduct_type(int product_type) {
        this.productType = product_type;
    }

    public void setProvcity(String provcity) {
        this.provcity = provcity;
    }

    public void setRecommended_language(String recommended_language) {
        this.recommended_language = recommended_language;
    }

    public void setReserve_price(String reserve_price) {
        this.reserve_price = reserve_price;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setSeller_id(long seller_id) {
        this.seller_id = seller_id;
    }

    public void setShare_img(String share_img) {
        this.sharePic = share_img;
    }

    public void setShare_money(String share_money) {
        this.share_money = share_money;
    }
    public void setShare_num(String share_num) {
        this.shareNum = share_num;
    }

    public void setShare_txt(String share_txt) {
        this.share_txt = share_txt;
    }

    public void setShare_url(String share_url) {
        this.appShareUrl = share_url;
    }

    public void setShop_logo(ShopLogoBean shop_logo) {
        this.shop_logo = shop_logo;
    }

    public void setSmall_images(SmallImagesBean small_images) {
        this.small_images = small_images;
    }


    /**
     * Writes productName, the same field getTitle returns.
     */
    public void setTitle(String title) {
        this.productName = title;
    }



    public void setTwenty_seconds(boolean twenty_seconds) {
        this.twenty_seconds = twenty_seconds;
    }

    public void setUpgrade_money(String upgrade_money) {
        this.upgrade_money = upgrade_money;
    }

    public void setUser_deduction_account(String user_deduction_account) {
        this.user_deduction_account = user_deduction_account;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setYo_money(int yo_money) {
        this.yo_money = yo_money;
    }

    public void setYo_money_not(int yo_money_not) {
        this.yo_money_not = yo_money_not;
    }

    public void setZk_final_price(String zk_final_price) {
        this.zk_final_price = zk_final_price;
    }

    /**
     * appShareUrl is declared after the accessors that use it; the order of the fields has no
     * effect on them.
     */
    private String appShareUrl;

    /**
     * Writes the public isSelected field; setting the field directly from a caller has the same
     * effect.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Static, so it can be built without a GoodsDetail instance, and Serializable, so it is
     * serialized along with the outer object's small_images field.
     */
    public static class SmallImagesBean implements Serializable {
        /**
         * The SerializedName annotation maps this list to the JSON key "string" instead of "urls".
         */
        @SerializedName("string")
        private List<String> urls;

        public List<String> getUrls() {
            return urls;
        }

        public void setUrls(List<String> urls) {
            this.urls = urls;
        }
    }

    /**
     * Wraps a single pict_url that is separate from the outer class's own pict_url field of the
     * same name; it is Serializable for the same reason as SmallImagesBean.
     */
    public static class ShopLogoBean implements Serializable {
        private String pict_url;

        public String getPict_url() {
            return pict_url;
        }

        public void setPict_url(String pict_url) {
            this.pict_url = pict_url;
        }
    }
}
