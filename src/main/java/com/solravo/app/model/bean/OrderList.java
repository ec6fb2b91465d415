/*
 * A list of OrderInfo entries plus the page number they came from, both read-only.
 */
package com.solravo.app.model.bean;

import java.util.List;

/**
 * One page of orders.
 */
public class OrderList {

    private List<OrderInfo> data;
    private int current_page;

    public List<OrderInfo> getData() {
        return data;
    }

    public int getCurrent_page() {
        return current_page;
    }
}
