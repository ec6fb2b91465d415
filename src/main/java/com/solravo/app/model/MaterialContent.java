/*
 * Plain data holder for one material record, with each field read and written through a getter and
 * setter that do no checking or conversion. id is a long, while height and width are kept as
 * Strings, so any numeric use needs parsing by the caller.
 */
package com.solravo.app.model;

import java.util.List;

public class MaterialContent {

    private String auth;
    private String auth_head;
    private String content;
    private String ctime;
    private String height;
    /**
     * Reads 0 until set.
     */
    private long id;
    /**
     * getImg returns this same list and setImg keeps the list it is given, so changes made through
     * either reference show in this object. It is null until set.
     */
    private List<String> img;
    /**
     * is_deleted, status and type are ints that read 0 when never set, so a 0 here cannot be told
     * apart from a missing value.
     */
    private int is_deleted;
    private String mtime;
    private String public_time;
    private int status;
    private int type;
    /**
     * video and video_img are separate Strings; nothing here ties one to the other.
     */
    private String video;
    private String video_img;
    private String width;

    public String getAuth() {
        return auth;
    }

    public String getAuth_head() {
        return auth_head;
    }

    public String getContent() {
        return content;
    }

    public String getCtime() {
        return ctime;
    }

    public String getHeight() {
        return height;
    }

    public long getId() {
        return id;
    }

    public List<String> getImg() {
        return img;
    }

    public int getIs_deleted() {
        return is_deleted;
    }

    public String getMtime() {
        return mtime;
    }

    public String getPublic_time() {
        return public_time;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public String getVideo() {
        return video;
    }

    public String getVideo_img() {
        return video_img;
    }

    public String getWidth() {
        return width;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public void setAuth_head(String auth_head) {
        this.auth_head = auth_head;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public void setIs_deleted(int is_deleted) {
        this.is_deleted = is_deleted;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public void setPublic_time(String public_time) {
        this.public_time = public_time;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVideo_img(String video_img) {
        this.video_img = video_img;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
