package com.solravo.app.ui.my;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.qiannianai.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import f.b.i_2;
import f.b.w0;

import h.c.g_2;

/**
 * Binds the two views by id from the given root and clears them again in unbind.
 */
public class MyBondDetailActivity_ViewBinding implements Unbinder {
  private MyBondDetailActivity target;

  @w0
  public MyBondDetailActivity_ViewBinding(MyBondDetailActivity target) {
    // With no root given, the activity's decor view is searched, so setContentView must have run
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @w0
  public MyBondDetailActivity_ViewBinding(MyBondDetailActivity target, View source) {
    this.target = target;

    target.recyclerView = g_2.f(source, R.id.rcy, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout =
        g_2.f(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'",
            SmartRefreshLayout.class);
  }

  @Override
  @i_2
  public void unbind() {
    MyBondDetailActivity target = this.target;
    // A second unbind is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
  }
}
