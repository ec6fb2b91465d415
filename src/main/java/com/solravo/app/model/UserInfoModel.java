/*
 * Binds HttpResult to UserInfo as a concrete named type, adding no members.
 */
package com.solravo.app.model;

import com.solravo.app.model.bean.UserInfo;

import app.net.api.HttpResult;

public class UserInfoModel extends HttpResult<UserInfo> {
}
