/*
 * Wraps a read-only list of MyOrderBean rows under data.
 */
package com.solravo.app.model.my;

import java.util.List;

/**
 * One page of VIP orders.
 */
public class MyVipBean {

    private List<MyOrderBean> data;

    public List<MyOrderBean> getData() {
        return data;
    }
}
