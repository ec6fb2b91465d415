/*
 * Builds the bottom bar for gift goods: share and buy buttons that log an analytics event and then
 * open the share screen or BuyGoodsActivity with type 2, plus yo_money and rebate labels filled by
 * setGoodsDetail. The handlers read the inherited goodsDetail, so setGoodsDetail has to run before
 * a click. Unlike the BaoPin and YouPin bars, setGoodsDetail here turns its labels both on and
 * off, though when logged out the award views keep their state.
 */
package com.solravo.app.ui.anyview.goodsinfo.bottom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.interf.BaseBottomBar;
import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.ui.order.sureorder.singleGoods.BuyGoodsActivity;

import app.util2.AnalyticsUtils;
import app.util2.Navigator;
import app.util2.SpanUtils;
import app.util2.UserSession;

/**
 * 礼包商品底部操作栏
 */
public class GiftBottomBar extends BaseBottomBar {
    private TextView awardTextView;
    private TextView yoMoneyView;
    private LinearLayout awardLayout;
    private TextView awardPriceView;
    private TextView shareView;

    public GiftBottomBar(Context context, boolean loggedIn) {
        super(context, loggedIn);
        LayoutInflater.from(context).inflate(R.layout.youpin_bottom_btn, this, true);
        initViews();
    }

    private void initViews() {
        awardLayout = findViewById(com.qiannianai.app.R.id.award_ll);
        awardPriceView = findViewById(R.id.award);
        awardTextView = findViewById(com.qiannianai.app.R.id.show_award);
        shareView = findViewById(com.qiannianai.app.R.id.share_bottom);
        yoMoneyView = findViewById(com.qiannianai.app.R.id.show_youmi);
        findViewById(com.qiannianai.app.R.id.bg_3).setOnClickListener(this::onShareClick);
        findViewById(com.qiannianai.app.R.id.bg_2).setOnClickListener(this::onBuyClick);
    }

    private void onShareClick(View v) {
        if (checkLogin()) {
            AnalyticsUtils.trackEventWithLevel("giftProductDetailPageShareClick", UserSession.getRoleId(), UserSession.getRegionAgent());
            Navigator.openGoodsShare((BaseActivity) context, String.valueOf(goodsDetail.getNum_iid()), 2);
        }
    }

    private void onBuyClick(View v) {
        if (checkLogin()) {
            AnalyticsUtils.trackEventWithLevel("giftProductDetailPagePurchaseClick", UserSession.getRoleId(), UserSession.getRegionAgent());
            BuyGoodsActivity.start(context, goodsDetail, 2);
        }
    }

    @Override
    public void setGoodsDetail(GoodsDetail goodsDetail) {
        super.setGoodsDetail(goodsDetail);
        //赠送优米显示
        yoMoneyView.setVisibility(SpanUtils.isZeroValue(String.valueOf(goodsDetail.getYo_money())) ? GONE : VISIBLE);
        yoMoneyView.setText("送" + goodsDetail.getYo_money() + "优米");
        if (App.userStore.isLoggedIn()) {
            //    分享送钱
            if (UserSession.getRoleId() > 7) {
                boolean noRebate = SpanUtils.isZeroValue(goodsDetail.getGet_money());
                // One flag drives both views, so the award text and its layout are always shown or
                // hidden together.
                awardTextView.setVisibility(noRebate ? GONE : VISIBLE);
                awardLayout.setVisibility(noRebate ? GONE : VISIBLE);
                // The raw get_money string is used here with no trimming of trailing zeros, unlike
                // the BaoPin and YouPin bars.
                awardPriceView.setText("返佣¥" + goodsDetail.getGet_money());
                awardTextView.setText("奖励：¥" + goodsDetail.getGet_money());
            } else {
                //隐藏分享送钱
                awardLayout.setVisibility(GONE);
                awardTextView.setVisibility(GONE);
            }
        }
    }
}
