/*
 * Builds the bottom action bar for one kind of goods detail page: it wires share, add-to-cart and
 * buy clicks and fills the reward labels from a GoodsDetail. Share and buy log an analytics event
 * and then navigate, while add-to-cart only reports to the listener. Both navigating handlers read
 * the inherited goodsDetail, so setGoodsDetail must run before any click. onRelease hides the
 * three labels that setGoodsDetail may turn on, so a reused bar starts hidden.
 */
package com.solravo.app.ui.anyview.goodsinfo.bottom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.interf.BaseBottomBar;
import com.solravo.app.model.bean.GoodsDetail;
import com.solravo.app.ui.order.sureorder.singleGoods.BuyGoodsActivity;

import app.util2.AnalyticsUtils;
import app.util2.LoginNavigator;
import app.util2.Navigator;
import app.util2.SpanUtils;
import app.util2.UserSession;

/**
 * 爆品商品底部操作栏
 */
public class BaoPinBottomBar extends BaseBottomBar {
    private ImageView awardIcon;
    private TextView yoMoneyView;
    private TextView awardView;

    public BaoPinBottomBar(Context context, boolean loggedIn) {
        super(context, loggedIn);
        LayoutInflater.from(context).inflate(R.layout.item_bottom_btn_1, this, true);
        initViews();
    }

    private void initViews() {
        yoMoneyView = findViewById(com.qiannianai.app.R.id.show_youmi);
        awardView = findViewById(R.id.award);
        awardIcon = findViewById(R.id.iv_1);
        findViewById(R.id.share).setOnClickListener(this::onShareClick);
        findViewById(R.id.add_shop_car).setOnClickListener(this::onAddToCartClick);
        findViewById(com.qiannianai.app.R.id.bg_2).setOnClickListener(this::onBuyClick);
    }

    private void onShareClick(View v) {
        if (checkLogin()) {
            AnalyticsUtils.trackEventWithLevel("hotProductDetailPageShareClick", UserSession.getRoleId(), UserSession.getRegionAgent());
            // The trailing 3 is the same value passed to BuyGoodsActivity.start below, so share
            // and buy report one goods type.
            Navigator.openGoodsShare((BaseActivity) context, String.valueOf(goodsDetail.getNum_iid()),3);
        }
    }

    /**
     * Unlike the other handlers this checks the loggedIn flag directly instead of calling
     * checkLogin; when the flag is false it opens login and sends no notification.
     */
    private void onAddToCartClick(View v) {
        if (!loggedIn) {
            LoginNavigator.LoginLauncher.startLogin((BaseActivity) context);
            return;
        }
        // Only the second flag is true here; the collect and free-buy bars in this package set
        // other positions.
        notifyListener(false, true, false);
    }

    private void onBuyClick(View v) {
        if (checkLogin()) {
            AnalyticsUtils.trackEventWithLevel("hotProductDetailPagePurchaseClick", UserSession.getRoleId(), UserSession.getRegionAgent());
            BuyGoodsActivity.start(context, goodsDetail,3);
        }
    }

    @Override
    public void onRelease() {
        super.onRelease();
        awardView.setVisibility(GONE);
        awardIcon.setVisibility(GONE);
        yoMoneyView.setVisibility(GONE);
    }

    @Override
    public void setGoodsDetail(GoodsDetail goodsDetail) {
        super.setGoodsDetail(goodsDetail);
        //赠送优米显示
        if (goodsDetail.getYo_money() != 0) {
            yoMoneyView.setText("送" + goodsDetail.getYo_money() + "优米");
            yoMoneyView.setVisibility(VISIBLE);
        }
        // Login is read from App.userStore at call time, not from the flag given to the
        // constructor; when logged out the award views are left unchanged.
        if (App.userStore.isLoggedIn()) {
            //    分享送钱
            if (UserSession.getRoleId() >= 4) {
                String rebate = goodsDetail.getGet_money();
                // A role of 4 or more with a zero rebate leaves the award views as they were.
                if (!SpanUtils.isZeroValue(rebate)) {
                    awardView.setText("奖励：¥" + SpanUtils.trimTrailingZeros(rebate));
                    awardView.setVisibility(VISIBLE);
                    awardIcon.setVisibility(VISIBLE);
                }
            } else {
                //隐藏分享送钱
                awardView.setVisibility(GONE);
                awardIcon.setVisibility(GONE);
            }
        }
    }
}
