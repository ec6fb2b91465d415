/*
 * Row model for a multi-type list. Each instance carries one item type code, which the list
 * adapter library reads through getItemType from MultiItemEntity to pick a layout. It also holds
 * only the fields that its chosen constructor fills. Each constructor matches one row kind and
 * leaves every other field null, so code reading a row should check the type first.
 */
package com.solravo.app.model.bean;

import android.graphics.drawable.Drawable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleItem implements MultiItemEntity {
  /**
   * Type codes handed to the constructors; nothing here checks that the value given matches the
   * constructor used, so any int is stored as is.
   */
  public static final int BANNER = 1;
  public static final int TAB = 2;
  public static final int VIP = 3;
  public static final int TEXT = 4;
  public static final int LIMITED_TIME = 5;
  public static final int ACTIVITY = 6;
  public static final int RECOMMEND = 7;

  private int itemType;
  private Drawable mBannerUrl;            // 轮播图
  private Drawable mBannerbgUrl;          // 轮播图背景
  private String mTabContent;             // 分类内容
  private Drawable mTabDrawable;          // 分类Icon
  private Drawable mVip;                  // vip图
  private String text;                    // 文字
  private String mLimitedTime;            // 距几点场
  private Drawable mTimeDrawable;         // 距几点场Icon
  private String mExplosion;              // 爆款直降
  private Drawable mXplosionDrawable;     // 爆款直降Icon
  private Drawable mActivity1;            // 两图的活动
  private Drawable mActivity2;

  public int getItemType() {
    return itemType;
  }

  public String getText() {
    return text;
  }

  public Drawable getTimeDrawable() {
    return mTimeDrawable;
  }

  public Drawable getXplosionDrawable() {
    return mXplosionDrawable;
  }

  //轮播图
  public MultipleItem(int itemType, Drawable banner, Drawable bannerbg) {
    this.itemType = itemType;
    this.mBannerUrl = banner;
    this.mBannerbgUrl = banner;
  }

  //Tab
  public MultipleItem(int itemType, String tabContent, Drawable drawable) {
    this.itemType = itemType;
    this.mTabContent = tabContent;
    this.mTabDrawable = drawable;
  }

  //VIP
  public MultipleItem(int itemType, Drawable vipbg) {
    this.itemType = itemType;
    this.mVip = vipbg;
  }

  //限时
  public MultipleItem(int itemType, String limitedTime, Drawable timeDrawable, String explosion,
      Drawable xplosionDrawable) {
    this.itemType = itemType;
    this.mTimeDrawable = timeDrawable;
    this.mExplosion = explosion;
    this.mXplosionDrawable = xplosionDrawable;
  }

  //文字
  public MultipleItem(int itemType, String t) {
    this.itemType = itemType;
    this.text = t;
  }
}
