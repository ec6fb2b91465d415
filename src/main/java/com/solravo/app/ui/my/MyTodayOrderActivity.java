/*
 * Today's-orders screen with nine scrollable tabs, each backed by a MyOrderFragment whose key_type
 * is the matching entry of tabTypes. Callers open it through start with a type code, not a tab
 * index. After setup the screen finds the tab whose tag equals that code and selects it after a
 * short delay. The tabs hide their counts, and the headline amount uses a DIN typeface.
 */
package com.solravo.app.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.solravo.app.R;
import com.solravo.app.base.App;
import com.solravo.app.model.bean.TabBean;
import com.solravo.app.ui.fragment.my.MyOrderBaseFragment;

import java.util.ArrayList;
import java.util.List;

import app.presenter.my.MyTodayOrderPresenter;
import app.ui.fragment.my.MyOrderFragment;
import app.util2.AppUtils;
import app.util2.ResourceUtils;

public class MyTodayOrderActivity extends MyOrderBaseActivity<MyTodayOrderPresenter> {
    // 各标签对应的订单类型，与标签的tag一致
    private int[] tabTypes = new int[]{1, 9, 7, 6, 8, 4, 3, 2, 5};
    /**
     * Holds the requested type code from the intent until selectCurrentTab turns it into a tab
     * index; -1 means no preselection.
     */
    private int initialPosition = -1;
    @Override
    public void initData(Bundle savedInstanceState) {
        // super.initData reads tabTypes through createFragments; it is a field initialiser, so it
        // is ready by then.
        super.initData(savedInstanceState);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        Intent intent = getIntent();
        if(intent!=null) {
            initialPosition = intent.getIntExtra("position",-1);
        }
        desTv.setVisibility(View.GONE);
        titleView.setCenterText(ResourceUtils.getStringById(R.string.my_today_order));
        moneyTv.setTypeface(AppUtils.getDinTypeface());
        if(initialPosition!=-1) {
            // Selection is posted 100 ms later instead of done now; it goes through the tab
            // listener, which switches the page.
            mTabLayout.postDelayed(this::selectCurrentTab,100L);
        }
    }

    private void selectCurrentTab() {
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            // The tag is unboxed for comparison; code 8, for example, matches the fifth tab, index
            // 4.
            if(initialPosition == (int) tab.getTag()) {
                initialPosition = i;
                break;
            }
        }
        mTabLayout.getTabAt(initialPosition).select();
    }

    public static void start(Context context, int position) {
        Intent intent = new Intent(context, MyTodayOrderActivity.class);
        intent.putExtra("position",position);
        // NEW_TASK allows callers to pass a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public List<MyOrderBaseFragment> createFragments() {
        List fragments = new ArrayList<>();
        for (int type :
                tabTypes) {
            Fragment order = new MyOrderFragment();
            Bundle orderBundle = new Bundle();
            // Page i gets tabTypes[i], so page order follows the codes used as tags in createTabs.
            orderBundle.putInt("key_type", type);
            order.setArguments(orderBundle);

            fragments.add(order);
        }
        return fragments;
    }

    @Override
    public List<TabBean> createTabs() {
        List<TabBean> tabs = new ArrayList<>();
        // The last argument follows tabTypes order, so tab i and page i share a type code.
        tabs.add(new TabBean(ResourceUtils.getStringById(R.string.taobao), 0, false,1));
        tabs.add(new TabBean("智能用卡", 0,false,9));
        tabs.add(new TabBean("赠品", 0,false,7));
        tabs.add(new TabBean("送多多", 0,false,6));
        tabs.add(new TabBean("京东", 0,false,8));
        tabs.add(new TabBean(ResourceUtils.getStringById(R.string.my_good_goods), 0,false,4));
        tabs.add(new TabBean(ResourceUtils.getStringById(R.string.my_explosive_goods), 0, false,3));
        tabs.add(new TabBean(ResourceUtils.getStringById(R.string.my_gift_bag), 0,false,2));
        tabs.add(new TabBean("课程", 0,false,5));
        return tabs;
    }

    @Override
    public MyTodayOrderPresenter createPresenter() {
        return new MyTodayOrderPresenter(App.userStore);
    }
}
