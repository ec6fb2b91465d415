/*
 * Holds one record as a mutable bean whose private fields each have a plain getter and setter that
 * store or return values without checks. is_deleted, position, sort and type are bare ints that
 * read as 0 when unset, and ctime and mtime are text with no parsing here.
 */
package com.solravo.app.model.home;

public class SystemDialogInfo {

    private String bg_image_url;
    private int company_id;
    private String ctime;
    /**
     * Typed Object, unlike the string ctime and mtime, so callers must check its runtime type; it
     * is null until set.
     */
    private Object end_time;
    private int id;
    private String image_url;
    /**
     * An int rather than a boolean; nothing here restricts it to 0 or 1.
     */
    private int is_deleted;
    private String mtime;
    private int position;
    private int sort;
    private String title;
    private int type;
    private String value;

    public String getBg_image_url() {
        return bg_image_url;
    }

    public void setBg_image_url(String bg_image_url) {
        this.bg_image_url = bg_image_url;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public Object getEnd_time() {
        return end_time;
    }

    public void setEnd_time(Object end_time) {
        this.end_time = end_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public String getMtime() {
        return mtime;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
