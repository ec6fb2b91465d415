/*
 * Connects InviteShareActivity to its inflated layout. The constructor assigns three view fields
 * and gives four buttons debounced listeners that all forward to target.onClick, and unbind
 * reverses each step. Views are looked up under the given root, by default the window's decor
 * view, so the content view must already be set.
 */
package com.solravo.app.share.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qiannianai.app.R;

public class InviteShareActivity_ViewBinding implements Unbinder {
  private InviteShareActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the target is cleared.
   */
  private View backView;

  private View downloadView;

  private View shareWxView;

  private View shareWxCircleView;

  @UiThread
  public InviteShareActivity_ViewBinding(InviteShareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteShareActivity_ViewBinding(final InviteShareActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'mTitleView'", TextView.class);
    target.mShowADView = Utils.findRequiredViewAsType(source, com.solravo.app.R.id.ad_view, "field 'mShowADView'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcy, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_left, "method 'onClick'");
    backView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous click's re-enable
    // step has run on the main thread.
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
    InviteShareActivity target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the three bound fields are cleared; fields filled in code, such as inviteView, are left
    // as they are.
    target.mTitleView = null;
    target.mShowADView = null;
    target.mRecyclerView = null;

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
