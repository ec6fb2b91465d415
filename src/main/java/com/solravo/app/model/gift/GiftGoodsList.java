/*
 * Bundles a list of GiftGoods, a GiftData value and a list of GiftType. Each getter returns the
 * stored reference itself, so changes to a returned list show up here, and a field never set reads
 * null.
 */
package com.solravo.app.model.gift;

import java.util.List;

public class GiftGoodsList {

    private List<GiftGoods> data;
    private GiftData list;
    private List<GiftType> type;

    public List<GiftGoods> getData() {
        return data;
    }

    public GiftData getList() {
        return list;
    }

    public List<GiftType> getType() {
        return type;
    }

    public void setData(List<GiftGoods> data) {
        this.data = data;
    }

    public void setList(GiftData list) {
        this.list = list;
    }

    public void setType(List<GiftType> type) {
        this.type = type;
    }

}
