/*
 * Message record with an int id and text, plus toString for logging.
 */
package com.solravo.app.model.bean;

public class SystemMsgInfo {
  private int msg_id;
  private String txt;

  public int getMsg_id() {
    return msg_id;
  }

  public String getTxt() {
    return txt;
  }

  public void setMsg_id(int msg_id) {
    this.msg_id = msg_id;
  }

  public void setTxt(String txt) {
    this.txt = txt;
  }

  /**
   * Text prints before the id, e.g. txt "hi" and msg_id 3 give SystemMsgInfo{txt='hi', msg_id=3}.
   */
  @Override public String toString() {
    return "SystemMsgInfo{" + "txt='" + txt + '\'' + ", msg_id=" + msg_id + '}';
  }
}
