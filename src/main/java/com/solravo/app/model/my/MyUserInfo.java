/*
 * Holds a user's editable profile: nickname, avatar, sex code, birthday, real name, phone, role,
 * Taobao name, parent name, angel flag and invitation code. It is a plain holder with no Parcel
 * support. Its only logic is getSexShow, which turns the numeric sex code into a localized label.
 */
package com.solravo.app.model.my;

import com.solravo.app.R;

import app.util2.ResourceUtils;

public class MyUserInfo {

    private String nickname;
    private String headimgurl;
    private int sex;                           // 性别 0(未设置) 1（男） 2（女）
    private String birthday;                   //生日
    private String name;                       // 姓名
    private String mobile;                     //电话
    private String role;                       //用户类型、等级
    private String taobaoName;                 // 淘宝昵称（可以为空）
    private String parentName;                 //上级名称
    /**
     * Kept as an int flag, so a missing value defaults to 0.
     */
    private int isAngel;   //非0表示是安琪儿
    private String invitationCode;//邀请码

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public int getSex() {
        return sex;
    }

    /**
     * Maps the sex code to a display string by looking up a string resource through ResourceUtils.
     * The value 1 gives R.string.my_man and 2 gives R.string.my_wmen. Any other code returns an
     * empty string, including 0 for "not set" or an out-of-range value such as 3.
     */
    public String getSexShow() {
        if (1 == sex) {
            return ResourceUtils.getStringById(R.string.my_man);
        } else if (2 == sex) {
            return ResourceUtils.getStringById(R.string.my_wmen);
        } else {
            // Returning an empty string instead of null means callers can put the result straight
            // into a text view.
            return "";
        }
    }

    public String getBirthday() {
        return birthday;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRole() {
        return role;
    }

    public String getTaobaoName() {
        return taobaoName;
    }

    public String getParentName() {
        return parentName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setTaobaoName(String taobaoName) {
        this.taobaoName = taobaoName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public int getIsAngel() {
        return isAngel;
    }

    public void setIsAngel(int isAngel) {
        this.isAngel = isAngel;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }
}
