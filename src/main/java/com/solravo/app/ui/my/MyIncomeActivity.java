/*
 * Shows a user's income screen: a summary of totals plus a paged list for one selected income
 * type. initData reads role and agent level from the launching intent to decide which type tabs
 * are visible, requests the summary and page 1, wires pull-to-refresh and load-more, then builds
 * the list adapter. Tapping a tab resets paging, switches incomeType, requests that type's list,
 * recolors the tabs and rebuilds the adapter. pageNum and incomeType are the shared state that
 * every list request and showIncomeList read, while showIncomeSummary and showIncomeList are the
 * public entry points that put loaded data on screen.
 */
package com.solravo.app.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solravo.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solravo.app.adapter.my.MyIncome2Adapter;
import com.solravo.app.adapter.my.MyIncomeAdapter;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.IncomeBean;
import com.solravo.app.model.my.IncomeInfo;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.List;

import com.gyf.immersionbar.ImmersionBar;
import app.main.mvp.ui.mine.presenter.IncomePresenter;

/**
 * Holds the income screen's paging and tab state, binds its views through Butter Knife annotations
 * and passes every load to its IncomePresenter.
 */
public class MyIncomeActivity extends BaseActivity<IncomePresenter> {

    /**
     * Placeholder shown instead of the list when the first page comes back empty; it is looked up
     * in initData, so it is null before that runs.
     */
    private LinearLayout noDataLayout;
    /**
     * 1-based page index sent with each list request. It is reset to 1 on refresh and on any tab
     * change and raised by one per load-more, so after a refresh and two load-mores it is 3.
     */
    private int pageNum = 1;

    /**
     * Income type code sent with list requests and used to pick the adapter. Tabs map to codes as
     * ll1→1, ll2→2, ll3→3, ll4→5, ll5→6, ll6→4 and ll7→7, and it starts at 1 so the first tab's
     * list loads first.
     */
    private int incomeType = 1;
    /**
     * Both come from intent extras ("agent" and "roleId") and default to 0 when the extra is
     * absent; they only control which tabs are visible.
     */
    private int agentLevel, roleId;

    @Override
    public void setupImmersiveBar() {
        ImmersionBar.with(this).titleBar(findViewById(R.id.layout_top)).init();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        agentLevel = getIntent().getIntExtra("agent", 0);
        roleId = getIntent().getIntExtra("roleId", 0);
        // A roleId of 0 hides tabs ll3 through ll7, so only the type 1 and type 2 tabs remain.
        if (roleId == 0) {
            findViewById(R.id.ll3).setVisibility(View.GONE);
            findViewById(R.id.ll4).setVisibility(View.GONE);
            findViewById(R.id.ll5).setVisibility(View.GONE);
            findViewById(R.id.ll6).setVisibility(View.GONE);
            findViewById(R.id.ll7).setVisibility(View.GONE);
        } else {
            // With a nonzero roleId, ll7 is shown only for agent level 1. Tabs ll3 to ll6 keep
            // whatever visibility the layout gives them.
            if (agentLevel == 1) {
                findViewById(R.id.ll7).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.ll7).setVisibility(View.GONE);
            }
        }
        findViewById(com.qiannianai.app.R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        noDataLayout = findViewById(R.id.ll_no_data);
        // The summary and the first page are requested here, before initAdapter runs below, so
        // showIncomeList must not run until incomeAdapter has been assigned.
        getPresenter().loadIncomeSummary();
        getPresenter().loadIncomeList(pageNum, incomeType);
        smartRefreshLayout.setOnRefreshListener(new com.scwang.smart.refresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshlayout) {
                // A refresh always restarts at page 1, which makes showIncomeList replace the data
                // rather than append it.
                pageNum = 1;
                getPresenter().loadIncomeList(pageNum, incomeType);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
                // Advances the page before the request so the response is treated as an extra page
                // and appended by showIncomeList.
                pageNum++;
                getPresenter().loadIncomeList(pageNum, incomeType);
            }
        });
        // Builds the adapter for the starting incomeType, which is 1, so this creates a
        // MyIncomeAdapter.
        initAdapter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_income;
    }

    @Override
    public IncomePresenter createPresenter() {
        return new IncomePresenter(App.userStore);
    }

    /**
     * Raw-typed adapter replaced on each tab change. showIncomeList fills it and the item-click
     * handler reads its data.
     */
    private BaseQuickAdapter incomeAdapter;

    /**
     * Creates a new adapter for the current incomeType, attaches it to the RecyclerView in place
     * of any previous one, and installs the click handler. Data already held by the old adapter is
     * not carried over.
     */
    private void initAdapter() {
        // types 1, 2 and 5 share one list layout, the others need the type
        if (incomeType == 1 || incomeType == 2 || incomeType == 5) {
            incomeAdapter = new MyIncomeAdapter();
        } else {
            // Types 3, 4, 6 and 7 reach this branch and pass the type to the adapter.
            incomeAdapter = new MyIncome2Adapter(incomeType);
        }
        recyclerView.setAdapter(incomeAdapter);
        incomeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only types 6 and 7 open a detail screen; taps on rows of the other types do
                // nothing. The cast assumes the adapter's items are IncomeInfo.
                if (incomeType == 6 || incomeType == 7){
                    IncomeInfo info= (IncomeInfo) incomeAdapter.getData().get(position);
                    Intent intent = new Intent(MyIncomeActivity.this, MyIncomeDetailActivity.class);
                    // Passes the row's month together with the current type, so the detail screen
                    // gets both values it is started with.
                    intent.putExtra("month", info.month);
                    intent.putExtra("type", incomeType);
                    startActivity(intent);
                }

            }
        });


    }

    @BindView(com.qiannianai.app.R.id.rcy)
    public RecyclerView recyclerView;

    @BindView(com.qiannianai.app.R.id.tv1)
    public TextView tv1;
    @BindView(com.qiannianai.app.R.id.tv2)
    public TextView tv2;
    @BindView(com.qiannianai.app.R.id.tv3)
    public TextView tv3;
    @BindView(com.qiannianai.app.R.id.tv4)
    public TextView tv4;
    @BindView(R.id.tv5)
    public TextView tv5;
    @BindView(R.id.tv6)
    public TextView tv6;
    @BindView(R.id.tv7)
    public TextView tv7;
    @BindView(R.id.tv11)
    public TextView tv11;
    @BindView(R.id.tv22)
    public TextView tv22;
    @BindView(R.id.tv33)
    public TextView tv33;
    @BindView(R.id.tv44)
    public TextView tv44;
    @BindView(R.id.tv55)
    public TextView tv55;
    @BindView(R.id.tv66)
    public TextView tv66;
    @BindView(R.id.tv77)
    public TextView tv77;
    @BindView(com.qiannianai.app.R.id.tv_money)
    public TextView tvMoney;
    @BindView(com.qiannianai.app.R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;

    /**
     * Each tab follows the same steps: reset to page 1, set its type code, request that list,
     * color its two text views blue and the other twelve white, then rebuild the adapter after the
     * switch. Note that ll4 sends 5, ll5 sends 6 and ll6 sends 4.
     */
    @OnClick({R.id.ll1, R.id.ll2, R.id.ll3, R.id.ll4, R.id.ll5, R.id.ll6, R.id.ll7})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll1:
                pageNum = 1;
                incomeType = 1;
                getPresenter().loadIncomeList(pageNum, incomeType);

                tv1.setTextColor(ContextCompat.getColor(this, R.color.color_blue));
                tv11.setTextColor(ContextCompat.getColor(this, R.color.color_blue));
                tv2.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv22.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv3.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv33.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv4.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv44.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv5.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv55.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv6.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv66.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv7.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv77.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                break;
            case R.id.ll2:
                pageNum = 1;
                incomeType = 2;
                getPresenter().loadIncomeList(pageNum, incomeType);
                tv1.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv11.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv2.setTextColor(ContextCompat.getColor(this, R.color.color_blue));
                tv22.setTextColor(ContextCompat.getColor(this, R.color.color_blue));
                tv3.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv33.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv4.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv44.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv5.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv55.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv6.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv66.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv7.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv77.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                break;
            case R.id.ll3:
                pageNum = 1;
                incomeType = 3;
                getPresenter().loadIncomeList(pageNum, incomeType);
                tv1.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv11.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv2.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv22.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv3.setTextColor(ContextCompat.getColor(this, R.color.color_blue));
                tv33.setTextColor(ContextCompat.getColor(this, R.color.color_blue));
                tv4.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv44.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv5.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv55.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv6.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv66.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv7.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv77.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                break;
            case R.id.ll4:
                pageNum = 1;
                // The ll4 tab uses type code 5, not 4.
                incomeType = 5;
                getPresenter().loadIncomeList(pageNum, incomeType);
                tv1.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv11.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv2.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv22.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv3.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv33.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv4.setTextColor(ContextCompat.getColor(this, R.color.color_blue));
                tv44.setTextColor(ContextCompat.getColor(this, R.color.color_blue));
                tv5.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv55.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv6.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv66.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv7.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv77.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                break;
            case R.id.ll5:
                pageNum = 1;
                // The ll5 tab uses type code 6, one of the two types whose rows open the detail
                // screen.
                incomeType = 6;
                getPresenter().loadIncomeList(pageNum, incomeType);

                tv1.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv11.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv2.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv22.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv3.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv33.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv4.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv44.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv5.setTextColor(ContextCompat.getColor(this, R.color.color_blue));
                tv55.setTextColor(ContextCompat.getColor(this, R.color.color_blue));
                tv6.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv66.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv7.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv77.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                break;
            case R.id.ll6:
                pageNum = 1;
                // The ll6 tab uses type code 4.
                incomeType = 4;
                getPresenter().loadIncomeList(pageNum, incomeType);
                tv1.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv11.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv2.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv22.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv3.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv33.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv4.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv44.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv5.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv55.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv6.setTextColor(ContextCompat.getColor(this, R.color.color_blue));
                tv66.setTextColor(ContextCompat.getColor(this, R.color.color_blue));
                tv7.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv77.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                break;
            case R.id.ll7:
                pageNum = 1;
                incomeType = 7;
                getPresenter().loadIncomeList(pageNum, incomeType);
                tv1.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv11.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv2.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv22.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv3.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv33.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv4.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv44.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv5.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv55.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv6.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv66.setTextColor(ContextCompat.getColor(this, R.color.color_white));
                tv7.setTextColor(ContextCompat.getColor(this, R.color.color_blue));
                tv77.setTextColor(ContextCompat.getColor(this, R.color.color_blue));
                break;
        }
        // Runs after the new incomeType is set, so the adapter choice and the click rule match the
        // tab just tapped. Because the list request above is issued first, its data has to land in
        // the adapter created here.
        initAdapter();

    }

    /**
     * Fills the total and the per-type amounts. tv1 to tv7 show the amounts in tab order, so tv4
     * shows offlineMoney for the type 5 tab and tv6 shows bonusMoney for the type 4 tab. The bean
     * must not be null.
     */
    public void showIncomeSummary(IncomeBean bean) {
        tvMoney.setText(bean.totalMoney);
        tv1.setText(bean.goodsMoney);
        tv2.setText(bean.vipMoney);
        tv3.setText(bean.teamMoney);
        tv4.setText(bean.offlineMoney);
        tv5.setText(bean.creditCard);
        tv6.setText(bean.bonusMoney);
        tv7.setText(bean.agentMoney);

    }

    /**
     * Chooses between replacing and appending by the current pageNum, not by anything in the
     * response, so a response must arrive while pageNum still matches the page it was asked for.
     */
    public void showIncomeList(List<IncomeInfo> list) {
        // Page 1 comes from the first load, a refresh or a tab switch. The list replaces the
        // adapter's data, and the no-data layout shows when the list is null or empty.
        if (pageNum == 1) {
            if (list != null && list.size() > 0) {
                noDataLayout.setVisibility(View.GONE);
            } else {
                noDataLayout.setVisibility(View.VISIBLE);
            }
            incomeAdapter.setNewData(list);
            // Clears any earlier no-more-data state so load-more works again after a refresh or
            // tab change.
            smartRefreshLayout.setNoMoreData(false);
        } else {
            // Later pages never show the placeholder, even when they come back empty, because
            // earlier rows are still on screen.
            noDataLayout.setVisibility(View.GONE);
            smartRefreshLayout.finishLoadMore(true);

            // A non-empty page is appended. A null or empty page shows a short toast and stops
            // further load-more, while pageNum keeps its advanced value until the next refresh or
            // tab change.
            if (list != null && list.size() > 0) {
                incomeAdapter.addData(list);

            } else {
                Toast.makeText(context, "没有更多了", Toast.LENGTH_SHORT).show();
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        // Both calls run on every path, so whichever gesture started the request, its spinner
        // stops, including after an empty first page.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();

    }
}
