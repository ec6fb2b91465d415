/*
 * Builds the order centre once in initData. It titles the screen from the list mode, creates one
 * OrderFragment2 per order type and wires them to the tabs through XFragmentAdapter. Each page
 * gets "type" as its order type and "key" as the list mode, so all pages share the mode and differ
 * only in type. No presenter is used.
 */
package com.solravo.app.ui.order.list;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solravo.app.R;
import com.solravo.app.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.base.ActivityPresenter;
import cn.droidlover.xdroidmvp.base.XFragmentAdapter;

/**
 * Order centre: one OrderFragment2 tab per order type. The "type" extra picks the list: 1 my
 * orders, 2 my customers' orders, 100 choose an order for a circle post (the chosen goods go back
 * with result code 200). "select" is the tab shown first.
 */
public class OrderActivity extends BaseActivity<ActivityPresenter> {
    public static final int TYPE_MINE = 1;
    public static final int TYPE_CUSTOMER = 2;
    public static final int TYPE_PICK = 100;

    // 订单类型，与标签顺序一致
    private final int[] orderTypes = {1, 2, 3, 4, 6, 7};
    /**
     * Titles pair with orderTypes by index, so both arrays must keep the same length and order;
     * index 4, for example, is the tab of order type 6.
     */
    private final String[] orderTitles = {"淘宝", "礼包", "爆品", "优品", "送多多", "赠品"};

    @Override
    public int getLayoutId() {
        return R.layout.act_order;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        int type = getIntent().getIntExtra("type", TYPE_MINE);
        int select = getIntent().getIntExtra("select", 0);
        TextView titleTv = findViewById(R.id.tv_center);
        if (type == TYPE_CUSTOMER) {
            titleTv.setText("客户订单");
        } else if (type == TYPE_PICK) {
            titleTv.setText("选择订单");
        } else {
            titleTv.setText("我的订单");
        }

        List<Fragment> fragments = new ArrayList<>();
        for (int orderType : orderTypes) {
            Fragment fragment = new OrderFragment2();
            Bundle bundle = new Bundle();
            bundle.putInt("type", orderType);
            bundle.putInt("key", type);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        ViewPager viewPager = findViewById(R.id.order_view_pager);
        // A limit equal to the page count keeps all six fragments alive once created, so switching
        // tabs does not rebuild a list.
        viewPager.setOffscreenPageLimit(orderTypes.length);
        viewPager.setAdapter(new XFragmentAdapter(getSupportFragmentManager(), fragments, orderTitles));
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(viewPager);
        // Zero is already the first page, and anything past the last tab is ignored; select 3, for
        // example, opens the fourth tab, order type 4.
        if (select > 0 && select < orderTypes.length) {
            viewPager.setCurrentItem(select);
        }
    }

    @Override
    public ActivityPresenter createPresenter() {
        return null;
    }
}
