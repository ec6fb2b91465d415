/*
 * Shows a single free-buy button for a goods detail page and, on a logged-in click, reports to the
 * listener with only the first flag of notifyListener set.
 */
package com.solravo.app.ui.anyview.goodsinfo.bottom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solravo.app.R;
import com.solravo.app.interf.BaseBottomBar;
import com.solravo.app.model.bean.GoodsDetail;

/**
 * 找优惠商品底部操作栏
 */
public class FindCouponBottomBar extends BaseBottomBar {
    private TextView freeBuyView;

    public FindCouponBottomBar(Context context, boolean loggedIn) {
        super(context, loggedIn);
        LayoutInflater.from(context).inflate(R.layout.item_buy_button, this, true);
        initViews();
    }

    private void initViews() {
        freeBuyView = findViewById(R.id.free_buy);
        // The label is set in code, so any text the layout gives this view is replaced.
        freeBuyView.setText("立即免单");
        freeBuyView.setOnClickListener(this::onFreeBuyClick);
    }

    /**
     * The listener is notified only for a logged-in user; checkLogin opens login otherwise.
     */
    private void onFreeBuyClick(View view) {
        checkLogin();
        if (!loggedIn) {
            return;
        }
        notifyListener(true, false, false);
    }

    /**
     * Only passes the detail to the base class; this bar shows no goods data of its own.
     */
    @Override
    public void setGoodsDetail(GoodsDetail goodsDetail) {
        super.setGoodsDetail(goodsDetail);
    }
}
