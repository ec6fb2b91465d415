package com.solravo.app.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.solravo.app.R;
import com.solravo.app.widget.SelectView;

import f.b.i_2;
import f.b.w0;

import h.c.c_2;
import h.c.g_2;

/**
 * Binds views and click listeners for BindingPhoneActivity; unbind reverses every assignment made
 * here.
 */
public class BindingPhoneActivity_ViewBinding implements Unbinder {
  private BindingPhoneActivity target;

  private View sendCodeView;

  private View deleteView;

  private View protocolView;

  private View privacyView;

  @w0
  public BindingPhoneActivity_ViewBinding(BindingPhoneActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @w0
  public BindingPhoneActivity_ViewBinding(final BindingPhoneActivity target, View source) {
    this.target = target;

    View view;
    // Send button is both a field and a click source, so it is looked up once and then cast into
    // the field.
    view = g_2.e(source, R.id.act_bind_phone_send_code, "field 'sendCode' and method 'onViewClicked'");
    target.sendCode = g_2.c(view, R.id.act_bind_phone_send_code, "field 'sendCode'", Button.class);
    sendCodeView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEditText = g_2.f(source, R.id.tv_phone, "field 'mEditText'", EditText.class);
    view = g_2.e(source, R.id.iv_delete, "field 'mImageView' and method 'onViewClicked'");
    target.mImageView = g_2.c(view, R.id.iv_delete, "field 'mImageView'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
    target.checkView = g_2.f(source, R.id.checkView, "field 'checkView'", SelectView.class);
    // Protocol and privacy links are click-only; they are kept in fields solely so unbind can
    // remove their listeners.
    view = g_2.e(source, R.id.tv_protocol, "method 'onViewClicked'");
    protocolView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
    view = g_2.e(source, R.id.privacyAgreementTv, "method 'onViewClicked'");
    privacyView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @i_2
  public void unbind() {
    BindingPhoneActivity target = this.target;
    // A second unbind throws rather than silently passing, since target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendCode = null;
    target.mEditText = null;
    target.mImageView = null;
    target.checkView = null;

    // Listeners are removed so the views no longer hold a reference to the activity through the
    // anonymous listeners.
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
