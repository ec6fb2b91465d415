/*
 * Wraps the cart's goods list in a data field, exposed only by its getter.
 */
package com.solravo.app.model.order;

import java.util.List;

/**
 * The goods in the shopping cart.
 */
public class ShopCarList {

    private List<ShopCarGoods> data;

    public List<ShopCarGoods> getData() {
        return data;
    }
}
