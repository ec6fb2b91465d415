/*
 * Binds each StockInfo record to an item_stock row, copying four of its text fields straight into
 * the row's views with no formatting.
 */
package com.solravo.app.ui.my.stock;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.bean.StockInfo;

import java.util.List;

/**
 * One stock record per row: what moved the stock (bizName), the product, the time and the amount.
 */
public class StockAdapter extends BaseQuickAdapter<StockInfo, BaseViewHolder> {

    public StockAdapter(@Nullable List<StockInfo> data) {
        super(R.layout.item_stock, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StockInfo item) {
        helper.setText(R.id.tv_stock_biz, item.bizName);
        helper.setText(R.id.tv_stock_product, item.productName);
        helper.setText(R.id.tv_stock_time, item.ctime);
        // No field is checked first, so a null text field just leaves its view empty.
        helper.setText(R.id.tv_stock_num, item.nums);
    }
}
