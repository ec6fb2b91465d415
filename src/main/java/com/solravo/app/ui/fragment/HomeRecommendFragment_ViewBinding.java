package com.solravo.app.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solravo.app.R;

import f.b.i_2;
import f.b.w0;

import h.c.g_2;

/**
 * Binds HomeRecommendFragment's views; the ids come from two R classes, both of which must define
 * them.
 */
public class HomeRecommendFragment_ViewBinding implements Unbinder {
  private HomeRecommendFragment target;

  @w0
  public HomeRecommendFragment_ViewBinding(HomeRecommendFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = g_2.f(source, R.id.fm_recommend_smartRefreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = g_2.f(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // This id comes from com.qiannianai.app.R, not the app's own R class.
    target.mFrameLayout = g_2.f(source, com.qiannianai.app.R.id.frameLayout, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @i_2
  public void a() {
    HomeRecommendFragment target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mFrameLayout = null;
  }
}
