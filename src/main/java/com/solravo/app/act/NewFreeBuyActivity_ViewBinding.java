/*
 * Binds NewFreeBuyActivity's annotated fields to views found under a root view and routes taps on
 * back and share to its onClick. unbind clears both the fields and the listeners, and it may be
 * called only once.
 */
package com.solravo.app.act;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.qiannianai.app.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewFreeBuyActivity_ViewBinding implements Unbinder {
  private NewFreeBuyActivity target;

  private View backView;

  private View shareView;

  @UiThread
  public NewFreeBuyActivity_ViewBinding(NewFreeBuyActivity target) {
    // The one-argument form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewFreeBuyActivity_ViewBinding(final NewFreeBuyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when a view is missing or of the wrong type, and the message
    // names the field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'mRecyclerView'", RecyclerView.class);
    target.mTimeContainerLl = Utils.findRequiredViewAsType(source, com.solravo.app.R.id.timer_container, "field 'mTimeContainerLl'", LinearLayout.class);
    target.mTitleBarLl = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBarLl'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.solravo.app.R.id.swipeRefreshLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.showNameTv = Utils.findRequiredViewAsType(source, com.solravo.app.R.id.show_name, "field 'showNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener drops taps that follow too quickly. Both buttons call the same
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.solravo.app.R.id.share, "method 'onClick'");
    shareView = view;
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
    NewFreeBuyActivity target = this.target;
    // A second unbind throws, because target is set to null on the first one. Fields and listeners
    // are then cleared so the views no longer reference the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTimeContainerLl = null;
    target.mTitleBarLl = null;
    target.mRefreshLayout = null;
    target.showNameTv = null;

    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
