/*
 * Shows the history total income screen on top of MyOrderBaseActivity, with one
 * MyHistoryIncomeFragment and no tabs. initData sets up three income categories in a fixed order
 * and hands them to mIncomeTypeView. showIncome later fills their values from MyHistoryIncomeInfo
 * by index and asks the view to update.
 */
package com.solravo.app.ui.my;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.model.IncomeTypeData;
import com.solravo.app.model.bean.TabBean;
import com.solravo.app.model.my.MyHistoryIncomeInfo;
import com.solravo.app.ui.fragment.my.MyOrderBaseFragment;

import java.util.ArrayList;
import java.util.List;

import app.ui.fragment.my.MyHistoryIncomeFragment;
import app.presenter.my.MyMonthOrderPresenter;
import app.util2.ResourceUtils;
import app.util2.SpanUtils;

/**
 * 历史总收益
 */

public class MyHistoryIncomeActivity extends MyOrderBaseActivity<MyMonthOrderPresenter> {

    private List<IncomeTypeData> incomeTypes = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        desTv.setVisibility(View.GONE);
        titleView.setCenterText(ResourceUtils.getStringById(R.string.my_history_income));
        desTitleTv.setText(ResourceUtils.getStringById(R.string.my_history_income));
        ((LinearLayout.LayoutParams) topLayout.getLayoutParams()).height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // Each category starts with an empty value. showIncome writes into indexes 0, 1 and 2, so
        // this order and this count of three must stay.
        incomeTypes.add(new IncomeTypeData("导购引流", "", "含淘宝、京东、智能用卡订单总收入"));
        incomeTypes.add(new IncomeTypeData("自营商品", "", "含送多多礼包、赠品、礼包、优品、爆品、课程订单总收入"));
        incomeTypes.add(new IncomeTypeData("其它", "", "含管理津贴、市场补贴、活动奖励等其它收入"));
        mIncomeTypeView.setIncomeTypes(incomeTypes);
    }

    @Override
    public List<TabBean> createTabs() {
        // No tab list is supplied; the screen's content is the single fragment from
        // createFragments.
        return null;
    }

    @Override
    public List<MyOrderBaseFragment> createFragments() {
        List<MyOrderBaseFragment> fragments = new ArrayList<>();
        fragments.add(new MyHistoryIncomeFragment());
        return fragments;
    }

    @Override
    public MyMonthOrderPresenter createPresenter() {
        return new MyMonthOrderPresenter(App.userStore);
    }

    /**
     * A null info leaves the earlier values shown. Only the others value goes through
     * formatWanPrecise; the total and the first two values are shown as received.
     */
    public void showIncome(MyHistoryIncomeInfo info) {
        if (info != null) {
            moneyTv.setText(info.getTotalIncome());
            incomeTypes.get(0).setValue(info.getTaobaoIncome());
            incomeTypes.get(1).setValue(info.getVipIncome());
            incomeTypes.get(2).setValue(SpanUtils.formatWanPrecise(info.getOthersIncome()));
            mIncomeTypeView.updateIncomeTypes(incomeTypes);
        }
    }
}
