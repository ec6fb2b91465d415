/*
 * Mutable state for one picture: a URL plus shown and selected flags, both false until set.
 */
package com.solravo.app.model.bean;

public class SharePicInfo {
    private String picUrl;
    private boolean isShowPic;
    private boolean isSelected;

    public String getPicUrl() {
        return picUrl;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isShowPic() {
        return isShowPic;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    /**
     * Setter drops the is prefix but writes isSelected; setShowPic works the same way for
     * isShowPic.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setShowPic(boolean showPic) {
        isShowPic = showPic;
    }
}
