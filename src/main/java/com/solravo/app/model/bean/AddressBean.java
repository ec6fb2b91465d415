/*
 * A read-only address record with getters only. With no constructor or setters, every field stays
 * null unless it is filled from outside these methods.
 */
package com.solravo.app.model.bean;

/**
 * An address as the server returns it after saving, with snake_case keys.
 */
public class AddressBean {

    private String id;
    private String user_name;
    private String mobile;
    private String province_name;
    private String city_name;
    private String county_name;
    private String address;
    /**
     * Kept as a String, so the default flag is compared as text, not as a boolean.
     */
    private String is_default;
    /**
     * Each code sits beside its matching name, giving one name and code pair each for province,
     * city and county.
     */
    private String province_code;
    private String city_code;
    private String county_code;

    public String getId() {
        return id;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getCounty_name() {
        return county_name;
    }

    public String getAddress() {
        return address;
    }

    public String getIs_default() {
        return is_default;
    }

    public String getProvince_code() {
        return province_code;
    }

    public String getCity_code() {
        return city_code;
    }

    public String getCounty_code() {
        return county_code;
    }
}
