/*
 * Butter Knife binding for MyTeamSaleActivity. The constructor looks up required views under a
 * root view and writes them into the activity's fields. It also routes clicks on the month row to
 * the activity's onClick through a debounced listener. unbind later clears those fields and
 * detaches the listener, and it can run only once per binding.
 */
package com.solravo.app.ui.my;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.qiannianai.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyTeamSaleActivity_ViewBinding implements Unbinder {
  private MyTeamSaleActivity target;

  private View monthView;

  @UiThread
  public MyTeamSaleActivity_ViewBinding(MyTeamSaleActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTeamSaleActivity_ViewBinding(final MyTeamSaleActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'recyclerView'", RecyclerView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, com.solravo.app.R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, com.solravo.app.R.id.ll_month, "method 'onClick'");
    // Keeps the month row so unbind can remove its click listener. Without this the view would
    // keep a reference to the activity.
    monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTeamSaleActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvMonth = null;
    target.smartRefreshLayout = null;

    monthView.setOnClickListener(null);
    monthView = null;
  }
}
