/*
 * Connects a SendMoreFragment's view fields to views inside a given root view and clears them
 * again. The constructor fills seven fields from ids looked up under source. unbind nulls those
 * same fields and drops the target, so a binding can be released only once.
 */
package com.solravo.app.ui.pelnotix;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.qiannianai.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import f.b.i_2;
import f.b.w0;

import h.c.g_2;

public class SendMoreFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private SendMoreFragment target;

  @w0
  public SendMoreFragment_ViewBinding(SendMoreFragment target, View source) {
    this.target = target;

    // Each field gets the view with the matching id under source; the quoted field name and the
    // expected view class go along with each id.
    target.parentLayout = g_2.f(source, R.id.parentLayout, "field 'parentLayout'", LinearLayout.class);
    target.appBarLayout = g_2.f(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.rcy = g_2.f(source, R.id.rcy, "field 'rcy'", RecyclerView.class);
    target.toolbarLl = g_2.f(source, R.id.toolbarLl, "field 'toolbarLl'", LinearLayout.class);
    target.titleTv = g_2.f(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    target.smartRefreshLayout = g_2.f(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // Unlike the lines above, this id is read from com.solravo.app.R rather than from the imported
    // R class.
    target.sendGift = g_2.f(source, com.solravo.app.R.id.sendGift, "field 'sendGift'", ImageView.class);
  }

  @Override
  @i_2
  public void unbind() {
    SendMoreFragment target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same seven fields the constructor set, so the fragment no longer holds these
    // views.
    target.parentLayout = null;
    target.appBarLayout = null;
    target.rcy = null;
    target.toolbarLl = null;
    target.titleTv = null;
    target.smartRefreshLayout = null;
    target.sendGift = null;
  }
}
