/*
 * Holds one record of area display data as plain private fields, each reachable only through a
 * matching public getter and setter that store and return the value unchanged. No method reads
 * another field, checks a range or derives a value, so the object holds only what the last setter
 * calls left in it. Fields never set keep the Java defaults: null for the strings and for
 * end_time, zero for the numeric ones.
 */
package com.solravo.app.model.home;

public class FeaturedAreaInfo {

    private String bg_image_url;
    private int company_id;
    private String ctime;
    /**
     * Typed as Object, so end_time accepts any value, including a String, a number or null, and
     * callers of getEnd_time must cast or check the runtime type themselves.
     */
    private Object end_time;
    private long id;
    private String image_url;
    private int is_deleted;
    private String mtime;
    private int position;
    private int sort;
    private String title;
    private String value;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Declared after its accessors; Java resolves fields across the whole class body, so the order
     * has no effect.
     */
    private int type;

    public String getValue_id() {
        return value_id;
    }

    public void setValue_id(String value_id) {
        this.value_id = value_id;
    }

    private String value_id;

    public void setBg_image_url(String bg_image_url) {
        this.bg_image_url = bg_image_url;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setEnd_time(Object end_time) {
        this.end_time = end_time;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getBg_image_url() {
        return bg_image_url;
    }

    public int getCompany_id() {
        return company_id;
    }

    public String getCtime() {
        return ctime;
    }

    public Object getEnd_time() {
        return end_time;
    }

    public long getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public String getMtime() {
        return mtime;
    }

    public int getPosition() {
        return position;
    }

    public int getSort() {
        return sort;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
