/*
 * Binds RemainActivity's title and container views and sends back-arrow clicks to its onClick;
 * unbind reverses each step.
 */
package com.solravo.app.ui.my.remain.submit;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qiannianai.app.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class RemainActivity_ViewBinding implements Unbinder {
  private RemainActivity target;

  private View backLeftView;

  /**
   * For an activity the search root is the window's decor view, so the content view must already
   * be set when this runs.
   */
  @UiThread
  public RemainActivity_ViewBinding(RemainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RemainActivity_ViewBinding(RemainActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'titleTv'", TextView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'mFrameLayout'", FrameLayout.class);
    // The back arrow has no field. It is looked up only to attach the listener and is kept in
    // backLeftView for unbind.
    View view = Utils.findRequiredView(source, R.id.iv_back_left, "method 'onClick'");
    backLeftView = view;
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
    RemainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mFrameLayout = null;

    backLeftView.setOnClickListener(null);
    backLeftView = null;
  }
}
