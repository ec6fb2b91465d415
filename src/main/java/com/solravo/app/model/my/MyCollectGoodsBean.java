/*
 * One page of collected goods with the current and last page numbers, so paging can tell when to
 * stop; the nested DataBean entries are read-only.
 */
package com.solravo.app.model.my;

import java.util.List;

/**
 * One page of the user's collected goods.
 */
public class MyCollectGoodsBean {

    private List<DataBean> data;
    private int current_page;
    /**
     * For example, current_page 3 with last_page 3 means no page follows.
     */
    private int last_page;

    public List<DataBean> getData() {
        return data;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    /**
     * One collected goods; source 1 is Tmall, other values Taobao.
     */
    public static class DataBean {

        /**
         * num_iid and product_id are two separate String ids.
         */
        private String num_iid;
        private String product_id;
        private String imageUrl;
        private String title;
        private int source;
        /**
         * The award, coupon and discount prices all come as text.
         */
        private String buyAwardPrice;
        private String coupon_price;
        private String discountPrice;
        /**
         * A double, while the prices are Strings.
         */
        private double salesNum;
        private String nick;

        public String getNum_iid() {
            return num_iid;
        }

        public String getProduct_id() {
            return product_id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public int getSource() {
            return source;
        }

        public String getBuyAwardPrice() {
            return buyAwardPrice;
        }

        public String getCoupon_price() {
            return coupon_price;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public double getSalesNum() {
            return salesNum;
        }

        public String getNick() {
            return nick;
        }
    }
}
