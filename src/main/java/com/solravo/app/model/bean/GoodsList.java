/*
 * Carries a product id, quantity, unit, name and cart id as public fields with no accessors.
 */
package com.solravo.app.model.bean;

import java.io.Serializable;

/** 商品清单 **/
public class GoodsList implements Serializable {
        public String productId;
        public int num;
        public String unit;
        public String productName;
        public String cartId;
}
