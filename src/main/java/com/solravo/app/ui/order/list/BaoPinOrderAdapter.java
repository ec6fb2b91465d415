package com.solravo.app.ui.order.list;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.bean.OrderInfo;

import java.util.List;

/**
 * 爆品 orders: one card per order with its goods listed inside. A tap on a goods row is reported
 * with the goods position and the position of its order.
 */
public class BaoPinOrderAdapter extends BaseQuickAdapter<OrderInfo, BaseViewHolder> {

    public interface OnGoodsClickListener {
        void onGoodsClick(BaseQuickAdapter adapter, View view, int childPosition, int parentPosition);
    }

    private OnGoodsClickListener goodsClickListener;

    public BaoPinOrderAdapter(@Nullable List<OrderInfo> data) {
        super(R.layout.item_baopin_order, data);
    }

    public void setOnGoodsClickListener(OnGoodsClickListener listener) {
        goodsClickListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, OrderInfo item) {
        helper.setText(R.id.item_order_sn, "订单号：" + (item.getSn() != null ? item.getSn() : item.getOrder_id()));
        helper.setText(R.id.item_order_status, item.statusStr);
        helper.setText(R.id.item_order_time, item.getCtime());
        helper.setText(R.id.item_order_price, "合计：¥" + item.getPrice());
        RecyclerView goodsView = helper.getView(R.id.item_order_goods_rcy);
        BaoPinOrderGoodsAdapter goodsAdapter = new BaoPinOrderGoodsAdapter(item.getOrder_detail());
        goodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (goodsClickListener != null) {
                goodsClickListener.onGoodsClick(adapter, view, position, helper.getLayoutPosition());
            }
        });
        goodsView.setLayoutManager(new LinearLayoutManager(mContext));
        goodsView.setAdapter(goodsAdapter);
    }
}
