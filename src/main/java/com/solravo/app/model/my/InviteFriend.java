/*
 * A list of poster themes under data. Unlike most replies, both the list and each theme have
 * setters, so a list can be built or filled in locally.
 */
package com.solravo.app.model.my;

import java.util.List;

/**
 * The invite poster themes to choose from.
 */
public class InviteFriend {

    private List<InviteFriendInfo> data;

    public List<InviteFriendInfo> getData() {
        return data;
    }

    public void setData(List<InviteFriendInfo> data) {
        this.data = data;
    }

    /**
     * One poster theme: its image (or a bundled drawable when defaultResource is not 0), title and
     * colour.
     */
    public static class InviteFriendInfo {

        /**
         * Has no setter, so a theme built locally relies on defaultResource for its picture.
         */
        private String img_url;
        private String title;
        private String color;
        /**
         * Defaults to 0 when never set, which the class note treats as no bundled drawable.
         */
        private int defaultResource;

        public String getImg_url() {
            return img_url;
        }

        public String getTitle() {
            return title;
        }

        public String getColor() {
            return color;
        }

        public int getDefaultResource() {
            return defaultResource;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setDefaultResource(int defaultResource) {
            this.defaultResource = defaultResource;
        }
    }
}
