/*
 * Holds four string values, BizId, Code, Message and RequestId, with capitalised field names; JSON
 * mapping that uses field names will only match keys spelled exactly that way.
 */
package com.solravo.app.model.bean;

public class BingPhoneBean {

    private String BizId;
    private String Code;
    private String Message;
    private String RequestId;

    public String getBizId() {
        return BizId;
    }

    public String getCode() {
        return Code;
    }

    public String getMessage() {
        return Message;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setBizId(String BizId) {
        this.BizId = BizId;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public void setRequestId(String RequestId) {
        this.RequestId = RequestId;
    }
}
