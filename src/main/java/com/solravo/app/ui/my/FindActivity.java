/*
 * Hosts a screen with two tabs, each backed by its own fragment in fragment_container. initData
 * fills tabBeans and fragments in matching order. initTabs then inflates one custom tab view per
 * TabBean and registers a listener that sends selections to selectTab. selectTab uses one position
 * both to index fragments and to restyle the tab views, so the two lists must keep the same length
 * and order. The back image finishes the activity.
 */
package com.solravo.app.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.qiannianai.app.R;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.TabBean;
import com.solravo.app.utils.EventMessage;

import k.e.a.g_2;

import java.util.ArrayList;
import java.util.List;

import app.circle2.CircleListFragment;
import app.circle2.RecommendGoodsFragment;
import app.circle2.MaterialView;
import app.util2.ResourceUtils;

public class FindActivity extends BaseActivity {


    /**
     * 导航栏
     */
    @BindView(com.solravo.app.R.id.tab_layout)
    public TabLayout mTabLayout;
    @BindView(R.id.tv_center)
    public TextView titleView;
    @BindView(R.id.iv_back_left)
    public ImageView iv;

    private List<TabBean> tabBeans = new ArrayList<>();

    private CircleListFragment tabAdapter;

    private List<Fragment> fragments = new ArrayList<>();
    private PopupWindow popupWindow;

    public static void start(Context context) {
        Intent intent = new Intent(context, FindActivity.class);
        context.startActivity(intent);
    }

    private void initTabs() {

        //初始化数据
        if (tabBeans != null) {
            for (int i = 0; i < tabBeans.size(); i++) {
                View tabView = LayoutInflater.from(mContext).inflate(com.solravo.app.R.layout.tab_item_cicle, null);
                TextView tvTitle = tabView.findViewById(com.solravo.app.R.id.tab_content);
                TextView tvNum = tabView.findViewById(com.solravo.app.R.id.tab_num);
                TabBean bean = tabBeans.get(i);
                tvTitle.setText(bean.content);
                // The count is shown in parentheses only when isShowMoney is set; a num of 30
                // would read (30). Both tabs here are created with false, so their number view
                // stays GONE.
                if (bean.isShowMoney) {
                    String money = "(" + bean.num + ")";
                    tvNum.setText(money);
                    tvNum.setVisibility(View.VISIBLE);
                } else {
                    tvNum.setVisibility(View.GONE);
                }
                mTabLayout.c(mTabLayout.B().o(tabView));
            }
        }
        // Of the three callbacks, only b does anything: it passes tab.f() as the position to
        // onTabSelected. The other two are empty.
        mTabLayout.b(new TabLayout.e() {
            @Override
            public void b(TabLayout.h_2 tab) {
                onTabSelected(FindActivity.this, tab.f());
            }

            @Override
            public void a(TabLayout.h_2 tab) {
            }

            @Override
            public void c(TabLayout.h_2 tab) {

            }
        });
        //默认选中第一个,防止没有点击第一个
        selectTab(0);
    }

    public static void onTabSelected(FindActivity activity, int position) {
        activity.selectTab(position);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Every fragment for which s0() holds goes to y on the transaction. The chosen fragment then
     * goes to T if s0() holds, or is placed into fragment_container through f otherwise, and r
     * ends the transaction. A position outside fragments throws IndexOutOfBoundsException from
     * get.
     */
    private void selectTab(int position) {
        FragmentTransaction mTransaction = M().j();
        //隐藏全部fragment
        int size = fragments.size();
        for (int i = 0; i < size; i++) {
            Fragment fragment = fragments.get(i);
            if (fragment.s0()) {
                mTransaction.y(fragment);
            }
        }
        Fragment fragment = fragments.get(position);
        //设置显示哪个fragment
        if (fragment.s0()) {
            mTransaction.T(fragment);
        } else {
            mTransaction.f(com.solravo.app.R.id.fragment_container, fragment);
        }
        mTransaction.r();

        // Restyles every tab. The selected one shows its tab_view and uses the 333333 color; the
        // others set tab_view to INVISIBLE, which keeps its space, and use the 999999 color.
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            View tabView = mTabLayout.x(i).d();
            View view = tabView.findViewById(com.solravo.app.R.id.tab_view);
            TextView mTabText = tabView.findViewById(com.solravo.app.R.id.tab_content);
            if (i == position) {
                view.setVisibility(View.VISIBLE);
                mTabText.setTextColor(ResourceUtils.getColor(com.solravo.app.R.color.color_balk_333333));
            } else {
                view.setVisibility(View.INVISIBLE);
                mTabText.setTextColor(ResourceUtils.getColor(com.solravo.app.R.color.color_balk_999999));
            }
        }
    }

    @Override
    public void initImmersionBar() {
        g_2.V1(this)
                .A1(true).R(true)
                .v0();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleView.setText("素材圈");
        iv.setOnClickListener(v -> onBackClick(v));

        // Tab order must match the fragment order below: index 0 pairs with MaterialView and index
        // 1 with RecommendGoodsFragment.
        tabBeans.add(new TabBean("宣传素材", 30, false));
        tabBeans.add(new TabBean(ResourceUtils.getStringById(com.solravo.app.R.string.cicle_remommend_goods), 30, false));

        fragments.add(new MaterialView());
        fragments.add(new RecommendGoodsFragment());

        // initTabs runs only after both lists are filled, because it selects tab 0 and so reads
        // fragments.get(0).
        initTabs();
    }

    @Override
    public Object createPresenter() {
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
    public void onEventMessage(EventMessage message) {
        super.onEventMessage(message);
    }
}
