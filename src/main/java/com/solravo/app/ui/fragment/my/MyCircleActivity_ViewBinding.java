package com.solravo.app.ui.fragment.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qiannianai.app.R;

import f.b.i_2;
import f.b.w0;

import h.c.c_2;
import h.c.g_2;

/**
 * Binds MyCircleActivity's title, container and back button; the one-argument form binds against
 * the window's decor view.
 */
public class MyCircleActivity_ViewBinding implements Unbinder {
  private MyCircleActivity target;

  private View backView;

  @w0
  public MyCircleActivity_ViewBinding(MyCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @w0
  public MyCircleActivity_ViewBinding(final MyCircleActivity target, View source) {
    this.target = target;

    target.mTitleTv = g_2.f(source, R.id.tv_center, "field 'mTitleTv'", TextView.class);
    target.mFrameLayout = g_2.f(source, com.solravo.app.R.id.act_my_circle_fmLayout, "field 'mFrameLayout'", FrameLayout.class);

    View view;
    // The back button is kept only so a() can detach its listener; it is required by the layout.
    view = g_2.e(source, R.id.iv_back_left, "method 'onClick'");
    backView = view;
    // Forwards the click to target.onClick, which finishes only for iv_back_left.
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @i_2
  public void a() {
    MyCircleActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mFrameLayout = null;

    // The listener holds target, so it is detached before the reference is dropped.
    backView.setOnClickListener(null);
    backView = null;
  }
}
