/*
 * Binds the views of MyIncomeActivity for ButterKnife. The constructor looks up seventeen views by
 * id and stores them in the activity's fields. It then wires seven row views to the activity's
 * single onClick through debouncing listeners. unbind reverses all of this: it clears the
 * activity's fields, detaches the listeners and drops the held row views, and it may run only once
 * per binding. The binding must be created after the activity's content view is set, because each
 * lookup throws when its id is absent from the searched hierarchy.
 */
package com.solravo.app.ui.my;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.qiannianai.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyIncomeActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind; the null check in unbind relies on
   * this to reject a second call.
   */
  private MyIncomeActivity target;

  /**
   * Held only so unbind can remove this row's click listener; ll2View to ll7View below serve the
   * same purpose for the other rows.
   */
  private View ll1View;

  private View ll2View;

  private View ll3View;

  private View ll4View;

  private View ll5View;

  private View ll6View;

  private View ll7View;

  @UiThread
  public MyIncomeActivity_ViewBinding(MyIncomeActivity target) {
    // Uses the window's decor view as the search root, so an id anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyIncomeActivity_ViewBinding(final MyIncomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is absent or the view has
    // another type. A layout change that drops or retypes one of these views therefore fails here
    // at bind time rather than later at first use.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    // Some ids come from com.solravo.app.R and others from com.qiannianai.app.R; each field must
    // keep the R class its layout id belongs to.
    target.tv11 = Utils.findRequiredViewAsType(source, com.solravo.app.R.id.tv11, "field 'tv11'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    target.tv22 = Utils.findRequiredViewAsType(source, com.solravo.app.R.id.tv22, "field 'tv22'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv3, "field 'tv3'", TextView.class);
    target.tv33 = Utils.findRequiredViewAsType(source, com.solravo.app.R.id.tv33, "field 'tv33'", TextView.class);
    target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv4, "field 'tv4'", TextView.class);
    target.tv44 = Utils.findRequiredViewAsType(source, com.solravo.app.R.id.tv44, "field 'tv44'", TextView.class);
    target.tv5 = Utils.findRequiredViewAsType(source, com.solravo.app.R.id.tv5, "field 'tv5'", TextView.class);
    target.tv55 = Utils.findRequiredViewAsType(source, com.solravo.app.R.id.tv55, "field 'tv55'", TextView.class);
    target.tv6 = Utils.findRequiredViewAsType(source, com.solravo.app.R.id.tv6, "field 'tv6'", TextView.class);
    target.tv66 = Utils.findRequiredViewAsType(source, com.solravo.app.R.id.tv66, "field 'tv66'", TextView.class);
    target.tv7 = Utils.findRequiredViewAsType(source, com.solravo.app.R.id.tv7, "field 'tv7'", TextView.class);
    target.tv77 = Utils.findRequiredViewAsType(source, com.solravo.app.R.id.tv77, "field 'tv77'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // One local is reused for each clickable row. Each row is also stored in its own field before
    // its listener is set, so unbind can still reach it.
    View view;
    view = Utils.findRequiredView(source, com.solravo.app.R.id.ll1, "method 'onClick'");
    ll1View = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a quick double tap reaches onClick once. All seven rows share the activity's
    // single onClick, which must tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.solravo.app.R.id.ll2, "method 'onClick'");
    ll2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.solravo.app.R.id.ll3, "method 'onClick'");
    ll3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.solravo.app.R.id.ll4, "method 'onClick'");
    ll4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.solravo.app.R.id.ll5, "method 'onClick'");
    ll5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.solravo.app.R.id.ll6, "method 'onClick'");
    ll6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.solravo.app.R.id.ll7, "method 'onClick'");
    ll7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyIncomeActivity target = this.target;
    // Reading target into a local and clearing the field first makes a second unbind throw instead
    // of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that reads any of these fields gets null.
    target.tvMoney = null;
    target.tv1 = null;
    target.tv11 = null;
    target.tv2 = null;
    target.tv22 = null;
    target.tv3 = null;
    target.tv33 = null;
    target.tv4 = null;
    target.tv44 = null;
    target.tv5 = null;
    target.tv55 = null;
    target.tv6 = null;
    target.tv66 = null;
    target.tv7 = null;
    target.tv77 = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;

    // Removing each listener drops the anonymous listener's reference to the activity before the
    // row field itself is cleared.
    ll1View.setOnClickListener(null);
    ll1View = null;
    ll2View.setOnClickListener(null);
    ll2View = null;
    ll3View.setOnClickListener(null);
    ll3View = null;
    ll4View.setOnClickListener(null);
    ll4View = null;
    ll5View.setOnClickListener(null);
    ll5View = null;
    ll6View.setOnClickListener(null);
    ll6View = null;
    ll7View.setOnClickListener(null);
    ll7View = null;
  }
}
