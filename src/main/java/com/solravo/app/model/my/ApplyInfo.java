package com.solravo.app.model.my;

import java.io.Serializable;

/**
 * Serializable, so instances can be passed whole; every field must stay serializable.
 */
public class ApplyInfo implements Serializable {

    public String id;
    public String money;
    public String payMethodStr;
    public String ctime;
    public String statusStr;
    public String typeStr;
    public String userName;
    public String codeUrl;
    public String image;
    public String remark;
    /**
     * type is an int, while typeStr holds the text form.
     */
    public int type;
    public String accountNumber;
    /**
     * A bank card's details (type 3): its bank, branch and place, the holder's id card and the phone the bank
     * holds, and the SMS code sent to that phone when the card is saved.
     */
    public int bankId;
    public String bankName;
    public String branch;
    public String province;
    public String provinceCode;
    public String city;
    public String cityCode;
    public String idCard;
    public String mobile;
    public String verifyCode;

}
