/*
 * Looks up six views of HomeNavFragment by id in the given source view, stores each in the
 * fragment's matching public field, and clears them all in unbind. findRequiredViewAsType throws
 * if an id is missing from the layout or the view has another type, so the layout and the field
 * types must agree.
 */
package com.solravo.app.ui.fragment;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.solravo.app.R;
import com.solravo.app.widget.TabView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

/**
 * Binds HomeNavFragment's views from the inflated layout; unbind() undoes this and may run only once.
 */
public class HomeNavFragment_ViewBinding implements Unbinder {
  private HomeNavFragment target;

  @UiThread
  public HomeNavFragment_ViewBinding(HomeNavFragment target, View source) {
    this.target = target;

    // All lookups happen here, so the fragment's bound fields are usable only after this
    // constructor has run.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.fm_home_nav_appBarLayout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mGridRcy = Utils.findRequiredViewAsType(source, R.id.fm_home_nav_grid, "field 'mGridRcy'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fm_home_nav_rcy, "field 'mRecyclerView'", RecyclerView.class);
    target.mTabView = Utils.findRequiredViewAsType(source, R.id.fm_home_nav_tabView, "field 'mTabView'", TabView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fm_home_nav_refreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeNavFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so any later call fails the check above. Afterwards the
    // fragment must not read these fields.
    this.target = null;

    target.mAppBarLayout = null;
    target.mGridRcy = null;
    target.mRecyclerView = null;
    target.mTabView = null;
    target.mToolbar = null;
    target.mSwipeRefreshLayout = null;
  }
}
