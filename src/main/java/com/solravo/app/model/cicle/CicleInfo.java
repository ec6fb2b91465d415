/*
 * Holds one page of posts as a list of the nested DataBean. The outer class and each post are
 * read-only, with getters only.
 */
package com.solravo.app.model.cicle;

import java.util.List;

/**
 * One page of circle posts.
 */
public class CicleInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One circle post; type 1 posts carry a product.
     */
    public static class DataBean {

        private String headimgurl;
        private String nickname;
        private String ctime;
        private String content;
        /**
         * Status is text, unlike the int type below.
         */
        private String status;
        /**
         * A post can hold several image addresses in this list, separate from the single picture
         * field.
         */
        private List<String> imgurl;
        /**
         * The product fields after this one only matter for posts whose type marks them as
         * carrying a product.
         */
        private int type;
        private String product_id;
        /**
         * Kept as an int like type.
         */
        private int order_type;
        private String product_name;
        private String seller_shop_title;
        /**
         * Price is a String, so it needs parsing before any arithmetic.
         */
        private String price;
        private String picture;

        public String getHeadimgurl() {
            return headimgurl;
        }

        public String getNickname() {
            return nickname;
        }

        public String getCtime() {
            return ctime;
        }

        public String getContent() {
            return content;
        }

        public String getStatus() {
            return status;
        }

        public List<String> getImgurl() {
            return imgurl;
        }

        public int getType() {
            return type;
        }

        public String getProduct_id() {
            return product_id;
        }

        public int getOrder_type() {
            return order_type;
        }

        public String getProduct_name() {
            return product_name;
        }

        public String getSeller_shop_title() {
            return seller_shop_title;
        }

        public String getPrice() {
            return price;
        }

        public String getPicture() {
            return picture;
        }
    }
}
