/*
 * A flat data holder for one subject item, with ids, product text, image and video strings,
 * prices, counters and flags, each behind its own getter and setter. Money-like values such as
 * cash, commission, market_price and sale_price are kept as strings and are never parsed here. The
 * numeric fields default to 0 and has_buy to false until set.
 */
package com.solravo.app.model.colleage;

// 专题
public class Subject {
    /**
     * Each string field here is null until its setter runs; no getter substitutes a default.
     */
    private String banner;
    private int business_id;
    /**
     * Kept as text, so comparing or summing it needs parsing by the caller.
     */
    private String cash;
    private String commission;
    private String cost; // 成本
    private String course_welfare_after;
    private String course_welfare_befor;
    private String ctime;
    /**
     * The id-like fields use long, while business_id stays an int.
     */
    private long gift_type_id;
    private long id;
    /**
     * An int flag rather than a boolean, so any value besides 0 and 1 passes through unchecked.
     */
    private int is_deleted;
    private String market_price;
    private String mtime;
    /**
     * A string like the prices, not a number, so it cannot be used in arithmetic directly.
     */
    private String multiple;
    private long product_id;
    private String product_img;
    private String product_name;
    private String product_point;
    private int product_type;
    private int region_type;
    /**
     * Held separately from market_price; nothing here relates the two or checks that one is lower.
     */
    private String sale_price;
    /**
     * Plain int order key; this class does not sort anything itself.
     */
    private int sort;
    private String video;
    private int volume; // 销量
    /**
     * Declared among the accessors, but field position does not matter in Java; it defaults to
     * false.
     */
    private boolean has_buy;
    public boolean isHas_buy() {
        return has_buy;
    }

    public void setHas_buy(boolean has_buy) {
        this.has_buy = has_buy;
    }



    private int yo_money; // yo币
    /**
     * Declared below the has_buy accessors. Like yo_money it is an int that starts at 0 and is
     * never checked against it.
     */
    private int yo_money_not;

    public String getBanner() {
        return banner;
    }

    public int getBusiness_id() {
        return business_id;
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

    public String getCourse_welfare_after() {
        return course_welfare_after;
    }

    public String getCourse_welfare_befor() {
        return course_welfare_befor;
    }

    public String getCtime() {
        return ctime;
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

    public String getProduct_img() {
        return product_img;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_point() {
        return product_point;
    }

    public String getSale_price() {
        return sale_price;
    }

    public int getSort() {
        return sort;
    }

    public String getVideo() {
        return video;
    }

    public int getVolume() {
        return volume;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setBusiness_id(int business_id) {
        this.business_id = business_id;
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

    public void setCourse_welfare_after(String course_welfare_after) {
        this.course_welfare_after = course_welfare_after;
    }

    public void setCourse_welfare_befor(String course_welfare_befor) {
        this.course_welfare_befor = course_welfare_befor;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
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

    public void setProduct_img(String product_img) {
        this.product_img = product_img;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_point(String product_point) {
        this.product_point = product_point;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVolume(int volume) {
        this.volume = volume;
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

    public long getProduct_id() {
        return product_id;
    }

    public int getProduct_type() {
        return product_type;
    }

    public int getRegion_type() {
        return region_type;
    }

    public int getYo_money() {
        return yo_money;
    }

    public int getYo_money_not() {
        return yo_money_not;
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

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }

    public void setRegion_type(int region_type) {
        this.region_type = region_type;
    }

    public void setYo_money(int yo_money) {
        this.yo_money = yo_money;
    }

    public void setYo_money_not(int yo_money_not) {
        this.yo_money_not = yo_money_not;
    }
}
