package com.solravo.app.ui.goods;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.qiannianai.app.R;
import com.solravo.app.widget.SelectView;

import f.b.i_2;
import f.b.w0;

import h.c.c_2;
import h.c.g_2;

/**
 * Binds the views and click handlers of BaoPinGoodsInfoActivity and clears them on unbind.
 */
public class BaoPinGoodsInfoActivity_ViewBinding implements Unbinder {
  private BaoPinGoodsInfoActivity target;

  private View freeBuyView;
  private View leftBtnView;
  private View rightBtnView;

  @w0
  public BaoPinGoodsInfoActivity_ViewBinding(BaoPinGoodsInfoActivity target) {
    // Uses the window decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @w0
  public BaoPinGoodsInfoActivity_ViewBinding(final BaoPinGoodsInfoActivity target, View source) {
    this.target = target;

    target.mRecyclerView = g_2.f(source, R.id.layout_rcy, "field 'mRecyclerView'", RecyclerView.class);
    target.mSelectView = g_2.f(source, com.solravo.app.R.id.item_bottom_collection, "field 'mSelectView'", SelectView.class);
    target.mBuyTv = g_2.f(source, com.solravo.app.R.id.item_bottom_btn_tv_2, "field 'mBuyTv'", TextView.class);
    target.fanyongTv = g_2.f(source, com.solravo.app.R.id.item_bottom_btn_lingQuan, "field 'fanyongTv'", TextView.class);
    target.ShareFanyongTv = g_2.f(source, com.solravo.app.R.id.item_bottom_btn_fanyong, "field 'ShareFanyongTv'", TextView.class);
    target.collectionView = g_2.e(source, com.solravo.app.R.id.item_goods_collection, "field 'collectionView'");
    target.freeBuyLl = g_2.f(source, com.solravo.app.R.id.free_buy_ll, "field 'freeBuyLl'", LinearLayout.class);
    target.shareFlagTv = g_2.f(source, com.solravo.app.R.id.item_bottom_btn_tv_1, "field 'shareFlagTv'", TextView.class);
    View view;
    // The free-buy view is looked up once and serves as both the mFreeBuyTv field and a click
    // target.
    view = g_2.e(source, com.solravo.app.R.id.free_buy, "field 'mFreeBuyTv' and method 'onClick'");
    target.mFreeBuyTv = g_2.c(view, com.solravo.app.R.id.free_buy, "field 'mFreeBuyTv'", TextView.class);
    freeBuyView = view;
    // All three buttons send taps to the same onClick, which tells them apart by view id.
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View clicked) {
        target.onClick(clicked);
      }
    });
    view = g_2.e(source, com.solravo.app.R.id.item_bottom_btn_left, "method 'onClick'");
    leftBtnView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View clicked) {
        target.onClick(clicked);
      }
    });
    view = g_2.e(source, com.solravo.app.R.id.item_bottom_btn_right, "method 'onClick'");
    rightBtnView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @i_2
  public void unbind() {
    BaoPinGoodsInfoActivity target = this.target;
    // A second unbind throws, since target is set to null on the first call.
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

    // Listeners are removed before the references are dropped so the views no longer hold the
    // activity through their click handlers.
    freeBuyView.setOnClickListener(null);
    freeBuyView = null;
    leftBtnView.setOnClickListener(null);
    leftBtnView = null;
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
  }
}
