/*
 * Binds TransferActivity's title and pager fields and sends back-button clicks to its onClick;
 * unbind clears the fields and the listener. Missing ids make the required lookups throw during
 * construction.
 */
package com.solravo.app.ui.my.remain.transfer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qiannianai.app.R;
import com.solravo.app.widget.NoScrollViewPager;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TransferActivity_ViewBinding implements Unbinder {
  private TransferActivity target;

  private View backView;

  @UiThread
  public TransferActivity_ViewBinding(TransferActivity target) {
    // The single-argument form binds against the window's decor view, so lookups search the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransferActivity_ViewBinding(final TransferActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTitleView'", TextView.class);
    target.mNoScrollViewPager = Utils.findRequiredViewAsType(source, com.solravo.app.R.id.noViewPager, "field 'mNoScrollViewPager'", NoScrollViewPager.class);
    // The back view is bound only for its click, not to a field. It is kept in backView so unbind
    // can remove the listener.
    view = Utils.findRequiredView(source, R.id.iv_back_left, "method 'onClick'");
    backView = view;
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
    TransferActivity target = this.target;
    // Unbinding twice throws; clearing target first marks the binding as gone before the fields
    // are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mNoScrollViewPager = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
