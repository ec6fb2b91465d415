/*
 * Builds the bottom bar for YouPin goods: share and buy open the share screen or BuyGoodsActivity
 * with type 4 once checkLogin passes, and log no analytics event. setGoodsDetail only turns labels
 * on, showing the share award from share_money and, for higher roles, the rebate from get_money;
 * when logged out it changes nothing. The click handlers read the inherited goodsDetail, so
 * setGoodsDetail must run first.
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

import app.util2.Navigator;
import app.util2.SpanUtils;
import app.util2.UserSession;

/**
 * 优品商品底部操作栏
 */
public class YouPinBottomBar extends BaseBottomBar {
    private LinearLayout awardLayout;
    private TextView rebateView;
    private TextView shareView;
    private TextView awardView;

    public YouPinBottomBar(Context context, boolean loggedIn) {
        super(context, loggedIn);
        LayoutInflater.from(this.context).inflate(R.layout.youpin_bottom_btn, this, true);
        initViews();
    }

    private void initViews() {
        awardLayout = findViewById(com.qiannianai.app.R.id.award_ll);
        rebateView = findViewById(R.id.award);
        awardView = findViewById(com.qiannianai.app.R.id.show_award);
        shareView = findViewById(com.qiannianai.app.R.id.share_bottom);
        findViewById(com.qiannianai.app.R.id.bg_3).setOnClickListener(this::onShareClick);
        findViewById(com.qiannianai.app.R.id.bg_2).setOnClickListener(this::onBuyClick);
    }

    private void onShareClick(View view) {
        if (checkLogin()) {
            Navigator.openGoodsShare((BaseActivity) context, String.valueOf(goodsDetail.getNum_iid()), 4);
        }
    }

    private void onBuyClick(View view) {
        if (checkLogin()) {
            BuyGoodsActivity.start(context, goodsDetail, 4);
        }
    }

    @Override
    public void setGoodsDetail(GoodsDetail goodsDetail) {
        super.setGoodsDetail(goodsDetail);
        if (App.userStore.isLoggedIn()) {
//            分享送钱
            String mShareAward = goodsDetail.getShare_money();
            // The share award and the rebate are checked separately, so either can show without
            // the other.
            if (!SpanUtils.isZeroValue(mShareAward)) {
                awardView.setText("奖励¥" + SpanUtils.trimTrailingZeros(mShareAward));
                awardView.setVisibility(VISIBLE);
            }
            //返佣仅对等级 7 及以上显示
            if (UserSession.getRoleId() >= 7) {
                String mAward = goodsDetail.getGet_money();
                if (!SpanUtils.isZeroValue(mAward)) {
                    rebateView.setText("返佣 ¥" + SpanUtils.trimTrailingZeros(mAward));
                    awardLayout.setVisibility(VISIBLE);
                }
            }
        }
    }
}
