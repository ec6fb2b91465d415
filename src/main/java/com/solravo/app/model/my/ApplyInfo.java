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

}
