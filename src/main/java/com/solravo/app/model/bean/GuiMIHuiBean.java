/*
 * Three read-only strings with getters only. No constructor or setter assigns them, so each stays
 * null until filled from outside.
 */
package com.solravo.app.model.bean;

/**
 * The account found for a GuiMiHui login: nickname, avatar and its activation code.
 */
public class GuiMIHuiBean {

    private String nickname;
    private String headimgurl;
    private String activation_code;

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getActivation_code() {
        return activation_code;
    }
}
