/*
 * Binds MaintainActivity's view fields to views looked up by id under a source view, and routes
 * clicks on btn_pick and act_buy_goods_back to the activity's onClick through debouncing
 * listeners. unbind reverses this once: it nulls the fields and detaches the listeners, and a
 * second call throws IllegalStateException.
 */
package com.solravo.app.ui.my.maintain;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.solravo.app.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MaintainActivity_ViewBinding implements Unbinder {
  private MaintainActivity target;

  private View pickButtonView;

  private View backView;

  @UiThread
  public MaintainActivity_ViewBinding(MaintainActivity target) {
    // The one-argument form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintainActivity_ViewBinding(final MaintainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing or wrongly typed view fails at bind time, with the quoted
    // field name in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'recyclerView'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_pick, "field 'mBuyBtn' and method 'onClick'");
    target.mBuyBtn = Utils.castView(view, R.id.btn_pick, "field 'mBuyBtn'", Button.class);
    // Both click views are kept so that unbind can detach their listeners.
    pickButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPayPriceTv = Utils.findRequiredViewAsType(source, com.qiannianai.app.R.id.act_buy_goods_money, "field 'mPayPriceTv'", TextView.class);
    target.addressParentView = Utils.findRequiredViewAsType(source, R.id.address_container, "field 'addressParentView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.act_buy_goods_back, "method 'onClick'");
    backView = view;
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
    MaintainActivity target = this.target;
    // target also marks whether binding is active; it is cleared first, so any later call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llEmpty = null;
    target.tvDesc = null;
    target.mBuyBtn = null;
    target.mPayPriceTv = null;
    target.addressParentView = null;

    pickButtonView.setOnClickListener(null);
    pickButtonView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
