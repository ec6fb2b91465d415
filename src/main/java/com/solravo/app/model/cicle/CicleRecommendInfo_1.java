/*
 * A flat form of a recommended post: the author and content fields come first, then the fields of
 * the linked goods. All of them are read-only.
 */
package com.solravo.app.model.cicle;

import java.util.List;

/**
 * One recommended post with the goods it links; a zero product_id means no goods.
 */
public class CicleRecommendInfo_1 {

    private String avatar;
    private String author;
    private String ctime;
    private String content;
    private List<String> content_img;
    /**
     * Held as a String, so checking for zero means comparing text or parsing it first.
     */
    private String product_id;
    private String itempic;
    private String title;
    /**
     * Price and coupon_price are both Strings, so any saving has to be worked out by parsing them.
     */
    private String price;
    private String coupon_price;
    /**
     * The only int field in the class.
     */
    private int shoptype;

    public String getAvatar() {
        return avatar;
    }

    public String getAuthor() {
        return author;
    }

    public String getCtime() {
        return ctime;
    }

    public String getContent() {
        return content;
    }

    public List<String> getContent_img() {
        return content_img;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getItempic() {
        return itempic;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public int getShoptype() {
        return shoptype;
    }
}
