/*
 * Connects SetActivity's fields and click handling to the views of its layout, and undoes that
 * again. The constructor looks up each required view in source and stores the typed ones in
 * SetActivity's fields. It keeps the clickable ones in its own fields and gives each a debouncing
 * listener that forwards to SetActivity.onClick. unbind reverses all of this: it clears the
 * activity's fields, removes every listener and drops the view references. It may run only once.
 */
package com.solravo.app.ui.my;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solravo.app.R;

/**
 * Binds SetActivity's title views and exit button, and routes the settings rows, back, cancel
 * account and exit to onClick.
 */
public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  private SetActivity target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View rightTitleView;

  private View exitView;

  private View pswManagerView;

  private View aboutUsView;

  private View backView;

  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    // Binds against the window's decor view, so the views are looked up in the whole activity
    // layout. The content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    // Reused for each clickable view in turn.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // text names the field in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, com.qiannianai.app.R.id.tv_center, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, com.qiannianai.app.R.id.tv_right, "field 'rightTitleTv' and method 'onClick'");
    target.rightTitleTv = Utils.castView(view, com.qiannianai.app.R.id.tv_right, "field 'rightTitleTv'", TextView.class);
    rightTitleView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it has just passed on,
    // so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five views share one onClick, which has to tell them apart by the view it receives.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'txExit' and method 'onClick'");
    target.txExit = Utils.castView(view, R.id.tv_exit, "field 'txExit'", Button.class);
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This row is bound only to the method; SetActivity has no field for it.
    view = Utils.findRequiredView(source, R.id.act_set_psw_manager, "method 'onClick'");
    pswManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_set_about_us, "method 'onClick'");
    aboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.qiannianai.app.R.id.iv_back_left, "method 'onClick'");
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
    SetActivity target = this.target;
    // A second unbind throws here rather than failing on the already nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above catches every later call.
    this.target = null;

    target.titleTv = null;
    target.rightTitleTv = null;
    target.txExit = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // target.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    pswManagerView.setOnClickListener(null);
    pswManagerView = null;
    aboutUsView.setOnClickListener(null);
    aboutUsView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
