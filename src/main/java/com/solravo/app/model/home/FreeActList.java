/*
 * Groups the data of one free activity: text and share fields, start and end times held as
 * strings, a long distance_time, and three lists of strings, FreeGoodsInfo and PersonalGoodsInfo
 * entries. Every setter stores its argument as given and every getter returns the stored
 * reference, so a list handed in or read out is the very list this object holds, and changes made
 * through it show up here too.
 */
package com.solravo.app.model.home;

import java.util.List;

public class FreeActList {
    private String des;
    /**
     * Unlike start_time and end_time, which stay strings, distance_time is a long; nothing here
     * relates it to those two, so any agreement between them is up to the code that sets them.
     */
    private long distance_time;
    private String end_time;
    private List<String> free_success;
    private List<FreeGoodsInfo> produnt;
    private String share_desc;
    private String share_img;
    private String share_title;
    private List<PersonalGoodsInfo> special_product;
    private String start_time;

    public void setDes(String des) {
        this.des = des;
    }

    public void setDistance_time(long distance_time) {
        this.distance_time = distance_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setFree_success(List<String> free_success) {
        this.free_success = free_success;
    }

    public void setProdunt(List<FreeGoodsInfo> produnt) {
        this.produnt = produnt;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public void setSpecial_product(List<PersonalGoodsInfo> special_product) {
        this.special_product = special_product;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getDes() {
        return des;
    }

    public long getDistance_time() {
        return distance_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public List<String> getFree_success() {
        return free_success;
    }

    public List<FreeGoodsInfo> getProdunt() {
        return produnt;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public String getShare_img() {
        return share_img;
    }

    public String getShare_title() {
        return share_title;
    }

    public List<PersonalGoodsInfo> getSpecial_product() {
        return special_product;
    }

    public String getStart_time() {
        return start_time;
    }


}
