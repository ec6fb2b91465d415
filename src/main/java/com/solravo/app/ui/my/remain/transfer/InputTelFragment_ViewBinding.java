package com.solravo.app.ui.my.remain.transfer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solravo.app.R;
import com.solravo.app.widget.EditTextAndDel;

import f.b.i_2;
import f.b.w0;

import h.c.c_2;
import h.c.g_2;

/**
 * Binds the tel fragment's views and routes clicks on the sure button to onClick.
 */
public class InputTelFragment_ViewBinding implements Unbinder {
  private InputTelFragment target;

  private View sureView;

  @w0
  public InputTelFragment_ViewBinding(final InputTelFragment target, View source) {
    this.target = target;

    View view;
    target.mEditTextAndDel = g_2.f(source, R.id.telInput, "field 'mEditTextAndDel'", EditTextAndDel.class);
    target.ll = g_2.f(source, R.id.parent_view, "field 'll'", LinearLayout.class);
    view = g_2.e(source, com.qiannianai.app.R.id.sure, "field 'mNextTv' and method 'onClick'");
    target.mNextTv = g_2.c(view, com.qiannianai.app.R.id.sure, "field 'mNextTv'", TextView.class);
    // Kept so unbind can remove the listener after the target reference is cleared.
    sureView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @i_2
  public void unbind() {
    InputTelFragment target = this.target;
    // A second unbind is treated as a programming error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditTextAndDel = null;
    target.ll = null;
    target.mNextTv = null;

    sureView.setOnClickListener(null);
    sureView = null;
  }
}
