/*
 * Shows one month's income on top of MyOrderBaseActivity, with a single MyHistoryMonthFragment and
 * no tabs. The month and a month-label number are read from the launching intent, both defaulting
 * to 0. They are passed on to the fragment through its arguments under the same keys. Three income
 * categories are set up in a fixed order and filled by index in showMonthIncome.
 */
package com.solravo.app.ui.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.solravo.app.base.App;
import com.solravo.app.model.IncomeTypeData;
import com.solravo.app.model.bean.TabBean;
import com.solravo.app.model.my.MyHistoryMonthInfo;
import com.solravo.app.ui.fragment.my.MyOrderBaseFragment;

import java.util.ArrayList;
import java.util.List;

import app.ui.fragment.my.MyHistoryMonthFragment;
import app.presenter.my.MyHistoryMonthPresenter;
import app.util2.SpanUtils;

/**
 * 第N个月收益
 */

public class MyHistoryMonthActivity extends MyOrderBaseActivity<MyHistoryMonthPresenter> {

    private int month;
    private int monthData;
    private List<IncomeTypeData> incomeTypes = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both extras are read before super.initData. createFragments copies these fields into the
        // fragment's bundle, so they must hold the intent values before it runs.
        month = getIntent().getIntExtra("key_month", 0);
        monthData = getIntent().getIntExtra("key_month_data", 0);

        super.initData(savedInstanceState);
        desTv.setVisibility(View.GONE);
        // monthData is the number shown in the title; a value of 3 displays as 3 followed by the
        // month character.
        titleView.setCenterText(monthData + "月");
        desTitleTv.setText(monthData + "月总收入");
        ((LinearLayout.LayoutParams) topLayout.getLayoutParams()).height = ViewGroup.LayoutParams.WRAP_CONTENT;

        incomeTypes.add(new IncomeTypeData("导购引流", "", "含淘宝、京东、智能用卡订单总收入"));
        incomeTypes.add(new IncomeTypeData("自营商品", "", "含送多多礼包、赠品、礼包、优品、爆品、课程订单总收入"));
        incomeTypes.add(new IncomeTypeData("其它", "", "含管理津贴、市场补贴、活动奖励等其它收入"));
        mIncomeTypeView.setIncomeTypes(incomeTypes);
    }

    @Override
    public List<TabBean> createTabs() {
        return null;
    }

    @Override
    public List<MyOrderBaseFragment> createFragments() {
        // A raw List lets a Fragment-typed variable be added and still be returned as
        // List<MyOrderBaseFragment>.
        List fragments = new ArrayList<>();
        Fragment fragment = new MyHistoryMonthFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_month", month);
        bundle.putInt("key_month_data", monthData);
        fragment.setArguments(bundle);
        fragments.add(fragment);
        return fragments;
    }

    @Override
    public MyHistoryMonthPresenter createPresenter() {
        return new MyHistoryMonthPresenter(App.userStore);
    }

    public void showMonthIncome(MyHistoryMonthInfo data) {
        if (data != null) {
            // Numeric values become text by appending an empty string; only the others value goes
            // through formatWanPrecise. A null data leaves the earlier values shown.
            moneyTv.setText(data.getTotalIncome() + "");
            incomeTypes.get(0).setValue(data.getTaobaoIncome() + "");
            incomeTypes.get(1).setValue(data.getVipIncome() + "");
            incomeTypes.get(2).setValue(SpanUtils.formatWanPrecise(data.getOthersIncome()));
            mIncomeTypeView.updateIncomeTypes(incomeTypes);
        }
    }
}
