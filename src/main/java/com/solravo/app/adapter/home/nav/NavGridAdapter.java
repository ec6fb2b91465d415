/*
 * Shows each NavInfo as a cell of item_goods_tab holding its icon and its name; every bind reloads
 * the icon and resets the text, so a recycled cell shows only the current item.
 */
package com.solravo.app.adapter.home.nav;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.bean.NavInfo;

import androidx.annotation.Nullable;

import java.util.List;

import app.util2.ImageLoadHelper;

public class NavGridAdapter extends BaseQuickAdapter<NavInfo, BaseViewHolder> {
    public NavGridAdapter(@Nullable List<NavInfo> data) {
        super(R.layout.item_goods_tab, data);
    }


    @Override
    public void convert(BaseViewHolder helper, NavInfo item) {

        ImageView iv = helper.getView(R.id.item_goods_tab_iv);
        TextView tvTitle = helper.getView(R.id.item_goods_tab_tv);
        // goods_default is shown in the cell while the icon loads.
        ImageLoadHelper.getInstance().displayImageWithPlaceholder(iv.getContext(), item.getIcon(), iv, R.drawable.goods_default);
        tvTitle.setText(item.getName());
    }
}
