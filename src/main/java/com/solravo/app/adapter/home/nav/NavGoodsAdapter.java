/*
 * Deprecated adapter binding strings to item_goods_1; convert sets nothing, so each row shows the
 * layout as inflated and the strings only set the row count.
 */
package com.solravo.app.adapter.home.nav;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;

import androidx.annotation.Nullable;

import java.util.List;

@Deprecated
public class NavGoodsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public NavGoodsAdapter(@Nullable List<String> data) {
        super(R.layout.item_goods_1, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
    }
}
