/*
 * Connects TransferFragment's payee, amount, tip and button fields to its layout and sends
 * transfer-button clicks to the fragment's onClick. unbind clears every field and removes the
 * listener. Each lookup is required, so any missing id throws during construction, before initData
 * can use the fields.
 */
package com.solravo.app.ui.my.remain.transfer;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solravo.app.R;
import com.solravo.app.widget.CircleImageView;
import com.solravo.app.widget.EditTextAndDel;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TransferFragment_ViewBinding implements Unbinder {
  private TransferFragment target;

  private View transferView;

  @UiThread
  public TransferFragment_ViewBinding(final TransferFragment target, View source) {
    this.target = target;

    View view;
    target.mCircleImageView = Utils.findRequiredViewAsType(source, R.id.user_head_iv, "field 'mCircleImageView'", CircleImageView.class);
    target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'mUserNameTv'", TextView.class);
    target.mUserAccount = Utils.findRequiredViewAsType(source, R.id.user_account, "field 'mUserAccount'", TextView.class);
    target.mSubmitAllTv = Utils.findRequiredViewAsType(source, R.id.submit_all, "field 'mSubmitAllTv'", TextView.class);
    target.mTipTv = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTipTv'", TextView.class);
    target.mEditTextAndDel = Utils.findRequiredViewAsType(source, com.qiannianai.app.R.id.et_money, "field 'mEditTextAndDel'", EditTextAndDel.class);
    // The transfer view backs both the mButton field and the click handler. It is kept in
    // transferView so unbind can detach the listener.
    view = Utils.findRequiredView(source, com.qiannianai.app.R.id.transfer, "field 'mButton' and method 'onClick'");
    target.mButton = Utils.castView(view, com.qiannianai.app.R.id.transfer, "field 'mButton'", Button.class);
    transferView = view;
    // Debouncing drops a click that comes right after another, so a double tap opens the
    // confirmation dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound after the click wiring, but still inside the constructor, so it is set before initData
    // writes the subtitle text.
    target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'mSubtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransferFragment target = this.target;
    // A second unbind throws; target is cleared first so the binding counts as finished.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCircleImageView = null;
    target.mUserNameTv = null;
    target.mUserAccount = null;
    target.mSubmitAllTv = null;
    target.mTipTv = null;
    target.mEditTextAndDel = null;
    target.mButton = null;
    target.mSubtitle = null;

    // Removing the listener stops a later click from reaching a fragment whose view fields are now
    // null.
    transferView.setOnClickListener(null);
    transferView = null;
  }
}
