/*
 * Looks up the RecyclerView and SmartRefreshLayout by id in a source view and assigns them to the
 * activity's public fields; unbind clears them again. The one-argument constructor uses the
 * window's decor view as the source.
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

public class MyBondDetailActivity_ViewBinding implements Unbinder {
  private MyBondDetailActivity target;

  @UiThread
  public MyBondDetailActivity_ViewBinding(MyBondDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBondDetailActivity_ViewBinding(MyBondDetailActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout =
        Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'",
            SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBondDetailActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
