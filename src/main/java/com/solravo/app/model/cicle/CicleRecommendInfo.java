/*
 * Holds a read-only list of nested DataBean posts; each post exposes its fields through getters
 * only.
 */
package com.solravo.app.model.cicle;

import java.util.List;

/**
 * One page of recommended circle posts.
 */
public class CicleRecommendInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One recommended post: author, text, images and price.
     */
    public static class DataBean {

        /**
         * Avatar and author describe the writer of the post.
         */
        private String avatar;
        private String author;
        private String ctime;
        private String content;
        /**
         * Images come as a list of addresses, so a post can have several.
         */
        private List<String> content_img;
        /**
         * Price stays a String; parse it before any arithmetic.
         */
        private String price;

        public String getAvatar() {
            return avatar;
        }

        public String getAuthor() {
            return author;
        }

        public String getCtime() {
            return ctime;
        }

        public String getContent() {
            return content;
        }

        public List<String> getContent_img() {
            return content_img;
        }

        public String getPrice() {
            return price;
        }
    }
}
