/*
 * Fills FindActivity's title text, back image and tab layout fields from a view, and clears them
 * in unbind. The one-argument constructor uses the activity window's decor view as that view, so
 * those views must already be in the window. Missing ids or wrong view types fail inside
 * findRequiredViewAsType. A second unbind throws IllegalStateException.
 */
package com.solravo.app.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.qiannianai.app.R;

import butterknife.internal.Utils;

public class FindActivity_ViewBinding implements Unbinder {
  private FindActivity target;

  @UiThread
  public FindActivity_ViewBinding(FindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindActivity_ViewBinding(FindActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'titleView'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv_back_left, "field 'iv'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, com.solravo.app.R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.iv = null;
    target.mTabLayout = null;
  }
}
