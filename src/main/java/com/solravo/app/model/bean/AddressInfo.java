/*
 * Holds one postal address with its contact name and phone, the province, city and county each as
 * a name and a code, and values for default and selection. It is Serializable, so a whole instance
 * can be written out with Java serialization. Every setter stores its argument as given, with no
 * validation.
 */
package com.solravo.app.model.bean;

import java.io.Serializable;

public class AddressInfo implements Serializable {

    private String id;
    private String userName;
    private String mobile;
    private String address;
    private String provinceName;
    private String cityName;
    private String countyName;
    private String provinceCode;
    private String cityCode;
    private String countyCode;
    /**
     * Kept as a String, not a boolean, so callers must compare it against the text value the data
     * uses; it is null when unset.
     */
    private String isDefault;
    private String areaName;

    /**
     * showCheckBox defaults to false; it and select are part of the serialized state, just like
     * the address fields.
     */
    private boolean showCheckBox;
    private String select;

    public String getAddress() {
        return address;
    }

    /**
     * areaName is separate from the three region names; neither the constructors nor the setters
     * derive it from them.
     */
    public String getAreaName() {
        return areaName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public String getCountyName() {
        return countyName;
    }

    public String getId() {
        return id;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getSelect() {
        return select;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isShowCheckBox() {
        return showCheckBox;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        this.showCheckBox = showCheckBox;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public AddressInfo() {
    }

    /**
     * Sets the nine contact and region values only; id, isDefault, areaName and select stay null
     * and showCheckBox stays false, so a caller building an address this way must set those
     * separately if it needs them.
     */
    public AddressInfo(String userName, String mobile, String address, String provinceName, String cityName, String countyName, String provinceCode, String cityCode, String countyCode) {
        this.userName = userName;
        this.mobile = mobile;
        this.address = address;
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.countyName = countyName;
        this.provinceCode = provinceCode;
        this.cityCode = cityCode;
        this.countyCode = countyCode;
    }

    /**
     * Prints every field, including name, phone and full address, in declaration order with
     * strings in single quotes; a null field prints as the text null, for example id='null', and
     * showCheckBox prints unquoted.
     */
    @Override
    public String toString() {
        return "AddressInfo{" +
                "id='" + id + '\'' +
                ", userName='" + userName + '\'' +
                ", mobile='" + mobile + '\'' +
                ", address='" + address + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", cityName='" + cityName + '\'' +
                ", countyName='" + countyName + '\'' +
                ", provinceCode='" + provinceCode + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", countyCode='" + countyCode + '\'' +
                ", isDefault='" + isDefault + '\'' +
                ", areaName='" + areaName + '\'' +
                ", showCheckBox=" + showCheckBox +
                ", select='" + select + '\'' +
                '}';
    }
}
