/*
 * Shared host for the order, income and invite screens. It binds a common header (title bar,
 * headline amount, description, tab bar) and swaps pages in one container as tabs are chosen.
 * Subclasses supply pages through createFragments and tab descriptions through createTabs. The two
 * lists are matched by index, so tab i shows page i. initData builds both lists, reuses pages the
 * FragmentManager already holds, hides the tab bar when there are no tabs, then builds the tab
 * views and shows page 0.
 */
package com.solravo.app.ui.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.qiannianai.app.R;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.TabBean;
import com.solravo.app.ui.anyview.income.IncomeTypeView;
import com.solravo.app.ui.fragment.my.MyOrderBaseFragment;
import com.solravo.app.widget.TitleView;

import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

import app.base.ActivityPresenter;
import app.util2.ResourceUtils;

/**
 * 我的订单、我的收入的公共Activity
 */
public abstract class MyOrderBaseActivity<P extends ActivityPresenter> extends BaseActivity<P> {
    @BindView(R.id.tv_title)
    public TitleView titleView;
    @BindView(R.id.tv_title_dec)
    public TextView desTitleTv;
    @BindView(R.id.tv_money)
    public TextView moneyTv;
    @BindView(R.id.tv_des)
    public TextView desTv;
    @BindView(com.solravo.app.R.id.tab_layout)
    public TabLayout mTabLayout;
    @BindView(com.solravo.app.R.id.incomeTypeView)
    public IncomeTypeView mIncomeTypeView;
    @BindView(com.solravo.app.R.id.layout_top)
    public LinearLayout topLayout;

    /**
     * Indexed by tab position and replaced wholesale in initData.
     */
    private List<MyOrderBaseFragment> fragments = new ArrayList<>();
    private List<TabBean> tabs = new ArrayList<>();

    private void initTabs() {
        // Every subclass except the today-order screen gets the anticipated-income heading.
        if(!(this instanceof MyTodayOrderActivity)) {
            desTitleTv.setText(ResourceUtils.getStringById(com.solravo.app.R.string.my_anticipated_income));
        }
        if (tabs != null) {
            for (int i = 0; i < tabs.size(); i++) {
                // Each tab gets its own inflated custom view; its tab_view child is the selection
                // marker that selectTab toggles.
                View tabItem = LayoutInflater.from(context).inflate(com.solravo.app.R.layout.tab_item, null);
                TextView tabContent = tabItem.findViewById(com.solravo.app.R.id.tab_content);
                TextView tabNum = tabItem.findViewById(com.solravo.app.R.id.tab_num);
                TabBean tab = tabs.get(i);
                tabContent.setText(tab.content);
                if (tab.isShowMoney) {
                    // For num 12 this shows "(12)"; setTabNums later rewrites the same view.
                    tabNum.setText("(" + tab.num + ")");
                    tabNum.setVisibility(View.VISIBLE);
                } else {
                    tabNum.setVisibility(View.GONE);
                }
                // The tag carries the subclass's type code, so a tab can be found by type rather
                // than by position.
                mTabLayout.addTab(mTabLayout.newTab().setCustomView(tabItem).setTag(tab.tag));
            }
        }

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reselecting the current tab does nothing, so the visible page stays as it is.
                selectTab(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
        // The listener was attached after the tabs were added, so the first page is shown here
        // directly; this happens even with no tabs, so createFragments must return at least one
        // page.
        selectTab(0);
    }

    @Override
    public int getLayoutId() {
        return com.solravo.app.R.layout.activity_my_order_base;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Subclasses may read intent extras in their own initData before or after this call, so
        // fields these factories use must be ready before super.initData runs.
        fragments = createFragments();
        // Pages restored after a configuration change take the place of the new ones.
        for (int i = 0; i < fragments.size(); i++) {
            // The tag matches the one selectTab uses when adding a page, so a page the
            // FragmentManager re-created is reused instead of a second copy being added to the
            // container.
            Fragment restored = getSupportFragmentManager().findFragmentByTag("order_page_" + i);
            if (restored != null) {
                fragments.set(i, (MyOrderBaseFragment) restored);
            }
        }
        tabs = createTabs();
        // Null or empty tabs only hide the bar; initTabs still runs.
        if (tabs == null || tabs.size() < 1) {
            mTabLayout.setVisibility(View.GONE);
        }
        initTabs();
    }

    public void selectTab(int position) {
        // Hides every added page and then shows or adds the chosen one in a single transaction, so
        // after commit only that page is visible.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        int fragmentSize = fragments.size();
        for (int i = 0; i<fragmentSize;i++) {
            Fragment fragment = fragments.get(i);
            if(fragment.isAdded()){
                transaction.hide(fragment);
            }
        }
        Fragment fragment = fragments.get(position);
        if(fragment.isAdded()) {
            transaction.show(fragment);
        }else{
            // A page is added under "order_page_<position>" on its first visit, the tag initData
            // searches for; pages never selected are never added.
            transaction.add(com.solravo.app.R.id.fragment_container, fragment, "order_page_" + position);
        }
        transaction.commit();
        // Only the chosen tab's marker is VISIBLE; INVISIBLE keeps the others' space in the
        // layout.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            View tabItem = mTabLayout.getTabAt(i).getCustomView();
            View tabView = tabItem.findViewById(com.solravo.app.R.id.tab_view);
            if(i == position) {
                tabView.setVisibility(View.VISIBLE);
            }else{
                tabView.setVisibility(View.INVISIBLE);
            }
        }
    }

    public abstract List<MyOrderBaseFragment> createFragments();

    public abstract List<TabBean> createTabs();

    /**
     * Writes one bracketed count per tab, in order, so pageNums needs at least as many values as
     * there are tabs; for three tabs, setTabNums("3","0","7") shows (3), (0) and (7).
     */
    public void setTabNums(String... pageNums) {
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            View tabItem = mTabLayout.getTabAt(i).getCustomView();
            TextView tabNum = tabItem.findViewById(com.solravo.app.R.id.tab_num);
            tabNum.setText("(" + pageNums[i] + ")");
        }
    }
}
