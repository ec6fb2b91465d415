package com.solravo.app.share.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qiannianai.app.R;

import f.b.i_2;
import f.b.w0;

import h.c.c_2;
import h.c.g_2;

public class GoodsShareActivity_ViewBinding implements Unbinder {
  private GoodsShareActivity target;

  private View backLeftView;

  @w0
  public GoodsShareActivity_ViewBinding(GoodsShareActivity target) {
    // Uses the window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @w0
  public GoodsShareActivity_ViewBinding(final GoodsShareActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = g_2.f(source, R.id.tv_center, "field 'titleTv'", TextView.class);
    target.mFrameLayout = g_2.f(source, R.id.frameLayout, "field 'mFrameLayout'", FrameLayout.class);
    // The back button's clicks go to the same onClick as the share buttons.
    view = g_2.e(source, R.id.iv_back_left, "method 'onClick'");
    backLeftView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @i_2
  public void unbind() {
    GoodsShareActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mFrameLayout = null;

    backLeftView.setOnClickListener(null);
    backLeftView = null;
  }
}
