/*
 * Lists bill entries as key/value rows in a draggable list, showing a divider under every row
 * except the last.
 */
package com.solravo.app.adapter.my;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.my.BillItemBean;

import androidx.annotation.Nullable;

import java.util.List;

public class MyBillAdapter extends BaseItemDraggableAdapter<BillItemBean, BaseViewHolder> {
    public MyBillAdapter(@Nullable List<BillItemBean> data) {
        super(R.layout.item_my_bill, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BillItemBean item) {
        ((TextView) helper.getView(R.id.tv_key)).setText(item.getKey());
        ((TextView) helper.getView(R.id.tv_value)).setText(item.getValue());

        // Both branches set the divider so a recycled holder regains it; with 5 items the row at
        // layout position 4 hides it and positions 0 to 3 show it.
        if (helper.getLayoutPosition() == getItemCount() - 1) {
            helper.setVisible(R.id.view_divide, false);
        } else {
            helper.setVisible(R.id.view_divide, true);
        }
    }
}
