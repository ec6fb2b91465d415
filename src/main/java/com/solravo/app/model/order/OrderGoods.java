/*
 * Holds one ordered item: ids as long values, counts and codes as ints, and prices, creation time
 * and title as text. Unlike OrderDetailInfo and OrderDetailGoods it does not implement Parcelable,
 * so it cannot be put into a Bundle as a Parcelable. Its accessors only get and set fields.
 */
package com.solravo.app.model.order;

public class OrderGoods {
    /**
     * id : 3
     * order_id : 14638
     * product_id : 1000264
     * order_type : 2
     * sn : FM20110813586088
     * is_rebate : 0
     * num : 1
     * price : 46.00
     * status : 1
     * ctime : 2020-11-08 13:58:38
     * item_title :  福茗徕安溪纯正黄芽【半斤装】 250g（袋装）*2包   黄芽低香 烧结不闷
     * sale_price : 10000.00
     * cart_id : 0
     * user_income : 5000
     */

    private long id;
    /**
     * order_id and product_id are longs; the sample values fit in an int, but this type keeps
     * larger ids intact.
     */
    private long order_id;
    private long product_id;
    private int order_type;
    private String sn;
    private int is_rebate;
    private int num;
    /**
     * price and sale_price are text, so a value such as 46.00 keeps its two decimals and needs
     * parsing before arithmetic.
     */
    private String price;
    private int status;
    private String ctime;
    private String item_title;
    /**
     * item_picture has no sample value above; like the other object fields it starts as null.
     */
    private String item_picture;
    private String sale_price;
    /**
     * Kept as a long; it reads 0 when never set.
     */
    private long cart_id;
    /**
     * user_income is an int, unlike the text price fields, so it holds whole numbers only.
     */
    private int user_income;

    public long getCart_id() {
        return cart_id;
    }

    public String getCtime() {
        return ctime;
    }

    public long getId() {
        return id;
    }

    public int getIs_rebate() {
        return is_rebate;
    }

    public String getItem_picture() {
        return item_picture;
    }

    public String getItem_title() {
        return item_title;
    }

    public int getNum() {
        return num;
    }

    public long getOrder_id() {
        return order_id;
    }

    public int getOrder_type() {
        return order_type;
    }

    public String getPrice() {
        return price;
    }

    public long getProduct_id() {
        return product_id;
    }

    public String getSale_price() {
        return sale_price;
    }

    public String getSn() {
        return sn;
    }

    public int getStatus() {
        return status;
    }

    public int getUser_income() {
        return user_income;
    }

    public void setCart_id(long cart_id) {
        this.cart_id = cart_id;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_rebate(int is_rebate) {
        this.is_rebate = is_rebate;
    }

    public void setItem_picture(String item_picture) {
        this.item_picture = item_picture;
    }

    public void setItem_title(String item_title) {
        this.item_title = item_title;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOrder_id(long order_id) {
        this.order_id = order_id;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    public void setSale_price(String sale_price) {
        this.sale_price = sale_price;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUser_income(int user_income) {
        this.user_income = user_income;
    }
}
