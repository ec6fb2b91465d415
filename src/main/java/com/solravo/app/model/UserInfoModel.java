package com.solravo.app.model;

import com.solravo.app.model.bean.UserInfo;

import j.c.a.j.c_2;

/**
 * Holds a UserInfo through the generic base type; it adds no members of its own.
 */
public class UserInfoModel extends c_2<UserInfo> {
}
