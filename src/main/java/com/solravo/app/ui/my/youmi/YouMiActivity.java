/*
 * Shows the user's current youmi balance along with a rule image loaded from a fixed address.
 * initData sets up the title bar, whose right-hand text opens the money-detail screen with
 * SOURCE_TYPE. It then asks the presenter to load the balance, and the presenter's result is shown
 * by showCoin. start is the entry point that launches this screen from any Context.
 */
package com.solravo.app.ui.my.youmi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.qiannianai.app.R;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.my.YouMI;
import com.solravo.app.ui.my.remain.detail.MyMoneyDetailActivity;
import com.solravo.app.widget.TitleView;

import app.presenter.youmi.YouMiPresenter;
import app.util2.AppUtils;
import app.util2.ImageLoadHelper;

public class YouMiActivity extends BaseActivity<YouMiPresenter> {

    /**
     * Passed to MyMoneyDetailActivity so that the detail screen knows which record type it should
     * list.
     */
    public static final String SOURCE_TYPE = "youmi";
    @BindView(R.id.tv_title)
    public TitleView mTitleTv;
    @BindView(R.id.tv_money)
    public TextView mYouMiTv;
    @BindView(R.id.tv_title_dec)
    public TextView mTitleDesTv;
    @BindView(R.id.tv_des)
    public TextView mDesTv;
    @BindView(com.solravo.app.R.id.youmi_rule)
    public ImageView mImageView;

    private final String ruleImageUrl = "https://cdn.shop.example/static/guize@3x(1)(1).png";

    private void onRightClick(View v) {
        MyMoneyDetailActivity.Companion.start(this, SOURCE_TYPE);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, YouMiActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return com.solravo.app.R.layout.act_youmi;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mTitleTv.setCenterText("优米");
        mTitleTv.setRightTv("明细");
        mTitleTv.setOnRightClick(
                this::onRightClick
        );
        mTitleDesTv.setText("当前数量");
        // The balance text uses the DIN typeface from AppUtils; the second description line is
        // hidden because this screen does not use it.
        mYouMiTv.setTypeface( AppUtils.getDinTypeface());
        mDesTv.setVisibility(View.GONE);
        ImageLoadHelper.getInstance().displayImage(this, ruleImageUrl, mImageView);
        // The balance request runs last, after every view that showCoin touches has been set up.
        getPresenter().loadYouMi();
    }

    @Override
    public YouMiPresenter createPresenter() {
        return new YouMiPresenter(App.userStore);
    }

    public void showCoin(YouMI youMI) {
        mYouMiTv.setText(youMI.getCoin());
    }
}
