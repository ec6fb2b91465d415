/*
 * One income record: the user's contact and avatar, the amount, a status code with its display
 * text, a product image and order details, all held in public fields.
 */
package com.solravo.app.model.my;

public class IncomeInfo {


    public String mobile;//手机号
    public String headimgurl;//头像
    public String nickname;
    public String ctime;
    public String money;
    public int status;
    public String statusStr;
    public String typeStr;
    public String image;//商品图片地址
    public String month;//按月查询
    public String date;
    public String orderId;//订单编号
    public String orderTime;//下单时间
    public String commissionTypeStr;



}
