package com.solravo.app.ui.my;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qiannianai.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solravo.app.adapter.my.MyBondAdapter;
import com.solravo.app.base.App;
import com.solravo.app.base.BaseActivity;
import com.solravo.app.model.my.BondInfo;

import f.b.h0;

import java.util.List;

import core.app.mvp.ui.my.presenter.MyBondPresenter;
import k.m.a.b.b.j_2;
import k.m.a.b.f.b;
import k.m.a.b.f.d;

public class MyBondDetailActivity extends BaseActivity<MyBondPresenter> {

  @BindView(R.id.rcy) public RecyclerView recyclerView;
  @BindView(R.id.smartRefreshLayout) public SmartRefreshLayout smartRefreshLayout;
  private MyBondAdapter adapter;
  private View emptyView;
  private int page = 1;

  @Override public void initData(Bundle savedInstanceState) {
    super.initData(savedInstanceState);

    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    recyclerView.setLayoutManager(layoutManager);
    adapter = new MyBondAdapter();
    recyclerView.setAdapter(adapter);
    emptyView = LayoutInflater.from(context).inflate(com.solravo.app.R.layout.item_live_empty, null, false);

    getPresenter().getBondList(page);
    // Pull to refresh restarts from the first page
    smartRefreshLayout.n0(new d() {
      @Override public void m(@h0 j_2 refreshLayout) {
        page = 1;
        getPresenter().getBondList(page);
      }
    });
    // Loading more requests the next page
    smartRefreshLayout.U(new b() {
      @Override public void g(@h0 j_2 refreshLayout) {
        page++;
        getPresenter().getBondList(page);
      }
    });
  }

  @Override public MyBondPresenter createPresenter() {
    return new MyBondPresenter(App.instance);
  }

  /**
   * Relies on page still holding the number that was requested, so a reply arriving after another
   * refresh or load more is treated by the current page value.
   */
  public void showBondList(List<BondInfo> data) {
    // The first page replaces the list, later pages are appended
    if (page == 1) {
      // A null or empty first page clears the adapter and shows the empty view instead of keeping
      // stale rows.
      if (data != null && data.size() > 0) {
        adapter.setNewData(data);
      } else {
        adapter.setNewData(null);
        adapter.setEmptyView(emptyView);
      }
      smartRefreshLayout.a(false);
    } else {
      // Only a page after the first reaches here; an empty one tells the user there is nothing
      // more and stops further loading, but page has already advanced past it.
      smartRefreshLayout.K(true);
      if (data != null && data.size() > 0) {
        adapter.addData(data);
      } else {
        Toast.makeText(context, "没有更多了", Toast.LENGTH_SHORT).show();
        smartRefreshLayout.u();
      }
    }
    // Both the refresh and the load more indicator are finished on every reply, whichever one
    // started the request.
    smartRefreshLayout.N();
    smartRefreshLayout.g();
  }

  @Override public int getLayoutId() {
    return com.solravo.app.R.layout.activity_my_bond;
  }
}
