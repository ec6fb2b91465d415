/*
 * Holds one key/value text pair plus a flag for bold display.
 */
package com.solravo.app.model.order;

public class ItemInfo {
    public ItemInfo() {
    }

    /**
     * key value构造函数
     *
     * @param key   key键值
     * @param value value值
     */
    public ItemInfo(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Same as the two-argument constructor but also sets the bold flag; the other two constructors
     * leave it false.
     */
    public ItemInfo(String key, String value, boolean isBold) {
        this.key = key;
        this.value = value;
        this.isBold = isBold;
    }

    public boolean isBold() {
        return isBold;
    }

    public void setBold(boolean bold) {
        isBold = bold;
    }

    /**
     * Defaults to false; setBold and the three-argument constructor are the only ways to change
     * it.
     */
    private boolean isBold;


    /**
     * key value键值的key
     */
    private String key;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }


    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * key value键值的Value
     */
    private String value;
}
