/*
 * Public-field stock row; nums is a String, so quantities must be parsed before summing.
 */
package com.solravo.app.model.bean;

public class StockInfo {
    public String bizId;
    public String bizName;
    public int bizType;
    public String ctime;
    public String nums;
    public String productId;//产品id
    public String productName; //产品名字
}
