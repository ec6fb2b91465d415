/*
 * Mutable share payload of title, des, imgUrl, shareUrl, id and path, each with a plain getter and
 * setter that store and return the value unchanged.
 */
package com.solravo.app.model.bean;

/**
 * All six fields start null and nothing here requires any of them to be set, so readers should
 * null-check each one.
 */
public class UmShareInfo {
  private String title;
  private String des;
  private String imgUrl;
  private String shareUrl;
  private String id;
  private String path;

  public String getDes() {
    return des;
  }

  public String getId() {
    return id;
  }

  public String getImgUrl() {
    return imgUrl;
  }

  public String getPath() {
    return path;
  }

  public String getShareUrl() {
    return shareUrl;
  }

  public String getTitle() {
    return title;
  }

  public void setDes(String des) {
    this.des = des;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setImgUrl(String imgUrl) {
    this.imgUrl = imgUrl;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public void setShareUrl(String shareUrl) {
    this.shareUrl = shareUrl;
  }

  public void setTitle(String title) {
    this.title = title;
  }
}
