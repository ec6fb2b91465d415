/*
 * Binds MyIncomeDetailActivity's list and refresh layout into its fields for ButterKnife,
 * searching the given root or, by default, the window's decor view, and clears them on unbind.
 * Each lookup throws if its id is missing or has another type.
 */
package com.solravo.app.ui.my;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.qiannianai.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class MyIncomeDetailActivity_ViewBinding implements Unbinder {
  private MyIncomeDetailActivity target;

  @UiThread
  public MyIncomeDetailActivity_ViewBinding(MyIncomeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIncomeDetailActivity_ViewBinding(MyIncomeDetailActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIncomeDetailActivity target = this.target;
    // Clearing target before the fields makes any later unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
