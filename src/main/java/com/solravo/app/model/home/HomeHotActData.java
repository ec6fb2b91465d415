/*
 * Read-only section data: header fields plus a list of BannerAndIconInfo entries, all reached
 * through getters.
 */
package com.solravo.app.model.home;

import com.solravo.app.model.bean.BannerAndIconInfo;
import java.util.List;

/**
 * The hot activity section of the home page; it shows only when status is "Y".
 */
public class HomeHotActData {

    /**
     * Compared as text, so a null status does not match "Y".
     */
    private String status;
    private String title;
    /**
     * The only int field; value and value_id sit beside it as Strings.
     */
    private int type;
    private String value;
    private String value_id;
    private String imageUrl;
    /**
     * The background colour is kept as a String.
     */
    private String bgcolor;
    /**
     * The section's entries reuse the banner and icon type.
     */
    private List<BannerAndIconInfo> lists;

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getValue_id() {
        return value_id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getBgcolor() {
        return bgcolor;
    }

    public List<BannerAndIconInfo> getLists() {
        return lists;
    }
}
