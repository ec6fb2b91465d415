/*
 * Binds MyOrderBaseActivity's seven header and tab fields by view id and clears them again. The
 * one-argument constructor searches the activity window's decor view. unbind nulls every field and
 * may run only once.
 */
package com.solravo.app.ui.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.qiannianai.app.R;
import com.solravo.app.ui.anyview.income.IncomeTypeView;
import com.solravo.app.widget.TitleView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class MyOrderBaseActivity_ViewBinding implements Unbinder {
  private MyOrderBaseActivity target;

  @UiThread
  public MyOrderBaseActivity_ViewBinding(MyOrderBaseActivity target) {
    // Uses the whole window as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderBaseActivity_ViewBinding(MyOrderBaseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view has
    // another type, so a layout lacking any of these ids fails at bind time.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TitleView.class);
    target.desTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title_dec, "field 'desTitleTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'moneyTv'", TextView.class);
    target.desTv = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'desTv'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, com.solravo.app.R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mIncomeTypeView = Utils.findRequiredViewAsType(source, com.solravo.app.R.id.incomeTypeView, "field 'mIncomeTypeView'", IncomeTypeView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, com.solravo.app.R.id.layout_top, "field 'topLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderBaseActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity holds none of these views, and any later use of the fields meets
    // null.
    target.titleView = null;
    target.desTitleTv = null;
    target.moneyTv = null;
    target.desTv = null;
    target.mTabLayout = null;
    target.mIncomeTypeView = null;
    target.topLayout = null;
  }
}
