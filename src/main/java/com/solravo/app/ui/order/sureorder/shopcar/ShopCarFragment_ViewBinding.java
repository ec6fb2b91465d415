/*
 * Connects ShopCarFragment to its views. The constructor finds each view under the source view,
 * stores it in the matching fragment field and routes clicks on the right title button, delete,
 * order and back views to the fragment's onClick. unbind undoes this by nulling the fields and
 * detaching the listeners, and it works only once per binding.
 */
package com.solravo.app.ui.order.sureorder.shopcar;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.qiannianai.app.R;
import com.solravo.app.widget.SelectView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShopCarFragment_ViewBinding implements Unbinder {
  private ShopCarFragment target;

  /**
   * Views that were given click listeners are kept so unbind can detach them; for the back view
   * this is the only reference.
   */
  private View rightView;

  private View deleteView;

  private View makeOrderView;

  private View backView;

  @UiThread
  public ShopCarFragment_ViewBinding(final ShopCarFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent or the view has another type, so the layout
    // must contain every one of these ids.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTitleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mRightTv' and method 'onClick'");
    target.mRightTv = Utils.castView(view, R.id.tv_right, "field 'mRightTv'", TextView.class);
    rightView = view;
    // The debouncing listener drops further clicks until the main thread has run again after the
    // first one, so a fast double tap usually reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mGoodsTotalPrice = Utils.findRequiredViewAsType(source, com.solravo.app.R.id.goods_total_price, "field 'mGoodsTotalPrice'", TextView.class);
    target.mSelectAll = Utils.findRequiredViewAsType(source, com.solravo.app.R.id.select_all, "field 'mSelectAll'", SelectView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'mFrameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, com.solravo.app.R.id.del, "field 'mDeltv' and method 'onClick'");
    target.mDeltv = Utils.castView(view, com.solravo.app.R.id.del, "field 'mDeltv'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.solravo.app.R.id.make_order, "field 'mMakeOrderTv' and method 'onClick'");
    target.mMakeOrderTv = Utils.castView(view, com.solravo.app.R.id.make_order, "field 'mMakeOrderTv'", TextView.class);
    makeOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bottomView = Utils.findRequiredViewAsType(source, com.solravo.app.R.id.shop_car_bottom_view, "field 'bottomView'", LinearLayout.class);
    // The back view is only wired for clicks, and no fragment field holds it.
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
    ShopCarFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mRightTv = null;
    target.mGoodsTotalPrice = null;
    target.mSelectAll = null;
    target.mFrameLayout = null;
    target.mDeltv = null;
    target.mMakeOrderTv = null;
    target.bottomView = null;

    // Listeners are removed so the views no longer hold the fragment.
    rightView.setOnClickListener(null);
    rightView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    makeOrderView.setOnClickListener(null);
    makeOrderView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
