/*
 * Plain data holder of 57 fields, each with a getter that returns the stored value and a setter
 * that stores it unchanged. Every field is a String except isquality, me and planlink, which are
 * typed Object. Callers must parse any String they use as a number, and must type-check the three
 * Object fields before any cast. Nothing validates, trims or defaults a value, so any field never
 * set reads as null.
 */
package com.solravo.app.model;

/**
 * No constructor is declared, so only the default one exists and every field starts null.
 */
public class HaoDanKuInfo {

    private String activity_type;
    private String activityid;
    private String coupon_condition;
    private String couponendtime;
    private String couponexplain;
    private String couponmoney;
    private String couponnum;
    /**
     * couponreceive and couponreceive2 are independent fields; setting one leaves the other
     * unchanged.
     */
    private String couponreceive;
    private String couponreceive2;
    private String couponstarttime;
    private String couponsurplus;
    private String couponurl;
    private String cuntao;
    private String discount;
    private String down_type;
    private String end_time;
    private String fqcat;
    private String general_index;
    private String guide_article;
    private String is_brand;
    private String is_explosion;
    private String is_live;
    /**
     * Typed Object, so it can hold any value; read it with an instanceof check rather than a blind
     * cast.
     */
    private Object isquality;
    private String itemdesc;
    /**
     * itemendprice and itemprice are separate Strings; nothing here derives one from the other or
     * checks how they relate.
     */
    private String itemendprice;
    private String itemid;
    private String itempic;
    /**
     * itempic and itempic_copy are stored independently; nothing here copies one into the other.
     */
    private String itempic_copy;
    private String itemprice;
    /**
     * itemsale, itemsale2 and todaysale are separate String fields with no link between them in
     * this class.
     */
    private String itemsale;
    private String itemsale2;
    /**
     * itemshorttitle and itemtitle are independent; a null short title does not fall back to
     * itemtitle.
     */
    private String itemshorttitle;
    private String itemtitle;
    /**
     * Object-typed like isquality and planlink, so the same type check applies.
     */
    private Object me;
    private String online_users;
    private String original_article;
    private String original_img;
    private Object planlink;
    private String product_id;
    private String report_status;
    private String seller_id;
    private String seller_name;
    private String sellernick;
    private String shopid;
    private String shopname;
    private String shoptype;
    private String son_category;
    /**
     * start_time and starttime are distinct fields, set separately. Since all the time fields are
     * Strings, any comparison of them needs parsing first.
     */
    private String start_time;
    private String starttime;
    private String taobao_image;
    private String tkmoney;
    private String tkrates;
    private String tktype;
    private String todaycouponreceive;
    private String todaysale;
    private String userid;
    private String videoid;

    /**
     * Each getter returns the field itself; for the String fields that value is immutable, so
     * callers cannot change this object through it.
     */
    public String getActivity_type() {
        return activity_type;
    }

    public String getActivityid() {
        return activityid;
    }

    public String getCoupon_condition() {
        return coupon_condition;
    }

    public String getCouponendtime() {
        return couponendtime;
    }

    public String getCouponexplain() {
        return couponexplain;
    }

    public String getCouponmoney() {
        return couponmoney;
    }

    public String getCouponnum() {
        return couponnum;
    }

    public String getCouponreceive() {
        return couponreceive;
    }

    public String getCouponreceive2() {
        return couponreceive2;
    }

    public String getCouponstarttime() {
        return couponstarttime;
    }

    public String getCouponsurplus() {
        return couponsurplus;
    }

    public String getCouponurl() {
        return couponurl;
    }

    public String getCuntao() {
        return cuntao;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDown_type() {
        return down_type;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getFqcat() {
        return fqcat;
    }

    public String getGeneral_index() {
        return general_index;
    }

    public String getGuide_article() {
        return guide_article;
    }

    public String getIs_brand() {
        return is_brand;
    }

    public String getIs_explosion() {
        return is_explosion;
    }

    public String getIs_live() {
        return is_live;
    }

    /**
     * Returns the raw Object with no conversion.
     */
    public Object getIsquality() {
        return isquality;
    }

    public String getItemdesc() {
        return itemdesc;
    }

    public String getItemendprice() {
        return itemendprice;
    }

    public String getItemid() {
        return itemid;
    }

    public String getItempic() {
        return itempic;
    }

    public String getItempic_copy() {
        return itempic_copy;
    }

    public String getItemprice() {
        return itemprice;
    }

    public String getItemsale() {
        return itemsale;
    }

    public String getItemsale2() {
        return itemsale2;
    }

    public String getItemshorttitle() {
        return itemshorttitle;
    }

    public String getItemtitle() {
        return itemtitle;
    }

    public Object getMe() {
        return me;
    }

    public String getOnline_users() {
        return online_users;
    }

    public String getOriginal_article() {
        return original_article;
    }

    public String getOriginal_img() {
        return original_img;
    }

    /**
     * Returns the raw Object with no conversion, as for isquality.
     */
    public Object getPlanlink() {
        return planlink;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getReport_status() {
        return report_status;
    }

    public String getSeller_id() {
        return seller_id;
    }

    public String getSeller_name() {
        return seller_name;
    }

    public String getSellernick() {
        return sellernick;
    }

    public String getShopid() {
        return shopid;
    }

    public String getShopname() {
        return shopname;
    }

    public String getShoptype() {
        return shoptype;
    }

    public String getSon_category() {
        return son_category;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getTaobao_image() {
        return taobao_image;
    }

    public String getTkmoney() {
        return tkmoney;
    }

    public String getTkrates() {
        return tkrates;
    }

    public String getTktype() {
        return tktype;
    }

    public String getTodaycouponreceive() {
        return todaycouponreceive;
    }

    public String getTodaysale() {
        return todaysale;
    }

    public String getUserid() {
        return userid;
    }

    public String getVideoid() {
        return videoid;
    }

    /**
     * Setters store the argument as given, with no null check or trimming, and return void, so
     * calls cannot be chained.
     */
    public void setActivity_type(String activity_type) {
        this.activity_type = activity_type;
    }

    public void setActivityid(String activityid) {
        this.activityid = activityid;
    }

    public void setCoupon_condition(String coupon_condition) {
        this.coupon_condition = coupon_condition;
    }

    public void setCouponendtime(String couponendtime) {
        this.couponendtime = couponendtime;
    }

    public void setCouponexplain(String couponexplain) {
        this.couponexplain = couponexplain;
    }

    public void setCouponmoney(String couponmoney) {
        this.couponmoney = couponmoney;
    }

    public void setCouponnum(String couponnum) {
        this.couponnum = couponnum;
    }

    public void setCouponreceive(String couponreceive) {
        this.couponreceive = couponreceive;
    }

    public void setCouponreceive2(String couponreceive2) {
        this.couponreceive2 = couponreceive2;
    }

    public void setCouponstarttime(String couponstarttime) {
        this.couponstarttime = couponstarttime;
    }

    public void setCouponsurplus(String couponsurplus) {
        this.couponsurplus = couponsurplus;
    }

    public void setCouponurl(String couponurl) {
        this.couponurl = couponurl;
    }

    public void setCuntao(String cuntao) {
        this.cuntao = cuntao;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDown_type(String down_type) {
        this.down_type = down_type;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setFqcat(String fqcat) {
        this.fqcat = fqcat;
    }

    public void setGeneral_index(String general_index) {
        this.general_index = general_index;
    }

    public void setGuide_article(String guide_article) {
        this.guide_article = guide_article;
    }

    public void setIs_brand(String is_brand) {
        this.is_brand = is_brand;
    }

    public void setIs_explosion(String is_explosion) {
        this.is_explosion = is_explosion;
    }

    public void setIs_live(String is_live) {
        this.is_live = is_live;
    }

    /**
     * Accepts any object, null included.
     */
    public void setIsquality(Object isquality) {
        this.isquality = isquality;
    }

    public void setItemdesc(String itemdesc) {
        this.itemdesc = itemdesc;
    }

    public void setItemendprice(String itemendprice) {
        this.itemendprice = itemendprice;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public void setItempic(String itempic) {
        this.itempic = itempic;
    }

    public void setItempic_copy(String itempic_copy) {
        this.itempic_copy = itempic_copy;
    }

    public void setItemprice(String itemprice) {
        this.itemprice = itemprice;
    }

    public void setItemsale(String itemsale) {
        this.itemsale = itemsale;
    }

    public void setItemsale2(String itemsale2) {
        this.itemsale2 = itemsale2;
    }

    public void setItemshorttitle(String itemshorttitle) {
        this.itemshorttitle = itemshorttitle;
    }

    public void setItemtitle(String itemtitle) {
        this.itemtitle = itemtitle;
    }

    public void setMe(Object me) {
        this.me = me;
    }

    public void setOnline_users(String online_users) {
        this.online_users = online_users;
    }

    public void setOriginal_article(String original_article) {
        this.original_article = original_article;
    }

    public void setOriginal_img(String original_img) {
        this.original_img = original_img;
    }

    public void setPlanlink(Object planlink) {
        this.planlink = planlink;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setReport_status(String report_status) {
        this.report_status = report_status;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }

    public void setSellernick(String sellernick) {
        this.sellernick = sellernick;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }

    public void setShoptype(String shoptype) {
        this.shoptype = shoptype;
    }

    public void setSon_category(String son_category) {
        this.son_category = son_category;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setTaobao_image(String taobao_image) {
        this.taobao_image = taobao_image;
    }

    public void setTkmoney(String tkmoney) {
        this.tkmoney = tkmoney;
    }

    public void setTkrates(String tkrates) {
        this.tkrates = tkrates;
    }

    public void setTktype(String tktype) {
        this.tktype = tktype;
    }

    public void setTodaycouponreceive(String todaycouponreceive) {
        this.todaycouponreceive = todaycouponreceive;
    }

    public void setTodaysale(String todaysale) {
        this.todaysale = todaysale;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setVideoid(String videoid) {
        this.videoid = videoid;
    }
}
