/*
 * Shows a paged list of team sales for one month, taken first from the intent and later from a
 * month picker. The month string date is shared by the first load, refresh, load more and the
 * picker result. Each of these sends the current page and date to the presenter. showSaleList
 * takes the rows back and decides from page whether to replace or append them.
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
import butterknife.OnClick;

import com.qiannianai.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solravo.app.adapter.my.MyTeamSaleAdapter;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.bean.MyTeamSaleInfo;

import androidx.annotation.NonNull;

import java.util.List;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import k.r.a.s.j.a.MyTeamSalePresenter;
import area.picker.PickerUtils;
import k.r.a.x.a0.MonthPickerDialog;

public class MyTeamSaleActivity extends BaseActivity<MyTeamSalePresenter> {

    @BindView(R.id.rcy)
    public RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(com.solravo.app.R.id.tv_month)
    public TextView tvMonth;

    private MyTeamSaleAdapter adapter;
    /**
     * One-based page number. Refresh and a newly picked month reset it to 1, and load more
     * increments it.
     */
    private int page = 1;
    private View emptyView;
    private String date;
    /**
     * Created on first use and then reused, so the picker's settings and result listener are set
     * only once.
     */
    private MonthPickerDialog monthPicker;


    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new MyTeamSaleAdapter();
        recyclerView.setAdapter(adapter);
        // Inflated once without a parent and shown whenever a first page comes back empty.
        emptyView = LayoutInflater.from(context).inflate(com.solravo.app.R.layout.item_live_empty, null, false);

        date = getIntent().getStringExtra("date");
        // The current year is prefixed to the month from the intent, so a caller must pass only
        // the month part. A null extra would become the year followed by the text null.
        date = PickerUtils.getCurrentYear()+date;
        tvMonth.setText(date);
        getPresenter().loadTeamSale(page, date);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getPresenter().loadTeamSale(page, date);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request, so the first load more asks for page 2 and
                // showSaleList appends the result.
                page++;
                getPresenter().loadTeamSale(page, date);
            }
        });
    }

    @Override
    public MyTeamSalePresenter createPresenter() {
        return new MyTeamSalePresenter(App.userStore);
    }

    public void showSaleList(List<MyTeamSaleInfo> list) {
        // Page 1 replaces the list, shows emptyView when nothing came back, and clears the
        // no-more-data state. Later pages either append or, when empty, show a toast and stop
        // further load more.
        if (page == 1) {
            if (list != null && list.size() > 0) {
                adapter.setNewData(list);
            } else {
                adapter.setNewData(null);
                adapter.setEmptyView(emptyView);
            }
            smartRefreshLayout.setNoMoreData(false);
        } else {
            smartRefreshLayout.finishLoadMore(true);
            if (list != null && list.size() > 0) {
                adapter.addData(list);
            } else {
                Toast.makeText(context, "没有更多了", Toast.LENGTH_SHORT).show();
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        // Both animations are ended on every path, so whichever gesture started the request
        // finishes.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    @OnClick(com.solravo.app.R.id.ll_month)
    public void onClick(View view) {
        switch (view.getId()) {
            case com.solravo.app.R.id.ll_month:
                showMonthPicker();
                break;
        }
    }

    private void showMonthPicker() {
        if (monthPicker == null) {
            monthPicker = new MonthPickerDialog(this);
            monthPicker.setStartYear(2000).showYearMonth().setYearCount(200).setOnResultListener(new MonthPickerDialog.OnResultListener() {
                @Override
                public void onResult(String time) {
                    // picker returns "yyyy-MM"; requests use it without the dash
                    date = time.replace("-", "");
                    // Choosing a month restarts at page 1, so showSaleList replaces the list
                    // instead of appending to the previous month's rows.
                    page = 1;
                    tvMonth.setText(date);
                    getPresenter().loadTeamSale(page, date);
                }
            });
        }
        monthPicker.show();
    }

    @Override
    public int getLayoutId() {
        return com.solravo.app.R.layout.activity_my_team_sale;
    }
}
