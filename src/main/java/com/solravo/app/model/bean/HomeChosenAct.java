/*
 * Holds one group of HomeChosenGoods items, with an id, a type code and a banner string, as a
 * mutable bean.
 */
package com.solravo.app.model.bean;

import java.util.List;

public class HomeChosenAct {

    private long id;
    private List<HomeChosenGoods> list;
    private String topicBanner;
    private int type;

    public long getId() {
        return id;
    }

    public List<HomeChosenGoods> getList() {
        return list;
    }

    /**
     * The field is named topicBanner, but its accessors use Topic_banner. Tools that match
     * accessor names to field names see two different names.
     */
    public String getTopic_banner() {
        return topicBanner;
    }

    public int getType() {
        return type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setList(List<HomeChosenGoods> list) {
        this.list = list;
    }

    public void setTopic_banner(String topicBanner) {
        this.topicBanner = topicBanner;
    }

    public void setType(int type) {
        this.type = type;
    }
}
