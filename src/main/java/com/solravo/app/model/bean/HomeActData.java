/*
 * Groups the pieces of one payload into a mutable bean: an activity list, three BannerAndIconInfo
 * lists (banner, chosen and icon), a message count, a hot-product block, special topic acts, a
 * system message and VIP info. Each accessor only reads or assigns its field. Object and list
 * fields are null until set, and the getters hand back the stored objects themselves.
 */
package com.solravo.app.model.bean;

import java.util.List;

public class HomeActData {
    private ActivityList activity_list;
    private List<BannerAndIconInfo> banner_list;
    private List<BannerAndIconInfo> chosen_list;//精选
    private List<BannerAndIconInfo> icon_list;
    /**
     * msg_num is the only primitive field here, and it reads 0 when it was never set.
     */
    private int msg_num;

    private ProductHot product_hot;
    private List<HomeChosenAct> special;
    private SystemMsgInfo system_msg;
    private HomeVipInfo vip;

    public ActivityList getActivity_list() {
        return activity_list;
    }

    /**
     * Returns the stored list reference, so a caller that adds or removes entries changes this
     * bean's data directly.
     */
    public List<BannerAndIconInfo> getBanner_list() {
        return banner_list;
    }

    public List<BannerAndIconInfo> getChosen_list() {
        return chosen_list;
    }

    public List<BannerAndIconInfo> getIcon_list() {
        return icon_list;
    }

    public int getMsg_num() {
        return msg_num;
    }

    public ProductHot getProduct_hot() {
        return product_hot;
    }

    public List<HomeChosenAct> getSpecial() {
        return special;
    }

    public SystemMsgInfo getSystem_msg() {
        return system_msg;
    }

    public HomeVipInfo getVip() {
        return vip;
    }

    public void setActivity_list(ActivityList activity_list) {
        this.activity_list = activity_list;
    }

    public void setBanner_list(List<BannerAndIconInfo> banner_list) {
        this.banner_list = banner_list;
    }

    public void setChosen_list(List<BannerAndIconInfo> chosen_list) {
        this.chosen_list = chosen_list;
    }

    public void setIcon_list(List<BannerAndIconInfo> icon_list) {
        this.icon_list = icon_list;
    }

    public void setMsg_num(int msg_num) {
        this.msg_num = msg_num;
    }

    public void setProduct_hot(ProductHot product_hot) {
        this.product_hot = product_hot;
    }

    public void setSpecial(List<HomeChosenAct> special) {
        this.special = special;
    }

    public void setSystem_msg(SystemMsgInfo system_msg) {
        this.system_msg = system_msg;
    }

    public void setVip(HomeVipInfo vip) {
        this.vip = vip;
    }
}
