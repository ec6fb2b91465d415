package com.solravo.app.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.solravo.app.R;

import f.b.i_2;
import f.b.w0;

import h.c.c_2;
import h.c.g_2;

/**
 * Binds the invite code field and the binding button for InvitationCodeActivity.
 */
public class InvitationCodeActivity_ViewBinding implements Unbinder {
  private InvitationCodeActivity target;

  private View bindingView;

  @w0
  public InvitationCodeActivity_ViewBinding(InvitationCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @w0
  public InvitationCodeActivity_ViewBinding(final InvitationCodeActivity target, View source) {
    this.target = target;

    View view;
    target.et_invite_code = g_2.f(source, R.id.et_invite_code, "field 'et_invite_code'", EditText.class);
    view = g_2.e(source, R.id.binding, "field 'binding' and method 'onClick'");
    target.binding = g_2.c(view, R.id.binding, "field 'binding'", Button.class);
    bindingView = view;
    view.setOnClickListener(new c_2() {
      @Override
      public void a(View v) {
        // The view argument is dropped because onClick takes no parameters.
        target.onClick();
      }
    });
  }

  @Override
  @i_2
  public void unbind() {
    InvitationCodeActivity target = this.target;
    // A repeated unbind throws because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_invite_code = null;
    target.binding = null;

    bindingView.setOnClickListener(null);
    bindingView = null;
  }
}
