/*
 * Base class that builds the list screen once in initView and leaves loading to subclasses. pageNo
 * is shared with subclasses: pull-down sets it to 1 and load-more adds one before each loadData
 * call, so loadData reads it as the page to fetch. Nothing here handles replies or finishes the
 * refresh or load-more indicators; that is left to the code that receives the data, which can call
 * showEmptyView for an empty result.
 */
package com.solravo.app.ui;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solravo.app.R;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.widget.TitleView;

import app.base.ActivityPresenter;
import app.util2.DisplayUtils;
import ui.state.EmptyState;
import ui.state.LayoutState;
import ui.state.LoadLayoutManager;

/**
 * Base of the paged list screens: a title bar over a refreshable RecyclerView, with an empty state
 * that shows getEmptyText(). Pull-down reloads page 1, load-more asks for the next page; subclasses
 * load pageNo in loadData and hand the result to their adapter.
 */
public abstract class RecyclerViewBaseActivity<P extends ActivityPresenter> extends BaseActivity<P> {

    public TitleView mTitleView;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public LoadLayoutManager statusLayout;
    /**
     * Public and starting at 1; the first refresh sets it to 1 again before the first loadData.
     */
    public int pageNo = 1;

    @Override
    public int getLayoutId() {
        return R.layout.act_recycler_base;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // super.initData runs before initView, so whatever BaseActivity sets up there is in place
        // before the views here are built.
        super.initData(savedInstanceState);
        initView(savedInstanceState);
    }

    /**
     * Builds the list. The first page is requested by the refresh this starts, so subclasses that
     * set fields after super.initView still have them in loadData.
     */
    public void initView(Bundle savedInstanceState) {
        mTitleView = findViewById(R.id.title_view);
        statusLayout = new LoadLayoutManager.Builder(this)
                .addState(new LayoutState(R.layout.refresh_rcy_layout))
                .addState(new EmptyState().setMessage(getEmptyText()))
                .build();
        // loadLayoutManager is inherited from BaseActivity; assigning it here makes both fields
        // refer to this one manager.
        loadLayoutManager = statusLayout;
        ((FrameLayout) findViewById(R.id.list_container)).addView(statusLayout.getLoadLayout());
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.rcy);
        // 12dp of padding on both sides insets the whole list from the screen edges.
        refreshLayout.setPadding(DisplayUtils.dpToPx(12.0F), 0, DisplayUtils.dpToPx(12.0F), 0);
        // The default LinearLayoutManager is set only when hasCustomLayout returns false; a
        // subclass returning true must set its own manager, or the RecyclerView lays out no rows.
        if (!hasCustomLayout()) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        }
        refreshLayout.setOnRefreshListener(layout -> {
            pageNo = 1;
            loadData();
        });
        refreshLayout.setOnLoadMoreListener(layout -> {
            // Raised before loadData, so loadData sees the page being requested, e.g. 2 after the
            // first load-more.
            pageNo++;
            loadData();
        });
        // The first request comes through the refresh listener rather than a direct loadData call,
        // so it shows the pull-down indicator and sets pageNo to 1 on the way.
        refreshLayout.autoRefresh();
    }

    /**
     * True when the subclass sets the layout manager of recyclerView itself.
     */
    public boolean hasCustomLayout() {
        return false;
    }

    public void showEmptyView() {
        statusLayout.showEmpty();
    }

    /**
     * Reached only from the two refresh callbacks, with pageNo already set for the wanted page.
     */
    public abstract void loadData();

    /**
     * Read once, while initView builds the empty state, so a later change in its return value does
     * not show.
     */
    public abstract String getEmptyText();
}
