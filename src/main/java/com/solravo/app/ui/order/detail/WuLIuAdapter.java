/*
 * Shows tracking entries as list rows inflated from item_wuliu_info. For each WuliuInfo, convert
 * writes its time into the date view and its context text into the content view.
 */
package com.solravo.app.ui.order.detail;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.bean.WuliuInfo;

import java.util.List;

public class WuLIuAdapter extends BaseQuickAdapter<WuliuInfo, BaseViewHolder> {

    public WuLIuAdapter(@NonNull List<WuliuInfo> data) {
        super(R.layout.item_wuliu_info, data);
    }

    @Override
    public void convert(BaseViewHolder helper, WuliuInfo item) {
        // The holder caches views by id, so these lookups are cheap on recycled rows.
        TextView date = helper.getView(R.id.item_wuliu_date);
        TextView content = helper.getView(R.id.item_wuliu_content);

        date.setText(item.getTime());
        content.setText(item.getContext());
    }
}
