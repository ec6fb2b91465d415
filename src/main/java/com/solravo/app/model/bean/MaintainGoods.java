/*
 * Holds a purchase page's settings: payment switches, account details, a minimum buy amount and
 * two GoodsDetail lists. It is Serializable so it can travel in an Intent or Bundle.
 */
package com.solravo.app.model.bean;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class MaintainGoods implements Serializable {


    public int fastPay;//是否开启快速支付
    public int zfbPay;//是否开启支付宝支付
    public int wxPay;//是否开启微信支付

    public int type;
    public int offline;
    public int address;
    public int blendPay;//是否开启混合支付
    public String userAccount;
    /**
     * 账号
     */
    public String mobile;
    public String nickname;
    public String pickMsg;

    public String buyMoneyMin;

    public List<GoodsDetail> data;
    public List<GoodsDetail> data1;


    /**
     * interface is a Java keyword, so Gson maps that JSON key onto appInterface.
     */
    @SerializedName("interface")
    public String appInterface;

}
