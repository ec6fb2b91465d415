/*
 * Shows a paged list of income entries for the month passed in the starting intent, with pull to
 * refresh and load more. The intent's type picks the path: 6 uses loadIncomeDetail with
 * MyIncomeDetailAdapter, and any other value uses loadIncomeDetail2 with MyIncomeDetail2Adapter.
 * Refresh resets page to 1 and load more increments it before asking the presenter. Results come
 * back through the public showIncomeList, which reads the same page field to decide between
 * replacing the list and appending to it.
 */
package com.solravo.app.ui.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qiannianai.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solravo.app.adapter.my.MyIncomeDetail2Adapter;
import com.solravo.app.adapter.my.MyIncomeDetailAdapter;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.my.IncomeInfo;

import androidx.annotation.NonNull;

import java.util.List;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import k.r.a.s.j.a.MyIncomeDetailPresenter;

public class MyIncomeDetailActivity extends BaseActivity<MyIncomeDetailPresenter> {

    @BindView(R.id.rcy)
    public RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;

    /**
     * Kept as a raw BaseQuickAdapter so it can hold either adapter; setupAdapter chooses which one
     * from type.
     */
    private BaseQuickAdapter adapter;
    private String month;
    private int page = 1;
    private View emptyView;
    /**
     * Defaults to 0 when the intent has no such extra, which takes the non-6 path.
     */
    private int type;

    @Override
    public void setupImmersiveBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).titleBar(R.id.title_bar).init();
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        month = getIntent().getStringExtra("month");
        type = getIntent().getIntExtra("type",0);
        findViewById(R.id.iv_back_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.tv_center)).setText("明细");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Inflated once with no parent and reused each time a first page comes back empty.
        emptyView = LayoutInflater.from(context).inflate(com.solravo.app.R.layout.item_live_empty, null, false);
        ((TextView) emptyView.findViewById(com.solravo.app.R.id.item_empty_tv)).setText("");
        // adapter is only assigned by setupAdapter at the end of this method, so showIncomeList
        // must not be reached before initData returns.
        if (type == 6) {
            getPresenter().loadIncomeDetail(page, month);
        }else {
            getPresenter().loadIncomeDetail2(page, month);
        }

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                if (type == 6) {
                    getPresenter().loadIncomeDetail(page, month);
                }else {
                    getPresenter().loadIncomeDetail2(page, month);
                }

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Page is incremented before the request, so with page at 1 the first load more
                // asks for page 2, and showIncomeList then takes its append branch.
                page++;
                if (type == 6) {
                    getPresenter().loadIncomeDetail(page, month);
                }else {
                    getPresenter().loadIncomeDetail2(page, month);
                }


            }
        });
        setupAdapter();
    }

    @Override
    public MyIncomeDetailPresenter createPresenter() {
        return new MyIncomeDetailPresenter(App.userStore);
    }

    private void setupAdapter() {
        if(type== 6){
            adapter = new MyIncomeDetailAdapter();
        }else {
            adapter = new MyIncomeDetail2Adapter();
        }

        recyclerView.setAdapter(adapter);
    }

    public void showIncomeList(List<IncomeInfo> list) {
        // Page 1 means an initial load or a refresh. The list is replaced, an empty result shows
        // emptyView, and the no-more-data state is cleared so load more works again.
        if (page == 1) {
            if (list != null && list.size() > 0) {
                adapter.setNewData(list);
            } else {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }
            smartRefreshLayout.setNoMoreData(false);
        } else {
            // Later pages are appended. An empty page shows a short toast and marks the footer as
            // having no more data, which stops further load more until a refresh resets it.
            smartRefreshLayout.finishLoadMore(true);
            if (list != null && list.size() > 0) {
                adapter.addData(list);
            } else {
                Toast.makeText(context, "没有更多了", Toast.LENGTH_SHORT).show();
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        // Ending both animations on every path finishes whichever gesture started the request,
        // even if the other animation was not running.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    @Override
    public int getLayoutId() {
        return com.solravo.app.R.layout.activity_my_income_detail;
    }
}
