/*
 * Bundles an int resource id, two text lines and an int size for one display state; every value is
 * plain data with no checks.
 */
package com.solravo.app.model.bean;

public class EmptyInfo {

    private int IvResId;
    private String content_1;
    private String content_2;
    private int size;

    public String getContent_1() {
        return content_1;
    }

    public String getContent_2() {
        return content_2;
    }

    public int getIvResId() {
        return IvResId;
    }

    public int getSize() {
        return size;
    }

    public void setContent_1(String content_1) {
        this.content_1 = content_1;
    }

    public void setContent_2(String content_2) {
        this.content_2 = content_2;
    }

    /**
     * The field is named IvResId with a capital I, so the lowercase parameter does not shadow it
     * and needs no this prefix.
     */
    public void setIvResId(int ivResId) {
        IvResId = ivResId;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
