/*
 * Binds BaoPinGoodsInfoActivity's views to its public fields and wires three buttons to its
 * onClick, then undoes both in unbind. Each required lookup fails at bind time if the layout lacks
 * that id. Clicks go through ButterKnife's DebouncingOnClickListener, which drops repeated clicks
 * that arrive before the first has been handled. Bindings live from construction until unbind, and
 * unbind can run only once.
 */
package com.solravo.app.ui.goods;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.qiannianai.app.R;
import com.solravo.app.widget.SelectView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * The target and the three clickable views are stored only so unbind can clear the fields and
 * detach the listeners.
 */
public class BaoPinGoodsInfoActivity_ViewBinding implements Unbinder {
  private BaoPinGoodsInfoActivity target;

  private View freeBuyView;
  private View leftBtnView;
  private View rightBtnView;

  @UiThread
  public BaoPinGoodsInfoActivity_ViewBinding(BaoPinGoodsInfoActivity target) {
    // The window's decor view is the search root, so the ids are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaoPinGoodsInfoActivity_ViewBinding(final BaoPinGoodsInfoActivity target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type throws, with the quoted description naming the
    // field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_rcy, "field 'mRecyclerView'", RecyclerView.class);
    target.mSelectView = Utils.findRequiredViewAsType(source, com.solravo.app.R.id.item_bottom_collection, "field 'mSelectView'", SelectView.class);
    target.mBuyTv = Utils.findRequiredViewAsType(source, com.solravo.app.R.id.item_bottom_btn_tv_2, "field 'mBuyTv'", TextView.class);
    target.fanyongTv = Utils.findRequiredViewAsType(source, com.solravo.app.R.id.item_bottom_btn_lingQuan, "field 'fanyongTv'", TextView.class);
    target.ShareFanyongTv = Utils.findRequiredViewAsType(source, com.solravo.app.R.id.item_bottom_btn_fanyong, "field 'ShareFanyongTv'", TextView.class);
    target.collectionView = Utils.findRequiredView(source, com.solravo.app.R.id.item_goods_collection, "field 'collectionView'");
    target.freeBuyLl = Utils.findRequiredViewAsType(source, com.solravo.app.R.id.free_buy_ll, "field 'freeBuyLl'", LinearLayout.class);
    target.shareFlagTv = Utils.findRequiredViewAsType(source, com.solravo.app.R.id.item_bottom_btn_tv_1, "field 'shareFlagTv'", TextView.class);
    View view;
    // free_buy is both a bound field and a click source, so the single lookup is cast to TextView
    // and also gets a listener.
    view = Utils.findRequiredView(source, com.solravo.app.R.id.free_buy, "field 'mFreeBuyTv' and method 'onClick'");
    target.mFreeBuyTv = Utils.castView(view, com.solravo.app.R.id.free_buy, "field 'mFreeBuyTv'", TextView.class);
    freeBuyView = view;
    // All three buttons call the same target.onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.solravo.app.R.id.item_bottom_btn_left, "method 'onClick'");
    leftBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.solravo.app.R.id.item_bottom_btn_right, "method 'onClick'");
    rightBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaoPinGoodsInfoActivity target = this.target;
    // A second unbind throws, because target is cleared at the start of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSelectView = null;
    target.mBuyTv = null;
    target.fanyongTv = null;
    target.ShareFanyongTv = null;
    target.collectionView = null;
    target.freeBuyLl = null;
    target.shareFlagTv = null;
    target.mFreeBuyTv = null;

    // Removing the listeners drops the views' references to the anonymous listeners and, through
    // them, to the activity.
    freeBuyView.setOnClickListener(null);
    freeBuyView = null;
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
  }
}
