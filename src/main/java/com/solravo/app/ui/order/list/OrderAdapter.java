/*
 * Binds each OrderInfo to an item_order row. The list mode comes in through the constructor and
 * decides only whether the buyer line shows. The review buttons depend on the order itself and
 * report back through the listener set with setOnActionListener.
 */
package com.solravo.app.ui.order.list;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solravo.app.R;
import com.solravo.app.model.bean.OrderInfo;

import java.util.List;

import app.util2.ImageLoadHelper;

/**
 * One order per row: number, status, goods picture and title, time, price and count. key is the
 * list's source mode (1 my orders, 2 my customers' orders, 100 picking an order); customer orders
 * also show the buyer. type is the order type of the tab. A customer's order paid offline (one with an orderId)
 * waits for review: its reject and accept buttons go to the OnActionListener (1 reject, 2 accept) with the order id.
 */
public class OrderAdapter extends BaseQuickAdapter<OrderInfo, BaseViewHolder> {

    private final int key;
    private final int type;
    /**
     * Must be set before any row's reject or accept button is tapped, because the click handlers
     * call it directly.
     */
    private OnActionListener actionListener;

    public interface OnActionListener {
        void onAction(int type, String orderId);
    }

    public void setOnActionListener(OnActionListener listener) {
        actionListener = listener;
    }

    public OrderAdapter(@Nullable List<OrderInfo> data, int key, int type) {
        super(R.layout.item_order, data);
        this.key = key;
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderInfo item) {
        // Falls back to order_id when sn is null.
        helper.setText(R.id.item_order_sn, "订单号：" + (item.getSn() != null ? item.getSn() : item.getOrder_id()));
        helper.setText(R.id.item_order_status, item.statusStr);
        ImageView picView = helper.getView(R.id.item_order_pic);
        ImageLoadHelper.getInstance().displayImageWithPlaceholder(mContext, item.getItem_picture(), picView, R.drawable.goods_default);
        helper.setText(R.id.item_order_title, item.getItem_title());
        helper.setText(R.id.item_order_time, item.getCtime());
        helper.setText(R.id.item_order_price, "¥" + item.getPrice());
        helper.setText(R.id.item_order_num, "x" + item.getNum());
        // setGone here shows the view when the flag is true, so the buyer line appears only in
        // mode 2; its text is set in every mode.
        helper.setGone(R.id.item_order_buyer, key == 2);
        helper.setText(R.id.item_order_buyer, "买家：" + item.nickname);
        helper.setGone(R.id.item_order_review, item.orderId != null);
        // Both listeners are rebound on every bind, so a recycled row reports the order it now
        // shows.
        helper.getView(R.id.item_order_reject).setOnClickListener(v -> actionListener.onAction(1, item.orderId));
        helper.getView(R.id.item_order_accept).setOnClickListener(v -> actionListener.onAction(2, item.orderId));
    }
}
