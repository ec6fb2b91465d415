/*
 * Card summary with getters for all six fields and setters for all but imgUrl, so a caller can
 * overwrite the shown texts after the data arrives while the image address stays as received. All
 * values are strings, the count and the amounts included, so no number formatting happens here.
 */
package com.solravo.app.model.oilcard;

/**
 * The user's oil card: balance, card count, total discount, tip text, usage scope and image.
 */
public class OilCardData {

    private String money;
    private String nums;
    private String totalDiscount;
    private String tips;
    private String address;
    private String imgUrl;

    public String getMoney() {
        return money;
    }

    public String getNums() {
        return nums;
    }

    public String getTotalDiscount() {
        return totalDiscount;
    }

    public String getTips() {
        return tips;
    }

    public String getAddress() {
        return address;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public void setTotalDiscount(String totalDiscount) {
        this.totalDiscount = totalDiscount;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
