/*
 * Binds five views from a SetPayPswFragment's inflated layout onto its fields and clears them
 * again on unbind. The constructor must run on the UI thread after the layout exists, and unbind
 * may run only once.
 */
package com.solravo.app.ui.my.psw;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solravo.app.R;
import com.solravo.app.widget.PasswordView_1;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

public class SetPayPswFragment_ViewBinding implements Unbinder {
  private SetPayPswFragment target;

  @UiThread
  public SetPayPswFragment_ViewBinding(SetPayPswFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view has another type;
    // the quoted text names the field in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.fm_input_psw_title, "field 'titleTv'", TextView.class);
    target.subtitleTv = Utils.findRequiredViewAsType(source, R.id.fm_input_psw_subtitle, "field 'subtitleTv'", TextView.class);
    target.mPasswordView = Utils.findRequiredViewAsType(source, R.id.fm_input_psw_psw, "field 'mPasswordView'", PasswordView_1.class);
    target.resultTv = Utils.findRequiredViewAsType(source, R.id.psw_result, "field 'resultTv'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPayPswFragment target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.subtitleTv = null;
    target.mPasswordView = null;
    target.resultTv = null;
    target.ll = null;
  }
}
