/*
 * Connects InputTelFragment's injected fields to views in its layout and sends clicks on the sure
 * view to the fragment's onClick; unbind undoes both. Each lookup is a required one, so the layout
 * must contain all three ids or construction throws.
 */
package com.solravo.app.ui.my.remain.transfer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solravo.app.R;
import com.solravo.app.widget.EditTextAndDel;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InputTelFragment_ViewBinding implements Unbinder {
  private InputTelFragment target;

  private View sureView;

  @UiThread
  public InputTelFragment_ViewBinding(final InputTelFragment target, View source) {
    this.target = target;

    View view;
    target.mEditTextAndDel = Utils.findRequiredViewAsType(source, R.id.telInput, "field 'mEditTextAndDel'", EditTextAndDel.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'll'", LinearLayout.class);
    // One view backs both the mNextTv field and the click handler. It is kept in sureView so
    // unbind can detach its listener after the fragment's fields are cleared.
    view = Utils.findRequiredView(source, com.qiannianai.app.R.id.sure, "field 'mNextTv' and method 'onClick'");
    target.mNextTv = Utils.castView(view, com.qiannianai.app.R.id.sure, "field 'mNextTv'", TextView.class);
    sureView = view;
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // starts one lookup, not two.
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
    InputTelFragment target = this.target;
    // A second unbind throws; target is nulled first, so the binding counts as cleared even if a
    // later step fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTextAndDel = null;
    target.ll = null;
    target.mNextTv = null;

    sureView.setOnClickListener(null);
    sureView = null;
  }
}
