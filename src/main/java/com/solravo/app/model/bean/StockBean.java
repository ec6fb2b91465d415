/*
 * Public-field page holder: page number, total, a list of StockInfo rows and per-type counts.
 */
package com.solravo.app.model.bean;

import java.util.List;

public class StockBean {
    public int current_page;
    public int total; //总数量
    public List<StockInfo> data;
    public List<StockInfo> goodsNum; //商品类型数量
    public int totalNum;  //商品总量
}
