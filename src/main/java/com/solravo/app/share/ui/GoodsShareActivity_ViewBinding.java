/*
 * Binds the activity's title text and frame layout from the source view, and routes back-button
 * clicks through a debouncing listener to GoodsShareActivity.onClick; unbind clears these
 * references once and throws on a second call.
 */
package com.solravo.app.share.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qiannianai.app.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GoodsShareActivity_ViewBinding implements Unbinder {
  private GoodsShareActivity target;

  private View backLeftView;

  @UiThread
  public GoodsShareActivity_ViewBinding(GoodsShareActivity target) {
    // Without an explicit source view, the activity's decor view is searched, so the content
    // layout has to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsShareActivity_ViewBinding(final GoodsShareActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'titleTv'", TextView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'mFrameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_left, "method 'onClick'");
    backLeftView = view;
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
    GoodsShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mFrameLayout = null;

    // Removing the listener stops the back button from holding the activity after unbinding.
    backLeftView.setOnClickListener(null);
    backLeftView = null;
  }
}
