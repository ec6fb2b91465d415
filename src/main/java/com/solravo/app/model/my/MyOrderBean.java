/*
 * Holds one order's details: text fields such as product_name, order_source, sn, mtime, ctime and
 * user_income, plus an int status, a long vip_order_id and an is_agent flag. The only constructor
 * takes a nickname, and every other field is filled later through setters.
 */
package com.solravo.app.model.my;

public class MyOrderBean {

    private String image_url;
    private String product_name;
    private String order_source;
    private String sn;
    private String nickname;
    private String order_type;
    private String mtime;
    /**
     * A plain int code with no range check in its setter.
     */
    private int status;
    private String headimgurl;
    private String ctime;
    /**
     * Kept as text, so any arithmetic on it needs parsing first.
     */
    private String user_income;
    private long vip_order_id;
    private boolean is_agent;
    /**
     * order_id is a String while vip_order_id is a long; the two are stored independently.
     */
    private String order_id;

    /**
     * Because a constructor is declared, Java adds no no-argument one, so each instance starts
     * from a nickname, which may be null. status and vip_order_id start at 0 and is_agent at
     * false.
     */
    public MyOrderBean(String nickname) {
        this.nickname = nickname;
    }

    public String getCtime() {
        return ctime;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getMtime() {
        return mtime;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_source() {
        return order_source;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getSn() {
        return sn;
    }

    public int getStatus() {
        return status;
    }

    public String getUser_income() {
        return user_income;
    }

    public long getVip_order_id() {
        return vip_order_id;
    }

    /**
     * Returns is_agent; there is no separate flag behind the doubled prefix.
     */
    public boolean isIs_agent() {
        return is_agent;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setIs_agent(boolean is_agent) {
        this.is_agent = is_agent;
    }

    public void setMtime(String mtime) {
        this.mtime = mtime;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_source(String order_source) {
        this.order_source = order_source;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUser_income(String user_income) {
        this.user_income = user_income;
    }

    public void setVip_order_id(long vip_order_id) {
        this.vip_order_id = vip_order_id;
    }
}
