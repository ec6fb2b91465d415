/*
 * Connects LoginActivity's view fields and its single click handler to the inflated layout, and
 * later undoes that. The constructor looks up each id under the source view, fails fast if a
 * required view is missing or has the wrong type, and stores the views in the activity's fields.
 * Eight clickable views get a debouncing listener that forwards to onViewClicked. Those views are
 * also kept here so unbind can remove their listeners; unbind clears the activity fields and these
 * references and may run only once.
 */
package com.solravo.app.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solravo.app.R;
import com.solravo.app.widget.SelectView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each clickable view is held only so unbind can detach its listener.
   */
  private View sendCodeView;

  private View loginView;

  private View areaView;

  private View weichatView;

  private View protocolView;

  private View deleteView;

  private View privacyAgreementView;

  private View guimihuiView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the lookup root, so ids anywhere in the activity's layout
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the IllegalStateException thrown when the id is absent or
    // the view is not the requested type.
    target.evPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'evPhone'", EditText.class);
    target.evCode = Utils.findRequiredViewAsType(source, com.qiannianai.app.R.id.tv_code, "field 'evCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onViewClicked'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
    sendCodeView = view;
    // Once any debouncing listener fires, clicks on all of them are ignored until the main thread
    // re-enables them. Two buttons tapped in the same frame therefore deliver only the first
    // click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weichat, "field 'tvWeichat' and method 'onViewClicked'");
    target.tvWeichat = Utils.castView(view, R.id.tv_weichat, "field 'tvWeichat'", TextView.class);
    weichatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tv_protocol' and method 'onViewClicked'");
    target.tv_protocol = Utils.castView(view, R.id.tv_protocol, "field 'tv_protocol'", TextView.class);
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'onViewClicked'");
    target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // backIv is only bound here and gets no listener, so its clicks do not reach onViewClicked.
    target.backIv = Utils.findRequiredViewAsType(source, com.qiannianai.app.R.id.iv_back_left, "field 'backIv'", ImageView.class);
    target.checkView = Utils.findRequiredViewAsType(source, R.id.checkView, "field 'checkView'", SelectView.class);
    view = Utils.findRequiredView(source, R.id.tv_pre, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_pre, "field 'tvArea'", TextView.class);
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // privacyAgreementTv and tv_guimihui have no field on the activity; they get a listener only,
    // and this reference is the only one kept.
    view = Utils.findRequiredView(source, R.id.privacyAgreementTv, "method 'onViewClicked'");
    privacyAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guimihui, "method 'onViewClicked'");
    guimihuiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws, because target is cleared below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's fields so it no longer holds views after unbinding; the two
    // listener-only views have no field to clear.
    target.evPhone = null;
    target.evCode = null;
    target.sendCode = null;
    target.tvLogin = null;
    target.tvWeichat = null;
    target.tv_protocol = null;
    target.iv_delete = null;
    target.backIv = null;
    target.checkView = null;
    target.tvArea = null;

    // Removing each listener drops the anonymous listener that still refers to the activity
    // through its captured target.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    weichatView.setOnClickListener(null);
    weichatView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    areaView.setOnClickListener(null);
    areaView = null;
    privacyAgreementView.setOnClickListener(null);
    privacyAgreementView = null;
    guimihuiView.setOnClickListener(null);
    guimihuiView = null;
  }
}
