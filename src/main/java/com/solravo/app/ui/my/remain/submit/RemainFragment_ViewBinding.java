/*
 * Binds RemainFragment's amount input, tip text, submit-all link and submit button, and sends
 * clicks on the last two to the fragment's onClick. Unbind clears the fields and detaches both
 * listeners.
 */
package com.solravo.app.ui.my.remain.submit;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qiannianai.app.R;
import com.solravo.app.widget.EditTextAndDel;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class RemainFragment_ViewBinding implements Unbinder {
  private RemainFragment target;

  private View submitAllView;

  private View submitButtonView;

  @UiThread
  public RemainFragment_ViewBinding(RemainFragment target, View source) {
    this.target = target;

    target.mEditTextAndDel = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'mEditTextAndDel'", EditTextAndDel.class);
    target.mTipTv = Utils.findRequiredViewAsType(source, com.solravo.app.R.id.tv_tip, "field 'mTipTv'", TextView.class);
    // Views that are both fields and click sources are looked up once, cast for the field and kept
    // in a view field for unbind.
    View view = Utils.findRequiredView(source, com.solravo.app.R.id.submit_all, "field 'mSubmitAllTv' and method 'onClick'");
    target.mSubmitAllTv = Utils.castView(view, com.solravo.app.R.id.submit_all, "field 'mSubmitAllTv'", TextView.class);
    submitAllView = view;
    // Butterknife's debouncing listener ignores clicks on any debounced view until a re-enable
    // posted after the previous click has run, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mButton' and method 'onClick'");
    target.mButton = Utils.castView(view, R.id.btn_submit, "field 'mButton'", Button.class);
    submitButtonView = view;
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
    RemainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTextAndDel = null;
    target.mTipTv = null;
    target.mSubmitAllTv = null;
    target.mButton = null;

    // Clearing the listeners stops these views from calling into a fragment whose bindings are
    // gone.
    submitAllView.setOnClickListener(null);
    submitAllView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
