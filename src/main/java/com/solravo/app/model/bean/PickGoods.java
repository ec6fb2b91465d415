/*
 * Serializable holder whose only content is a public list of GoodsDetail entries.
 */
package com.solravo.app.model.bean;

import java.io.Serializable;
import java.util.List;

public class PickGoods implements Serializable{
    public List<GoodsDetail> list;
}
