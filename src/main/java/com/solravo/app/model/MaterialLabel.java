/*
 * Holds one label record: an id and label text plus sort, status, type and deletion values and two
 * time strings, all set through plain accessors that store values with no checks.
 */
package com.solravo.app.model;

public class MaterialLabel {

    private String ctime;
    private long id;
    private long is_deleted;
    private String label;
    private String mtime;
    private long sort;
    private long status;
    private long type;

    public MaterialLabel(){}

    /**
     * Fills only id and label; the other numeric fields stay 0 and ctime and mtime stay null until
     * their setters are called.
     */
    public MaterialLabel(long id, String label) {
        this.id = id;
        this.label = label;
    }

    public String getCtime() {
        return ctime;
    }

    public long getId() {
        return id;
    }

    public long getIs_deleted() {
        return is_deleted;
    }

    public String getLabel() {
        return label;
    }

    public String getMtime() {
        return mtime;
    }

    public long getSort() {
        return sort;
    }

    public long getStatus() {
        return status;
    }

    public long getType() {
        return type;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_deleted(long is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    /**
     * Takes an int while the field is long, so the argument widens on assignment; a value outside
     * int range cannot be passed through this setter.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(long type) {
        this.type = type;
    }
}
