/*
 * Shows a paged list of bond records with pull-to-refresh and load-more. initData sets up the list
 * and asks the presenter for page 1. The refresh listener resets the shared page counter and the
 * load-more listener advances it, and each then asks again. showBondList reads that same counter
 * to decide whether to replace or append, so page must still hold the requested number when the
 * rows arrive.
 */
package com.solravo.app.ui.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qiannianai.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solravo.app.adapter.my.MyBondAdapter;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.my.BondInfo;

import androidx.annotation.NonNull;

import java.util.List;

import core.app.mvp.ui.my.presenter.MyBondPresenter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class MyBondDetailActivity extends BaseActivity<MyBondPresenter> {

  @BindView(R.id.rcy) public RecyclerView recyclerView;
  @BindView(R.id.smartRefreshLayout) public SmartRefreshLayout smartRefreshLayout;
  private MyBondAdapter adapter;
  private View emptyView;
  /**
   * 1-based number of the page most recently requested; showBondList reads it to tell a first page
   * from a later one.
   */
  private int page = 1;

  @Override public void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);
    adapter = new MyBondAdapter();
    recyclerView.setAdapter(adapter);
    // Inflated once with no parent and reused whenever a first page comes back empty.
    emptyView = LayoutInflater.from(context).inflate(com.solravo.app.R.layout.item_live_empty, null, false);

    getPresenter().getBondList(page);
    // Pull to refresh restarts from the first page
    smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        getPresenter().getBondList(page);
      }
    });
    // Loading more requests the next page
    smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        page++;
        getPresenter().getBondList(page);
      }
    });
  }

  @Override public MyBondPresenter createPresenter() {
    return new MyBondPresenter(App.userStore);
  }

  /**
   * Takes the rows for the current page; null and an empty list are handled alike.
   */
  public void showBondList(List<BondInfo> data) {
    // The first page replaces the list, later pages are appended
    if (page == 1) {
      if (data != null && data.size() > 0) {
        adapter.setNewData(data);
      } else {
        adapter.setNewData(null);
        adapter.setEmptyView(emptyView);
      }
      // A fresh first page turns load-more back on, which an earlier empty later page may have
      // switched off.
      smartRefreshLayout.setNoMoreData(false);
    } else {
      smartRefreshLayout.finishLoadMore(true);
      if (data != null && data.size() > 0) {
        adapter.addData(data);
      } else {
        Toast.makeText(context, "没有更多了", Toast.LENGTH_SHORT).show();
        // An empty later page stops further load-more until a refresh resets it. The counter has
        // already moved on, so after pages 1 to 3 load and page 4 is empty, page stays 4.
        smartRefreshLayout.finishLoadMoreWithNoMoreData();
      }
    }
    smartRefreshLayout.finishLoadMore();
    // Both indicators are stopped on every call, so whichever gesture started the request ends its
    // animation.
    smartRefreshLayout.finishRefresh();
  }

  @Override public int getLayoutId() {
    return com.solravo.app.R.layout.activity_my_bond;
  }
}
