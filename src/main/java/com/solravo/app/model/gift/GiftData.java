/*
 * Wraps a read-only list of GiftGoods under data, with no setter.
 */
package com.solravo.app.model.gift;

import java.util.List;

/**
 * The goods part of a gift goods page.
 */
public class GiftData {

    private List<GiftGoods> data;

    public List<GiftGoods> getData() {
        return data;
    }
}
