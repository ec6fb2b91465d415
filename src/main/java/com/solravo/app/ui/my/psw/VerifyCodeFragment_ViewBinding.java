/*
 * Puts VerifyCodeFragment's four views into its fields and routes clicks on the countdown button
 * to its onClick. Unbind undoes both, so the fragment keeps no views once the binding is cleared.
 */
package com.solravo.app.ui.my.psw;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solravo.app.R;
import com.solravo.app.widget.DownTimeButton;
import com.solravo.app.widget.PasswordView_1;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class VerifyCodeFragment_ViewBinding implements Unbinder {
  private VerifyCodeFragment target;

  private View timeButtonView;

  @UiThread
  public VerifyCodeFragment_ViewBinding(VerifyCodeFragment target, View source) {
    this.target = target;

    target.mTel = Utils.findRequiredViewAsType(source, R.id.fm_verify_code_show_tel, "field 'mTel'", TextView.class);
    // The countdown button is looked up once and serves as both a field and the click source. Its
    // view is kept in timeButtonView so unbind can detach the listener.
    View view = Utils.findRequiredView(source, R.id.fm_verify_code_down_time, "field 'mTimeButton' and method 'onClick'");
    target.mTimeButton = Utils.castView(view, R.id.fm_verify_code_down_time, "field 'mTimeButton'", DownTimeButton.class);
    timeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.psw, "field 'mPasswordView'", PasswordView_1.class);
    target.parentView = Utils.findRequiredViewAsType(source, R.id.parent_view, "field 'parentView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTel = null;
    target.mTimeButton = null;
    target.mPasswordView = null;
    target.parentView = null;

    // Removing the listener drops the reference the anonymous listener holds back to the fragment.
    timeButtonView.setOnClickListener(null);
    timeButtonView = null;
  }
}
