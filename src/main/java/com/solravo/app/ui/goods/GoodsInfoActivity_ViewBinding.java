/*
 * Binds GoodsInfoActivity's four view fields to views found by id and routes taps on the cart icon
 * and back arrow to its onClick; unbind clears all of it. A binding must be built on the UI thread
 * after the activity's content view exists, and unbound once.
 */
package com.solravo.app.ui.goods;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.qiannianai.app.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GoodsInfoActivity_ViewBinding implements Unbinder {
  private GoodsInfoActivity target;

  private View view2131230925;

  private View view2131231853;

  @UiThread
  public GoodsInfoActivity_ViewBinding(GoodsInfoActivity target) {
    // Looks views up under the window's decor view, which holds the content the activity set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsInfoActivity_ViewBinding(final GoodsInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_rcy, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.shopCar, "field 'mShopCar' and method 'onClick'");
    target.mShopCar = Utils.castView(view, R.id.shopCar, "field 'mShopCar'", ImageView.class);
    view2131231853 = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mNewFlag = Utils.findRequiredView(source, R.id.show_new_flag, "field 'mNewFlag'");
    target.mBottomContainer = Utils.findRequiredViewAsType(source, R.id.bottomParent, "field 'mBottomContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131230925 = view;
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
    GoodsInfoActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mShopCar = null;
    target.mNewFlag = null;
    target.mBottomContainer = null;

    // Listeners are removed and the stored views dropped so the views no longer reference the
    // activity.
    view2131231853.setOnClickListener(null);
    view2131231853 = null;
    view2131230925.setOnClickListener(null);
    view2131230925 = null;
  }
}
