/*
 * Attaches BindingPhoneActivity's views to its fields and click handler. It finds six views by id
 * in the source tree and writes four of them into the activity's public fields. Four views (send,
 * delete, protocol and privacy) get click listeners that all call onViewClicked. The binding keeps
 * its own references to those four so that unbind can remove their listeners. The protocol and
 * privacy views have no field in the activity.
 */
package com.solravo.app.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.solravo.app.R;
import com.solravo.app.widget.SelectView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BindingPhoneActivity_ViewBinding implements Unbinder {
  private BindingPhoneActivity target;

  private View sendCodeView;

  private View deleteView;

  private View protocolView;

  private View privacyView;

  @UiThread
  public BindingPhoneActivity_ViewBinding(BindingPhoneActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingPhoneActivity_ViewBinding(final BindingPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the tree; the text names the field and
    // method for that error. castView throws if the view is not a Button.
    view = Utils.findRequiredView(source, R.id.act_bind_phone_send_code, "field 'sendCode' and method 'onViewClicked'");
    target.sendCode = Utils.castView(view, R.id.act_bind_phone_send_code, "field 'sendCode'", Button.class);
    sendCodeView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the main thread
    // re-enables clicks, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The phone field is only looked up; it gets no listener.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mImageView' and method 'onViewClicked'");
    target.mImageView = Utils.castView(view, R.id.iv_delete, "field 'mImageView'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.checkView = Utils.findRequiredViewAsType(source, R.id.checkView, "field 'checkView'", SelectView.class);
    // The protocol and privacy views are stored only in this binding, because the activity
    // declares no field for them.
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacyAgreementTv, "method 'onViewClicked'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingPhoneActivity target = this.target;
    // target is cleared before anything else, so a second unbind throws instead of touching the
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendCode = null;
    target.mEditText = null;
    target.mImageView = null;
    target.checkView = null;

    // Removing each listener drops the anonymous listeners, which hold the activity through the
    // final target parameter.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
