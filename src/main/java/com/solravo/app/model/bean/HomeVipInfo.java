/*
 * Holds an image string, a link string and a show flag as a mutable bean. show reads false until
 * set.
 */
package com.solravo.app.model.bean;

/** vip 信息 **/
public class HomeVipInfo {
    private String vip_img;
    private String vip_url;
    private boolean show;

    public String getVip_img() {
        return vip_img;
    }

    public String getVip_url() {
        return vip_url;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public void setVip_img(String vip_img) {
        this.vip_img = vip_img;
    }

    public void setVip_url(String vip_url) {
        this.vip_url = vip_url;
    }

    /**
     * Prints only vip_img and vip_url, leaving out show. Two instances that differ only in show
     * print the same text.
     */
    @Override
    public String toString() {
        return "HomeVipInfo{" +
                "vip_img='" + vip_img + '\'' +
                ", vip_url='" + vip_url + '\'' +
                '}';
    }
}
