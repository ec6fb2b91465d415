/*
 * Two read-only strings with getters only; both stay null unless filled from outside.
 */
package com.solravo.app.model.bean;

/**
 * A phone area: its dialling code (without "+") and its name.
 */
public class AreaInfo {

    private String areaCode;
    private String areaName;

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }
}
