/*
 * Describes one banner or icon entry: ids, titles, image and icon URLs, colours, display and type
 * codes, sort, time strings and an untyped urlData payload. It implements MultiItemEntity, so a
 * multi-type adapter from the same library calls getItemType for each item and picks a layout from
 * the itemType set through setItemType. All accessors store and return fields directly.
 */
package com.solravo.app.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BannerAndIconInfo implements MultiItemEntity {

    private long id;

    private String value;
    /**
     * imageUrl and image_url are distinct fields with separate accessors; setting one leaves the
     * other untouched, and toString prints only image_url.
     */
    private String imageUrl;
    private String bg_image_url;
    /**
     * Stays 0 until setItemType is called, so an item that is never assigned a type reports 0 to
     * the adapter.
     */
    private int itemType;
    /** 首页其他类型查看位 */
    private int position;

    private String bgcolor;
    private String value_id;

    private int is_number;

    public String getBg_image_url() {
        return bg_image_url;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    /**
     * getChosen/setChosen and getmChosen/setmChosen read and write the same mChosen field, so
     * either pair sees changes made through the other.
     */
    public Chosen getChosen() {
        return mChosen;
    }

    public void setBg_image_url(String bg_image_url) {
        this.bg_image_url = bg_image_url;
    }

    public void setBgcolor(String bgcolor) {
        this.bgcolor = bgcolor;
    }

    public void setChosen(Chosen chosen) {
        mChosen = chosen;
    }

    public Chosen getmChosen() {
        return mChosen;
    }

    public void setmChosen(Chosen mChosen) {
        this.mChosen = mChosen;
    }

    private Chosen mChosen;

    private String title;
    /**
     * is_deleted is an int here, unlike the long used for the field of the same name in
     * MaterialLabel.
     */
    private int is_deleted;
    private long feature_id;
    private int show_time;
    private long sort;
    private int type;
    private int show_type;
    private String company_id;

    private String icon_url;

    /**
     * Declared as Object, so whatever a parser or caller stores here keeps its own runtime type;
     * callers must check that type before casting.
     */
    private Object urlData;

    private String image_url;
    private String ctime;
    private String mtime;
    private String end_time;

    public String getMtime() {
        return mtime;
    }

    public String getCompany_id() {
        return company_id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getValue_id() {
        return value_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public void setValue_id(String value_id) {
        this.value_id = value_id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getTitle() {
        return title;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public long getFeature_id() {
        return feature_id;
    }

    public int getShow_time() {
        return show_time;
    }

    public long getSort() {
        return sort;
    }

    public int getType() {
        return type;
    }

    public int getShow_type() {
        return show_type;
    }

    public long getId() {
        return id;
    }

    public String getCtime() {
        return ctime;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getValue() {
        return value;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getIs_number() {
        return is_number;
    }

    public void setIs_number(int is_number) {
        this.is_number = is_number;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setFeature_id(long feature_id) {
        this.feature_id = feature_id;
    }

    public void setShow_time(int show_time) {
        this.show_time = show_time;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setShow_type(int show_type) {
        this.show_type = show_type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }


    public Object getUrlData() {
        return urlData;
    }

    public void setUrlData(Object urlData) {
        this.urlData = urlData;
    }

    /**
     * Returns itemType, not type or show_type; those are separate values and do not affect the
     * view type reported here.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getFrom_type() {
        return from_type;
    }

    public void setFrom_type(String from_type) {
        this.from_type = from_type;
    }

    /**
     * from_type is declared beside its accessors rather than with the other fields; toString
     * leaves it out.
     */
    private String from_type;

    public BannerAndIconInfo() {
    }

    /**
     * Prints under the name BannerInfo and covers only some fields: it omits fields such as
     * imageUrl, itemType, bgcolor, value_id, is_number, feature_id, show_type, company_id,
     * urlData, from_type and the chosen value, labels bg_image_url as bg_url, and leaves icon_url
     * and end_time unquoted.
     */
    @Override
    public String toString() {
        return "BannerInfo{" +
                "id=" + id +
                ", ctime='" + ctime + '\'' +
                ", mtime='" + mtime + '\'' +
                ", is_deleted=" + is_deleted +
                ", image_url='" + image_url + '\'' +
                ", icon_url=" + icon_url +
                ", bg_url=" + bg_image_url +
                ", title='" + title + '\'' +
                ", type=" + type +
                ", value='" + value + '\'' +
                ", position=" + position +
                ", sort=" + sort +
                ", end_time=" + end_time +
                '}';
    }
}
