/*
 * Builds the bottom bar for Taobao goods, with collect, share and buy actions that each run only
 * when checkLogin returns true. setGoodsDetail picks the buy link through linkType, shows the
 * rebate for logged-in users and sets the collect state from is_collection. Collect toggles the
 * view locally and reports the new state to the listener, while buy opens either the item URL or
 * the coupon click URL.
 */
package com.solravo.app.ui.anyview.goodsinfo.bottom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.interf.BaseBottomBar;
import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.widget.NoClickLinearLayout;
import com.solravo.app.widget.SelectView;

import app.util2.AnalyticsUtils;
import app.util2.Navigator;
import app.util2.SpanUtils;
import app.util2.UserSession;

/**
 * 淘宝商品底部操作栏
 */
public class TaoBaoBottomBar extends BaseBottomBar {
    private SelectView collectView;
    private NoClickLinearLayout collectLayout;
    private TextView rebateView;
    private TextView couponView;
    private TextView buyTextView;
    //    跳转类型：1为无券商品，打开商品链接；其余打开领券链接
    private int linkType;

    public TaoBaoBottomBar(Context context, boolean loggedIn) {
        super(context, loggedIn);
        LayoutInflater.from(context).inflate(R.layout.item_bottom_btn, this, true);
        initViews();
    }

    private void initViews() {
        collectView = findViewById(R.id.item_bottom_collection);
        buyTextView = findViewById(R.id.item_bottom_btn_tv_1);
        rebateView = findViewById(R.id.item_bottom_btn_fanyong);
        couponView = findViewById(R.id.item_bottom_btn_lingQuan);
        collectLayout = findViewById(R.id.item_goods_collection);
        collectLayout.setOnClickListener(this::onCollectClick);
        findViewById(R.id.item_bottom_btn_left).setOnClickListener(this::onShareClick);
        findViewById(R.id.item_bottom_btn_right).setOnClickListener(this::onBuyClick);
    }

    private void onCollectClick(View v) {
        if (checkLogin()) {
            // The selection is flipped first, so the analytics value and the listener flag below
            // both carry the new state, e.g. 1 and true right after collecting, 0 and false after
            // uncollecting.
            collectView.updateSelected(!collectView.isSelected());
            AnalyticsUtils.trackCollection("taobaoProductDetailPageCollectClick", collectView.isSelected() ? 1 : 0);
//            收藏选项变化通知
            notifyListener(collectView.isSelected(), false, false);
        }
    }

    private void onShareClick(View view) {
        if (checkLogin()) {
            AnalyticsUtils.trackEventWithLevel("taobaoProductDetailPageShareClick", UserSession.getRoleId(), UserSession.getRegionAgent());
            Navigator.openGoodsShare((BaseActivity) context, String.valueOf(goodsDetail.getNum_iid()), 1);
        }
    }

    private void onBuyClick(View view) {
        if (checkLogin()) {
            AnalyticsUtils.trackEventWithLevel("taobaoProductDetailPagePurchaseClick", UserSession.getRoleId(), UserSession.getRegionAgent());
            if (linkType == 1) {
                Navigator.openLink(goodsDetail.getItem_url());
            } else {
                Navigator.openLink(goodsDetail.getCoupon_click_url());
            }
        }
    }

    @Override
    public void setGoodsDetail(GoodsDetail goodsDetail) {
        super.setGoodsDetail(goodsDetail);
        // A zero coupon price sends the buy button to the item URL instead of the coupon link.
        if (SpanUtils.isZeroValue(goodsDetail.getCoupon_price())) {
            couponView.setText("立即购买");
            linkType = 1;
        }
        //        返佣显示
        if (App.userStore.isLoggedIn()) {
            String rebate = goodsDetail.getGet_money();
            if (!SpanUtils.isZeroValue(rebate)) {
                // This runs after the zero-coupon branch, so a nonzero rebate replaces the 立即购买
                // text while linkType stays 1.
                couponView.setText("返佣：¥" + goodsDetail.getGet_money());
                rebateView.setText("返佣：¥" + goodsDetail.getGet_money());
                couponView.setVisibility(VISIBLE);
                rebateView.setVisibility(VISIBLE);
            }
        }
        // Only an is_collection of exactly 1 shows as collected; any other value clears the
        // selection.
        collectView.updateSelected((goodsDetail.getIs_collection() == 1));
    }
}
