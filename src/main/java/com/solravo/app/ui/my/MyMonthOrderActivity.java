/*
 * Single-page variant of the shared order screen for a monthly settlement estimate. It takes the
 * order amount and a list of month labels from intent extras and hosts one MyMonthOrderFragment.
 * createTabs returns no tabs, so the base class hides the tab bar.
 */
package com.solravo.app.ui.my;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.solravo.app.base.App;
import com.solravo.app.model.bean.TabBean;
import com.solravo.app.ui.fragment.my.MyOrderBaseFragment;

import java.util.ArrayList;
import java.util.List;

import app.presenter.my.MyMonthOrderPresenter;
import app.ui.fragment.my.MyMonthOrderFragment;

@Deprecated
public class MyMonthOrderActivity extends MyOrderBaseActivity<MyMonthOrderPresenter> {

    private int monthIndex;
    private String orderMoney;
    private String orderMonth;
    private ArrayList<String> monthData;

    @Override
    public void initData(Bundle savedInstanceState) {
        // These extras are read before super.initData, so monthData is already set when the base
        // class calls createFragments; a missing amount extra leaves the text empty.
        moneyTv.setText(getIntent().getStringExtra("key_order_moeny"));
        monthData = getIntent().getStringArrayListExtra("key_month_data");
        super.initData(savedInstanceState);
        titleView.setCenterText("淘宝结算预计");
        desTv.setVisibility(View.VISIBLE);
        desTv.setText("每个月25号结算上个月确认收货的淘宝订单");
    }

    private String getSettlementHint(int selectMonth, int current) {
        // Uses the first month label, so monthData must be non-empty or get(0) throws.
        return monthData.get(0) + "结算预计：每个月25号结算上个月确认收货的淘宝订单";
    }

    @Override
    public List<MyOrderBaseFragment> createFragments() {
        List fragments = new ArrayList<>();

        Fragment order = new MyMonthOrderFragment();
        Bundle orderBundle = new Bundle();
        orderBundle.putInt("key_month", monthIndex);
        order.setArguments(orderBundle);

        fragments.add(order);
        return fragments;
    }

    @Override
    public MyMonthOrderPresenter createPresenter() {
        return new MyMonthOrderPresenter(App.userStore);
    }

    @Override
    public List<TabBean> createTabs() {
        // Null makes the base initData hide the tab layout, and initTabs builds no tabs but still
        // shows page 0.
        return null;
    }
}
