package com.solravo.app.ui.my.stock;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.qiannianai.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import f.b.i_2;
import f.b.w0;

import h.c.g_2;

/**
 * Fills the fragment's list and refresh layout from the given root view and clears them again on
 * unbind.
 */
public class StockFragment_ViewBinding implements Unbinder {
  private StockFragment target;

  @w0
  public StockFragment_ViewBinding(StockFragment target, View source) {
    this.target = target;

    target.mRecyclerView = g_2.f(source, R.id.fm_rcy, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = g_2.f(source, R.id.fm_refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @i_2
  public void unbind() {
    StockFragment target = this.target;
    // A second unbind throws, because target is set to null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
