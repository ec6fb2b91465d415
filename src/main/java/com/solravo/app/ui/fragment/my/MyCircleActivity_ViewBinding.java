/*
 * Binds MyCircleActivity's title text and content frame, sends back-arrow clicks to its onClick,
 * and undoes both in unbind. The one-argument form takes the window's decor view as its source, so
 * it must run after the content view is set; a missing id throws.
 */
package com.solravo.app.ui.fragment.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qiannianai.app.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyCircleActivity_ViewBinding implements Unbinder {
  private MyCircleActivity target;

  private View backView;

  @UiThread
  public MyCircleActivity_ViewBinding(MyCircleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCircleActivity_ViewBinding(final MyCircleActivity target, View source) {
    this.target = target;

    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTitleTv'", TextView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, com.solravo.app.R.id.act_my_circle_fmLayout, "field 'mFrameLayout'", FrameLayout.class);

    View view;
    // The back button is kept only so unbind() can detach its listener; it is required by the layout.
    view = Utils.findRequiredView(source, R.id.iv_back_left, "method 'onClick'");
    backView = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCircleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mFrameLayout = null;

    // Detaching the listener stops the view from holding the anonymous class, which refers to the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
