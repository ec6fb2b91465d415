/*
 * Holds one page of a server list with its paging numbers and optional page-wide extras. Only
 * data, current_page and last_page have setters. title, coin, listBanner and send_more_income are
 * only read here, so a page built through the setters leaves them null.
 */
package com.solravo.app.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a paged list: the items plus the page numbers. Some lists also carry a title,
 * a banner, a coin value or an income total for the whole page.
 */
public class BaseList<T> implements Serializable {

    private List<T> data;
    /**
     * Both page numbers stay 0 until they are set or filled from a reply.
     */
    private int current_page;
    private int last_page;
    private String title;
    private String coin;
    private String listBanner;
    private String send_more_income;

    public List<T> getData() {
        return data;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public String getTitle() {
        return title;
    }

    public String getCoin() {
        return coin;
    }

    public String getListBanner() {
        return listBanner;
    }

    public String getSend_more_income() {
        return send_more_income;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }
}
