/*
 * Carries only public fields and no methods, so every reader and writer touches them directly.
 * Amounts such as salePrice, buyMoneyMin and point are Strings, while the other numeric values are
 * ints that default to 0. It is Serializable, so an instance can be stored or passed whole.
 */
package com.solravo.app.model.bean;

import java.io.Serializable;

public class AppInterfaceInfo implements Serializable {

    public int address;
    public String appInterface;
    public String banner;
    public String pickMsg;
    public int type;
    public String productName;
    public String salePrice;

    public int giveStart;
    public int wxPay;
    public int zfbPay;
    public int blendPay;
    public int online;
    public int offline;
    public int fastPay;


    public String userAccount;

    public String nickname;
    public String mobile;
    public String roleStr;


    public int account;
    public int maxNum;
    public int multiple;
    public String buyMoneyMin;

    public String point;
    public int againNum;
    public int againStep;
    public int reMax;
    public int reOffMax;


}
