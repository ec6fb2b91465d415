/*
 * Binds circle order entries into item_cicle_buy_good rows showing the order number and the item
 * title.
 */
package com.solravo.app.adapter.cicle;

import android.widget.TextView;

import app.util2.ResourceUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.cicle.CicleOrderInfo;

import androidx.annotation.Nullable;

import java.util.List;

public class CicleBuyGoodsAdapter extends BaseQuickAdapter<CicleOrderInfo.DataBean, BaseViewHolder> {

    public CicleBuyGoodsAdapter(@Nullable List<CicleOrderInfo.DataBean> data) {
        super(R.layout.item_cicle_buy_good, data);
    }

    @Override
    public void convert(BaseViewHolder helper, CicleOrderInfo.DataBean item) {
        TextView orderNum = helper.getView(R.id.tv_order_num);
        // The my_order_num string resource is the label, and the order id is appended directly
        // after it with no separator added here.
        orderNum.setText(ResourceUtils.getStringById(R.string.my_order_num) + item.getOrder_id());
        TextView goodsName = helper.getView(R.id.tv_name);
        goodsName.setText(item.getItem_title());
    }
}
