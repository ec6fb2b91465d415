/*
 * An income row that is read-only except for status. setStatus changes status in place, so a
 * displayed row can move from 0 to 1 without a new object.
 */
package com.solravo.app.model.my;

/**
 * One send-more income record; status 0 is waiting to settle, 1 settled.
 */
public class GiveMoreIncomeDetail {

    private String order_id;
    private String sn;
    private String headimgurl;
    private String nickname;
    private String image_url;
    private String product_name;
    private String ctime;
    /**
     * The income is kept as a String.
     */
    private String user_income;
    private int status;
    /**
     * A separate int with no setter and no stated values.
     */
    private int team_status;

    public String getOrder_id() {
        return order_id;
    }

    public String getSn() {
        return sn;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getNickname() {
        return nickname;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getCtime() {
        return ctime;
    }

    public String getUser_income() {
        return user_income;
    }

    public int getStatus() {
        return status;
    }

    public int getTeam_status() {
        return team_status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
