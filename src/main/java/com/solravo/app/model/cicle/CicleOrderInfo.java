/*
 * A read-only list of nested DataBean orders, each holding only an order id and an item title as
 * Strings.
 */
package com.solravo.app.model.cicle;

import java.util.List;

/**
 * One page of orders of bought circle goods.
 */
public class CicleOrderInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One order: its id and the item title.
     */
    public static class DataBean {

        /**
         * Kept as a String, not as a number.
         */
        private String order_id;
        private String item_title;

        public String getOrder_id() {
            return order_id;
        }

        public String getItem_title() {
            return item_title;
        }
    }
}
