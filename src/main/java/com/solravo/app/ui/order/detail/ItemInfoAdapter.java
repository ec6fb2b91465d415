/*
 * Shows ItemInfo entries as key and value rows laid out by item_info. convert fills both text
 * views for each row and draws them in fake bold when the entry is marked bold.
 */
package com.solravo.app.ui.order.detail;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.order.ItemInfo;

import androidx.annotation.Nullable;

import java.util.List;

public class ItemInfoAdapter extends BaseQuickAdapter<ItemInfo, BaseViewHolder> {
    public ItemInfoAdapter(@Nullable List<ItemInfo> data) {
        super(R.layout.item_info, data);
    }

    @Override
    public void convert(BaseViewHolder helper, ItemInfo item) {
        TextView key = ((TextView) helper.getView(R.id.key));
        key.setText(item.getKey());
        TextView value = ((TextView) helper.getView(R.id.value));
        value.setText(item.getValue());
        // Bold is only ever turned on here; nothing in convert turns it off for an entry that is
        // not bold.
        if (item.isBold()) {
            key.getPaint().setFakeBoldText(true);
            value.getPaint().setFakeBoldText(true);
        }
    }
}
