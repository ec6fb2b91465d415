package com.solravo.app.ui.order.list;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.order.OrderGoods;

import java.util.List;

import app.util2.ImageLoadHelper;

/**
 * The goods of one 爆品 order, shown inside its order card.
 */
public class BaoPinOrderGoodsAdapter extends BaseQuickAdapter<OrderGoods, BaseViewHolder> {

    public BaoPinOrderGoodsAdapter(@Nullable List<OrderGoods> data) {
        super(R.layout.item_baopin_order_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderGoods item) {
        ImageView picView = helper.getView(R.id.item_order_pic);
        ImageLoadHelper.getInstance().displayImageWithPlaceholder(mContext, item.getItem_picture(), picView, R.drawable.goods_default);
        helper.setText(R.id.item_order_title, item.getItem_title());
        helper.setText(R.id.item_order_price, "¥" + item.getPrice());
        helper.setText(R.id.item_order_num, "x" + item.getNum());
    }
}
