/*
 * Plain mutable record for one navigation entry: every getter returns its field and every setter
 * stores its argument with no checks, and toString dumps all thirteen fields for logging.
 */
package com.solravo.app.model.bean;

public class NavInfo {
  private long id;
  private String ctime;
  /**
   * Both timestamps are kept as raw Strings; no parsing or format check happens here.
   */
  private String mtime;
  private int is_deleted;
  private int sort;
  private String name;
  private String icon;
  private int level;
  private int type;
  /**
   * Kept as a String while id and parent_id are long, so comparing a category to an id needs an
   * explicit conversion.
   */
  private String category_id;
  /**
   * A long that defaults to 0 when never set, so an unset parent and a parent whose id is 0 look
   * the same.
   */
  private long parent_id;
  private int position;
  private int position_type;

  public String getCategory_id() {
    return category_id;
  }

  public String getCtime() {
    return ctime;
  }

  public String getIcon() {
    return icon;
  }

  public long getId() {
    return id;
  }

  public int getIs_deleted() {
    return is_deleted;
  }

  public int getLevel() {
    return level;
  }

  public String getMtime() {
    return mtime;
  }

  public String getName() {
    return name;
  }

  public long getParent_id() {
    return parent_id;
  }

  public int getPosition() {
    return position;
  }

  public int getPosition_type() {
    return position_type;
  }

  public int getSort() {
    return sort;
  }

  public int getType() {
    return type;
  }

  public void setCategory_id(String category_id) {
    this.category_id = category_id;
  }

  public void setCtime(String ctime) {
    this.ctime = ctime;
  }

  public void setIcon(String icon) {
    this.icon = icon;
  }

  public void setId(long id) {
    this.id = id;
  }

  public void setIs_deleted(int is_deleted) {
    this.is_deleted = is_deleted;
  }

  public void setLevel(int level) {
    this.level = level;
  }

  public void setMtime(String mtime) {
    this.mtime = mtime;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setParent_id(long parent_id) {
    this.parent_id = parent_id;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public void setPosition_type(int position_type) {
    this.position_type = position_type;
  }

  public void setSort(int sort) {
    this.sort = sort;
  }

  public void setType(int type) {
    this.type = type;
  }

  /**
   * Builds the text in field order, wrapping String fields in single quotes and leaving numbers
   * bare; a null String prints as the word null, e.g. a null name gives name='null' while id 5
   * gives id=5.
   */
  @Override public String toString() {
    return "NavInfo{"
        + "id="
        + id
        + ", ctime='"
        + ctime
        + '\''
        + ", mtime='"
        + mtime
        + '\''
        + ", is_deleted="
        + is_deleted
        + ", sort="
        + sort
        + ", name='"
        + name
        + '\''
        + ", icon='"
        + icon
        + '\''
        + ", level="
        + level
        + ", type="
        + type
        + ", category_id='"
        + category_id
        + '\''
        + ", parent_id="
        + parent_id
        + ", position="
        + position
        + ", position_type="
        + position_type
        + '}';
  }
}
