/*
 * Looks up the order tracking activity's list, title, courier, tracking number, latest-status and
 * arrow views in a root view and stores them in the activity's fields. It also wires the back
 * button and the copy button to the activity's onClick. The one-argument constructor uses the
 * window's decor view as the root. unbind undoes all of it and fails if called a second time.
 */
package com.solravo.app.ui.order.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solravo.app.R;

public class WuLIuActivity_ViewBinding implements Unbinder {
  private WuLIuActivity target;

  private View copyView;

  private View backView;

  @UiThread
  public WuLIuActivity_ViewBinding(WuLIuActivity target) {
    // Searching the decor view means every id below is looked up across the whole window,
    // including any title bar views outside the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WuLIuActivity_ViewBinding(final WuLIuActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted string names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.act_wuliu_rcy, "field 'mRecyclerView'", RecyclerView.class);
    // The title and back-button ids come from the com.qiannianai.app R class, not
    // com.solravo.app, so those views must exist in that resource set.
    target.titleTv = Utils.findRequiredViewAsType(source, com.qiannianai.app.R.id.tv_center, "field 'titleTv'", TextView.class);
    target.companyTv = Utils.findRequiredViewAsType(source, R.id.item_wuliu_company, "field 'companyTv'", TextView.class);
    target.wuliuIdTv = Utils.findRequiredViewAsType(source, R.id.item_wuliu_order, "field 'wuliuIdTv'", TextView.class);
    target.newWuLiuTv = Utils.findRequiredViewAsType(source, R.id.item_order_new_info, "field 'newWuLiuTv'", TextView.class);
    target.arrowIv = Utils.findRequiredViewAsType(source, R.id.item_wuliu_iv, "field 'arrowIv'", ImageView.class);
    view = Utils.findRequiredView(source, com.qiannianai.app.R.id.iv_back_left, "method 'onClick'");
    // The button is kept in a field so unbind can detach its listener later.
    backView = view;
    // The debouncing listener turns rapid repeat taps into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both buttons call the same onClick, which has to tell them apart by the view passed in.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_wuliu_order_copy, "method 'onClick'");
    copyView = view;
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
    WuLIuActivity target = this.target;
    // Clearing target first makes a second unbind fail here rather than on the already-null views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.titleTv = null;
    target.companyTv = null;
    target.wuliuIdTv = null;
    target.newWuLiuTv = null;
    target.arrowIv = null;

    // Removing the listeners drops the anonymous classes, which hold a reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    copyView.setOnClickListener(null);
    copyView = null;
  }
}
