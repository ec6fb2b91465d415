/*
 * Holds a status and message with bond and sale figures kept as strings.
 */
package com.solravo.app.model.bean;

public class SaleBean {

    public int status;
    public String msg;
    public String bond;
    public String bondMsg;
    public String own;
    public String team;
    public String month;
    public int bondShow;//是否显示保证金，1:显示，0:不显示
}
