/*
 * Finds the order fragment's recycler view and refresh layout in a given root view and stores them
 * in the fragment's fields. unbind nulls both fields and throws if it is called twice.
 */
package com.solravo.app.ui.order.list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qiannianai.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OrderFragment2_ViewBinding implements Unbinder {
  private OrderFragment2 target;

  @UiThread
  public OrderFragment2_ViewBinding(OrderFragment2 target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or has the wrong view class, so the layout must
    // contain both.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fm_rcy, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fm_refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
