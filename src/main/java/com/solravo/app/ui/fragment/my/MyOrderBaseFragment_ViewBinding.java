/*
 * Binds MyOrderBaseFragment's list and refresh views from a given root view and clears them on
 * unbind; ButterKnife.bind creates this class for the fragment and returns it as the fragment's
 * Unbinder.
 */
package com.solravo.app.ui.fragment.my;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qiannianai.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyOrderBaseFragment_ViewBinding implements Unbinder {
  private MyOrderBaseFragment target;

  @UiThread
  public MyOrderBaseFragment_ViewBinding(MyOrderBaseFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // so the layout must contain both ids.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fm_rcy, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fm_refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderBaseFragment target = this.target;
    // A second unbind fails here, which is why the fragment nulls its Unbinder after calling it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
