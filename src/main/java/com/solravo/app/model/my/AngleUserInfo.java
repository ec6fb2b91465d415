/*
 * A read-only member record of six Strings with getters only; nothing here checks their format.
 */
package com.solravo.app.model.my;

/**
 * The angel member's details: name, phone, ID number, area, address and mailbox.
 */
public class AngleUserInfo {

    private String name;
    private String mobile;
    /**
     * The ID number is text, so leading zeros or letters are kept.
     */
    private String identity;
    /**
     * The area arrives as a name, not a code.
     */
    private String areaName;
    private String address;
    private String mailbox;

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getIdentity() {
        return identity;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAddress() {
        return address;
    }

    public String getMailbox() {
        return mailbox;
    }
}
