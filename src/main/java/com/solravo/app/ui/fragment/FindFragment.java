/*
 * Builds a two-tab page in which each tab has its own inflated view and maps by index to a child
 * fragment. initData fills the tab list and the fragment list in the same order. It reuses any
 * child fragments the manager has restored under the tags find_page_0 and find_page_1. initTabs
 * then creates the tab views, attaches the selection listener and selects index 0. selectTab is
 * the one place that changes the visible page and the tab styling, so the tab index and the
 * fragments index must stay aligned.
 */
package com.solravo.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.qiannianai.app.R;
import com.solravo.app.model.bean.TabBean;
import com.solravo.app.utils.EventMessage;

import androidx.fragment.app.FragmentTransaction;

import app.config.BaseMvpFragment;
import app.circle2.CircleListFragment;
import app.circle2.MaterialView;
import app.circle2.RecommendGoodsFragment;
import app.util2.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

import com.gyf.immersionbar.ImmersionBar;

public class FindFragment extends BaseMvpFragment {
    @BindView(R.id.iv_back_left)
    public ImageView iv;
    @BindView(R.id.tv_center)
    public TextView titleView;
    @BindView(com.solravo.app.R.id.tab_layout)
    public TabLayout mTabLayout;

    /**
     * Tab data in display order; entry i describes the tab whose page is fragments.get(i).
     */
    private List<TabBean> tabBeans = new ArrayList<>();
    /**
     * Child pages, indexed like tabBeans and filled once in initData.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private PopupWindow popupWindow;
    private CircleListFragment adapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        titleView.setText("素材圈");
        titleView.getPaint().setFakeBoldText(true);
        iv.setVisibility(View.INVISIBLE);

        // Both tabs pass false for isShowMoney, so initTabs hides their count view; the 30 would
        // only be shown if that flag were true.
        tabBeans.add(new TabBean("宣传素材", 30, false));
        tabBeans.add(new TabBean(ResourceUtils.getStringById(com.solravo.app.R.string.cicle_remommend_goods), 30, false));

        // After recreation the child manager may already hold pages that selectTab added under
        // these tags; reusing them avoids a second copy stacked in the same container.
        Fragment material = getChildFragmentManager().findFragmentByTag("find_page_0");
        Fragment recommend = getChildFragmentManager().findFragmentByTag("find_page_1");
        fragments.add(material != null ? material : new MaterialView());
        fragments.add(recommend != null ? recommend : new RecommendGoodsFragment());

        initTabs();
    }

    private void initTabs() {
        if (tabBeans != null) {
            for (int i = 0; i < tabBeans.size(); i++) {
                View view = LayoutInflater.from(context).inflate(com.solravo.app.R.layout.tab_item_cicle, null);
                TextView mContent = (TextView) view.findViewById(com.solravo.app.R.id.tab_content);
                TextView mNum = (TextView) view.findViewById(com.solravo.app.R.id.tab_num);
                TabBean tabBean = tabBeans.get(i);
                mContent.setText(tabBean.content);
                // The count view shows the number in parentheses only when the flag is set, e.g.
                // num 30 gives "(30)"; otherwise it is GONE and takes no space.
                if (tabBean.isShowMoney) {
                    mNum.setText("(" + tabBean.num + ")");
                    mNum.setVisibility(View.VISIBLE);
                } else {
                    mNum.setVisibility(View.GONE);
                }
                mTabLayout.addTab(mTabLayout.newTab().setCustomView(view));
            }
        }
        // The listener is attached after the tabs exist, so TabLayout's automatic selection of the
        // first added tab triggers no callback; the explicit selectTab(0) below shows page 0 and
        // styles the tabs.
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                selectTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });

        selectTab(0);
    }

    // Shows the fragment of the selected tab and highlights its title
    private void selectTab(int position) {
        // Hides every attached page first so only the chosen one is visible after commit; isAdded() is
        // checked so an unattached fragment is never hidden.
        FragmentTransaction trasaction = getChildFragmentManager().beginTransaction();
        for (int i = 0, size = fragments.size(); i < size; ++i) {
            Fragment fragment = fragments.get(i);
            if (fragment.isAdded()) {
                trasaction.hide(fragment);
            }
        }
        // A page not yet added gets the tag find_page_<position>, which is the tag initData looks
        // up, so a restored instance is found again.
        Fragment fragment = fragments.get(position);
        if (fragment.isAdded()) {
            trasaction.show(fragment);
        } else {
            trasaction.add(com.solravo.app.R.id.fragment_container, fragment, "find_page_" + position);
        }
        // commit schedules the transaction rather than running it at once, so isAdded can still be
        // false right after this call.
        trasaction.commit();
        // Styles every tab from its custom view: the selected tab gets a visible tab_view marker
        // and dark text, and the others get an invisible marker that keeps its space, plus grey
        // text.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            View view = mTabLayout.getTabAt(i).getCustomView();
            View mView = view.findViewById(com.solravo.app.R.id.tab_view);
            TextView mContent = view.findViewById(com.solravo.app.R.id.tab_content);
            if (i == position) {
                mView.setVisibility(View.VISIBLE);
                mContent.setTextColor(ResourceUtils.getColor2(com.solravo.app.R.color.color_balk_333333));
            } else {
                mView.setVisibility(View.INVISIBLE);
                mContent.setTextColor(ResourceUtils.getColor2(com.solravo.app.R.color.color_balk_999999));
            }
        }
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).keyboardEnable(true).init();
    }

    @Override
    public cn.droidlover.xdroidmvp.mvp.IPresent createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return com.solravo.app.R.layout.fragment_find;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onMessageEvent(EventMessage messageEvent) {
        super.onMessageEvent(messageEvent);
    }
}
