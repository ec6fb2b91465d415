/*
 * Fills in MyOrderBaseActivity's hooks for one kind of order list. initData sets the title, the
 * money figure passed in through the intent, and its labels. createTabs and createFragments each
 * return four entries in matching order, and every MyVipFragment page gets its type through the
 * key_type argument.
 */
package com.solravo.app.ui.my;

import android.os.Bundle;
import android.view.View;

import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.model.bean.TabBean;
import com.solravo.app.ui.fragment.my.MyOrderBaseFragment;

import app.presenter.my.MyVipOrderPresenter;
import app.ui.fragment.my.MyVipFragment;
import app.util2.AppUtils;
import app.util2.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public class MyVipOrderActivity extends MyOrderBaseActivity<MyVipOrderPresenter> {

    /**
     * Type codes handed to the pages in order: code 1 goes to the first tab built in createTabs,
     * code 4 to the last.
     */
    private int[] tabTypes = {1, 2, 3, 4};

    @Override
    public void initData(Bundle savedInstanceState) {
        // The base setup runs first, because the views used below are touched only after it.
        super.initData(savedInstanceState);
        titleView.setCenterText(ResourceUtils.getStringById(R.string.my_gift_or_explosive));
        desTv.setVisibility(View.VISIBLE);
        moneyTv.setTypeface(AppUtils.getDinTypeface());
        // The amount arrives as a ready-made string under the intent extra "key_order_moeny" and
        // is shown unchanged.
        moneyTv.setText(getIntent().getStringExtra("key_order_moeny"));
        desTv.setText(ResourceUtils.getStringById(R.string.my_order_account));
        desTitleTv.setText("待结算收益");
    }

    @Override
    public List<MyOrderBaseFragment> createFragments() {
        List<MyOrderBaseFragment> fragments = new ArrayList<>();
        for (int tabType : tabTypes) {
            MyVipFragment fragment = new MyVipFragment();
            Bundle bundle = new Bundle();
            // Each page reads its type code from this argument.
            bundle.putInt("key_type", tabType);
            fragment.setArguments(bundle);

            fragments.add(fragment);
        }
        return fragments;
    }

    @Override
    public List<TabBean> createTabs() {
        List<TabBean> tabs = new ArrayList<>();
        tabs.add(new TabBean(ResourceUtils.getStringById(R.string.my_gift_bag),
                0, false));
        tabs.add(new TabBean(ResourceUtils.getStringById(R.string.my_explosive_goods),
                0, false));
        tabs.add(new TabBean("优品",
                0, false));
        tabs.add(new TabBean("课程",
                0, false));
        return tabs;
    }

    @Override
    public MyVipOrderPresenter createPresenter() {
        return new MyVipOrderPresenter(App.userStore);
    }
}
