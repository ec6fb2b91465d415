/*
 * One page of goods plus two page numbers as plain ints; this class only holds them, and any
 * comparison of current_page with last_page is left to callers.
 */
package com.solravo.app.model.sdd;

import java.util.List;

/**
 * One page of the free goods offered on the send-more page.
 */
public class SddFreeGoodsList {

    private List<SddGoodsInfo> data;
    private int current_page;
    private int last_page;

    public List<SddGoodsInfo> getData() {
        return data;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }
}
