/*
 * Shows tracking details for one goods item passed through start as a Parcelable under "data".
 * initData sets the title, the company and tracking-number labels, hides the arrow and latest-info
 * views, and lists the item's full express info in a vertical list through WuLIuAdapter. The copy
 * button puts the tracking number on the clipboard. No presenter is used.
 */
package com.solravo.app.ui.order.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solravo.app.R;
import com.solravo.app.base.BaseActivity;
import app.base.ActivityPresenter;
import com.solravo.app.model.order.OrderDetailGoods;

import app.util2.AppUtils;
import app.util2.ToastUtil;

public class WuLIuActivity extends BaseActivity {
    @BindView(com.qiannianai.app.R.id.tv_center)
    public TextView titleTv;
    @BindView(R.id.item_wuliu_iv)
    public ImageView arrowIv;
    @BindView(R.id.item_order_new_info)
    public TextView newWuLiuTv;
    @BindView(R.id.item_wuliu_company)
    public TextView companyTv;
    @BindView(R.id.item_wuliu_order)
    public TextView wuliuIdTv;
    @BindView(R.id.act_wuliu_rcy)
    public RecyclerView mRecyclerView;

    private OrderDetailGoods orderGoods;

    /**
     * The item travels as a Parcelable extra, so the receiving screen gets its own unparcelled
     * instance.
     */
    public static void start(Context ctx, OrderDetailGoods info) {
        Intent it = new Intent(ctx, WuLIuActivity.class);
        it.putExtra("data",info);
        ctx.startActivity(it);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText("追踪物流");

        // The intent must carry "data"; without it orderGoods is null and the label lines below
        // throw.
        orderGoods = getIntent().getParcelableExtra("data");

        arrowIv.setVisibility(View.GONE);
        companyTv.setText("物流公司："+orderGoods.getExpress_company());
        wuliuIdTv.setText("快递单号："+orderGoods.getTrack_no());
        // INVISIBLE keeps the latest-info line's space while hiding it, unlike the arrow which is
        // removed with GONE.
        newWuLiuTv.setVisibility(View.INVISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter receives the express info list as stored on the item; its order is the order
        // shown.
        WuLIuAdapter adapter = new WuLIuAdapter(orderGoods.getExpressInfo());
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick({R.id.item_wuliu_order_copy,com.qiannianai.app.R.id.iv_back_left})
    public void onClick(View v){
        switch (v.getId()){
            case com.qiannianai.app.R.id.iv_back_left:
                finish();
                break;
            case R.id.item_wuliu_order_copy:
                AppUtils.copyToClipboard(this,orderGoods.getTrack_no());
                ToastUtil.showToast("复制成功");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_wuliu;
    }

    @Override
    public ActivityPresenter createPresenter() {
        return null;
    }


}
