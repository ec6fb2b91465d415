/*
 * Attaches InputCodeCheckActivity's views: four lookups by id into its public fields. The resend
 * text and the login button also get debouncing listeners that call onViewClicked. The binding
 * keeps those two views so unbind can remove their listeners after clearing the fields.
 */
package com.solravo.app.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solravo.app.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InputCodeCheckActivity_ViewBinding implements Unbinder {
  private InputCodeCheckActivity target;

  private View codeTimeView;

  private View loginView;

  @UiThread
  public InputCodeCheckActivity_ViewBinding(InputCodeCheckActivity target) {
    // Searches from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputCodeCheckActivity_ViewBinding(final InputCodeCheckActivity target, View source) {
    this.target = target;

    View view;
    // The phone label and the code field are only looked up; they get no listeners.
    target.tvCheckPhone = Utils.findRequiredViewAsType(source, R.id.tv_check_phone, "field 'tvCheckPhone'", TextView.class);
    target.etCheckCode = Utils.findRequiredViewAsType(source, R.id.et_check_code, "field 'etCheckCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.code_time, "field 'codeTime' and method 'onViewClicked'");
    target.codeTime = Utils.castView(view, R.id.code_time, "field 'codeTime'", TextView.class);
    codeTimeView = view;
    // Debouncing keeps a fast double tap on resend from starting the countdown and sending twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", Button.class);
    loginView = view;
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
    InputCodeCheckActivity target = this.target;
    // Clearing target first makes a repeated unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCheckPhone = null;
    target.etCheckCode = null;
    target.codeTime = null;
    target.login = null;

    // Detaching the listeners stops the views from calling onViewClicked on the unbound activity.
    codeTimeView.setOnClickListener(null);
    codeTimeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
