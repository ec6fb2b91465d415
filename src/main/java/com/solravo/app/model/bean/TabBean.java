/*
 * Tab label holder with public fields: text, a number, a flag for showing money, and a tag.
 */
package com.solravo.app.model.bean;

public class TabBean {
  public String content;
  public int num;
  public boolean isShowMoney;
  public int tag; //标签

  /**
   * Leaves tag at its default 0, so every tab built with this constructor shares tag 0.
   */
  public TabBean(String content, int num, boolean isShowMoney) {
    this.content = content;
    this.num = num;
    this.isShowMoney = isShowMoney;
  }

  public TabBean(String content, int num, boolean isShowMoney, int tag) {
    this.content = content;
    this.num = num;
    this.isShowMoney = isShowMoney;
    this.tag = tag;
  }
}
