/*
 * Butter Knife binding for RealNameActivity. It finds nine required views under a root view and
 * assigns them to the activity's fields. Five of them get debounced click listeners that all call
 * the activity's single onClick, which picks its branch by view id. The clickable views are kept
 * in this class so that unbind can detach their listeners after clearing the activity's fields. A
 * second unbind throws.
 */
package com.solravo.app.ui.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.solravo.app.R;
import com.solravo.app.widget.ItemView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RealNameActivity_ViewBinding implements Unbinder {
  private RealNameActivity target;

  private View placeView;

  private View sendCodeView;

  private View bankNameView;

  private View nameView;

  private View saveView;

  @UiThread
  public RealNameActivity_ViewBinding(RealNameActivity target) {
    // The decor view serves as the lookup root, so the content layout must already be inflated
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the field and the click listener. castView then checks the type,
    // and its error message names the field.
    view = Utils.findRequiredView(source, R.id.iv_place, "field 'place' and method 'onClick'");
    target.place = Utils.castView(view, R.id.iv_place, "field 'place'", ItemView.class);
    placeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain field bindings with no listener. These views are only read by save, or filled by
    // fillBankInfo.
    target.branch = Utils.findRequiredViewAsType(source, R.id.iv_bank, "field 'branch'", EditText.class);
    target.ivAccountNumber = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivAccountNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onClick'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_bank_name, "field 'ivBankName' and method 'onClick'");
    target.ivBankName = Utils.castView(view, R.id.iv_bank_name, "field 'ivBankName'", ItemView.class);
    bankNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_name, "field 'ivName' and method 'onClick'");
    target.ivName = Utils.castView(view, R.id.iv_name, "field 'ivName'", EditText.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", EditText.class);
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_id_card, "field 'ivCard'", EditText.class);
    target.ivCode = Utils.findRequiredViewAsType(source, com.qiannianai.app.R.id.tv_code, "field 'ivCode'", EditText.class);
    // The save button is bound only for its click and is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    saveView = view;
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
    RealNameActivity target = this.target;
    // Once cleared, target is null, so calling unbind again throws rather than clearing things
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.place = null;
    target.branch = null;
    target.ivAccountNumber = null;
    target.sendCode = null;
    target.ivBankName = null;
    target.ivName = null;
    target.ivPhone = null;
    target.ivCard = null;
    target.ivCode = null;

    // Clearing the listeners drops each view's reference back to the activity through the
    // anonymous listeners.
    placeView.setOnClickListener(null);
    placeView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    bankNameView.setOnClickListener(null);
    bankNameView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
