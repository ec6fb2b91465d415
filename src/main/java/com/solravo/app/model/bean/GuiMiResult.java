/*
 * Pairs the login token with the UserInfo it belongs to; both are read-only.
 */
package com.solravo.app.model.bean;

/**
 * Reply of a GuiMi code login: the token and the user.
 */
public class GuiMiResult {

    private String token;
    private UserInfo user;

    public String getToken() {
        return token;
    }

    public UserInfo getUser() {
        return user;
    }
}
