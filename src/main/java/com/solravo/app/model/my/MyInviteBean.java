/*
 * Holds one page of invite records together with paging details and several invite counts. The
 * paging fields (current_page, from, to, per_page, last_page, total and the page URLs) describe
 * where this page sits in the full result, and data holds that page's DataBean entries. Some
 * accessor names differ from the fields they reach, so check the field behind an accessor before
 * changing either side.
 */
package com.solravo.app.model.my;

import java.util.List;

public class MyInviteBean {

    private int current_page;
    private String first_page_url;
    private int from;
    private int last_page;
    private String last_page_url;
    private String next_page_url;
    private String path;
    private int per_page;
    /**
     * Typed as Object rather than String like the other page URLs, so a reader must check its
     * runtime type before using it as text.
     */
    private Object prev_page_url;
    private int to;
    private int total;
    /**
     * totalInviteNum and normalInviteNum each keep their own value; nothing here derives one from
     * the other counts or from data.
     */
    private int totalInviteNum;
    private int normalInviteNum;
    /**
     * Reached through getVipInviteNum and setVipInviteNum, not through accessors named after the
     * field.
     */
    private int vipMember;
    /**
     * Reached only through getSddInviteNum and setSddInviteNum, whose names don't match the field.
     */
    private int own;

    /**
     * member and totalAll are public with no getters or setters, so code reads and writes them
     * directly, and both default to 0.
     */
    public int member;
    public int totalAll;
    /**
     * Null until setData runs; the list is kept by reference.
     */
    private List<DataBean> data;

    public int getCurrent_page() {
        return current_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getFirst_page_url() {
        return first_page_url;
    }

    public int getFrom() {
        return from;
    }

    public int getLast_page() {
        return last_page;
    }

    public String getLast_page_url() {
        return last_page_url;
    }

    public String getNext_page_url() {
        return next_page_url;
    }

    public int getNormalInviteNum() {
        return normalInviteNum;
    }

    public String getPath() {
        return path;
    }

    public int getPer_page() {
        return per_page;
    }

    public Object getPrev_page_url() {
        return prev_page_url;
    }

    public int getSddInviteNum() {
        return own;
    }

    public int getTo() {
        return to;
    }

    public int getTotal() {
        return total;
    }

    public int getTotalInviteNum() {
        return totalInviteNum;
    }

    public int getVipInviteNum() {
        return vipMember;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setFirst_page_url(String first_page_url) {
        this.first_page_url = first_page_url;
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public void setLast_page_url(String last_page_url) {
        this.last_page_url = last_page_url;
    }

    public void setNext_page_url(String next_page_url) {
        this.next_page_url = next_page_url;
    }

    public void setNormalInviteNum(int normalInviteNum) {
        this.normalInviteNum = normalInviteNum;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public void setPrev_page_url(Object prev_page_url) {
        this.prev_page_url = prev_page_url;
    }

    public void setSddInviteNum(int ownInviteNum) {
        this.own = ownInviteNum;
    }

    public void setTo(int to) {
        this.to = to;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotalInviteNum(int totalInviteNum) {
        this.totalInviteNum = totalInviteNum;
    }

    public void setVipInviteNum(int vipInviteNum) {
        this.vipMember = vipInviteNum;
    }

    /**
     * One invited user's record: ids, two role fields, counts, dates as text, mobile, nickname and
     * an image URL string. Several of its accessors use names that differ from the fields behind
     * them.
     */
    public static class DataBean {

        /**
         * A long, unlike the int fields elsewhere in this class.
         */
        private long user_id;
        private int role_id;
        /**
         * Separate from role_id: getRole_id returns role_id while getThree_role_id returns roleId,
         * and setting one leaves the other unchanged.
         */
        private int roleId;
        /**
         * Reached through getTt and setTt, not through accessors named after the field; separate
         * from the enclosing MyInviteBean's own total.
         */
        private int total;
        private int reduce;
        /**
         * Reached through getLast_login_date and setLast_login_date.
         */
        private String loginDate;
        private String mobile;
        private String nickname;
        private String ctime;
        private String headimgurl;

        public String getCtime() {
            return ctime;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getLast_login_date() {
            return loginDate;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public int getReduce() {
            return reduce;
        }

        public int getRole_id() {
            return role_id;
        }

        public int getThree_role_id() {
            return roleId;
        }

        public int getTt() {
            return total;
        }

        public long getUser_id() {
            return user_id;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public void setLast_login_date(String loginDate) {
            this.loginDate = loginDate;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setReduce(int reduce) {
            this.reduce = reduce;
        }

        public void setRole_id(int role_id) {
            this.role_id = role_id;
        }

        public void setThree_role_id(int roleId) {
            this.roleId = roleId;
        }

        public void setTt(int total) {
            this.total = total;
        }

        public void setUser_id(long user_id) {
            this.user_id = user_id;
        }

    }
}
