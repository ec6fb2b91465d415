/*
 * Binds OrderInfoActivity's ButterKnife fields and click handlers. The constructor looks each
 * required view up under the source view, which defaults to the window's decor view, assigns it to
 * the target's field and routes the pay, cancel, confirm-receipt and back views to target.onClick
 * through debouncing listeners. unbind nulls those fields, detaches the listeners and drops every
 * view reference; it may run once only. The header TextViews are set in the activity's initViews
 * instead.
 */
package com.solravo.app.ui.order.detail;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qiannianai.app.R;

public class OrderInfoActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here marks the binding as cleared.
   */
  private OrderInfoActivity target;

  /**
   * The four click views are kept only so unbind can remove their listeners.
   */
  private View payView;

  private View backView;

  private View cancelOrderView;

  private View sureGetGoodsBtnView;

  @UiThread
  public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
    // Without an explicit source, views are searched in the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderInfoActivity_ViewBinding(final OrderInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent or of another type, naming the field in
    // its message.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'titleTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'mRecyclerView'", RecyclerView.class);
    target.sureGetGoodsView = Utils.findRequiredView(source, com.solravo.app.R.id.act_order_info_ll, "field 'sureGetGoodsView'");
    // One lookup serves both the field and its click listener.
    view = Utils.findRequiredView(source, R.id.pay, "field 'mPayTv' and method 'onClick'");
    target.mPayTv = Utils.castView(view, R.id.pay, "field 'mPayTv'", TextView.class);
    payView = view;
    // The debouncing listener drops a second tap until the first has been handled, then calls the
    // activity's shared onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.solravo.app.R.id.cancel_order, "field 'mCancelOrderTv' and method 'onClick'");
    target.mCancelOrderTv = Utils.castView(view, com.solravo.app.R.id.cancel_order, "field 'mCancelOrderTv'", TextView.class);
    cancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.solravo.app.R.id.act_order_info_btn, "field 'mSureGetGoodsBtn' and method 'onClick'");
    target.mSureGetGoodsBtn = Utils.castView(view, com.solravo.app.R.id.act_order_info_btn, "field 'mSureGetGoodsBtn'", Button.class);
    sureGetGoodsBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mUnPayTv = Utils.findRequiredViewAsType(source, com.solravo.app.R.id.un_pay_money, "field 'mUnPayTv'", TextView.class);
    // The back button gets a listener only; it has no field in the activity.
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
    OrderInfoActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.mRecyclerView = null;
    target.sureGetGoodsView = null;
    target.mPayTv = null;
    target.mCancelOrderTv = null;
    target.mSureGetGoodsBtn = null;
    target.mUnPayTv = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity.
    payView.setOnClickListener(null);
    payView = null;
    cancelOrderView.setOnClickListener(null);
    cancelOrderView = null;
    sureGetGoodsBtnView.setOnClickListener(null);
    sureGetGoodsBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
