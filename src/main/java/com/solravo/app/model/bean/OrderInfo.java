/*
 * Mutable order record with two groups of state: private fields with pass-through getters and
 * setters, plus public fields at the end that callers read and write directly with no accessors.
 * Money and count values are held as Strings, so any arithmetic or sorting needs parsing by the
 * caller.
 */
package com.solravo.app.model.bean;

import com.solravo.app.model.order.OrderGoods;

import java.util.List;

public class OrderInfo {
  /**
   * Amount as text; comparing two such values as Strings is lexical, so "10.00" sorts before
   * "9.00".
   */
  private String alipay_total_price;
  private String ctime;
  private String id;
  private String image;
  private String item_title;
  private String num;
  private String order_source;
  private String price;
  private String product_id;
  private String sn;  //订单号
  private String trade_parent_id;
  private String user_income;  //用户收益
  /**
   * Separate from the String id above and the public orderId below; this class never links the
   * three, so setting one leaves the others unchanged.
   */
  private long order_id;
  private int order_type;
  /**
   * The getter returns this same list object, so changes made through it show up in this order.
   */
  private List<OrderGoods> order_detail;
  private int status;
  private int tk_status;

  public String getAlipay_total_price() {
    return alipay_total_price;
  }

  public String getCtime() {
    return ctime;
  }

  public String getId() {
    return id;
  }

  /**
   * Reads the field named image; setItem_picture writes that same field, so item_picture and image
   * are one value.
   */
  public String getItem_picture() {
    return image;
  }

  public String getItem_title() {
    return item_title;
  }

  public String getNum() {
    return num;
  }

  public List<OrderGoods> getOrder_detail() {
    return order_detail;
  }

  public long getOrder_id() {
    return order_id;
  }

  public String getOrder_source() {
    return order_source;
  }

  public int getOrder_type() {
    return order_type;
  }

  public String getPrice() {
    return price;
  }

  public String getProduct_id() {
    return product_id;
  }

  public String getSn() {
    return sn;
  }

  public int getStatus() {
    return status;
  }

  public int getTk_status() {
    return tk_status;
  }

  public String getTrade_parent_id() {
    return trade_parent_id;
  }

  public String getUser_income() {
    return user_income;
  }

  public void setAlipay_total_price(String alipay_total_price) {
    this.alipay_total_price = alipay_total_price;
  }

  public void setCtime(String ctime) {
    this.ctime = ctime;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setItem_picture(String item_picture) {
    this.image = item_picture;
  }

  public void setItem_title(String item_title) {
    this.item_title = item_title;
  }

  public void setNum(String num) {
    this.num = num;
  }

  public void setOrder_detail(List<OrderGoods> order_detail) {
    this.order_detail = order_detail;
  }

  public void setOrder_id(long order_id) {
    this.order_id = order_id;
  }

  public void setOrder_source(String order_source) {
    this.order_source = order_source;
  }

  public void setOrder_type(int order_type) {
    this.order_type = order_type;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public void setProduct_id(String product_id) {
    this.product_id = product_id;
  }

  public void setSn(String sn) {
    this.sn = sn;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public void setTk_status(int tk_status) {
    this.tk_status = tk_status;
  }

  public void setTrade_parent_id(String trade_parent_id) {
    this.trade_parent_id = trade_parent_id;
  }

  public void setUser_income(String user_income) {
    this.user_income = user_income;
  }

  /**
   * Public fields with no getters or setters; they default to null and are filled only by whoever
   * assigns them directly.
   */
  public String statusStr;
  public String userName;
  public String roleStr;
  public String StockType;
  public String money;
  public String orderTime;
  public String orderId;
  public String mobile;
  public String productName;
  public String nickname;
}
