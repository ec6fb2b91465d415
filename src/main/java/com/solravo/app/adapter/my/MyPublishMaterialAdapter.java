/*
 * Binds MyPublishMaterialBean items to item_publish_material rows; convert sets nothing, so each
 * row shows the layout as inflated and the list only sets the row count.
 */
package com.solravo.app.adapter.my;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.my.MyPublishMaterialBean;

import androidx.annotation.Nullable;

import java.util.List;

public class MyPublishMaterialAdapter extends BaseQuickAdapter<MyPublishMaterialBean, BaseViewHolder> {
    public MyPublishMaterialAdapter(@Nullable List<MyPublishMaterialBean> data) {
        super(R.layout.item_publish_material, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MyPublishMaterialBean item) {

    }
}
