/*
 * Stores one goods entry as a flat set of private fields, each with a public setter that stores
 * its argument and a getter that returns it, with no validation, conversion or link between
 * fields. Money-like values such as cash, commission, cost and the various prices are all strings,
 * while ids are longs and counters and flags are ints, so any arithmetic or comparison must happen
 * in calling code after parsing. Unset fields keep the Java defaults: null for strings, zero for
 * numbers.
 */
package com.solravo.app.model.home;

public class FeaturedGoodsInfo {

    private String banner;
    private int business_id;
    /**
     * buyAwardPrice, couponPrice, discountPrice, reservePrice and zkFinalPrice use camelCase while
     * market_price and sale_price use underscores; the accessor names copy each field name
     * exactly, so callers must use the matching spelling, for example getMarket_price but
     * getCouponPrice.
     */
    private String buyAwardPrice;
    private String cash;
    private String commission;
    private String cost;
    private String couponPrice;
    private String ctime;
    private String discountPrice;
    /**
     * gift_type_id, id, p_id, product_id and topic_id are longs, but business_id is an int, so
     * setBusiness_id cannot take a value above Integer.MAX_VALUE without the caller narrowing it
     * first.
     */
    private long gift_type_id;
    private long id;
    private String imageUrl;
    /**
     * is_deleted is an int, not a boolean, so every int value is accepted and nothing in the class
     * reads it as a flag.
     */
    private int is_deleted;
    private String market_price;
    private String mtime;
    /**
     * multiple and product_point are strings too, so no numeric check applies to them.
     */
    private String multiple;
    private String nick;
    private long p_id;
    private long product_id;
    private String product_img;
    private String product_name;
    private String product_point;
    private int product_type;
    private int region_type;
    private String reservePrice;
    private String sale_price;
    /**
     * salesNum is kept as a String while volume is an int; the two are unrelated here and neither
     * is derived from the other.
     */
    private String salesNum;
    private int sort;
    private String title;
    private long topic_id;
    private int type;
    private String video;
    private int volume;
    /**
     * yo_money and yo_money_not are separate ints with no relation enforced between them.
     */
    private int yo_money;
    private int yo_money_not;
    private String zkFinalPrice;

    /**
     * Setters such as this one overwrite their field in one step and return nothing, so calls can
     * come in any order and a later call simply replaces an earlier value.
     */
    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setBusiness_id(int business_id) {
        this.business_id = business_id;
    }

    public void setBuyAwardPrice(String buyAwardPrice) {
        this.buyAwardPrice = buyAwardPrice;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setGift_type_id(long gift_type_id) {
        this.gift_type_id = gift_type_id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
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

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setP_id(long p_id) {
        this.p_id = p_id;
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

    public void setRegion_type(int region_type) {
        this.region_type = region_type;
    }

    public void setReservePrice(String reservePrice) {
        this.reservePrice = reservePrice;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public void setSalesNum(String salesNum) {
        this.salesNum = salesNum;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopic_id(long topic_id) {
        this.topic_id = topic_id;
    }

    public void setType(int type) {
        this.type = type;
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

    public void setZkFinalPrice(String zkFinalPrice) {
        this.zkFinalPrice = zkFinalPrice;
    }

    /**
     * Getters return the stored reference or value directly; a String field that was never set
     * comes back as null, so callers must check before using it.
     */
    public String getBanner() {
        return banner;
    }

    public int getBusiness_id() {
        return business_id;
    }

    public String getBuyAwardPrice() {
        return buyAwardPrice;
    }

    public String getCash() {
        return cash;
    }

    public String getCommission() {
        return commission;
    }

    public String getCost() {
        return cost;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public String getCtime() {
        return ctime;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public long getGift_type_id() {
        return gift_type_id;
    }

    public long getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Returns the raw int; callers must interpret its value themselves.
     */
    public int getIs_deleted() {
        return is_deleted;
    }

    public String getMarket_price() {
        return market_price;
    }

    public String getMtime() {
        return mtime;
    }

    public String getMultiple() {
        return multiple;
    }

    public String getNick() {
        return nick;
    }

    public long getP_id() {
        return p_id;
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

    public int getRegion_type() {
        return region_type;
    }

    public String getReservePrice() {
        return reservePrice;
    }

    public String getSale_price() {
        return sale_price;
    }

    /**
     * Returns the text as stored, without parsing it into a number.
     */
    public String getSalesNum() {
        return salesNum;
    }

    public int getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    public long getTopic_id() {
        return topic_id;
    }

    public int getType() {
        return type;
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

    public String getZkFinalPrice() {
        return zkFinalPrice;
    }
}
