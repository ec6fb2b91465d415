/*
 * Holds a key, a value and a list of strings, all set together by the constructor and replaceable
 * afterwards by setters.
 */
package com.solravo.app.model.my;

import java.util.ArrayList;

public class BillItemBean {

    private String key;
    private String value;
    /**
     * Kept by reference, not copied, so a caller's later changes to the list show here; reached
     * through getData and setData.
     */
    private ArrayList<String> mData;

    public BillItemBean(String key, String value, ArrayList<String> mData) {
        this.key = key;
        this.value = value;
        this.mData = mData;
    }

    public ArrayList<String> getData() {
        return mData;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setData(ArrayList<String> mData) {
        this.mData = mData;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
