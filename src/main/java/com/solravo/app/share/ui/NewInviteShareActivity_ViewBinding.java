/*
 * Wires NewInviteShareActivity's title and frame container fields and attaches debounced click
 * listeners to the back, download and two share buttons, each calling target.onClick. unbind
 * clears both fields, then detaches and drops every listener so the views no longer refer to the
 * activity.
 */
package com.solravo.app.share.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qiannianai.app.R;

public class NewInviteShareActivity_ViewBinding implements Unbinder {
  private NewInviteShareActivity target;

  /**
   * Held, like the other three views, so unbind can detach its listener.
   */
  private View backView;

  private View downloadView;

  private View shareWxView;

  private View shareWxCircleView;

  @UiThread
  public NewInviteShareActivity_ViewBinding(NewInviteShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewInviteShareActivity_ViewBinding(final NewInviteShareActivity target, View source) {
    this.target = target;

    View view;
    // Throws if R.id.tv_center or R.id.frameLayout is missing or not of the requested class.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTitleView'", TextView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'mFrameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_left, "method 'onClick'");
    backView = view;
    // All four listeners forward to the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.solravo.app.R.id.act_my_invite_friend_download, "method 'onClick'");
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.solravo.app.R.id.act_my_invite_friend_share_wx, "method 'onClick'");
    shareWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.solravo.app.R.id.act_my_invite_friend_share_wx_circle, "method 'onClick'");
    shareWxCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewInviteShareActivity target = this.target;
    // Guards against unbinding twice; target is nulled before the fields, so a repeat call fails
    // at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mFrameLayout = null;

    backView.setOnClickListener(null);
    backView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    shareWxView.setOnClickListener(null);
    shareWxView = null;
    shareWxCircleView.setOnClickListener(null);
    shareWxCircleView = null;
  }
}
