/*
 * A form row whose label and two flags are fixed at construction; only the value can change
 * afterwards, through setValue.
 */
package com.solravo.app.model.my;

/**
 * One editable row of the angel member form: label, value, whether it can be edited and whether
 * the picker flag shows.
 */
public class AngleUserInfoData {

    private String key;
    private String value;
    /**
     * Editing and the picker flag are set independently, so a row can be editable without showing
     * the picker.
     */
    private boolean isEnable;
    private boolean isShowFlag;

    public AngleUserInfoData(String key, String value, boolean isEnable, boolean isShowFlag) {
        this.key = key;
        this.value = value;
        this.isEnable = isEnable;
        this.isShowFlag = isShowFlag;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public boolean isShowFlag() {
        return isShowFlag;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
