/*
 * Shows each FunctionBean as a menu cell: its title, an icon taken from its drawable resource id,
 * and a "new" badge shown when isShowNew is true.
 */
package com.solravo.app.adapter.my;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.my.FunctionBean;

import androidx.annotation.Nullable;

import java.util.List;

public class MyFunctionAdapter extends BaseQuickAdapter<FunctionBean, BaseViewHolder> {
    private List<FunctionBean> functions;

    public MyFunctionAdapter(@Nullable List<FunctionBean> data) {
        super(R.layout.item_my_function, data);
        functions = data;
    }

    @Override
    public void convert(BaseViewHolder helper, FunctionBean item) {
        ((TextView) helper.getView(com.qiannianai.app.R.id.tv_title)).setText(item.getTitle());
        ((ImageView) helper.getView(R.id.iv_icon)).setImageResource(item.getResId());
        // setVisible(false) makes the badge invisible rather than gone, so the cell keeps its
        // space and the layout does not shift.
        helper.setVisible(R.id.icon_new, item.isShowNew());
    }
}
