/*
 * Plain mutable holder for one gift product, with a getter and setter for every private field and
 * no other logic. Nothing is checked or converted on the way in or out: each setter stores its
 * argument as given. Each getter hands back the stored value unchanged. Fields that are never set
 * keep Java defaults: null for String, 0 for int and long.
 */
package com.solravo.app.model.gift;

public class GiftGoods {

    private String banner;
    /**
     * Defaults to 0 when never set, so a 0 here cannot tell "not given" apart from a real 0.
     */
    private int business_id;
    /**
     * Price-like values such as this one, cash, coin, commission, cost, couponPrice,
     * discountPrice, market_price, reservePrice, salePrice and zkFinalPrice are kept as String.
     * Any sum or comparison has to parse them first and must handle null.
     */
    private String buyAwardPrice;
    private String cash;
    private String coin;
    private String commission;
    private String cost;
    private String couponPrice;
    /**
     * ctime and mtime are stored as raw strings; this class never parses or compares them.
     */
    private String ctime;
    private String deduction_account;
    private String discountPrice;
    /**
     * id is a String, while p_id, topic_id, sort and gift_type_id are long, so they cannot be
     * compared without converting one side.
     */
    private String id;
    private String imageUrl;
    /**
     * Held as an int, not a boolean, and never checked here, so an entry is returned the same way
     * whatever this value is.
     */
    private int is_deleted;
    private String market_price;
    private String mtime;
    private String multiple;
    private String nick;
    private long p_id;
    private String product_id;
    private String product_img;
    private String product_point;
    private int product_type;
    private String reservePrice;
    private String salePrice;
    /**
     * salesNum and volume are Strings, so sorting by them as text puts "10" before "9".
     */
    private String salesNum;
    /**
     * A plain long with no ordering done in this class; callers that sort by it must do so
     * themselves.
     */
    private long sort;
    private String source;
    private String title;
    private long topic_id;
    private int type;
    private String user_deduction_account;
    private String video;
    private String volume;
    /**
     * yo_money and yo_money_not are ints that read 0 until set.
     */
    private int yo_money;
    private int yo_money_not;
    private String zkFinalPrice;

    private int region_type;

    /**
     * Has the same long type as GiftType's id, so the two can be compared directly.
     */
    private long gift_type_id;
    /**
     * Exposed through getProduct_name and setProduct_name. Code that finds properties by field
     * name sees productName, while code that goes through accessors sees product_name.
     */
    private String productName;
    /**
     * Public, with no getter or setter, so it is read and written directly and is the only field
     * reachable that way.
     */
    public String recommendedLanguage;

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

    public String getCoin() {
        return coin;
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

    public String getDeduction_account() {
        return deduction_account;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public long getGift_type_id() {
        return gift_type_id;
    }

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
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

    public String getMultiple() {
        return multiple;
    }

    public String getNick() {
        return nick;
    }

    public long getP_id() {
        return p_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_img() {
        return product_img;
    }

    /**
     * Returns productName; the accessor name and the field name differ.
     */
    public String getProduct_name() {
        return productName;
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

    /**
     * Returns salePrice; as with productName, the accessor name does not match the field name.
     */
    public String getSale_price() {
        return salePrice;
    }

    public String getSalesNum() {
        return salesNum;
    }

    public long getSort() {
        return sort;
    }

    public String getSource() {
        return source;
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

    public String getUser_deduction_account() {
        return user_deduction_account;
    }

    public String getVideo() {
        return video;
    }

    public String getVolume() {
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

    public void setCoin(String coin) {
        this.coin = coin;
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

    public void setDeduction_account(String deduction_account) {
        this.deduction_account = deduction_account;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setGift_type_id(long gift_type_id) {
        this.gift_type_id = gift_type_id;
    }

    public void setId(String id) {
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

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setProduct_img(String product_img) {
        this.product_img = product_img;
    }

    /**
     * Stores into productName, the field behind getProduct_name.
     */
    public void setProduct_name(String productName) {
        this.productName = productName;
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

    /**
     * Stores into salePrice, the field behind getSale_price.
     */
    public void setSale_price(String salePrice) {
        this.salePrice = salePrice;
    }

    public void setSalesNum(String salesNum) {
        this.salesNum = salesNum;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    public void setSource(String source) {
        this.source = source;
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

    public void setUser_deduction_account(String user_deduction_account) {
        this.user_deduction_account = user_deduction_account;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public void setYo_money(int yo_money) {
        this.yo_money = yo_money;
    }

    public void setYo_money_not(int yo_money_not) {
        this.yo_money_not = yo_money_not;
    }

    /**
     * Keeps the string as given, with no format or null check.
     */
    public void setZkFinalPrice(String zkFinalPrice) {
        this.zkFinalPrice = zkFinalPrice;
    }
}
